package com.samsung.android.watch.watchface.util;

/**
 * UNKNOWN is the watcher's state before any message arrives.
 */
public enum HideInformationMonitor$HideInformationState {
    UNKNOWN,
    HIDE,
    SHOW
}
