/*
 * Fixed job IDs for the message companion's background sender and receiver jobs. Each value is
 * distinct, so a new job must not reuse one of them.
 */
package com.samsung.android.companionapps.message.common;

public class MessageCompanionJobIdConstants {

    public static final int SASmsMessageBgSenderJobId = 1002;

    public static final int SAMmsMessageBgSenderJobId = 1003;

    public static final int SmsSenderJobId = 1004;

    public static final int EvReceiverJobId = 1005;

    public static final int SARcsMessageBgSenderJobId = 1006;
}
