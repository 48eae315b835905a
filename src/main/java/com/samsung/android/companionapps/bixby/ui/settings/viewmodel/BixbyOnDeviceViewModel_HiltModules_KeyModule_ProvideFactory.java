/*
 * Supplies the key module's value as a Boolean through one shared factory instance: create hands
 * out that instance, and get and the static provide both delegate to KeyModule.provide, so the
 * result is always true.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import dagger.internal.Provider;

public final class BixbyOnDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbyOnDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyOnDeviceViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Lives in a nested class, so it is created on first use of InstanceHolder, and the JVM runs
     * that only once.
     */
    static final BixbyOnDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyOnDeviceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
