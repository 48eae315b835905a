/*
 * Produces HandOverHandler objects from four providers: an Android Context, a
 * WearBixbyDeviceManager, a BixbySettingsUseCase and a BixbyDeepLinkHandler. get() reads each
 * provider at call time and passes the values to newInstance, so each call returns a new handler.
 * It takes the same dependencies as HandOverForResultHandler_Factory, without the SystemService
 * and the send use case.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import android.content.Context;

import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

import dagger.internal.Provider;

/**
 * Factory for @{HandOverHandler} */
public final class HandOverHandler_Factory implements Provider {
    /**
     * The fields are declared alphabetically, while the constructor and create take context,
     * device manager, settings, deep link.
     */
    private final Provider contextProvider;

    private final Provider deepLinkHandlerProvider;

    private final Provider deviceManagerProvider;

    private final Provider settingsUseCaseProvider;

    /**
     * Raw Provider parameters mean a wrong order still compiles, and the mismatch appears as a
     * ClassCastException in get().
     */
    public HandOverHandler_Factory(Provider contextProvider, Provider deviceManagerProvider, Provider settingsUseCaseProvider, Provider deepLinkHandlerProvider) {
        this.contextProvider = contextProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
        this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    }

    @Override
    public HandOverHandler get() {
        // BixbyDeepLinkHandler_Factory fits the deepLinkHandlerProvider slot, since its get()
        // returns this type.
        return newInstance((Context) contextProvider.get(), (WearBixbyDeviceManager) deviceManagerProvider.get(), (BixbySettingsUseCase) settingsUseCaseProvider.get(), (BixbyDeepLinkHandler) deepLinkHandlerProvider.get());
    }

    public static HandOverHandler_Factory create(Provider contextProvider, Provider deviceManagerProvider, Provider settingsUseCaseProvider, Provider deepLinkHandlerProvider) {
        return new HandOverHandler_Factory(contextProvider, deviceManagerProvider, settingsUseCaseProvider, deepLinkHandlerProvider);
    }

    public static HandOverHandler newInstance(Context context, WearBixbyDeviceManager wearBixbyDeviceManager, BixbySettingsUseCase bixbySettingsUseCase, BixbyDeepLinkHandler bixbyDeepLinkHandler) {
        return new HandOverHandler(context, wearBixbyDeviceManager, bixbySettingsUseCase, bixbyDeepLinkHandler);
    }

    /**
     * Overload for javax.inject.Provider, where each argument passes through a_2.F before reaching
     * the constructor.
     */
    public static HandOverHandler_Factory create(javax.inject.Provider contextProvider, javax.inject.Provider deviceManagerProvider, javax.inject.Provider settingsUseCaseProvider, javax.inject.Provider deepLinkHandlerProvider) {
        return new HandOverHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(contextProvider), com.google.android.gms.common.wrappers.a_2.F(deviceManagerProvider), com.google.android.gms.common.wrappers.a_2.F(settingsUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(deepLinkHandlerProvider));
    }
}
