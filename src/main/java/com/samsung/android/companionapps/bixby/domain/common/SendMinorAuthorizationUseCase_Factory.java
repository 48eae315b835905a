/*
 * Builds SendMinorAuthorizationUseCase objects for dependency injection. A provider for a
 * WearBixbyCommunicator and one for a DispatcherProvider are saved at construction, and get()
 * draws one value from each and passes them through newInstance to the use case constructor.
 */
package com.samsung.android.companionapps.bixby.domain.common;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;

import dagger.internal.Provider;

public final class SendMinorAuthorizationUseCase_Factory implements Provider {
    private final Provider communicatorProvider;
    private final Provider dispatcherProvider;

    /**
     * No null check is made here, so a null provider surfaces only as a NullPointerException
     * inside get().
     */
    public SendMinorAuthorizationUseCase_Factory(Provider provider, Provider provider2) {
        this.communicatorProvider = provider;
        this.dispatcherProvider = provider2;
    }

    @Override
    public SendMinorAuthorizationUseCase get() {
        // Each result is cast to its expected type, so a provider of the wrong type fails here
        // with ClassCastException. A new use case is returned each time.
        return newInstance((WearBixbyCommunicator) this.communicatorProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    public static SendMinorAuthorizationUseCase_Factory create(Provider<WearBixbyCommunicator> provider, Provider<DispatcherProvider> provider2) {
        return new SendMinorAuthorizationUseCase_Factory(provider, provider2);
    }

    public static SendMinorAuthorizationUseCase_Factory create(javax.inject.Provider<WearBixbyCommunicator> provider, javax.inject.Provider<DispatcherProvider> provider2) {
        return new SendMinorAuthorizationUseCase_Factory(a_2.F(provider), a_2.F(provider2));
    }

    public static SendMinorAuthorizationUseCase newInstance(WearBixbyCommunicator wearBixbyCommunicator, DispatcherProvider dispatcherProvider) {
        return new SendMinorAuthorizationUseCase(wearBixbyCommunicator, dispatcherProvider);
    }
}
