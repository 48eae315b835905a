/*
 * Supplies KeyModule's constant true through one shared factory object that create() returns.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class BixbyCapsuleDetailHintViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  /**
   * Autoboxing turns the primitive true into Boolean.TRUE, so every call returns the same cached
   * object.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbyCapsuleDetailHintViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyCapsuleDetailHintViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on its first access from create(), so every create()
   * call returns the same factory.
   */
  public static final class InstanceHolder {
    static final BixbyCapsuleDetailHintViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyCapsuleDetailHintViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
