/*
 * Supplies ConnectedDeviceInfoHandler objects built from a SendConnectedDeviceInfoUseCase and a
 * SystemService, each taken from its own stored provider. get() asks both providers on every call
 * and passes the results to newInstance, so each call yields a new handler. Whether the two
 * dependencies are shared between handlers depends on the providers.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.samsung.android.companionapps.bixby.domain.common.SendConnectedDeviceInfoUseCase;

import dagger.internal.Provider;

/**
 * Factory for @{ConnectedDeviceInfoHandler} */
public final class ConnectedDeviceInfoHandler_Factory implements Provider {
    private final Provider sendUseCaseProvider;

    private final Provider systemServiceProvider;

    public ConnectedDeviceInfoHandler_Factory(Provider sendUseCaseProvider, Provider systemServiceProvider) {
        this.sendUseCaseProvider = sendUseCaseProvider;
        this.systemServiceProvider = systemServiceProvider;
    }

    @Override
    public ConnectedDeviceInfoHandler get() {
        // The types go unchecked until this line, so a provider that yields the wrong type fails
        // here with a ClassCastException rather than when the factory is built.
        return newInstance((SendConnectedDeviceInfoUseCase) sendUseCaseProvider.get(), (SystemService) systemServiceProvider.get());
    }

    public static ConnectedDeviceInfoHandler_Factory create(Provider sendUseCaseProvider, Provider systemServiceProvider) {
        return new ConnectedDeviceInfoHandler_Factory(sendUseCaseProvider, systemServiceProvider);
    }

    public static ConnectedDeviceInfoHandler newInstance(SendConnectedDeviceInfoUseCase sendConnectedDeviceInfoUseCase, SystemService systemService) {
        return new ConnectedDeviceInfoHandler(sendConnectedDeviceInfoUseCase, systemService);
    }

    /**
     * Variant for javax.inject.Provider arguments, where each goes through a_2.F before reaching
     * the constructor.
     */
    public static ConnectedDeviceInfoHandler_Factory create(javax.inject.Provider sendUseCaseProvider, javax.inject.Provider systemServiceProvider) {
        return new ConnectedDeviceInfoHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(sendUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider));
    }
}
