/*
 * RxJava Action that, when run, performs one follow-up step on a MessageHandlerCallbackImpl:
 * refreshing logs data, starting the self-stop timer, or releasing the agent.
 */
package com.samsung.android.companionapps.contacts;

import io.reactivex.functions.Action;

public final class MessageAction2 implements Action {
    public final MessageHandlerCallbackImpl impl;
    public final int mode;

    public MessageAction2(MessageHandlerCallbackImpl messageHandlerCallbackImpl, int i) {
        this.mode = i;
        this.impl = messageHandlerCallbackImpl;
    }

    @Override
    public final void run() {
        // Mode 0 refreshes logs and 1 starts the timer, while 2 or any unmatched value releases
        // the agent.
        switch (this.mode) {
            case 0:
                MessageHandlerCallbackImpl.refreshLogsData(this.impl);
                return;
            case 1:
                this.impl.startSelfStopTimer();
                return;
            default:
                MessageHandlerCallbackImpl.invokeReleaseAgent(this.impl);
                return;
        }
    }
}
