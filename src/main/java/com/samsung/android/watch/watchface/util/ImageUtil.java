package com.samsung.android.watch.watchface.util;

/**
 * Image helpers of the photo faces: how large an image file may be for a bitmap to be made of it.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /** The largest image file a face makes a bitmap of; bigger files are skipped. */
    public enum CreatableFileSize {
        MAXIMUM(20L * 1024L * 1024L);

        private final long maxBytes;

        CreatableFileSize(long maxBytes) {
            this.maxBytes = maxBytes;
        }

        /** A known size (0 or more bytes) that is not above the limit. */
        public boolean isEnableFileSizeForCreateBitmap(long size) {
            return size >= 0 && size <= this.maxBytes;
        }
    }
}
