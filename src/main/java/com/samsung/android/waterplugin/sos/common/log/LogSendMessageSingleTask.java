package com.samsung.android.waterplugin.sos.common.log;

/**
 * Carries the number of contacts, fixed at construction and never changed.
 */
public final class LogSendMessageSingleTask extends com.samsung.android.sdk.smp.task.d {
    public final int contactCount;

    public LogSendMessageSingleTask(int contactCount) {
        this.contactCount = contactCount;
    }
}
