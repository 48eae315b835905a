/*
 * Empty final class; it cannot be subclassed and stores nothing.
 */
package com.samsung.android.weather.api.unit;

public final class StormUnitGroup {}
