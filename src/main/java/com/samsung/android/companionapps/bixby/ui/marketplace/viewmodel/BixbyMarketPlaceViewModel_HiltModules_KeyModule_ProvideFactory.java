/*
 * Serves the KeyModule value, which is always true, through a single shared stateless factory.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel;

import dagger.internal.Provider;

public final class BixbyMarketPlaceViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing true yields Boolean.TRUE, so every call returns the same object.
    return provide();
  }

  public static BixbyMarketPlaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first access, so the single instance is created lazily and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyMarketPlaceViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final BixbyMarketPlaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyMarketPlaceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
