/*
 * Encodes one frame of a video Uri as a quality-100 JPEG and returns its bytes, with no scaling or
 * size limit. Any failure while opening, extracting or encoding yields null.
 */
package com.samsung.android.companionapps.message.sync.event.msgItem;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.MessageCompanion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SyncVideoData {
    private static final String TAG = "WMP/SyncVideoData";

    private final Uri mUri;
    private final Context mContext;

    public SyncVideoData(Uri uri) {
        mUri = uri;
        mContext = MessageCompanion.getContext();
    }

    @Nullable
    private byte[] bitmapToByteArray(Bitmap bitmap) {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            // A null bitmap throws here and is caught, so createVideoThumbnail returns null when
            // no frame was extracted.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return baos.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, "bitmapToByteArray() Error : " + e.getMessage());
            return null;
        }
    }

    private Bitmap createVideoThumbnailBitmap() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap originBitmap = null;
        try {
            mediaMetadataRetriever.setDataSource(mContext, mUri);
            // A negative time lets the retriever return any frame it treats as representative. If
            // it returns null, the log line below throws, and the catch leaves the result null.
            originBitmap = mediaMetadataRetriever.getFrameAtTime(-1);
            Log.i(TAG, "SyncOriginalFile size : " + originBitmap.getByteCount()
                    + ", " + originBitmap.getWidth() + "x" + originBitmap.getHeight());
        } catch (RuntimeException ex) {
            // nothing to do
        } finally {
            try {
                // Released in finally, so the retriever is freed on both success and failure;
                // errors from release are ignored.
                mediaMetadataRetriever.release();
            } catch (RuntimeException | IOException ex) {
                // nothing to do
            }
        }
        return originBitmap;
    }

    @Nullable
    public byte[] createVideoThumbnail() {
        return bitmapToByteArray(createVideoThumbnailBitmap());
    }
}
