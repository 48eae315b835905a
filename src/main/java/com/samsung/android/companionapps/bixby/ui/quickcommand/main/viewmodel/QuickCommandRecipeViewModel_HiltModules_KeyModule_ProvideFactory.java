/*
 * Wraps QuickCommandRecipeViewModel_HiltModules.KeyModule.provide in a Boolean provider. Every
 * create call returns the single InstanceHolder instance, and get returns the boxed true.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

public final class QuickCommandRecipeViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuickCommandRecipeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuickCommandRecipeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM runs this initializer once, on the first create call, even when several threads
     * reach it together.
     */
    static final QuickCommandRecipeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickCommandRecipeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
