/*
 * Abstract class with an empty body, so its subclasses inherit no state.
 */
package com.samsung.android.weather.api.unit;

public abstract class UnitMarker {}
