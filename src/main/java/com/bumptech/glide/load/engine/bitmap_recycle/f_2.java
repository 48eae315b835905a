package com.bumptech.glide.load.engine.bitmap_recycle;

/**
 * Minified helper: the pool of byte and int arrays header parsers borrow from.
 */
public interface f_2 {
}
