package com.samsung.android.waterplugin.sos.common.log;

/**
 * Carries the number of contacts as text (for example "2"), fixed at construction and never
 * changed.
 */
public final class LogSendMessageDoubleTask extends com.samsung.android.sdk.smp.task.d {
    public final String contactCount;

    public LogSendMessageDoubleTask(String contactCount) {
        this.contactCount = contactCount;
    }
}
