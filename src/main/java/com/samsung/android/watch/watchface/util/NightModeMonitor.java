package com.samsung.android.watch.watchface.util;

/**
 * Holds the types nested in NightModeMonitor.
 */
public final class NightModeMonitor {
    private NightModeMonitor() {
    }

    /**
     * Declaration order fixes the ordinal() values.
     */
    public enum NightModeState {
        NIGHT_MODE_STATE_AUTO,
        NIGHT_MODE_STATE_ON,
        NIGHT_MODE_STATE_OFF
    }
}
