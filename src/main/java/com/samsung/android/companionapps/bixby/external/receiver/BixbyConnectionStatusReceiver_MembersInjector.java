/*
 * Populates three fields of an existing BixbyConnectionStatusReceiver: its dispatcher provider,
 * device manager and coroutine scope provider. injectMembers resolves the three providers in that
 * order, casting each raw result, and passes each value to a static setter that writes the field
 * directly. The static setters can also be called on their own when the values are already
 * available.
 */
package com.samsung.android.companionapps.bixby.external.receiver;

import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BixbyConnectionStatusReceiver_MembersInjector implements MembersInjector {
    private final Provider coroutineScopeProvider;
    private final Provider deviceManagerProvider;
    private final Provider dispatcherProvider;

    /**
     * Parameter order is dispatcher, device manager, coroutine scope, which differs from the field
     * declaration order; each javax.inject provider passes through a_2.F first.
     */
    public static MembersInjector create(javax.inject.Provider dispatcherProvider, javax.inject.Provider deviceManagerProvider, javax.inject.Provider coroutineScopeProvider) {
        return new BixbyConnectionStatusReceiver_MembersInjector(com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider), com.google.android.gms.common.wrappers.a_2.F(deviceManagerProvider), com.google.android.gms.common.wrappers.a_2.F(coroutineScopeProvider));
    }

    public BixbyConnectionStatusReceiver_MembersInjector(Provider dispatcherProvider, Provider deviceManagerProvider, Provider coroutineScopeProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    /**
     * Bridge for the untyped interface; a non-receiver argument throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((BixbyConnectionStatusReceiver) instance);
    }

    /**
     * Every call resolves all three providers again and overwrites the fields; a provider
     * returning the wrong type throws ClassCastException midway, leaving the earlier fields
     * already set.
     */
    public void injectMembers(BixbyConnectionStatusReceiver bixbyConnectionStatusReceiver) {
        injectDispatcherProvider(bixbyConnectionStatusReceiver, (DispatcherProvider) this.dispatcherProvider.get());
        injectDeviceManager(bixbyConnectionStatusReceiver, (WearBixbyDeviceManager) this.deviceManagerProvider.get());
        injectCoroutineScopeProvider(bixbyConnectionStatusReceiver, (CoroutineScopeProvider) this.coroutineScopeProvider.get());
    }

    /**
     * Same parameter order as the other create, but the providers are stored without wrapping.
     */
    public static MembersInjector create(Provider dispatcherProvider, Provider deviceManagerProvider, Provider coroutineScopeProvider) {
        return new BixbyConnectionStatusReceiver_MembersInjector(dispatcherProvider, deviceManagerProvider, coroutineScopeProvider);
    }

    /**
     * Assigns whatever value it is given, null included.
     */
    public static void injectCoroutineScopeProvider(BixbyConnectionStatusReceiver bixbyConnectionStatusReceiver, CoroutineScopeProvider coroutineScopeProvider) {
        bixbyConnectionStatusReceiver.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static void injectDeviceManager(BixbyConnectionStatusReceiver bixbyConnectionStatusReceiver, WearBixbyDeviceManager wearBixbyDeviceManager) {
        bixbyConnectionStatusReceiver.deviceManager = wearBixbyDeviceManager;
    }

    public static void injectDispatcherProvider(BixbyConnectionStatusReceiver bixbyConnectionStatusReceiver, DispatcherProvider dispatcherProvider) {
        bixbyConnectionStatusReceiver.dispatcherProvider = dispatcherProvider;
    }
}
