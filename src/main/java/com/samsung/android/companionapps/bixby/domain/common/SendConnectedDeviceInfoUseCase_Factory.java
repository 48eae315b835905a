/*
 * Builds SendConnectedDeviceInfoUseCase objects for dependency injection. The factory keeps one
 * provider for a WearBixbyCommunicator and one for a DispatcherProvider, and get() takes one value
 * from each and passes them to newInstance, which calls the use case constructor.
 */
package com.samsung.android.companionapps.bixby.domain.common;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;

import dagger.internal.Provider;

public final class SendConnectedDeviceInfoUseCase_Factory implements Provider {
    private final Provider communicatorProvider;
    private final Provider dispatcherProvider;

    public SendConnectedDeviceInfoUseCase_Factory(Provider provider, Provider provider2) {
        this.communicatorProvider = provider;
        this.dispatcherProvider = provider2;
    }

    @Override
    public SendConnectedDeviceInfoUseCase get() {
        // Nothing is cached, so each call asks both providers again and returns a new use case.
        // The casts throw ClassCastException if a provider yields another type.
        return newInstance((WearBixbyCommunicator) this.communicatorProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    public static SendConnectedDeviceInfoUseCase_Factory create(Provider<WearBixbyCommunicator> provider, Provider<DispatcherProvider> provider2) {
        return new SendConnectedDeviceInfoUseCase_Factory(provider, provider2);
    }

    public static SendConnectedDeviceInfoUseCase_Factory create(javax.inject.Provider<WearBixbyCommunicator> provider, javax.inject.Provider<DispatcherProvider> provider2) {
        // Accepts javax.inject providers by passing each one through a_2.F before storing it.
        return new SendConnectedDeviceInfoUseCase_Factory(a_2.F(provider), a_2.F(provider2));
    }

    public static SendConnectedDeviceInfoUseCase newInstance(WearBixbyCommunicator wearBixbyCommunicator, DispatcherProvider dispatcherProvider) {
        return new SendConnectedDeviceInfoUseCase(wearBixbyCommunicator, dispatcherProvider);
    }
}
