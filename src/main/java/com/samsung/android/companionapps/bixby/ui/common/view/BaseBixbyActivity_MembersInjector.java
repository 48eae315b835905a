/*
 * Fills the three injectable fields of a BaseBixbyActivity from three providers. The providers are
 * held as raw types, so injectMembers casts each get() result to the field's type. The static
 * inject methods each write one field and can be called without an injector instance.
 * injectMembers writes the preference first, then the restriction use case, then the system
 * service.
 */
package com.samsung.android.companionapps.bixby.ui.common.view;

import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.samsung.android.companionapps.bixby.domain.minor.GetBixbyRestrictionUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseBixbyActivity_MembersInjector implements MembersInjector<BaseBixbyActivity> {
    // get() is called once on each injectMembers call, and its result is cast to
    // BixbyPreferenceSource.
    private final Provider preferenceProvider;

    private final Provider bixbyRestrictionUseCaseProvider;

    private final Provider systemServiceProvider;

    public BaseBixbyActivity_MembersInjector(Provider preferenceProvider,
        Provider bixbyRestrictionUseCaseProvider, Provider systemServiceProvider) {
        this.preferenceProvider = preferenceProvider;
        this.bixbyRestrictionUseCaseProvider = bixbyRestrictionUseCaseProvider;
        this.systemServiceProvider = systemServiceProvider;
    }

    public static MembersInjector<BaseBixbyActivity> create(Provider preferenceProvider,
          Provider bixbyRestrictionUseCaseProvider, Provider systemServiceProvider) {
      return new BaseBixbyActivity_MembersInjector(preferenceProvider, bixbyRestrictionUseCaseProvider, systemServiceProvider);
    }

    // This overload takes javax.inject providers and passes each one through a_2.F before
    // construction. After that, the values are stored exactly as in the dagger Provider overload.
    public static MembersInjector<BaseBixbyActivity> create(javax.inject.Provider preferenceProvider,
          javax.inject.Provider bixbyRestrictionUseCaseProvider,
          javax.inject.Provider systemServiceProvider) {
      return new BaseBixbyActivity_MembersInjector(com.google.android.gms.common.wrappers.a_2.F(preferenceProvider), com.google.android.gms.common.wrappers.a_2.F(bixbyRestrictionUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider));
    }

    @Override
    public void injectMembers(BaseBixbyActivity instance) {
        // Each value is assigned straight to a field of the instance, so those fields cannot be
        // private. A provider that returns the wrong type fails here with ClassCastException.
        injectPreference(instance, (BixbyPreferenceSource) preferenceProvider.get());
        injectBixbyRestrictionUseCase(instance, (GetBixbyRestrictionUseCase) bixbyRestrictionUseCaseProvider.get());
        injectSystemService(instance, (SystemService) systemServiceProvider.get());
    }

    // Writes only this field and leaves the other two as they are.
    public static void injectBixbyRestrictionUseCase(BaseBixbyActivity instance,
        GetBixbyRestrictionUseCase bixbyRestrictionUseCase) {
        instance.bixbyRestrictionUseCase = bixbyRestrictionUseCase;
    }

    public static void injectPreference(BaseBixbyActivity instance, BixbyPreferenceSource preference) {
        instance.preference = preference;
    }

    public static void injectSystemService(BaseBixbyActivity instance, SystemService systemService) {
        instance.systemService = systemService;
    }
}
