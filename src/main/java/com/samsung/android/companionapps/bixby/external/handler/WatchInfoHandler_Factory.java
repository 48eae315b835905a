/*
 * Builds WatchInfoHandler objects for the injection graph from three providers: device manager,
 * device-info use case and send use case. get resolves each provider in that order and hands the
 * results to newInstance, which always constructs a fresh handler.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;
import com.samsung.android.companionapps.bixby.domain.common.SendWatchInfoUseCase;
import com.samsung.android.companionapps.bixby.domain.main.GetDeviceInfoUseCase;

import dagger.internal.Provider;

public final class WatchInfoHandler_Factory implements Provider {
    private final Provider deviceInfoUseCaseProvider;
    private final Provider deviceManagerProvider;
    private final Provider sendUseCaseProvider;

    /**
     * Accepts javax.inject providers and passes each through
     * com.google.android.gms.common.wrappers.a_2.F before storing it; argument order is device
     * manager, device info, send.
     */
    public static WatchInfoHandler_Factory create(javax.inject.Provider deviceManagerProvider, javax.inject.Provider deviceInfoUseCaseProvider, javax.inject.Provider sendUseCaseProvider) {
        return new WatchInfoHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(deviceManagerProvider), com.google.android.gms.common.wrappers.a_2.F(deviceInfoUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(sendUseCaseProvider));
    }

    public WatchInfoHandler_Factory(Provider deviceManagerProvider, Provider deviceInfoUseCaseProvider, Provider sendUseCaseProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
        this.deviceInfoUseCaseProvider = deviceInfoUseCaseProvider;
        this.sendUseCaseProvider = sendUseCaseProvider;
    }

    @Override
    public WatchInfoHandler get() {
        // The fields hold raw providers, so each result is cast; a provider yielding another type
        // throws ClassCastException here.
        return newInstance((WearBixbyDeviceManager) this.deviceManagerProvider.get(), (GetDeviceInfoUseCase) this.deviceInfoUseCaseProvider.get(), (SendWatchInfoUseCase) this.sendUseCaseProvider.get());
    }

    /**
     * Stores the given providers as they are, with no wrapping.
     */
    public static WatchInfoHandler_Factory create(Provider deviceManagerProvider, Provider deviceInfoUseCaseProvider, Provider sendUseCaseProvider) {
        return new WatchInfoHandler_Factory(deviceManagerProvider, deviceInfoUseCaseProvider, sendUseCaseProvider);
    }

    /**
     * Usable without a factory when the three dependencies are already at hand.
     */
    public static WatchInfoHandler newInstance(WearBixbyDeviceManager wearBixbyDeviceManager, GetDeviceInfoUseCase getDeviceInfoUseCase, SendWatchInfoUseCase sendWatchInfoUseCase) {
        return new WatchInfoHandler(wearBixbyDeviceManager, getDeviceInfoUseCase, sendWatchInfoUseCase);
    }
}
