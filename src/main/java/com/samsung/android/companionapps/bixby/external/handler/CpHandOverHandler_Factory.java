/*
 * Creates CpHandOverHandler objects from four stored providers: an Android Context, a
 * WearBixbyDeviceManager, a BixbySettingsUseCase and a SendCpHandOverResultUseCase. Nothing is
 * resolved at construction. get() reads all four providers in that order on each call and hands
 * the values to newInstance, which calls the handler constructor, so every get() returns a new
 * handler.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import android.content.Context;

import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;
import com.samsung.android.companionapps.bixby.domain.common.SendCpHandOverResultUseCase;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

import dagger.internal.Provider;

/**
 * Factory for @{CpHandOverHandler} */
public final class CpHandOverHandler_Factory implements Provider {
    /**
     * The fields are declared alphabetically, but the constructor, create and newInstance all take
     * the dependencies in the order context, device manager, settings, send.
     */
    private final Provider contextProvider;

    private final Provider deviceManagerProvider;

    private final Provider sendUseCaseProvider;

    private final Provider settingsUseCaseProvider;

    /**
     * The parameters are raw Provider types, so passing them in the wrong order still compiles and
     * shows up as a ClassCastException from get().
     */
    public CpHandOverHandler_Factory(Provider contextProvider, Provider deviceManagerProvider, Provider settingsUseCaseProvider, Provider sendUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
        this.sendUseCaseProvider = sendUseCaseProvider;
    }

    @Override
    public CpHandOverHandler get() {
        return newInstance((Context) contextProvider.get(), (WearBixbyDeviceManager) deviceManagerProvider.get(), (BixbySettingsUseCase) settingsUseCaseProvider.get(), (SendCpHandOverResultUseCase) sendUseCaseProvider.get());
    }

    public static CpHandOverHandler_Factory create(Provider contextProvider, Provider deviceManagerProvider, Provider settingsUseCaseProvider, Provider sendUseCaseProvider) {
        return new CpHandOverHandler_Factory(contextProvider, deviceManagerProvider, settingsUseCaseProvider, sendUseCaseProvider);
    }

    public static CpHandOverHandler newInstance(Context context, WearBixbyDeviceManager wearBixbyDeviceManager, BixbySettingsUseCase bixbySettingsUseCase, SendCpHandOverResultUseCase sendCpHandOverResultUseCase) {
        return new CpHandOverHandler(context, wearBixbyDeviceManager, bixbySettingsUseCase, sendCpHandOverResultUseCase);
    }

    /**
     * Overload for javax.inject.Provider arguments, where each one is run through a_2.F in the
     * same order before the constructor is called.
     */
    public static CpHandOverHandler_Factory create(javax.inject.Provider contextProvider, javax.inject.Provider deviceManagerProvider, javax.inject.Provider settingsUseCaseProvider, javax.inject.Provider sendUseCaseProvider) {
        return new CpHandOverHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(contextProvider), com.google.android.gms.common.wrappers.a_2.F(deviceManagerProvider), com.google.android.gms.common.wrappers.a_2.F(settingsUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(sendUseCaseProvider));
    }
}
