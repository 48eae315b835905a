/*
 * Looks up an installed app's ApplicationInfo by package name, reads its label and icon through
 * the PackageManager, and turns an icon bitmap into a wearable Asset holding a PNG whose longer
 * side is 60 pixels. The methods chain naturally: getApplicationInfo feeds getApplicationIcon and
 * getApplicationLabel, and the icon bitmap feeds createAssetFromBitmap. Every method catches
 * exceptions, logs them through CallServiceLogger and returns null (or an empty label) instead of
 * throwing, so callers must check results. createAssetFromBitmap recycles the bitmap it is given,
 * so the caller hands over ownership.
 */
package com.samsung.android.companionapps.callservice.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.wearable.Asset;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CallServiceApplicationInfoUtils {
    private static final String TAG = CallServiceApplicationInfoUtils.class.getSimpleName();

    /**
     * Target length in pixels for the longer side of the encoded icon; smaller icons are scaled up
     * to it, larger ones down.
     */
    private static final int ICON_MAX_SIZE = 60;

    /**
     * Scales while keeping the aspect ratio, PNG-encodes the result and wraps the bytes in an
     * Asset. It returns null for a null bitmap or on any exception. After a successful encode the
     * input bitmap is recycled, so it must not be drawn or reused afterwards.
     */
    public Asset createAssetFromBitmap(Bitmap bitmap) {
        String logString = "createAssetFromBitmap,";
        Asset iconAsset = null;

        if (bitmap != null) {
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                double scale = 0;
                // The longer side sets the scale: a 120x90 icon gets 60/120 = 0.5 and becomes
                // 60x45, while a 30x30 icon takes the else branch with 60/30 = 2.0 and becomes
                // 60x60.
                if (width > height) {
                    scale = ICON_MAX_SIZE / (double) width;
                } else {
                    scale = ICON_MAX_SIZE / (double) height;
                }

                // The casts truncate, so a 100x33 icon at scale 0.6 gives 60x19, because 19.8 is
                // cut down to 19.
                int scaleWidth = (int) (width * scale);
                int scaleHeight = (int) (height * scale);

                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

                Bitmap bitmapScale = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
                // PNG is lossless, so the encoder ignores the quality value of 100.
                bitmapScale.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
                iconAsset = Asset.createFromBytes(byteStream.toByteArray());

                logString = logString + " byteStream: " + byteStream.size() +
                        ", w" + width + " h" + height + " -> sw" + scaleWidth + " sh" + scaleHeight +
                        " scale " + scale;

                // Recycling happens only after the bytes have been copied into the Asset.
                // createScaledBitmap returns the source object when the size is unchanged, so the
                // isRecycled check on bitmapScale keeps that shared bitmap from being recycled
                // twice.
                if (!bitmap.isRecycled()) {
                    logString += ", recycle bitmap";
                    bitmap.recycle();
                }

                if (!bitmapScale.isRecycled()) {
                    logString += ", recycle resizedBitmap";
                    bitmapScale.recycle();
                }

                byteStream.close();
                CallServiceLogger.i(TAG, logString);
            } catch (IOException e) {
                CallServiceLogger.i(TAG, "createAssetFromBitmap, IOException: " + e.toString());
                e.printStackTrace();
                iconAsset = null;
            } catch (Exception e) {
                CallServiceLogger.i(TAG, "createAssetFromBitmap, Exception: " + e.toString());
                e.printStackTrace();
                iconAsset = null;
            }
        } else {
            CallServiceLogger.i(TAG, logString + " bitmap is null");
        }
        return iconAsset;
    }

    /**
     * Renders the app's icon into an ARGB_8888 bitmap and returns null when applicationInfo or the
     * icon is null, or when anything throws.
     */
    public Bitmap getApplicationIcon(Context context, ApplicationInfo applicationInfo) {
        Bitmap applicationIcon = null;
        try {
            if (applicationInfo != null) {
                Drawable drawableIcon = applicationInfo.loadIcon(context.getPackageManager());
                if (drawableIcon != null) {
                    int w = drawableIcon.getIntrinsicWidth();
                    int h = drawableIcon.getIntrinsicHeight();

                    if (drawableIcon instanceof BitmapDrawable) {
                        // Copying gives the caller its own bitmap, so a later recycle in
                        // createAssetFromBitmap does not reach the bitmap held by the drawable.
                        applicationIcon = ((BitmapDrawable) drawableIcon).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                        CallServiceLogger.d(TAG, "getApplicationIcon, BitmapDrawable w" + w + " h" + h);
                    } else {
                        CallServiceLogger.d(TAG, "getApplicationIcon, w" + w + " h" + h);
                        // Any other drawable is drawn at its intrinsic size. A drawable with no
                        // intrinsic size reports -1, so createBitmap throws, and the catch then
                        // returns null.
                        applicationIcon = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(applicationIcon);
                        // The bounds must cover the whole canvas; otherwise draw uses whatever
                        // bounds the drawable already had.
                        drawableIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawableIcon.draw(canvas);
                    }
                } else {
                    CallServiceLogger.i(TAG, "getApplicationIcon, drawableIcon is null");
                }
            } else {
                CallServiceLogger.i(TAG, "getApplicationIcon, applicationInfo is null");
            }
        } catch (Exception e) {
            CallServiceLogger.i(TAG, "getApplicationIcon, exception: " + e.toString());
        }
        return applicationIcon;
    }

    /**
     * An unknown package makes getApplicationInfo throw NameNotFoundException, which is logged and
     * returned as null. GET_META_DATA also fills the metadata bundle.
     */
    public ApplicationInfo getApplicationInfo(Context context, String packageName) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            CallServiceLogger.i(TAG, "getApplicationInfo, exception: " + e.toString());
        }
        return applicationInfo;
    }

    /**
     * Returns "" both when applicationInfo is null and when loading fails, so callers cannot tell
     * these cases apart from the result.
     */
    public String getApplicationLabel(Context context, ApplicationInfo applicationInfo) {
        String applicationLabel = "";
        try {
            if (applicationInfo != null) {
                applicationLabel = applicationInfo.loadLabel(context.getPackageManager()).toString();
            } else {
                CallServiceLogger.i(TAG, "getApplicationLabel, applicationInfo is null");
            }
        } catch (Exception e) {
            CallServiceLogger.i(TAG, "getApplicationLabel, exception: " + e.toString());
        }
        return applicationLabel;
    }
}
