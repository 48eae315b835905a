/*
 * Supplies GetRemoteFeature objects built from an Application read from a held provider. Every
 * get() makes a new one.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import dagger.internal.Provider;

public final class GetRemoteFeature_Factory implements Provider {
    private final Provider<Application> applicationProvider;

    public GetRemoteFeature_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public GetRemoteFeature get() {
        return newInstance((Application) this.applicationProvider.get());
    }

    public static GetRemoteFeature_Factory create(javax.inject.Provider<Application> applicationProvider) {
        // The javax.inject provider is passed through a_2.F, while the other overload stores its
        // provider as given.
        return new GetRemoteFeature_Factory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider));
    }

    public static GetRemoteFeature_Factory create(Provider<Application> applicationProvider) {
        return new GetRemoteFeature_Factory(applicationProvider);
    }

    public static GetRemoteFeature newInstance(Application application) {
        return new GetRemoteFeature(application);
    }
}
