/*
 * Holds a single int compile-time constant, which is inlined into any code that reads it.
 */
package com.samsung.android.weather.api;

public abstract class MiUnitResource {
    public static final int pd_mi = 2131951700;
}
