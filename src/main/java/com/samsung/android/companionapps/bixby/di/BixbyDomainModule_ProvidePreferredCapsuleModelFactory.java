package com.samsung.android.companionapps.bixby.di;

import com.fasterxml.jackson.databind.annotation.n_2;
import com.samsung.android.bixby.companion.preferredcapsule.PreferredCapsuleModel;

import dagger.internal.Provider;

/**
 * Does not cache: every get() calls providePreferredCapsuleModel on the module again.
 */
public final class BixbyDomainModule_ProvidePreferredCapsuleModelFactory implements Provider {
  private final BixbyDomainModule module;

  public BixbyDomainModule_ProvidePreferredCapsuleModelFactory(BixbyDomainModule module) {
    this.module = module;
  }

  public static BixbyDomainModule_ProvidePreferredCapsuleModelFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvidePreferredCapsuleModelFactory(module);
  }

  /**
   * The module's result goes through n_2.b before it is returned.
   */
  public static PreferredCapsuleModel providePreferredCapsuleModel(BixbyDomainModule instance) {
    PreferredCapsuleModel model = instance.providePreferredCapsuleModel();
    n_2.b(model);
    return model;
  }

  @Override
  public PreferredCapsuleModel get() {
    return providePreferredCapsuleModel(this.module);
  }
}
