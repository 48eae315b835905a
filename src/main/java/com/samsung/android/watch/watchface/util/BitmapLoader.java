/*
 * Loads face images as Bitmaps, first from files under WatchUtils.baseDirectory and then from the
 * app's assets under the same relative path. The instance methods use the context only to reach
 * the assets. The static helpers decode straight from disk, and getCachedBitmap keeps decoded
 * files in a map the caller passes in, so each existing file is read once.
 */
package com.samsung.android.watch.watchface.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

import java.io.File;
import java.io.InputStream;

public final class BitmapLoader {
    public final Context context;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    // Falls back to the bundled asset when the file is missing
    public final Bitmap loadBitmap(String path) {
        // A null result here covers both a missing file and one BitmapFactory could not decode, so
        // either case leads to the asset lookup.
        Bitmap bitmap = loadBitmapFromPath(WatchUtils.baseDirectory, path);
        if (bitmap == null) {
            try (InputStream inputStream = this.context.getAssets().open(path)) {
                return BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
                // bitmap is null on this path, so a missing or unreadable asset yields null.
                return bitmap;
            }
        }
        return bitmap;
    }

    public final Bitmap loadBitmapResized(String path, ImageLoader.ResizeOption resizeOption) {
        Bitmap bitmap;
        Bitmap bitmap2 = loadBitmapFromPath(WatchUtils.baseDirectory, path);
        if (bitmap2 == null) {
            try (InputStream inputStream = this.context.getAssets().open(path)) {
                bitmap2 = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only QUARTER transforms the image, copying it through HalfScaleMatrix.matrix with
        // filtering on. Every other option returns the decoded bitmap as is, and a null bitmap
        // stays null.
        if (resizeOption == ImageLoader.ResizeOption.QUARTER) {
            Matrix halfScale = HalfScaleMatrix.matrix;
            if (bitmap2 == null) {
                bitmap = null;
            } else {
                bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), halfScale, true);
            }
            return bitmap;
        }
        return bitmap2;
    }

    public static Bitmap loadBitmapFromPath(String path, String fileName) {
        String filePath = androidx.browser.trusted.c.f(path, fileName);
        File file = new File(filePath);
        // A missing file is logged and reported as null without throwing, which is the signal
        // loadBitmap and getCachedBitmap use to fall back.
        if (!file.exists()) {
            androidx.constraintlayout.widget.a_2.y("loadImageFromFile(): File not exist", filePath, "ImageLoader ");
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap loadBitmapFile(File file) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
            return bitmap;
        } catch (Exception e) {
            AppLog.warning("ImageLoader", "failed to load file!! file:" + file.toString());
            return null;
        }
    }

    /**
     * The bitmap cached under path, else the file of that name under WatchUtils.baseDirectory
     * (cached once read); null when neither exists, so the caller falls back to the assets.
     */
    public static Bitmap getCachedBitmap(java.util.HashMap<String, Bitmap> cache, String path) {
        Bitmap bitmap = cache.get(path);
        if (bitmap == null) {
            bitmap = loadBitmapFromPath(WatchUtils.baseDirectory, path);
            if (bitmap != null) {
                // Only hits are stored, so a path with no file is looked up on disk again on every
                // call.
                cache.put(path, bitmap);
            }
        }
        return bitmap;
    }
}
