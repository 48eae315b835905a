/*
 * Packs one of seven no-argument actions on a DumpstateHiddenFragment into a Runnable, so the
 * action can be handed to code that runs it later. Cases 0 to 4 call static methods of
 * DumpstateHiddenFragment. Case 5 and the default call the cancel-button methods of
 * DumpstateWatchDumpListener with the same fragment.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden;

public final class DumpstateRunRouter implements Runnable {

    public final int index;
    public final DumpstateHiddenFragment fragment;

    public DumpstateRunRouter(DumpstateHiddenFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                DumpstateHiddenFragment.showFirstTaskDialog(fragment);
                break;
            case 1:
                DumpstateHiddenFragment.startDumpAfterPermission(fragment);
                break;
            case 2:
                DumpstateHiddenFragment.showProgressDialog(fragment);
                break;
            case 3:
                DumpstateHiddenFragment.finishActivity(fragment);
                break;
            case 4:
                DumpstateHiddenFragment.startWatchDump(fragment);
                break;
            case 5:
                DumpstateWatchDumpListener.showCancelButton(fragment);
                break;
            // Every index outside 0 to 5, including negatives, hides the cancel button, so a wrong
            // index takes this path without any error.
            default:
                DumpstateWatchDumpListener.hideCancelButton(fragment);
                break;
        }
    }
}
