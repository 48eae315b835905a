/*
 * Abstract base with a final int code; FahrenheitUnit's shared instance uses 0.
 */
package com.samsung.android.weather.api.unit;

public abstract class TemperatureUnit {
    public final int value;

    public TemperatureUnit(int value) {
        this.value = value;
    }
}
