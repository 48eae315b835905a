/*
 * Holds a fixed two-value vibration pattern and one untyped view-model state slot.
 */
package com.samsung.android.waterplugin.fmp;

public final class MainViewModel3
{
    public static final long[] vibrationPattern = {500, 1000};
    public Object viewModelState;
}
