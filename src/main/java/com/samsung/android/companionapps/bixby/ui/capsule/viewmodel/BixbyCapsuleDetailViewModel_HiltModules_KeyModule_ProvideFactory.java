/*
 * Exposes KeyModule's constant true through a single shared factory that create() returns.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class BixbyCapsuleDetailViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  /**
   * The boolean result is autoboxed, which always yields the cached Boolean.TRUE.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbyCapsuleDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyCapsuleDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized lazily by the JVM on first use from create(), exactly once, so all callers share
   * one factory.
   */
  public static final class InstanceHolder {
    static final BixbyCapsuleDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyCapsuleDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
