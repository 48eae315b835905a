/*
 * Abstract base with a final int code: ImperialUnitSystem 0, MetricUnitSystem 1,
 * MetricSiUnitSystem 2, HybridUnitSystem 3.
 */
package com.samsung.android.weather.api.unit;

public abstract class UnitSystem {
    public final int value;

    public UnitSystem(int value) {
        this.value = value;
    }
}
