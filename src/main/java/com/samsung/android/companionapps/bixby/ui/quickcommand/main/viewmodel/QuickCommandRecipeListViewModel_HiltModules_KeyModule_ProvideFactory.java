/*
 * Exposes KeyModule.provide as a Boolean provider. create returns one shared instance held in
 * InstanceHolder, which is created when that holder class is first initialized, and get boxes the
 * always-true result of provide.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

public final class QuickCommandRecipeListViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing goes through Boolean.valueOf, so this returns the cached Boolean.TRUE rather than
    // a new object.
    return provide();
  }

  public static QuickCommandRecipeListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuickCommandRecipeListViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final QuickCommandRecipeListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickCommandRecipeListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
