package com.bumptech.glide.load.resource.transcode;

import android.graphics.Bitmap;

/**
 * Minified helper: a transcoder of decoded bitmaps.
 */
public interface a_2 extends b<Bitmap, Object> {
}
