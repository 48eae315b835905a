package com.samsung.android.companionservice.esimmanager.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler of the subscription flows that remembers the event it is handling: the flows'
 * handlers call super.handleMessage first, and the error controllers and the auth manager read
 * the state to tell which request a failure belongs to.
 */
public class StatefulHandler extends Handler {
    private volatile int mState;

    public StatefulHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        mState = msg.what;
    }

    /** The event (message what) handled last; 0 before the first. */
    public int getState() {
        return mState;
    }
}
