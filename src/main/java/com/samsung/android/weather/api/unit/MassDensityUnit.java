/*
 * Abstract base holding a final int code; Gm3Unit's shared instance uses 1.
 */
package com.samsung.android.weather.api.unit;

public abstract class MassDensityUnit {
    public final int value;

    public MassDensityUnit(int value) {
        this.value = value;
    }
}
