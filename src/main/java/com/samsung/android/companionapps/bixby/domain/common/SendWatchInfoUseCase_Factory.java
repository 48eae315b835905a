/*
 * Builds SendWatchInfoUseCase objects from three providers, for a WearBixbyDeviceManager, a
 * WearBixbyCommunicator and a DispatcherProvider. get() reads each provider and passes the values
 * to newInstance, which calls the use case constructor. Both create overloads wrap the providers
 * in a new factory, the javax.inject one after passing each through a_2.F.
 */
package com.samsung.android.companionapps.bixby.domain.common;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;

import dagger.internal.Provider;

public final class SendWatchInfoUseCase_Factory implements Provider {
    private final Provider communicatorProvider;
    private final Provider deviceManagerProvider;
    private final Provider dispatcherProvider;

    /**
     * Parameter order is device manager, communicator, dispatcher, which differs from the field
     * declaration order. The create methods and newInstance use this same order, so callers must
     * follow it rather than the field listing.
     */
    public SendWatchInfoUseCase_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.deviceManagerProvider = provider;
        this.communicatorProvider = provider2;
        this.dispatcherProvider = provider3;
    }

    @Override
    public SendWatchInfoUseCase get() {
        // No instance is kept, so every call reads all three providers and returns a new use case.
        return newInstance((WearBixbyDeviceManager) this.deviceManagerProvider.get(), (WearBixbyCommunicator) this.communicatorProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    public static SendWatchInfoUseCase_Factory create(Provider<WearBixbyDeviceManager> provider, Provider<WearBixbyCommunicator> provider2, Provider<DispatcherProvider> provider3) {
        return new SendWatchInfoUseCase_Factory(provider, provider2, provider3);
    }

    public static SendWatchInfoUseCase_Factory create(javax.inject.Provider<WearBixbyDeviceManager> provider, javax.inject.Provider<WearBixbyCommunicator> provider2, javax.inject.Provider<DispatcherProvider> provider3) {
        // Each javax.inject provider is wrapped by a_2.F in the same device manager, communicator,
        // dispatcher order.
        return new SendWatchInfoUseCase_Factory(a_2.F(provider), a_2.F(provider2), a_2.F(provider3));
    }

    public static SendWatchInfoUseCase newInstance(WearBixbyDeviceManager wearBixbyDeviceManager, WearBixbyCommunicator wearBixbyCommunicator, DispatcherProvider dispatcherProvider) {
        return new SendWatchInfoUseCase(wearBixbyDeviceManager, wearBixbyCommunicator, dispatcherProvider);
    }
}
