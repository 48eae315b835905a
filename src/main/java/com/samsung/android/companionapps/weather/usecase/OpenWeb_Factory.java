/*
 * Produces OpenWeb objects that depend only on the Application. get() reads the stored provider
 * and calls newInstance, which constructs a new OpenWeb each time.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;

import dagger.internal.Provider;

public final class OpenWeb_Factory implements Provider<OpenWeb> {
    private final Provider<Application> applicationProvider;

    public OpenWeb_Factory(Provider<Application> application) {
        this.applicationProvider = application;
    }

    @Override
    public OpenWeb get() {
        return newInstance(this.applicationProvider.get());
    }

    /**
     * Takes a javax.inject provider and passes it through a_2.F; the next overload takes a dagger
     * provider as it is.
     */
    public static OpenWeb_Factory create(javax.inject.Provider applicationProvider) {
        return new OpenWeb_Factory(a_2.F(applicationProvider));
    }

    public static OpenWeb_Factory create(Provider<Application> applicationProvider) {
        return new OpenWeb_Factory(applicationProvider);
    }

    public static OpenWeb newInstance(Application application) {
        return new OpenWeb(application);
    }
}
