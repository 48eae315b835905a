/*
 * Creates SendSALoginUseCase objects. It stores providers for a WearBixbyCommunicator and a
 * DispatcherProvider, and get() takes one value from each and forwards them to newInstance, which
 * calls the use case constructor.
 */
package com.samsung.android.companionapps.bixby.domain.common;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;

import dagger.internal.Provider;

public final class SendSALoginUseCase_Factory implements Provider {
    private final Provider communicatorProvider;
    private final Provider dispatcherProvider;

    public SendSALoginUseCase_Factory(Provider provider, Provider provider2) {
        this.communicatorProvider = provider;
        this.dispatcherProvider = provider2;
    }

    @Override
    public SendSALoginUseCase get() {
        // Providers are asked again on each call and nothing is cached, so every call returns a
        // new use case. The casts fail with ClassCastException on a wrongly typed provider.
        return newInstance((WearBixbyCommunicator) this.communicatorProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    public static SendSALoginUseCase_Factory create(Provider<WearBixbyCommunicator> provider, Provider<DispatcherProvider> provider2) {
        return new SendSALoginUseCase_Factory(provider, provider2);
    }

    public static SendSALoginUseCase_Factory create(javax.inject.Provider<WearBixbyCommunicator> provider, javax.inject.Provider<DispatcherProvider> provider2) {
        // Same as the other overload, but each javax.inject provider goes through a_2.F first.
        return new SendSALoginUseCase_Factory(a_2.F(provider), a_2.F(provider2));
    }

    public static SendSALoginUseCase newInstance(WearBixbyCommunicator wearBixbyCommunicator, DispatcherProvider dispatcherProvider) {
        return new SendSALoginUseCase(wearBixbyCommunicator, dispatcherProvider);
    }
}
