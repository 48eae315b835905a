package com.samsung.android.watch.watchface.util;

/**
 * Declaration order fixes the ordinal() values.
 */
public enum NightModeMonitor$NightModeState {
    NIGHT_MODE_STATE_AUTO,
    NIGHT_MODE_STATE_ON,
    NIGHT_MODE_STATE_OFF
}
