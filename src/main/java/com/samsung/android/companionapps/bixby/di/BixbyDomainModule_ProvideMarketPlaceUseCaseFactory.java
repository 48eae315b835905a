/*
 * Dagger factory exposing MarketplaceUseCases from BixbyDomainModule.provideMarketPlaceUseCase.
 * The module is the only state held, and each get call invokes it again. A null return fails the
 * not-null check with a NullPointerException.
 */
package com.samsung.android.companionapps.bixby.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.marketplace.main.MarketplaceUseCases;

import dagger.internal.Provider;

public final class BixbyDomainModule_ProvideMarketPlaceUseCaseFactory implements Provider {
  private final BixbyDomainModule module;
  
  public BixbyDomainModule_ProvideMarketPlaceUseCaseFactory(BixbyDomainModule module) {
    this.module = module;
  }
  
  public static BixbyDomainModule_ProvideMarketPlaceUseCaseFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvideMarketPlaceUseCaseFactory(module);
  }
  
  /**
   * The module's result goes through checkNotNullFromProvides before it is returned.
   */
  public static MarketplaceUseCases provideMarketPlaceUseCase(BixbyDomainModule instance) {
    MarketplaceUseCases cases = instance.provideMarketPlaceUseCase();
    Preconditions.checkNotNullFromProvides(cases);
    return cases;
  }
  
  @Override
  public MarketplaceUseCases get() {
    // Uses the static method so that both entry points enforce the same non-null result.
    return provideMarketPlaceUseCase(this.module);
  }
}
