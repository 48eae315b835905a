/*
 * Dagger factory supplying GetHintGroupsUseCase through BixbyDomainModule.provideHintGroupUseCase.
 * The factory stores no result, so repeated get calls reach the module each time. If the module
 * returns null, the not-null check throws a NullPointerException.
 */
package com.samsung.android.companionapps.bixby.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.marketplace.capsule.GetHintGroupsUseCase;

import dagger.internal.Provider;

public final class BixbyDomainModule_ProvideHintGroupUseCaseFactory implements Provider {
  private final BixbyDomainModule module;

  public BixbyDomainModule_ProvideHintGroupUseCaseFactory(BixbyDomainModule module) {
    this.module = module;
  }

  public static BixbyDomainModule_ProvideHintGroupUseCaseFactory create(BixbyDomainModule module) {
    return new BixbyDomainModule_ProvideHintGroupUseCaseFactory(module);
  }

  /**
   * The module's result goes through checkNotNullFromProvides before it is returned.
   */
  public static GetHintGroupsUseCase provideHintGroupUseCase(BixbyDomainModule instance) {
    GetHintGroupsUseCase useCase = instance.provideHintGroupUseCase();
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }

  @Override
  public GetHintGroupsUseCase get() {
    // Same path as direct static calls, so both get the same null check.
    return provideHintGroupUseCase(this.module);
  }
}
