/*
 * Supplies WeatherNotification objects built from an Application taken from a held provider. Each
 * get() asks the provider again and constructs a new notification.
 */
package com.samsung.android.companionapps.weather.service;

import android.app.Application;

import dagger.internal.Provider;

public final class WeatherNotification_Factory implements Provider {
    private final Provider<Application> applicationProvider;

    public WeatherNotification_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public WeatherNotification get() {
        return newInstance((Application) this.applicationProvider.get());
    }

    /**
     * This overload passes the javax.inject provider through a_2.F before storing it. The other
     * create overload stores its provider unchanged.
     */
    public static WeatherNotification_Factory create(javax.inject.Provider<Application> applicationProvider) {
        return new WeatherNotification_Factory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider));
    }

    public static WeatherNotification_Factory create(Provider<Application> applicationProvider) {
        return new WeatherNotification_Factory(applicationProvider);
    }

    public static WeatherNotification newInstance(Application application) {
        return new WeatherNotification(application);
    }
}
