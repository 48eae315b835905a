package com.samsung.android.rubin.contracts.logger;

import android.net.Uri;

/** The Runestone logger provider that the real-time collection sends its logs to. */
public abstract class LoggerContract {
    public static final Uri URI_PROVIDER = Uri.parse("content://com.samsung.android.rubin.logger");
}
