/*
 * Deferred task for the Google watch connect step; when run it performs the fragment's timeout
 * check for kind 0 and, for any other kind, finishes the step after its animation.
 */
package com.samsung.android.companionservice.oobe.steps.google;

public final class GoogleWatchConnectRunnable implements Runnable {
    public final int kind;
    public final GoogleWatchConnectSetupFragment fragment;

    public GoogleWatchConnectRunnable(GoogleWatchConnectSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                GoogleWatchConnectSetupFragment.runTimeoutCheck(this.fragment);
                return;
            default:
                GoogleWatchConnectSetupFragment.finishStepAfterAnimation(this.fragment);
        }
    }

}
