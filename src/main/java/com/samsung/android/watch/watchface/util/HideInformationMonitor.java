package com.samsung.android.watch.watchface.util;

/**
 * Holds the types nested in HideInformationMonitor.
 */
public final class HideInformationMonitor {
    private HideInformationMonitor() {
    }

    /**
     * UNKNOWN is the watcher's state before any message arrives.
     */
    public enum HideInformationState {
        UNKNOWN,
        HIDE,
        SHOW
    }
}
