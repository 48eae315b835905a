package com.samsung.android.companionapps.bixby.di;

import com.fasterxml.jackson.databind.annotation.n_2;
import com.samsung.android.companionapps.bixby.domain.marketplace.MockPreferredCapsuleModel;

import dagger.internal.Provider;

/**
 * Does not cache: every get() calls provideMockPreferredCapsuleModel on the module again.
 */
public final class BixbyDomainModule_ProvideMockPreferredCapsuleModelFactory implements Provider {
  private final BixbyDomainModule module;

  public BixbyDomainModule_ProvideMockPreferredCapsuleModelFactory(BixbyDomainModule module) {
    this.module = module;
  }

  public static BixbyDomainModule_ProvideMockPreferredCapsuleModelFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvideMockPreferredCapsuleModelFactory(module);
  }

  /**
   * The module's result goes through n_2.b before it is returned.
   */
  public static MockPreferredCapsuleModel provideMockPreferredCapsuleModel(BixbyDomainModule instance) {
    MockPreferredCapsuleModel model = instance.provideMockPreferredCapsuleModel();
    n_2.b(model);
    return model;
  }

  @Override
  public MockPreferredCapsuleModel get() {
    return provideMockPreferredCapsuleModel(this.module);
  }
}
