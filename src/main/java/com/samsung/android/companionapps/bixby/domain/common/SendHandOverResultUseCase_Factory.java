/*
 * Creates SendHandOverResultUseCase objects for injection. It holds a WearBixbyCommunicator
 * provider and a DispatcherProvider provider, and get() fetches one value from each and calls
 * newInstance, which in turn calls the use case constructor.
 */
package com.samsung.android.companionapps.bixby.domain.common;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;

import dagger.internal.Provider;

public final class SendHandOverResultUseCase_Factory implements Provider {
    private final Provider communicatorProvider;
    private final Provider dispatcherProvider;

    public SendHandOverResultUseCase_Factory(Provider provider, Provider provider2) {
        this.communicatorProvider = provider;
        this.dispatcherProvider = provider2;
    }

    @Override
    public SendHandOverResultUseCase get() {
        // Each call builds a separate SendHandOverResultUseCase. Whether the communicator and
        // dispatcher are shared between those objects depends on what the providers return.
        return newInstance((WearBixbyCommunicator) this.communicatorProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    public static SendHandOverResultUseCase_Factory create(Provider<WearBixbyCommunicator> provider, Provider<DispatcherProvider> provider2) {
        return new SendHandOverResultUseCase_Factory(provider, provider2);
    }

    /**
     * Takes javax.inject providers and runs each through a_2.F, so both overloads end up storing
     * dagger.internal.Provider fields.
     */
    public static SendHandOverResultUseCase_Factory create(javax.inject.Provider<WearBixbyCommunicator> provider, javax.inject.Provider<DispatcherProvider> provider2) {
        return new SendHandOverResultUseCase_Factory(a_2.F(provider), a_2.F(provider2));
    }

    public static SendHandOverResultUseCase newInstance(WearBixbyCommunicator wearBixbyCommunicator, DispatcherProvider dispatcherProvider) {
        return new SendHandOverResultUseCase(wearBixbyCommunicator, dispatcherProvider);
    }
}
