/*
 * Dagger factory for MockPreferredCapsuleModel, obtained from
 * BixbyDomainModule.provideMockPreferredCapsuleModel. The factory keeps only the module, so every
 * get asks the module again instead of reusing a result. A null from the module raises a
 * NullPointerException before anything is injected.
 */
package com.samsung.android.companionapps.bixby.di;

import dagger.internal.Preconditions;
import com.samsung.android.companionapps.bixby.domain.marketplace.MockPreferredCapsuleModel;

import dagger.internal.Provider;

public final class BixbyDomainModule_ProvideMockPreferredCapsuleModelFactory implements Provider {
  private final BixbyDomainModule module;

  public BixbyDomainModule_ProvideMockPreferredCapsuleModelFactory(BixbyDomainModule module) {
    this.module = module;
  }

  public static BixbyDomainModule_ProvideMockPreferredCapsuleModelFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvideMockPreferredCapsuleModelFactory(module);
  }

  /**
   * The module's result goes through checkNotNullFromProvides before it is returned.
   */
  public static MockPreferredCapsuleModel provideMockPreferredCapsuleModel(BixbyDomainModule instance) {
    MockPreferredCapsuleModel model = instance.provideMockPreferredCapsuleModel();
    Preconditions.checkNotNullFromProvides(model);
    return model;
  }

  @Override
  public MockPreferredCapsuleModel get() {
    // Delegates to the static method so that the same not-null rule holds on this path.
    return provideMockPreferredCapsuleModel(this.module);
  }
}
