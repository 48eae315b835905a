/*
 * Dagger factory for the PreferredCapsuleModel from
 * BixbyDomainModule.providePreferredCapsuleModel. Because no result is stored, each get calls the
 * module again. A null model is rejected by the check with a NullPointerException.
 */
package com.samsung.android.companionapps.bixby.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.preferredcapsule.PreferredCapsuleModel;

import dagger.internal.Provider;

public final class BixbyDomainModule_ProvidePreferredCapsuleModelFactory implements Provider {
  private final BixbyDomainModule module;

  public BixbyDomainModule_ProvidePreferredCapsuleModelFactory(BixbyDomainModule module) {
    this.module = module;
  }

  public static BixbyDomainModule_ProvidePreferredCapsuleModelFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvidePreferredCapsuleModelFactory(module);
  }

  /**
   * The module's result goes through checkNotNullFromProvides before it is returned.
   */
  public static PreferredCapsuleModel providePreferredCapsuleModel(BixbyDomainModule instance) {
    PreferredCapsuleModel model = instance.providePreferredCapsuleModel();
    Preconditions.checkNotNullFromProvides(model);
    return model;
  }

  @Override
  public PreferredCapsuleModel get() {
    // Shares the static method, keeping one null check for both callers.
    return providePreferredCapsuleModel(this.module);
  }
}
