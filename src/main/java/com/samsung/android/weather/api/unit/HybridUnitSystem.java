/*
 * UnitSystem subtype whose shared instance takes code 3, above ImperialUnitSystem 0 through
 * MetricSiUnitSystem 2.
 */
package com.samsung.android.weather.api.unit;

public final class HybridUnitSystem extends UnitSystem {
    public static final HybridUnitSystem instance = new HybridUnitSystem(3);

    public HybridUnitSystem(int value) {
        super(value);
    }

    /**
     * Class membership alone decides equality, so the value never affects equals or hashCode.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof HybridUnitSystem)) return false;
        return true;
    }

    @Override public int hashCode() {
        return 1875164659;
    }

    @Override public String toString() {
        return "HYBRID";
    }
}
