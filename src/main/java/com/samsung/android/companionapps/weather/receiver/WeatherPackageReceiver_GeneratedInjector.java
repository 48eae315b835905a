/*
 * Declares the single call that injects members into a WeatherPackageReceiver.
 */
package com.samsung.android.companionapps.weather.receiver;

public interface WeatherPackageReceiver_GeneratedInjector {
  void injectWeatherPackageReceiver(WeatherPackageReceiver weatherPackageReceiver);
}
