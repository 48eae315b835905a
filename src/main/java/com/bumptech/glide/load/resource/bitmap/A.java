package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Minified helper: the name the code calls Glide's bitmap cropping by; it hands on to
 * TransformationUtils.
 */
public final class A {

    private A() {
    }

    /** The bitmap cropped to a circle of the given size. */
    public static Bitmap b(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }
}
