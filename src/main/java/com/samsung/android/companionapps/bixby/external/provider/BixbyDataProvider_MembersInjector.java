/*
 * Fills the wearCommunicator and wearDeviceManager fields of an existing BixbyDataProvider from
 * two providers, communicator first. The instance method resolves each provider once per
 * injectMembers call and hands the result to a static setter that assigns the field directly, so
 * callers already holding the values can use the setters alone.
 */
package com.samsung.android.companionapps.bixby.external.provider;

import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BixbyDataProvider_MembersInjector implements MembersInjector {
    private final Provider wearCommunicatorProvider;
    private final Provider wearDeviceManagerProvider;

    public static MembersInjector create(javax.inject.Provider wearCommunicatorProvider, javax.inject.Provider wearDeviceManagerProvider) {
        // Each javax.inject provider passes through a_2.F before the injector is built.
        return new BixbyDataProvider_MembersInjector(com.google.android.gms.common.wrappers.a_2.F(wearCommunicatorProvider), com.google.android.gms.common.wrappers.a_2.F(wearDeviceManagerProvider));
    }

    public BixbyDataProvider_MembersInjector(Provider wearCommunicatorProvider, Provider wearDeviceManagerProvider) {
        this.wearCommunicatorProvider = wearCommunicatorProvider;
        this.wearDeviceManagerProvider = wearDeviceManagerProvider;
    }

    /**
     * Bridge for the untyped MembersInjector interface; any object that is not a BixbyDataProvider
     * throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((BixbyDataProvider) instance);
    }

    /**
     * Both fields are assigned on every call, replacing earlier values, even when the instance was
     * injected before.
     */
    public void injectMembers(BixbyDataProvider bixbyDataProvider) {
        injectWearCommunicator(bixbyDataProvider, (WearBixbyCommunicator) this.wearCommunicatorProvider.get());
        injectWearDeviceManager(bixbyDataProvider, (WearBixbyDeviceManager) this.wearDeviceManagerProvider.get());
    }

    public static MembersInjector create(Provider wearCommunicatorProvider, Provider wearDeviceManagerProvider) {
        return new BixbyDataProvider_MembersInjector(wearCommunicatorProvider, wearDeviceManagerProvider);
    }

    public static void injectWearCommunicator(BixbyDataProvider bixbyDataProvider, WearBixbyCommunicator wearBixbyCommunicator) {
        bixbyDataProvider.wearCommunicator = wearBixbyCommunicator;
    }

    public static void injectWearDeviceManager(BixbyDataProvider bixbyDataProvider, WearBixbyDeviceManager wearBixbyDeviceManager) {
        bixbyDataProvider.wearDeviceManager = wearBixbyDeviceManager;
    }
}
