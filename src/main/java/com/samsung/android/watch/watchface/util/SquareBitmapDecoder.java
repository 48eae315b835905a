/*
 * Decodes an image from a file descriptor at a power-of-two sample size and returns its centered
 * square, transformed by the given matrix. A bounds-only decode reads the full size first. The
 * sample size then doubles while half of each dimension divided by it stays at least the requested
 * height and width. A failed decode returns null.
 */
package com.samsung.android.watch.watchface.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.ParcelFileDescriptor;
import android.util.Log;

public abstract class SquareBitmapDecoder {
    public static Bitmap decodeSquareBitmap(ParcelFileDescriptor fd, Matrix matrix, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int outHeight;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
        int outHeight2 = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 1;
        if (outHeight2 > height || outWidth > width) {
            outHeight = outHeight2 / 2;
            int halfWidth = outWidth / 2;
            // For a 4000x3000 image and a 400x400 request, the halves are 2000 and 1500. The size
            // goes 1, 2, 4 and stops because 1500/4 = 375 < 400, so about 1000x750 is decoded.
            while (outHeight / inSampleSize >= height && halfWidth / inSampleSize >= width) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        outHeight = options.inSampleSize;
        Log.d("ImageUtil", "inSampleSize : " + outHeight);
        Bitmap decodeBitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
        if (decodeBitmap == null) {
            return null;
        }
        Bitmap myBitmap = decodeBitmap;
        // Crop the centered square of the shorter side
        if (decodeBitmap.getWidth() >= decodeBitmap.getHeight()) {
            // For that 1000x750 result the crop starts at x = 500 - 375 = 125 and is 750 pixels
            // square.
            myBitmap = Bitmap.createBitmap(decodeBitmap, (decodeBitmap.getWidth() / 2) - (decodeBitmap.getHeight() / 2), 0,
                    decodeBitmap.getHeight(), decodeBitmap.getHeight(), matrix, true);
        } else {
            myBitmap = Bitmap.createBitmap(decodeBitmap, 0, (decodeBitmap.getHeight() / 2) - (decodeBitmap.getWidth() / 2),
                    decodeBitmap.getWidth(), decodeBitmap.getWidth(), matrix, true);
        }
        return myBitmap;
    }
}
