/*
 * Chooses how an attachment Uri becomes bytes. Content types starting with "image/" go through
 * size-limited image handling, and every other type is treated as video and yields one thumbnail
 * frame.
 */
package com.samsung.android.companionapps.message.sync.event.msgItem;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

public class SyncMultimediaUtil {
    private static final String TAG = "WMP/SyncMultimediaUtil";
    private static final String CONTENT_TYPE_PRIFIX_IMAGE = "image/";

    private static boolean isImageType(String contentType) {
        return contentType.startsWith(CONTENT_TYPE_PRIFIX_IMAGE);
    }

    @Nullable
    public static byte[] getImageByteData(Uri uri, String contentType) {
        // A null Uri is rejected before any stream is opened.
        if (uri == null) {
            Log.e(TAG, "getImageByteData() fail! - uri : " + uri);
            return null;
        }

        if (isImageType(contentType)) {
            SyncImageData imageData = new SyncImageData(uri);
            return imageData.doImageResizingIfNeed(contentType);
        } else {
            SyncVideoData videoData = new SyncVideoData(uri);
            return videoData.createVideoThumbnail();
        }
    }
}
