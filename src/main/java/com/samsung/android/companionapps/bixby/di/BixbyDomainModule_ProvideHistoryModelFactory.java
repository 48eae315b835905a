/*
 * Dagger factory returning the HistoryModel from BixbyDomainModule.provideHistoryModel. With no
 * caching in the factory, each get calls the module again. A null model causes a
 * NullPointerException at the check.
 */
package com.samsung.android.companionapps.bixby.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.conversationhistory.HistoryModel;

import dagger.internal.Provider;

public final class BixbyDomainModule_ProvideHistoryModelFactory implements Provider {
  private final BixbyDomainModule module;

  public BixbyDomainModule_ProvideHistoryModelFactory(BixbyDomainModule module) {
    this.module = module;
  }

  public static BixbyDomainModule_ProvideHistoryModelFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvideHistoryModelFactory(module);
  }

  /**
   * The module's result goes through checkNotNullFromProvides before it is returned.
   */
  public static HistoryModel provideHistoryModel(BixbyDomainModule instance) {
    HistoryModel model = instance.provideHistoryModel();
    Preconditions.checkNotNullFromProvides(model);
    return model;
  }

  @Override
  public HistoryModel get() {
    // Routed through the static method so that its null check applies on this path.
    return provideHistoryModel(this.module);
  }
}
