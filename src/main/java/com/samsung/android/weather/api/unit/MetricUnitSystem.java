/*
 * UnitSystem subtype whose shared instance is coded 1; equality and hashing ignore that code.
 */
package com.samsung.android.weather.api.unit;

public final class MetricUnitSystem extends UnitSystem {
    public static final MetricUnitSystem instance = new MetricUnitSystem(1);

    public MetricUnitSystem(int value) {
        super(value);
    }

    /**
     * A MetricSiUnitSystem never matches here, because it is a separate final class.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof MetricUnitSystem)) return false;
        return true;
    }

    @Override public int hashCode() {
        return 2000376231;
    }

    @Override public String toString() {
        return "METRIC";
    }
}
