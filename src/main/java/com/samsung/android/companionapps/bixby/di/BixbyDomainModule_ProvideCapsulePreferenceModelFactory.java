/*
 * Dagger factory for the CapsulePreferenceModel returned by
 * BixbyDomainModule.provideCapsulePreferenceModel. The factory keeps only the module and no
 * result, so every get calls the module again. A null from the module ends in a
 * NullPointerException rather than a null injection.
 */
package com.samsung.android.companionapps.bixby.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreferenceModel;

import dagger.internal.Provider;

public final class BixbyDomainModule_ProvideCapsulePreferenceModelFactory implements Provider {
  private final BixbyDomainModule module;

  public BixbyDomainModule_ProvideCapsulePreferenceModelFactory(BixbyDomainModule module) {
    this.module = module;
  }

  public static BixbyDomainModule_ProvideCapsulePreferenceModelFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvideCapsulePreferenceModelFactory(module);
  }

  /**
   * The module's result goes through checkNotNullFromProvides before it is returned.
   */
  public static CapsulePreferenceModel provideCapsulePreferenceModel(BixbyDomainModule instance) {
    CapsulePreferenceModel model = instance.provideCapsulePreferenceModel();
    Preconditions.checkNotNullFromProvides(model);
    return model;
  }

  @Override
  public CapsulePreferenceModel get() {
    // Shares the static path, so both routes apply the same not-null rule.
    return provideCapsulePreferenceModel(this.module);
  }
}
