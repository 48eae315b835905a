/*
 * Equality goes by class alone, so every CelsiusUnit, whatever value it was built with, equals the
 * shared instance and has the same hash code.
 */
package com.samsung.android.weather.api.unit;

/**
 * Degrees Celsius: temperature scale 1 of the weather settings (FahrenheitUnit is 0).
 */
public final class CelsiusUnit extends TemperatureUnit {
    public static final CelsiusUnit instance = new CelsiusUnit(1);

    public CelsiusUnit(int value) {
        super(value);
    }

    @Override public boolean equals(Object other) {
        return this == other || other instanceof CelsiusUnit;
    }

    @Override public int hashCode() {
        return 1979838394;
    }

    @Override public String toString() {
        return "CELSIUS";
    }
}
