/*
 * Declares an abstract type that has no fields or methods.
 */
package com.samsung.android.watch.watchface.util;

public abstract class HealthProvider {}
