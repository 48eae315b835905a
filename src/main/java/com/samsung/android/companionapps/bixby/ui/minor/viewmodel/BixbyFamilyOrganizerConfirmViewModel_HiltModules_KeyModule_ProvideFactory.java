/*
 * Provider of the Boolean from KeyModule.provide(), which is always true. create() returns one
 * shared instance instead of a new one.
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel;

import dagger.internal.Provider;

public final class BixbyFamilyOrganizerConfirmViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true is boxed to a Boolean on each call.
    return provide();
  }

  public static BixbyFamilyOrganizerConfirmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized the first time create() runs, so the JVM builds INSTANCE once
    // and every caller gets the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyFamilyOrganizerConfirmViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final BixbyFamilyOrganizerConfirmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyFamilyOrganizerConfirmViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
