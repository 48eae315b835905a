/*
 * Turns an image Uri into compressed bytes aimed at 100 KB or less. It decodes with a sample size
 * picked from the pixel count, turns the image upright from its EXIF orientation, then alternates
 * scaling and compression until the output fits. Each stage reopens the Uri, since a stream is
 * consumed once read. One ByteArrayOutputStream is shared by resizeProcessing, resizeResolution
 * and compressBitmap, and its size after each pass decides whether a smaller pass runs.
 */
package com.samsung.android.companionapps.message.sync.event.msgItem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.MessageLog;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class SyncResizeImageData {
    private static final String TAG = "WMP/SyncResizeImageData";
    private static final int INITIAL_SAMPLE_SIZE = 1;
    private static final int MAX_PIXEL_SIZE = 5 * 1024 * 1024; //5MP
    private static final int MAX_WIDTH_HEIGHT_SIZE = 640;
    private static final int MAX_FILE_SIZE = 100 * 1024; //100KB
    private static final float SCALE_FACTOR_RATIO = 0.75f;
    /**
     * Caps both the decode loop and the scale-and-compress loop. Each starts at try 1 and stops
     * before 4, so at most three attempts run.
     */
    private static final int NUMBER_OF_RESIZE_ATTEMPTS = 4;
    /**
     * Tried in order within each pass until one output fits. PNG is lossless and ignores quality,
     * so for PNG only scaling shrinks the output.
     */
    private static final int[] REDUCED_COMPRESS_QUALITY = new int[] {95, 90, 75, 50};
    private final Uri mUri;

    public SyncResizeImageData(Uri uri) {
        mUri = uri;
    }

    @Nullable
    private InputStream getInputStream() throws FileNotFoundException {
        return MessageCompanion.getContext().getContentResolver().openInputStream(mUri);
    }

    /**
     * Function to get the orientation of the image from image metadata.
     */
    private int getOrientation() {
        // Stays 0 if the stream cannot be opened or parsed, so the image is used as stored.
        int rotateBy = 0;
        try (InputStream istream = getInputStream()) {
            ExifInterface exifInterface = new ExifInterface(istream);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
            Log.i(TAG, "SyncOriginalFile orientation : " + orientation);

            rotateBy = getOrientationFromExif(orientation);
        } catch (IOException e) {
            Log.e(TAG, "getOrientation() Error : " + e.getMessage());
        }
        return rotateBy;
    }

    /**
     * Only the three pure rotations map to degrees; normal, undefined and mirrored orientations
     * give 0.
     */
    private static int getOrientationFromExif(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Function to decode a bitmapImage from the input mUri, doubling the sample size
     * after each out-of-memory failure.
     */
    @Nullable
    private Bitmap decodeSampledBitmap() {
        Bitmap bitmap = null;
        int oomCount = 0;
        int tryNumber = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = getInitialSampleSize();
        // Retries while decoding yields null. An OutOfMemoryError doubles the sample size, for
        // example 2 to 4 to 8, while other failures retry at the same size.
        do {
            try (InputStream istream = getInputStream()) {
                bitmap = BitmapFactory.decodeStream(istream, null, options);
            } catch (OutOfMemoryError e) {
                oomCount++;
                Log.w(TAG, "getResizedImageData: img too large to decode (OOM), " +
                    "may try with larger sampleSize. Curr sampleSize=" + options.inSampleSize);
                options.inSampleSize *= 2;
            } catch (Exception e) {
                Log.e(TAG, "decodeSampledBitmap() Error : " + e.getMessage());
            }
            tryNumber++;
        } while (bitmap == null && tryNumber < NUMBER_OF_RESIZE_ATTEMPTS);
        StringBuilder sb = new StringBuilder();
        sb.append("decodeSampledBitmap oomCount = ");
        sb.append(oomCount);
        Log.i(TAG, sb.toString());
        return bitmap;
    }

    private int getInitialSampleSize() {
        int inSampleSize = INITIAL_SAMPLE_SIZE;
        try (InputStream istream = getInputStream()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the dimensions, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(istream, null, options);
            // 3000x2000 is 6,000,000 pixels, at least the 5,242,880 limit, so decoding starts at
            // sample size 2; 2000x2000 starts at 1.
            if (options.outWidth * options.outHeight >= MAX_PIXEL_SIZE) {
                inSampleSize = 2;
            }

            Log.i(TAG, "SyncOriginalFile size : " + options.outWidth + "x" + options.outHeight);
        } catch (Exception e) {
            Log.e(TAG, "getInitialSampleSize() Error : " + e.getMessage());
        }
        return inSampleSize;
    }

    private boolean isResultTooBig(int maxFileSize, ByteArrayOutputStream baos) {
        return baos == null || (baos.size() > maxFileSize);
    }

    /**
     *  Function to perform the compression of the bitmap based on the required maximum file size.
     */
    private void compressBitmap(
            int maxFileSize, Bitmap bitmap, ByteArrayOutputStream baos, String contentType) {
        if (bitmap == null) {
            return;
        }

        for (int i = 0; i < REDUCED_COMPRESS_QUALITY.length; i++) {
            int compressQuality = REDUCED_COMPRESS_QUALITY[i];
            // Reset on each try so the stream holds only the latest encoding. If no quality fits,
            // it keeps the quality-50 output.
            baos.reset();
            final Bitmap.CompressFormat compressFormat;
            // Only the exact type image/png stays PNG; every other type is encoded as JPEG.
            if ("image/png".equals(contentType)) {
                compressFormat = Bitmap.CompressFormat.PNG;
            } else {
                compressFormat = Bitmap.CompressFormat.JPEG;
            }
            Log.i(TAG, "before compressing byteCount:"
                + bitmap.getByteCount() + ", quality:" + compressQuality);
            boolean result = bitmap.compress(compressFormat, compressQuality, baos);

            int tryNumber = i + 1;
            Log.i(TAG, "SyncOriginalFile result : " + result + " attempt : " + tryNumber
                    + " size " + baos.size());

            Log.i(TAG, "SyncOriginalFile result : " + bitmap.getWidth() + "x" + bitmap.getHeight());

            if (!isResultTooBig(maxFileSize, baos)) {
                return;
            }
        }
    }

    /**
     *  Function to resize the Image resolution (Height and Width of the image).
     */
    @Nullable
    private Bitmap resizeResolution(Bitmap bitmap, int maxWidth, int maxHeight, int maxFileSize,
            float scaleFactor, ByteArrayOutputStream baos) {
        if (bitmap == null) {
            Log.i(TAG, " resizeResolution bitmap is null!");
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Scales when either side is over its limit or the last compression did not fit. On the
        // first pass the stream is still empty, so only the dimensions decide.
        if (width > maxWidth || height > maxHeight ||
            (baos != null && baos.size() > maxFileSize)) {
            // Truncates toward zero, so 1920x1080 at 0.31640625 becomes 607x341.
            int w = (int) (width * scaleFactor);
            int h = (int) (height * scaleFactor);
            MessageLog.logInfoWithInts(
                w, h, "resizeResolution: scaling using w=", ", h=", TAG);
            // A tiny bitmap can scale down to zero pixels, which createScaledBitmap rejects, so
            // null is returned instead.
            if (width <= 0 || height <= 0 || w <= 0 || h <= 0) {
                Log.d(TAG, "bitmap width or height value is below 0 so return null!");
                return null;
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
            if (bitmap != scaledBitmap) {
                recycleBitmap(bitmap);
            }
            bitmap = scaledBitmap;
        }
        return bitmap;
    }

    private float getScaleFactor(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scaleFactor = 1.0f;
        if (bitmap != null) {
            // For 1920x1080 within 640x640 the width needs four steps: 0.75^4 = 0.31640625, giving
            // 607.5.
            while (bitmap.getWidth() * scaleFactor > maxWidth ||
                bitmap.getHeight() * scaleFactor > maxHeight) {
                scaleFactor *= SCALE_FACTOR_RATIO;
            }
        }
        return scaleFactor;
    }

    /**
     * To recycle the Bitmap
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Scales and compresses the bitmap until the result fits the byte limit.
     */
    private Bitmap resizeProcessing(Bitmap bitmap, int maxWidth, int maxHeight, int maxFileSize,
           ByteArrayOutputStream baos, String contentType) {
        int tryNumber = 1;
        float scaleFactor = getScaleFactor(bitmap, maxWidth, maxHeight);
        Bitmap currBitmap = bitmap;
        // Records how much of scaleFactor currBitmap already has, so each pass scales only by the
        // remaining ratio scaleFactor / appliedScale. After the first pass that ratio is 0.75, for
        // example 607x341 then 455x255.
        float appliedScale = 1.0f;
        do {
            try {
                currBitmap = resizeResolution(currBitmap, maxWidth, maxHeight, maxFileSize,
                        scaleFactor / appliedScale, baos);
                appliedScale = scaleFactor;
                compressBitmap(maxFileSize, currBitmap, baos, contentType);
                // Null means scaling produced no bitmap; getResizedImage then returns what the
                // stream holds, which is empty if no pass compressed.
                if (currBitmap == null) {
                    Log.e(TAG, "bitmap is null");
                    return null;
                }
            } catch (OutOfMemoryError e) {
                Log.w(TAG, "resizeProcessing - image too big (OOM), will try "
                    + " with smaller scale factor, cur scale factor: " + scaleFactor);
            }
            tryNumber++;
            scaleFactor *= SCALE_FACTOR_RATIO;
        } while (isResultTooBig(maxFileSize, baos) && tryNumber < NUMBER_OF_RESIZE_ATTEMPTS);
        return currBitmap;
    }

    /**
     *  Function to rotate the bitmap by the given degrees.
     */
    @Nullable
    private Bitmap rotateBitmap(Bitmap bitmap, int rotateBy) {
        if (0 != rotateBy && null != bitmap) {
            Bitmap rotatedBitmap = null;
            Matrix matrix = new Matrix();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Rotates about the center with filtering. A 90 or 270 degree turn swaps width and
            // height.
            matrix.setRotate(rotateBy, width / 2f, height / 2f);
            try {
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                // Recycles the source only when a distinct bitmap came back. On OutOfMemoryError
                // the unrotated bitmap is returned.
                if (bitmap != rotatedBitmap && rotatedBitmap != null) {
                    bitmap.recycle();
                    bitmap = rotatedBitmap;
                }
                Log.i(TAG, "bitmap is rotated : "+ rotateBy);
            } catch (OutOfMemoryError e) {
                Log.e(TAG, "OOM in rotateBitmap", e);
            }
        }
        return bitmap;
    }

    /**
     *  Function to return the image byte for the resized image received.
     */
    @Nullable
    public byte[] getResizedImage(String contentType) {
        // Rotation runs before scaling, so the 640x640 limits and the scale factor apply to the
        // upright dimensions.
        Bitmap scaledBitmap = decodeSampledBitmap();
        if (scaledBitmap == null) {
            Log.e(TAG, "decodeSampledBitmap() fail!");
            return null;
        }

        int orientation = getOrientation();
        Bitmap rotated = rotateBitmap(scaledBitmap, orientation);

        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            // The bitmap left after resizing is recycled here; only the compressed bytes in baos
            // are kept.
            recycleBitmap(resizeProcessing(rotated, MAX_WIDTH_HEIGHT_SIZE, MAX_WIDTH_HEIGHT_SIZE,
                    MAX_FILE_SIZE, baos, contentType));
            return baos.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "getResizeImageData e : " + e.toString());
        }
        return null;
    }

}
