/*
 * Exposes the preferred-capsule KeyModule value, always true, through one shared factory instance.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel;

import dagger.internal.Provider;

public final class BixbyPreferredCapsuleViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    // Boxing true gives Boolean.TRUE, so every call returns that same object.
    return provide();
  }

  public static BixbyPreferredCapsuleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so the instance is created lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyPreferredCapsuleViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final BixbyPreferredCapsuleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyPreferredCapsuleViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
