/*
 * A Runnable that holds a TimerActionReceiver, a context and an intent, so that a started or
 * stopped timer action can be dispatched on whatever thread runs it.
 */
package com.samsung.android.companionapps.timer.receiver;

import android.content.Context;
import android.content.Intent;

public final class TimerActionTask implements Runnable {
    public final int mode;
    public final Context context;
    public final Intent intent;
    public final TimerActionReceiver receiver;

    public TimerActionTask(TimerActionReceiver timerActionReceiver, Context context, Intent intent, int mode) {
        this.mode = mode;
        this.receiver = timerActionReceiver;
        this.context = context;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 runs the started dispatch, and every other mode runs the stopped dispatch.
        switch (this.mode) {
            case 0:
                TimerActionReceiver.dispatchStartedAction(this.receiver, this.context, this.intent);
                return;
            default:
                TimerActionReceiver.dispatchStoppedAction(this.receiver, this.context, this.intent);
                return;
        }
    }
}
