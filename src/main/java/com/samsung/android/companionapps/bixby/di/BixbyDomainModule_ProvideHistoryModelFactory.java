package com.samsung.android.companionapps.bixby.di;

import com.fasterxml.jackson.databind.annotation.n_2;
import com.samsung.android.bixby.companion.conversationhistory.HistoryModel;

import dagger.internal.Provider;

/**
 * Does not cache: every get() calls provideHistoryModel on the module again.
 */
public final class BixbyDomainModule_ProvideHistoryModelFactory implements Provider {
  private final BixbyDomainModule module;

  public BixbyDomainModule_ProvideHistoryModelFactory(BixbyDomainModule module) {
    this.module = module;
  }

  public static BixbyDomainModule_ProvideHistoryModelFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvideHistoryModelFactory(module);
  }

  /**
   * The module's result goes through n_2.b before it is returned.
   */
  public static HistoryModel provideHistoryModel(BixbyDomainModule instance) {
    HistoryModel model = instance.provideHistoryModel();
    n_2.b(model);
    return model;
  }

  @Override
  public HistoryModel get() {
    return provideHistoryModel(this.module);
  }
}
