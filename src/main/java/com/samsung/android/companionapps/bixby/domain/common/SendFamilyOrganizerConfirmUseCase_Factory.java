/*
 * Produces SendFamilyOrganizerConfirmUseCase objects on demand. The constructor stores a provider
 * for a WearBixbyCommunicator and one for a DispatcherProvider, and get() reads both and hands
 * them to newInstance, which calls the use case constructor. The two create overloads differ only
 * in the provider type they accept.
 */
package com.samsung.android.companionapps.bixby.domain.common;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;

import dagger.internal.Provider;

public final class SendFamilyOrganizerConfirmUseCase_Factory implements Provider {
    /**
     * The field is declared as a raw Provider, and its value is cast to WearBixbyCommunicator only
     * inside get().
     */
    private final Provider communicatorProvider;
    private final Provider dispatcherProvider;

    public SendFamilyOrganizerConfirmUseCase_Factory(Provider provider, Provider provider2) {
        this.communicatorProvider = provider;
        this.dispatcherProvider = provider2;
    }

    @Override
    public SendFamilyOrganizerConfirmUseCase get() {
        // Arguments go in constructor order, communicator then dispatcher. A fresh use case comes
        // back on every call because the factory holds no instance.
        return newInstance((WearBixbyCommunicator) this.communicatorProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    public static SendFamilyOrganizerConfirmUseCase_Factory create(Provider<WearBixbyCommunicator> provider, Provider<DispatcherProvider> provider2) {
        return new SendFamilyOrganizerConfirmUseCase_Factory(provider, provider2);
    }

    public static SendFamilyOrganizerConfirmUseCase_Factory create(javax.inject.Provider<WearBixbyCommunicator> provider, javax.inject.Provider<DispatcherProvider> provider2) {
        return new SendFamilyOrganizerConfirmUseCase_Factory(a_2.F(provider), a_2.F(provider2));
    }

    public static SendFamilyOrganizerConfirmUseCase newInstance(WearBixbyCommunicator wearBixbyCommunicator, DispatcherProvider dispatcherProvider) {
        return new SendFamilyOrganizerConfirmUseCase(wearBixbyCommunicator, dispatcherProvider);
    }
}
