/*
 * Supplies SendQCSupportedInMobileUseCase instances. The factory stores a WearBixbyCommunicator
 * provider and a DispatcherProvider provider, and each get() reads both and hands them to
 * newInstance, which runs the use case constructor.
 */
package com.samsung.android.companionapps.bixby.domain.common;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;

import dagger.internal.Provider;

public final class SendQCSupportedInMobileUseCase_Factory implements Provider {
    private final Provider communicatorProvider;
    /**
     * This is kept as a raw Provider, and its value is cast to DispatcherProvider only when get()
     * runs.
     */
    private final Provider dispatcherProvider;

    public SendQCSupportedInMobileUseCase_Factory(Provider provider, Provider provider2) {
        this.communicatorProvider = provider;
        this.dispatcherProvider = provider2;
    }

    @Override
    public SendQCSupportedInMobileUseCase get() {
        // The factory holds no instance of its own, so every call yields a separate use case built
        // from whatever the providers return at that moment.
        return newInstance((WearBixbyCommunicator) this.communicatorProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    public static SendQCSupportedInMobileUseCase_Factory create(Provider<WearBixbyCommunicator> provider, Provider<DispatcherProvider> provider2) {
        return new SendQCSupportedInMobileUseCase_Factory(provider, provider2);
    }

    public static SendQCSupportedInMobileUseCase_Factory create(javax.inject.Provider<WearBixbyCommunicator> provider, javax.inject.Provider<DispatcherProvider> provider2) {
        // Each javax.inject provider is passed through a_2.F so it can be stored in the
        // dagger.internal.Provider fields.
        return new SendQCSupportedInMobileUseCase_Factory(a_2.F(provider), a_2.F(provider2));
    }

    public static SendQCSupportedInMobileUseCase newInstance(WearBixbyCommunicator wearBixbyCommunicator, DispatcherProvider dispatcherProvider) {
        return new SendQCSupportedInMobileUseCase(wearBixbyCommunicator, dispatcherProvider);
    }
}
