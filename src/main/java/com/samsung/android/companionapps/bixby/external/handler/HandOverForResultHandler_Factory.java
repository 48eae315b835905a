/*
 * Assembles HandOverForResultHandler objects from six dependencies: an Android Context, a
 * WearBixbyDeviceManager, a SystemService, a BixbySettingsUseCase, a SendHandOverResultUseCase and
 * a BixbyDeepLinkHandler. Each is held as a provider and read only when get() runs, which then
 * passes all six to newInstance, so each get() call builds a new handler. The deep-link dependency
 * is the type that BixbyDeepLinkHandler_Factory.get() returns, so that factory can fill this slot.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import android.content.Context;

import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;
import com.samsung.android.companionapps.bixby.domain.common.SendHandOverResultUseCase;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

import dagger.internal.Provider;

/**
 * Factory for @{HandOverForResultHandler} */
public final class HandOverForResultHandler_Factory implements Provider {
    /**
     * The fields are in alphabetical order, but the constructor and both create methods take
     * context, device manager, system service, settings, send, deep link.
     */
    private final Provider contextProvider;

    private final Provider deepLinkHandlerProvider;

    private final Provider deviceManagerProvider;

    private final Provider sendUseCaseProvider;

    private final Provider settingsUseCaseProvider;

    private final Provider systemServiceProvider;

    /**
     * Arguments must follow the constructor's order. Every parameter is a raw Provider, so a swap
     * compiles and only appears as a ClassCastException when get() casts.
     */
    public HandOverForResultHandler_Factory(Provider contextProvider, Provider deviceManagerProvider, Provider systemServiceProvider, Provider settingsUseCaseProvider, Provider sendUseCaseProvider, Provider deepLinkHandlerProvider) {
        this.contextProvider = contextProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.systemServiceProvider = systemServiceProvider;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
        this.sendUseCaseProvider = sendUseCaseProvider;
        this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    }

    @Override
    public HandOverForResultHandler get() {
        // The providers are read left to right in constructor order, and none of the results is
        // cached, so repeated get() calls query all six again.
        return newInstance((Context) contextProvider.get(), (WearBixbyDeviceManager) deviceManagerProvider.get(), (SystemService) systemServiceProvider.get(), (BixbySettingsUseCase) settingsUseCaseProvider.get(), (SendHandOverResultUseCase) sendUseCaseProvider.get(), (BixbyDeepLinkHandler) deepLinkHandlerProvider.get());
    }

    public static HandOverForResultHandler_Factory create(Provider contextProvider, Provider deviceManagerProvider, Provider systemServiceProvider, Provider settingsUseCaseProvider, Provider sendUseCaseProvider, Provider deepLinkHandlerProvider) {
        return new HandOverForResultHandler_Factory(contextProvider, deviceManagerProvider, systemServiceProvider, settingsUseCaseProvider, sendUseCaseProvider, deepLinkHandlerProvider);
    }

    public static HandOverForResultHandler newInstance(Context context, WearBixbyDeviceManager wearBixbyDeviceManager, SystemService systemService, BixbySettingsUseCase bixbySettingsUseCase, SendHandOverResultUseCase sendHandOverResultUseCase, BixbyDeepLinkHandler bixbyDeepLinkHandler) {
        return new HandOverForResultHandler(context, wearBixbyDeviceManager, systemService, bixbySettingsUseCase, sendHandOverResultUseCase, bixbyDeepLinkHandler);
    }

    /**
     * Variant for javax.inject.Provider, where each argument goes through a_2.F and keeps its
     * position.
     */
    public static HandOverForResultHandler_Factory create(javax.inject.Provider contextProvider, javax.inject.Provider deviceManagerProvider, javax.inject.Provider systemServiceProvider, javax.inject.Provider settingsUseCaseProvider, javax.inject.Provider sendUseCaseProvider, javax.inject.Provider deepLinkHandlerProvider) {
        return new HandOverForResultHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(contextProvider), com.google.android.gms.common.wrappers.a_2.F(deviceManagerProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider), com.google.android.gms.common.wrappers.a_2.F(settingsUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(sendUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(deepLinkHandlerProvider));
    }
}
