/*
 * Turns the key module's constant true into a Boolean provider; create() returns the one shared
 * instance from InstanceHolder, so repeated calls yield the same object.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import dagger.internal.Provider;

public final class BixbySettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbySettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbySettingsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized the first time InstanceHolder is touched; JVM class initialization runs it once,
     * even when threads race.
     */
    static final BixbySettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbySettingsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
