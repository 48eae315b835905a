/*
 * RxJava Action that, when run, passes a stored message string and a Function0 to a completion
 * logger. Mode 0 targets the regular delayed-message callback class and any other mode targets the
 * kids-mode one.
 */
package com.samsung.android.companionapps.contacts;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

public final class DelayedMessageAction implements Action {
    public final Function0 function;
    public final String message;
    public final int mode;

    public DelayedMessageAction(String message, int mode, Function0 function) {
        this.mode = mode;
        this.message = message;
        this.function = function;
    }

    @Override
    public final void run() {
        // The function is handed over, not called here, so whether it runs depends on the logger
        // that receives it.
        switch (this.mode) {
            case 0:
                DelayedMessageHandlerCallback.logCompleted(this.message, this.function);
                return;
            default:
                KidsModeDelayedMessageHandlerCallback.logCompletion(this.message, this.function);
                return;
        }
    }
}
