/*
 * Builds DeviceMonitorImpl instances for Dagger from a single Application provider. get() reads
 * the provider, casts the value to Application and constructs a new monitor on each call. The
 * create overload for javax.inject providers first passes the provider through a_2.F.
 */
package com.samsung.android.companionapps.weather.domain.entity.device;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;


import javax.inject.Provider;

public final class DeviceMonitorImpl_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider applicationProvider;

  public DeviceMonitorImpl_Factory(dagger.internal.Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceMonitorImpl get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static DeviceMonitorImpl_Factory create(Provider applicationProvider) {
    return new DeviceMonitorImpl_Factory(a_2.F(applicationProvider));
  }

  public static DeviceMonitorImpl_Factory create(dagger.internal.Provider applicationProvider) {
    return new DeviceMonitorImpl_Factory(applicationProvider);
  }

  public static DeviceMonitorImpl newInstance(Application application) {
    return new DeviceMonitorImpl(application);
  }
}
