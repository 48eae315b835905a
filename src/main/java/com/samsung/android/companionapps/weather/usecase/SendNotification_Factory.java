/*
 * Supplies SendNotification instances to Dagger, combining the application, the plug-in
 * repository, a Wearable NodeClient and a WeatherNotification. Each get() asks all four providers
 * for a value in field order and casts each one to its expected type. It forwards them to
 * newInstance, which constructs a fresh SendNotification on every call.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.google.android.gms.wearable.NodeClient;
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo;
import com.samsung.android.companionapps.weather.service.WeatherNotification;

import dagger.internal.Provider;

public final class SendNotification_Factory implements Provider {
  private final Provider applicationProvider;
  private final Provider plugInRepoProvider;
  private final Provider nodeClientProvider;
  private final Provider weatherNotificationProvider;

  public static SendNotification_Factory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider plugInRepoProvider, javax.inject.Provider nodeClientProvider,
      javax.inject.Provider weatherNotificationProvider) {
    // Each javax.inject provider is passed through a_2.F first. The argument order here must match
    // the constructor's parameter order, because the raw Provider types give no compile-time check
    // against swapped arguments.
    return new SendNotification_Factory(
        com.google.android.gms.common.wrappers.a_2.F(applicationProvider), com.google.android.gms.common.wrappers.a_2.F(plugInRepoProvider), com.google.android.gms.common.wrappers.a_2.F(nodeClientProvider), com.google.android.gms.common.wrappers.a_2.F(weatherNotificationProvider));
  }

  public static SendNotification_Factory create(Provider applicationProvider,
      Provider plugInRepoProvider, Provider nodeClientProvider,
      Provider weatherNotificationProvider) {
    return new SendNotification_Factory(applicationProvider, plugInRepoProvider,
        nodeClientProvider, weatherNotificationProvider);
  }

  @Override
  public SendNotification get() {
    // A provider whose value is not of the cast type throws ClassCastException here, before any
    // SendNotification exists.
    return newInstance((Application) applicationProvider.get(),
        (WeatherPlugInRepo) plugInRepoProvider.get(), (NodeClient) nodeClientProvider.get(),
        (WeatherNotification) weatherNotificationProvider.get());
  }

  public SendNotification_Factory(Provider applicationProvider, Provider plugInRepoProvider,
      Provider nodeClientProvider, Provider weatherNotificationProvider) {
    super();
    this.applicationProvider = applicationProvider;
    this.plugInRepoProvider = plugInRepoProvider;
    this.nodeClientProvider = nodeClientProvider;
    this.weatherNotificationProvider = weatherNotificationProvider;
  }

  public static SendNotification newInstance(Application application,
      WeatherPlugInRepo plugInRepo, NodeClient nodeClient,
      WeatherNotification weatherNotification) {
    return new SendNotification(application, plugInRepo, nodeClient, weatherNotification);
  }
}
