/*
 * Exposes the key module's constant true as a boxed Boolean provider; create() always hands back
 * the one shared instance held in InstanceHolder.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import dagger.internal.Provider;

public final class BixbyPrivacyViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbyPrivacyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyPrivacyViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, and JVM class initialization makes that happen once
     * even across threads.
     */
    static final BixbyPrivacyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyPrivacyViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
