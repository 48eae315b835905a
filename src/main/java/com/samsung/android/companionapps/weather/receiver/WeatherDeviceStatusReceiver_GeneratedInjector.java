/*
 * Declares the single call that injects members into a WeatherDeviceStatusReceiver.
 */
package com.samsung.android.companionapps.weather.receiver;

public interface WeatherDeviceStatusReceiver_GeneratedInjector {
  void injectWeatherDeviceStatusReceiver(WeatherDeviceStatusReceiver weatherDeviceStatusReceiver);
}
