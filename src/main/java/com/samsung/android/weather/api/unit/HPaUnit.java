/*
 * Pressure unit whose instances print as HPA.
 */
package com.samsung.android.weather.api.unit;

/**
 * Hectopascal, the pressure unit of the weather settings.
 */
public final class HPaUnit extends ScalarUnit {
    public static final HPaUnit instance = new HPaUnit(0);

    public HPaUnit(int value) {
        super(value);
    }

    /**
     * Equality ignores the carried value, so HPaUnit(0) equals HPaUnit(5); the fixed hash code
     * agrees with that.
     */
    @Override public boolean equals(Object other) {
        return this == other || other instanceof HPaUnit;
    }

    @Override public int hashCode() {
        return 2215213;
    }

    @Override public String toString() {
        return "HPA";
    }
}
