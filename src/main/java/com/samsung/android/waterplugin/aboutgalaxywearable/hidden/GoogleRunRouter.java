/*
 * Wraps one of three no-argument GoogleHiddenFragment actions in a Runnable. The action is fixed
 * by index, and it runs later on the fragment captured at construction.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden;

public final class GoogleRunRouter implements Runnable {

    public final int index;
    public final GoogleHiddenFragment fragment;

    public GoogleRunRouter(GoogleHiddenFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                GoogleHiddenFragment.showScreenshotTimeoutDialog(fragment);
                break;
            case 1:
                GoogleHiddenFragment.initiateWatchScreenshotOnMain(fragment);
                break;
            // Indexes other than 0 and 1, negatives included, all start the watch dump.
            default:
                GoogleHiddenFragment.initiateWatchDumpOnMain(fragment);
                break;
        }
    }
}
