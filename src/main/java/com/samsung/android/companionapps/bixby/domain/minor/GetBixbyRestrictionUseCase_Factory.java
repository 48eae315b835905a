/*
 * Creates GetBixbyRestrictionUseCase objects from a preference source and a system service. Both
 * are stored as providers and resolved together in get(), with newInstance doing the construction.
 */
package com.samsung.android.companionapps.bixby.domain.minor;

import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import dagger.internal.Provider;

public final class GetBixbyRestrictionUseCase_Factory implements Provider<GetBixbyRestrictionUseCase> {
  private final Provider<BixbyPreferenceSource> preferenceProvider;

  private final Provider<SystemService> systemServiceProvider;

  public GetBixbyRestrictionUseCase_Factory(Provider<BixbyPreferenceSource> preferenceProvider,
      Provider<SystemService> systemServiceProvider) {
    this.preferenceProvider = preferenceProvider;
    this.systemServiceProvider = systemServiceProvider;
  }

  @Override
  public GetBixbyRestrictionUseCase get() {
    return newInstance(preferenceProvider.get(), systemServiceProvider.get());
  }

  public static GetBixbyRestrictionUseCase_Factory create(
      javax.inject.Provider<BixbyPreferenceSource> preferenceProvider,
      javax.inject.Provider<SystemService> systemServiceProvider) {
    // Both javax.inject.Provider arguments pass through a_2.F, in the same order, before they are
    // stored. The overload below keeps its arguments unchanged.
    return new GetBixbyRestrictionUseCase_Factory(com.google.android.gms.common.wrappers.a_2.F(preferenceProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider));
  }

  public static GetBixbyRestrictionUseCase_Factory create(
      Provider<BixbyPreferenceSource> preferenceProvider,
      Provider<SystemService> systemServiceProvider) {
    return new GetBixbyRestrictionUseCase_Factory(preferenceProvider, systemServiceProvider);
  }

  public static GetBixbyRestrictionUseCase newInstance(BixbyPreferenceSource preference,
      SystemService systemService) {
    return new GetBixbyRestrictionUseCase(preference, systemService);
  }
}
