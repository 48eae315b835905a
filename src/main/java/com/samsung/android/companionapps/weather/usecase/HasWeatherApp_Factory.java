/*
 * Produces HasWeatherApp objects whose only dependency is the Application. Each get() call fetches
 * the Application from the stored provider and constructs a new HasWeatherApp through newInstance.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;

import dagger.internal.Provider;

public final class HasWeatherApp_Factory implements Provider<HasWeatherApp> {
    private final Provider<Application> applicationProvider;

    public HasWeatherApp_Factory(Provider<Application> application) {
        this.applicationProvider = application;
    }

    @Override
    public HasWeatherApp get() {
        return newInstance(this.applicationProvider.get());
    }

    /**
     * For javax.inject callers, the provider goes through a_2.F before being stored; the overload
     * below stores a dagger provider unchanged.
     */
    public static HasWeatherApp_Factory create(javax.inject.Provider applicationProvider) {
        return new HasWeatherApp_Factory(a_2.F(applicationProvider));
    }

    public static HasWeatherApp_Factory create(Provider<Application> applicationProvider) {
        return new HasWeatherApp_Factory(applicationProvider);
    }

    public static HasWeatherApp newInstance(Application application) {
        return new HasWeatherApp(application);
    }
}
