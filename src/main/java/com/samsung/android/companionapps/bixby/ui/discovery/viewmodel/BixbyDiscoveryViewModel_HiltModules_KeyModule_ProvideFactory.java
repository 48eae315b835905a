/*
 * Exposes the KeyModule flag as a provider: get() boxes the boolean from provide(), which is
 * always true, and create() returns one shared instance.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.viewmodel;

import dagger.internal.Provider;

public final class BixbyDiscoveryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbyDiscoveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyDiscoveryViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The holder class creates that instance only on first access, under Java class-initialization
     * rules.
     */
    static final BixbyDiscoveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyDiscoveryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
