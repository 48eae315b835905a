/*
 * Declares the method Hilt_WeatherActivity.inject calls on its component.
 */
package com.samsung.android.companionapps.weather;

public interface WeatherActivity_GeneratedInjector {
    void injectWeatherActivity(WeatherActivity weatherActivity);
}
