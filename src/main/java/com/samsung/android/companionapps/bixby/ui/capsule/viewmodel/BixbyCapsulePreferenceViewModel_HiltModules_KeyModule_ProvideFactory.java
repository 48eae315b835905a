/*
 * Hands out KeyModule's constant true through a single shared factory that create() returns.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class BixbyCapsulePreferenceViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  /**
   * Autoboxing the boolean gives the cached Boolean.TRUE on every call.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbyCapsulePreferenceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyCapsulePreferenceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, when create() first touches it, so every caller shares
   * the same factory.
   */
  public static final class InstanceHolder {
    static final BixbyCapsulePreferenceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyCapsulePreferenceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
