/*
 * Receives media-scanner completion callbacks and passes the scanned content URI and file path to
 * SaveImageToPhone.logScanCompleted.
 */
package com.samsung.android.companionapps.message.common;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        SaveImageToPhone.logScanCompleted(uri, path);
    }
}
