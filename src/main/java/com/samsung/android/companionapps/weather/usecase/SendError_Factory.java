/*
 * Creates SendError objects from the Application and a WeatherPlugInRepo. get() pulls a value from
 * each of the two stored providers and passes them to newInstance, which builds a new SendError on
 * each call. The create overloads accept javax.inject providers, converted with a_2.F, or dagger
 * providers used as they are.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo;

import dagger.internal.Provider;

public final class SendError_Factory implements Provider<SendError> {
    private final Provider<Application> applicationProvider;
    private final Provider<WeatherPlugInRepo> plugInRepoProvider;

    public SendError_Factory(Provider<Application> application, Provider<WeatherPlugInRepo> plugInRepo) {
        this.applicationProvider = application;
        this.plugInRepoProvider = plugInRepo;
    }

    @Override
    public SendError get() {
        return newInstance(this.applicationProvider.get(), this.plugInRepoProvider.get());
    }

    public static SendError_Factory create(
            javax.inject.Provider applicationProvider, javax.inject.Provider plugInRepoProvider) {
        return new SendError_Factory(a_2.F(applicationProvider),
                a_2.F(plugInRepoProvider));
    }

    public static SendError_Factory create(
            Provider<Application> applicationProvider, Provider<WeatherPlugInRepo> plugInRepoProvider) {
        return new SendError_Factory(applicationProvider, plugInRepoProvider);
    }

    /**
     * Takes ready-made values and calls the SendError constructor directly; get() uses it after
     * resolving both providers.
     */
    public static SendError newInstance(Application application, WeatherPlugInRepo plugInRepo) {
        return new SendError(application, plugInRepo);
    }
}
