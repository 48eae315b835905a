/*
 * Builds GetSAInfoUseCase objects from two providers, one for the Samsung account repository and
 * one for the system service. Callers get the factory through either create overload, then each
 * get() pulls a value from both providers and hands them to newInstance, which does the
 * construction.
 */
package com.samsung.android.companionapps.bixby.domain.provision;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.SamsungAccountRepository;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import dagger.internal.Provider;

public final class GetSAInfoUseCase_Factory implements Provider<GetSAInfoUseCase> {
  private final Provider<SamsungAccountRepository> saRepositoryProvider;

  private final Provider<SystemService> systemServiceProvider;

  public GetSAInfoUseCase_Factory(Provider<SamsungAccountRepository> saRepositoryProvider,
      Provider<SystemService> systemServiceProvider) {
    this.saRepositoryProvider = saRepositoryProvider;
    this.systemServiceProvider = systemServiceProvider;
  }

  @Override
  public GetSAInfoUseCase get() {
    // Each call builds a new use case, and whether the two dependencies are new too depends on the
    // stored providers. A null provider shows up here as a NullPointerException, since the
    // constructor does not check its arguments.
    return newInstance(saRepositoryProvider.get(), systemServiceProvider.get());
  }

  /**
   * Overload for javax.inject providers: each one is passed through a_2.F so it can be stored in
   * the dagger.internal.Provider fields.
   */
  public static GetSAInfoUseCase_Factory create(
      javax.inject.Provider<SamsungAccountRepository> saRepositoryProvider,
      javax.inject.Provider<SystemService> systemServiceProvider) {
    return new GetSAInfoUseCase_Factory(a_2.F(saRepositoryProvider), a_2.F(systemServiceProvider));
  }

  public static GetSAInfoUseCase_Factory create(
      Provider<SamsungAccountRepository> saRepositoryProvider,
      Provider<SystemService> systemServiceProvider) {
    return new GetSAInfoUseCase_Factory(saRepositoryProvider, systemServiceProvider);
  }

  /**
   * Construction step shared by get(), and also usable directly when the dependencies are already
   * in hand.
   */
  public static GetSAInfoUseCase newInstance(SamsungAccountRepository saRepository,
      SystemService systemService) {
    return new GetSAInfoUseCase(saRepository, systemService);
  }
}
