/*
 * Produces the bytes sent for an image attachment. It measures the content behind a content Uri.
 * When that is over 100 KB it hands the Uri to SyncResizeImageData for a scaled and recompressed
 * copy; otherwise it returns the stored bytes unchanged. The Uri is opened once to measure and
 * again to read or resize, and a failure ends in a null result rather than an exception.
 */
package com.samsung.android.companionapps.message.sync.event.msgItem;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.MessageCompanion;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class SyncImageData {
    private static final String TAG = "WMP/SyncImageData";
    private static final int MAX_FILE_SIZE = 100 * 1024; //100KB

    private final Uri mUri;
    private final Context mContext;


    public SyncImageData(Uri uri) {
        mUri = uri;
        mContext = MessageCompanion.getContext();
    }

    @Nullable
    private InputStream getInputStream() throws FileNotFoundException {
        return mContext.getContentResolver().openInputStream(mUri);
    }

    /**
     * Uses the channel size when the resolver yields a FileInputStream. Other streams are read to
     * the end one byte at a time and counted, and a null stream gives 0.
     */
    private long getOriginalFileSize() throws Exception {
        long size = 0;
        try (InputStream inputStream = getInputStream()) {
            if (inputStream instanceof FileInputStream) {
                size = ((FileInputStream) inputStream).getChannel().size();
            } else {
                while (inputStream != null && -1 != inputStream.read()) {
                    size++;
                }
            }
            size = Math.min(size, Long.MAX_VALUE);
        }
        return size;
    }

    /**
     * Copies the whole stream in 1 KB chunks. A null stream or a read error is caught here and
     * yields null.
     */
    private byte[] getOriginalImage() {
        try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            try (InputStream is = getInputStream()) {
                byte[] buffer = new byte[1024];
                int i = is.read(buffer, 0, buffer.length);
                while (i != -1) {
                    os.write(buffer, 0, i);
                    i = is.read(buffer, 0, buffer.length);
                }
                return os.toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isNeedResizing() throws Exception {
        long fileSize = getOriginalFileSize();
        // The test is strictly greater: exactly 102400 bytes is sent as is, while 102401 bytes
        // goes to resizing.
        boolean isNeedResizing = fileSize > MAX_FILE_SIZE;
        Log.i(TAG, "SyncOriginalFile size : " + fileSize + ", isNeedResizing : " + isNeedResizing);
        return isNeedResizing;
    }

    public byte[] doImageResizingIfNeed(String contentType) {
        try {
            if (isNeedResizing()) {
                return new SyncResizeImageData(mUri).getResizedImage(contentType);
            }
            return getOriginalImage();
        } catch (Exception e) {
            Log.e(TAG, "doImageResizingIfNeed() Error : " + e.getMessage());
            return null;
        }
    }

}
