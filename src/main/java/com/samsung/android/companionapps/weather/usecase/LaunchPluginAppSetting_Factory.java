/*
 * Builds LaunchPluginAppSetting objects from an Application and a DeviceProfile. The two providers
 * are stored at construction and consulted on each get(), which passes their values to
 * newInstance. newInstance runs the LaunchPluginAppSetting constructor, so no instance is reused
 * between calls. create offers the same construction for javax.inject providers, which are passed
 * through a_2.F, and for dagger providers.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class LaunchPluginAppSetting_Factory implements Provider<LaunchPluginAppSetting> {
    private final Provider<Application> appProvider;
    private final Provider<DeviceProfile> deviceProfileProvider;

    public LaunchPluginAppSetting_Factory(Provider<Application> application,
                                          Provider<DeviceProfile> deviceProfile) {
        this.appProvider = application;
        this.deviceProfileProvider = deviceProfile;
    }

    @Override
    public LaunchPluginAppSetting get() {
        // The Application is fetched before the DeviceProfile, matching the order of the
        // LaunchPluginAppSetting constructor parameters.
        return newInstance(this.appProvider.get(), this.deviceProfileProvider.get());
    }

    public static LaunchPluginAppSetting_Factory create(
            javax.inject.Provider appProvider, javax.inject.Provider deviceProfileProvider) {
        return new LaunchPluginAppSetting_Factory(a_2.F(appProvider),
                a_2.F(deviceProfileProvider));
    }

    public static LaunchPluginAppSetting_Factory create(
            Provider<Application> appProvider, Provider<DeviceProfile> deviceProfileProvider) {
        return new LaunchPluginAppSetting_Factory(appProvider, deviceProfileProvider);
    }

    public static LaunchPluginAppSetting newInstance(Application app,
                                                     DeviceProfile deviceProfile) {
        return new LaunchPluginAppSetting(app, deviceProfile);
    }
}
