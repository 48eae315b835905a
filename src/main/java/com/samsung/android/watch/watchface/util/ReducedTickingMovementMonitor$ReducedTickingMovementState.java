package com.samsung.android.watch.watchface.util;

/**
 * MonitorHandler notifies only when a received state differs from the current one.
 */
public enum ReducedTickingMovementMonitor$ReducedTickingMovementState {
    UNKNOWN,
    REDUCED,
    NORMAL
}
