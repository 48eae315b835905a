package com.samsung.android.companionapps.bixby.di;

import com.fasterxml.jackson.databind.annotation.n_2;
import com.samsung.android.bixby.companion.marketplace.main.MarketplaceUseCases;

import dagger.internal.Provider;

/**
 * Does not cache: every get() calls provideMarketPlaceUseCase on the module again.
 */
public final class BixbyDomainModule_ProvideMarketPlaceUseCaseFactory implements Provider {
  private final BixbyDomainModule module;
  
  public BixbyDomainModule_ProvideMarketPlaceUseCaseFactory(BixbyDomainModule module) {
    this.module = module;
  }
  
  public static BixbyDomainModule_ProvideMarketPlaceUseCaseFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvideMarketPlaceUseCaseFactory(module);
  }
  
  /**
   * The module's result goes through n_2.b before it is returned.
   */
  public static MarketplaceUseCases provideMarketPlaceUseCase(BixbyDomainModule instance) {
    MarketplaceUseCases cases = instance.provideMarketPlaceUseCase();
    n_2.b(cases);
    return cases;
  }
  
  @Override
  public MarketplaceUseCases get() {
    return provideMarketPlaceUseCase(this.module);
  }
}
