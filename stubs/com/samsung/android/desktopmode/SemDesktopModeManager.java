// Stand-in for the vendor platform's desktop mode (DeX) manager, not served by any registry. This
// device has no desktop mode, so the platform hands out no such service and, when one is made,
// its state reads as disabled.
package com.samsung.android.desktopmode;

public class SemDesktopModeManager {
    private final SemDesktopModeState state = new SemDesktopModeState(SemDesktopModeState.DISABLED);

    public SemDesktopModeState getDesktopModeState() {
        return state;
    }
}
