/*
 * Builds CreateForecastChangeNotification objects from three held providers: the Application, a
 * DeviceProfile and a SendNotification. get() takes one value from each provider and passes them
 * to newInstance, which calls the constructor, so every call yields a new object. The static
 * create methods only construct this factory. The javax.inject variant first passes each provider
 * through a_2.F.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class CreateForecastChangeNotification_Factory implements Provider {
    private final Provider<Application> applicationProvider;
    private final Provider<DeviceProfile> deviceProfileProvider;
    private final Provider<SendNotification> sendNotificationProvider;

    public CreateForecastChangeNotification_Factory(Provider<Application> applicationProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<SendNotification> sendNotificationProvider) {
        this.applicationProvider = applicationProvider;
        this.deviceProfileProvider = deviceProfileProvider;
        this.sendNotificationProvider = sendNotificationProvider;
    }

    @Override
    public CreateForecastChangeNotification get() {
        // Providers are read in constructor order, application then device profile then send
        // notification. Any side effects their get() calls have happen in that order.
        return newInstance((Application) this.applicationProvider.get(), (DeviceProfile) this.deviceProfileProvider.get(), (SendNotification) this.sendNotificationProvider.get());
    }

    public static CreateForecastChangeNotification_Factory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<DeviceProfile> deviceProfileProvider, javax.inject.Provider<SendNotification> sendNotificationProvider) {
        // Each of the three providers goes through a_2.F separately, in the same order as the
        // constructor parameters.
        return new CreateForecastChangeNotification_Factory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider), com.google.android.gms.common.wrappers.a_2.F(deviceProfileProvider), com.google.android.gms.common.wrappers.a_2.F(sendNotificationProvider));
    }

    public static CreateForecastChangeNotification_Factory create(Provider<Application> applicationProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<SendNotification> sendNotificationProvider) {
        return new CreateForecastChangeNotification_Factory(applicationProvider, deviceProfileProvider, sendNotificationProvider);
    }

    /**
     * Callers that already hold all three values can use this to skip the providers.
     */
    public static CreateForecastChangeNotification newInstance(Application application, DeviceProfile deviceProfile, SendNotification sendNotification) {
        return new CreateForecastChangeNotification(application, deviceProfile, sendNotification);
    }
}
