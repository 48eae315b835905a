/*
 * Base for progress trackers, holding a log tag prefixed with "SS[FileShare]", a file count and a
 * total byte size.
 */
package com.samsung.android.smartswitchfileshare;

import android.os.SystemClock;

public abstract class ProgressManager {
    public final String tag;
    public int count;
    public long totalSize;

    public ProgressManager(String tag) {
        this.tag = "SS[FileShare]".concat(tag);
        this.count = 0;
        SystemClock.elapsedRealtime();
    }
}
