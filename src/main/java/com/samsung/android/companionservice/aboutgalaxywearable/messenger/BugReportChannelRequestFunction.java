/*
 * Wraps a callback as a one-argument Kotlin function whose invoke casts its argument to String and
 * returns WatchDumpMessageSender.forwardFailure applied to that id and the stored callback.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.messenger;

import kotlin.jvm.functions.Function1;

public final class BugReportChannelRequestFunction implements Function1 {

    public final Function1 callback;

    public BugReportChannelRequestFunction(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object endpointId) {
        return WatchDumpMessageSender.forwardFailure((String) endpointId, this.callback);
    }
}
