/*
 * Integer codes for what triggered a telephony sync; they serve as handler message ids and are
 * passed to the sync batches, with INVALID_EVENT marking an unrecognized action.
 */
package com.samsung.android.companionapps.message.sync;

public class TelephonySyncReason {
    public static final int DATA_CHANGED = 0;
    public static final int SCREEN_OFF = 1;
    public static final int DEVICE_ATTACH = 2;
    public static final int CHANNEL_CHANGED = 3;
    public static final int NOTIFICATION_SETTING_CHANGED = 4;
    public static final int RETRY_SYNC = 5;
    public static final int RESET_SYNC = 6;
    public static final int FALLBACK_MSG = 7;
    public static final int DEFAULT_SMS_CHANGED = 8;
    public static final int INVALID_EVENT = -1;
}
