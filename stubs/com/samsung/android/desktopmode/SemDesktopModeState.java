// Stand-in for the vendor platform's desktop mode (DeX) state, not served by any registry:
// enabled runs from DISABLED (1) through ENABLING (2) to ENABLED (3) and beyond.
package com.samsung.android.desktopmode;

public class SemDesktopModeState {
    public static final int DISABLED = 1;
    public static final int ENABLING = 2;
    public static final int ENABLED = 3;

    public final int enabled;

    public SemDesktopModeState(int enabled) {
        this.enabled = enabled;
    }
}
