/*
 * Provides RemoveNotification objects built from an Application, a DeviceProfile and a
 * SendNotification. Constructing the factory stores the three providers. Each get() call queries
 * them in that order and passes the values to newInstance, which returns a new RemoveNotification.
 * Nothing is cached between calls, so every object reflects what the providers return at that
 * time. create comes in two forms: one for javax.inject providers, each passed through a_2.F, and
 * one for dagger providers.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class RemoveNotification_Factory implements Provider<RemoveNotification> {
    private final Provider<Application> applicationProvider;
    private final Provider<DeviceProfile> deviceProfileProvider;
    private final Provider<SendNotification> sendNotificationProvider;

    public RemoveNotification_Factory(Provider<Application> application,
                                      Provider<DeviceProfile> deviceProfile, Provider<SendNotification> sendNotification) {
        this.applicationProvider = application;
        this.deviceProfileProvider = deviceProfile;
        this.sendNotificationProvider = sendNotification;
    }

    @Override
    public RemoveNotification get() {
        // Arguments are evaluated left to right, so if the DeviceProfile provider fails, the
        // Application provider has already been called.
        return newInstance(this.applicationProvider.get(), this.deviceProfileProvider.get(),
                this.sendNotificationProvider.get());
    }

    public static RemoveNotification_Factory create(
            javax.inject.Provider applicationProvider,
            javax.inject.Provider deviceProfileProvider, javax.inject.Provider sendNotificationProvider) {
        return new RemoveNotification_Factory(a_2.F(applicationProvider),
                a_2.F(deviceProfileProvider), a_2.F(sendNotificationProvider));
    }

    public static RemoveNotification_Factory create(
            Provider<Application> applicationProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<SendNotification> sendNotificationProvider) {
        // No conversion here, unlike the javax.inject overload above.
        return new RemoveNotification_Factory(applicationProvider, deviceProfileProvider,
                sendNotificationProvider);
    }

    public static RemoveNotification newInstance(Application application,
                                                 DeviceProfile deviceProfile, SendNotification sendNotification) {
        return new RemoveNotification(application, deviceProfile, sendNotification);
    }
}
