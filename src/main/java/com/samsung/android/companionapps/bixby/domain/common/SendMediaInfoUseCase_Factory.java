/*
 * Supplies SendMediaInfoUseCase objects. Providers for a WearBixbyCommunicator and a
 * DispatcherProvider are kept in fields, and get() reads both and passes the values to
 * newInstance, which calls the use case constructor.
 */
package com.samsung.android.companionapps.bixby.domain.common;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;

import dagger.internal.Provider;

public final class SendMediaInfoUseCase_Factory implements Provider {
    private final Provider communicatorProvider;
    private final Provider dispatcherProvider;

    public SendMediaInfoUseCase_Factory(Provider provider, Provider provider2) {
        this.communicatorProvider = provider;
        this.dispatcherProvider = provider2;
    }

    @Override
    public SendMediaInfoUseCase get() {
        // Both providers are queried on every call, communicator first. Neither dependency is read
        // until get() runs.
        return newInstance((WearBixbyCommunicator) this.communicatorProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    public static SendMediaInfoUseCase_Factory create(Provider<WearBixbyCommunicator> provider, Provider<DispatcherProvider> provider2) {
        return new SendMediaInfoUseCase_Factory(provider, provider2);
    }

    public static SendMediaInfoUseCase_Factory create(javax.inject.Provider<WearBixbyCommunicator> provider, javax.inject.Provider<DispatcherProvider> provider2) {
        return new SendMediaInfoUseCase_Factory(a_2.F(provider), a_2.F(provider2));
    }

    /**
     * This static entry point skips the providers, so callers that already hold both dependencies
     * can build the use case directly.
     */
    public static SendMediaInfoUseCase newInstance(WearBixbyCommunicator wearBixbyCommunicator, DispatcherProvider dispatcherProvider) {
        return new SendMediaInfoUseCase(wearBixbyCommunicator, dispatcherProvider);
    }
}
