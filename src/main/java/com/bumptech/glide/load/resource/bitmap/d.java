package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.E;
import com.bumptech.glide.load.engine.bitmap_recycle.a_2;

/**
 * Minified helper: a decoded bitmap as a resource, with the pool it goes back to.
 */
public final class d implements E<Bitmap> {
    private final Bitmap bitmap;
    public final a_2 pool;

    private d(Bitmap bitmap, a_2 pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    /** The bitmap as a resource; null for a null bitmap. */
    public static d b(Bitmap bitmap, a_2 pool) {
        return bitmap == null ? null : new d(bitmap, pool);
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }
}
