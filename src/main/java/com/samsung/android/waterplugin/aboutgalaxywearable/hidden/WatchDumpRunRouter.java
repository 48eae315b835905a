/*
 * Wraps one of five WatchDumpHiddenFragment actions in a Runnable. Cases 0 to 2 call static
 * methods of WatchDumpHiddenFragment. Case 3 and the default call the cancel-button methods of
 * RunWatchDumpListener with the same fragment.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden;

public final class WatchDumpRunRouter implements Runnable {

    public final int index;
    public final WatchDumpHiddenFragment fragment;

    public WatchDumpRunRouter(WatchDumpHiddenFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                WatchDumpHiddenFragment.showFirstTaskDialog(fragment);
                break;
            case 1:
                WatchDumpHiddenFragment.finishActivity(fragment);
                break;
            case 2:
                WatchDumpHiddenFragment.startWatchDumpAfterPermission(fragment);
                break;
            case 3:
                RunWatchDumpListener.hideCancelButton(fragment);
                break;
            // The mapping is the reverse of DumpstateRunRouter: here 3 hides the cancel button and
            // every unmatched index shows it.
            default:
                RunWatchDumpListener.showCancelButton(fragment);
                break;
        }
    }
}
