package com.bumptech.glide.load.engine;

/**
 * Minified helper: a decoded resource (a bitmap, a drawable) as glide passes it on.
 */
public interface E<T> {
    T get();
}
