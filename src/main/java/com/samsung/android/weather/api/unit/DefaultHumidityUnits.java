/*
 * Equality goes by class alone, so any instance equals the shared one. It prints as PERCENT like
 * the probability unit, but the two never compare equal.
 */
package com.samsung.android.weather.api.unit;

/**
 * Relative humidity in percent, the humidity unit every unit system uses.
 */
public final class DefaultHumidityUnits extends MassDensityUnit {
    public static final DefaultHumidityUnits instance = new DefaultHumidityUnits(0);

    public DefaultHumidityUnits(int value) {
        super(value);
    }

    @Override public boolean equals(Object other) {
        return this == other || other instanceof DefaultHumidityUnits;
    }

    @Override public int hashCode() {
        return 1139356396;
    }

    @Override public String toString() {
        return "PERCENT";
    }
}
