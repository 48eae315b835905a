/*
 * Cleanup task that goes with a file transfer. When run, it deletes the cached copy at its URI
 * through either the FT sender's or the MMS sender's delete, depending on the type.
 */
package com.samsung.android.companionapps.message.service.retryService.file;

import android.net.Uri;

public final class FileSendRunnable implements Runnable {
    // 0 deletes an FT cache file, any other value an MMS cache file
    public final int senderType;
    public final Uri uri;

    public FileSendRunnable(Uri uri, int senderType) {
        this.senderType = senderType;
        this.uri = uri;
    }

    @Override
    public final void run() {
        switch (this.senderType) {
            case 0:
                FtFileSender.deleteFile(this.uri);
                return;
            default:
                MmsFileSender.deleteFile(this.uri);
                return;
        }
    }
}
