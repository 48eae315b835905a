/*
 * Abstract base with one final int code; KmUnit uses 0, MileUnit 1.
 */
package com.samsung.android.weather.api.unit;

public abstract class DistanceUnit {
    public final int value;

    public DistanceUnit(int value) {
        this.value = value;
    }
}
