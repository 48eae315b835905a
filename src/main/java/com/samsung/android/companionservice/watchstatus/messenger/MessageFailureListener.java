/*
 * Failure listener that stores a data item Uri. On failure it hands the Uri and the exception to a
 * WatchStatusMessageSender handler chosen by variant: 0 goes to onReportItemMissing, and any other
 * value goes to onWatchNameItemMissing.
 */
package com.samsung.android.companionservice.watchstatus.messenger;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;

public final class MessageFailureListener
implements OnFailureListener {
    // Selects which failure handler this instance forwards to.
    public final int variant;
    public final Uri uri;

    public MessageFailureListener(Uri uri, int n) {
        this.variant = n;
        this.uri = uri;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.variant) {
            case 0: {
                WatchStatusMessageSender.onReportItemMissing(this.uri, exception);
                return;
            }
            default: {
                WatchStatusMessageSender.onWatchNameItemMissing(this.uri, exception);
                return;
            }
        }
    }
}
