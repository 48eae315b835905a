/*
 * Progress tracker seeded from an Intent, which takes its total byte size from the
 * TOTAL_URI_FILE_SIZE extra.
 */
package com.samsung.android.smartswitchfileshare;

import android.content.Intent;

public final class ProgressManagerFromSsm extends ProgressManager {

    public ProgressManagerFromSsm(Intent intent) {
        super("ProgressManagerFromSSM");
        intent.getIntExtra("TOTAL_URI_FILE_COUNT", -1);
        // Defaults to -1 when the extra is absent.
        long total_size = intent.getLongExtra("TOTAL_URI_FILE_SIZE", -1L);
        this.totalSize = total_size;
    }

    public ProgressManagerFromSsm(String tag) {
        super(tag);
    }
}
