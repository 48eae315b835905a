/*
 * Abstract base holding a single immutable int code set at construction.
 */
package com.samsung.android.weather.api.unit;

public abstract class ScalarUnit {
    public final int value;

    public ScalarUnit(int value) {
        this.value = value;
    }
}
