package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.a_2;

/**
 * Minified helper: what a decoder tells its caller — that the image bounds were read (o) and that
 * a bitmap was decoded with the pool it came from (c).
 */
public interface o_2 {
    void o();

    void c(Bitmap bitmap, a_2 pool);
}
