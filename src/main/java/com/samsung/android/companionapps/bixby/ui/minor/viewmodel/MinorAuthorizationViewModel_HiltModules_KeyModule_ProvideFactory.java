/*
 * Supplies KeyModule.provide()'s constant true as a Boolean. create() hands out a single shared
 * instance held by InstanceHolder.
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel;

import dagger.internal.Provider;

public final class MinorAuthorizationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MinorAuthorizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder once, on first use, so INSTANCE is created a single time.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MinorAuthorizationViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final MinorAuthorizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MinorAuthorizationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
