/*
 * Packages one of two DisplayMainFragment highlight steps as a Runnable for the fragment captured
 * at construction. Id 0 highlights the auto-launch media control entry, and any other id
 * highlights always-on display.
 */
package com.samsung.android.waterplugin.settings.module.display;

public final class DisplayMainRunnable implements Runnable {
    public final int $r8$classId;
    public final DisplayMainFragment f$0;

    public DisplayMainRunnable(DisplayMainFragment displayMainFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = displayMainFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The run method takes no input, so only the id chosen at construction decides the work.
        switch (this.$r8$classId) {
            case 0:
                DisplayMainFragment.highlightAutoLaunchMediaControl(this.f$0);
                return;
            default:
                DisplayMainFragment.highlightAlwaysOnDisplay(this.f$0);
                return;
        }
    }
}
