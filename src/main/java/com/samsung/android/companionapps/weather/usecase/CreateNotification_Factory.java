/*
 * Builds CreateNotification objects from held providers of the Application, a DeviceProfile and a
 * SendNotification. get() reads each provider once, in constructor order, and hands the values to
 * newInstance, so every call produces a new CreateNotification. The two static create methods
 * differ only in that the javax.inject one passes each provider through a_2.F.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class CreateNotification_Factory implements Provider {
    private final Provider<Application> applicationProvider;
    private final Provider<DeviceProfile> deviceProfileProvider;
    private final Provider<SendNotification> sendNotificationProvider;

    public CreateNotification_Factory(Provider<Application> applicationProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<SendNotification> sendNotificationProvider) {
        this.applicationProvider = applicationProvider;
        this.deviceProfileProvider = deviceProfileProvider;
        this.sendNotificationProvider = sendNotificationProvider;
    }

    @Override
    public CreateNotification get() {
        // Each get() asks all three providers again. Whether the returned objects share a
        // DeviceProfile or SendNotification depends on those providers.
        return newInstance((Application) this.applicationProvider.get(), (DeviceProfile) this.deviceProfileProvider.get(), (SendNotification) this.sendNotificationProvider.get());
    }

    public static CreateNotification_Factory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<DeviceProfile> deviceProfileProvider, javax.inject.Provider<SendNotification> sendNotificationProvider) {
        return new CreateNotification_Factory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider), com.google.android.gms.common.wrappers.a_2.F(deviceProfileProvider), com.google.android.gms.common.wrappers.a_2.F(sendNotificationProvider));
    }

    public static CreateNotification_Factory create(Provider<Application> applicationProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<SendNotification> sendNotificationProvider) {
        return new CreateNotification_Factory(applicationProvider, deviceProfileProvider, sendNotificationProvider);
    }

    /**
     * Direct construction path, used by get() and open to callers holding the values already.
     */
    public static CreateNotification newInstance(Application application, DeviceProfile deviceProfile, SendNotification sendNotification) {
        return new CreateNotification(application, deviceProfile, sendNotification);
    }
}
