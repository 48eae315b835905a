/*
 * UnitSystem subtype whose shared instance is coded 2, between MetricUnitSystem 1 and
 * HybridUnitSystem 3.
 */
package com.samsung.android.weather.api.unit;

public final class MetricSiUnitSystem extends UnitSystem {
    public static final MetricSiUnitSystem instance = new MetricSiUnitSystem(2);

    public MetricSiUnitSystem(int value) {
        super(value);
    }

    /**
     * Equal to any MetricSiUnitSystem whatever its value, and never to a MetricUnitSystem, since
     * the classes differ.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof MetricSiUnitSystem)) return false;
        return true;
    }

    @Override public int hashCode() {
        return 537159662;
    }

    @Override public String toString() {
        return "METRIC_SI";
    }
}
