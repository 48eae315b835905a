/*
 * Declares the single call that injects members into a WeatherActionReceiver.
 */
package com.samsung.android.companionapps.weather.receiver;

public interface WeatherActionReceiver_GeneratedInjector {
  void injectWeatherActionReceiver(WeatherActionReceiver weatherActionReceiver);
}
