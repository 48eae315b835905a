/*
 * RxJava Action bound to a KidsModeMessageHandlerCallbackImpl that, when run, either starts its
 * self-stop timer for mode 0 or releases its agent for any other mode.
 */
package com.samsung.android.companionapps.contacts;

import io.reactivex.functions.Action;

public final class KidsModeMessageAction implements Action {
    public final KidsModeMessageHandlerCallbackImpl impl;
    public final int mode;

    public KidsModeMessageAction(KidsModeMessageHandlerCallbackImpl kidsModeMessageHandlerCallbackImpl, int i) {
        this.mode = i;
        this.impl = kidsModeMessageHandlerCallbackImpl;
    }

    @Override
    public final void run() {
        // Nothing is caught here, so an exception from either call propagates to whatever runs the
        // Action.
        switch (this.mode) {
            case 0:
                this.impl.startSelfStopTimer();
                return;
            default:
                KidsModeMessageHandlerCallbackImpl.invokeReleaseAgent(this.impl);
                return;
        }
    }
}
