/*
 * Supplies SendCpHandOverResultUseCase instances. A provider for a WearBixbyCommunicator and one
 * for a DispatcherProvider are stored at construction, and each get() reads both and forwards them
 * to newInstance, which runs the use case constructor.
 */
package com.samsung.android.companionapps.bixby.domain.common;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;

import dagger.internal.Provider;

public final class SendCpHandOverResultUseCase_Factory implements Provider {
    private final Provider communicatorProvider;
    private final Provider dispatcherProvider;

    /**
     * The providers are stored as given, with no null check, so a null provider only fails with
     * NullPointerException when get() calls it.
     */
    public SendCpHandOverResultUseCase_Factory(Provider provider, Provider provider2) {
        this.communicatorProvider = provider;
        this.dispatcherProvider = provider2;
    }

    @Override
    public SendCpHandOverResultUseCase get() {
        return newInstance((WearBixbyCommunicator) this.communicatorProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    public static SendCpHandOverResultUseCase_Factory create(Provider<WearBixbyCommunicator> provider, Provider<DispatcherProvider> provider2) {
        return new SendCpHandOverResultUseCase_Factory(provider, provider2);
    }

    public static SendCpHandOverResultUseCase_Factory create(javax.inject.Provider<WearBixbyCommunicator> provider, javax.inject.Provider<DispatcherProvider> provider2) {
        // This works like the other create overload, except that each javax.inject provider first
        // goes through a_2.F.
        return new SendCpHandOverResultUseCase_Factory(a_2.F(provider), a_2.F(provider2));
    }

    public static SendCpHandOverResultUseCase newInstance(WearBixbyCommunicator wearBixbyCommunicator, DispatcherProvider dispatcherProvider) {
        return new SendCpHandOverResultUseCase(wearBixbyCommunicator, dispatcherProvider);
    }
}
