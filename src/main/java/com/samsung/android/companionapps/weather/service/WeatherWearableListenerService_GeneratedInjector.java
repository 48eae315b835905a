/*
 * Declares the one call that fills a WeatherWearableListenerService's injected members.
 */
package com.samsung.android.companionapps.weather.service;

public interface WeatherWearableListenerService_GeneratedInjector {
    void injectWeatherWearableListenerService(WeatherWearableListenerService weatherWearableListenerService);
}
