/*
 * Supplies the key module's value as a Boolean through one shared factory instance: create returns
 * that instance, and both get and the static provide delegate to KeyModule.provide, so the result
 * is always true.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import dagger.internal.Provider;

public final class BixbyLanguageOnDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbyLanguageOnDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyLanguageOnDeviceViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Held in a nested class, so the instance is built when InstanceHolder is first used, which
     * the JVM does exactly once even under concurrent calls.
     */
    static final BixbyLanguageOnDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyLanguageOnDeviceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
