package com.bumptech.glide.load.engine.bitmap_recycle;

/**
 * Minified helper: the pool decoded bitmaps are taken from and given back to.
 */
public interface a_2 {
}
