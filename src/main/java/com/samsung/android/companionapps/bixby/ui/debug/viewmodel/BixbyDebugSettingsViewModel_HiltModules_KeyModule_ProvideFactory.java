/*
 * Exposes KeyModule.provide as a Dagger Provider of Boolean. get() boxes the result of the static
 * provide, which forwards to BixbyDebugSettingsViewModel_HiltModules.KeyModule.provide and so is
 * always true. create returns one shared instance held in InstanceHolder, which the JVM
 * initializes on first access to that nested class.
 */
package com.samsung.android.companionapps.bixby.ui.debug.viewmodel;

import dagger.internal.Provider;

public final class BixbyDebugSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbyDebugSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyDebugSettingsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final BixbyDebugSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyDebugSettingsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
