/*
 * Builds RemoveForecastChangeNotification objects from an Application, a DeviceProfile and a
 * SendNotification. It takes the same three dependency types as RemoveNotification_Factory and
 * works the same way. get() draws one value from each provider and passes them to newInstance,
 * which constructs a new object on each call. The providers are kept in final fields from
 * construction onward. The static create overloads accept either javax.inject providers, which go
 * through a_2.F, or dagger providers.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class RemoveForecastChangeNotification_Factory implements Provider<RemoveForecastChangeNotification> {
    private final Provider<Application> applicationProvider;
    private final Provider<DeviceProfile> deviceProfileProvider;
    /**
     * get() calls the SendNotification provider last, after the Application and DeviceProfile
     * providers.
     */
    private final Provider<SendNotification> sendNotificationProvider;

    public RemoveForecastChangeNotification_Factory(Provider<Application> application,
                                                    Provider<DeviceProfile> deviceProfile, Provider<SendNotification> sendNotification) {
        this.applicationProvider = application;
        this.deviceProfileProvider = deviceProfile;
        this.sendNotificationProvider = sendNotification;
    }

    @Override
    public RemoveForecastChangeNotification get() {
        return newInstance(this.applicationProvider.get(), this.deviceProfileProvider.get(),
                this.sendNotificationProvider.get());
    }

    public static RemoveForecastChangeNotification_Factory create(
            javax.inject.Provider applicationProvider, javax.inject.Provider deviceProfileProvider, javax.inject.Provider sendNotificationProvider) {
        return new RemoveForecastChangeNotification_Factory(a_2.F(applicationProvider),
                a_2.F(deviceProfileProvider), a_2.F(sendNotificationProvider));
    }

    public static RemoveForecastChangeNotification_Factory create(
            Provider<Application> applicationProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<SendNotification> sendNotificationProvider) {
        return new RemoveForecastChangeNotification_Factory(applicationProvider,
                deviceProfileProvider, sendNotificationProvider);
    }

    /**
     * Forwards the values straight to the constructor with no provider involved; get() goes
     * through this method.
     */
    public static RemoveForecastChangeNotification newInstance(Application application,
                                                               DeviceProfile deviceProfile, SendNotification sendNotification) {
        return new RemoveForecastChangeNotification(application, deviceProfile,
                sendNotification);
    }
}
