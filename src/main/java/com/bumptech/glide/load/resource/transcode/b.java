package com.bumptech.glide.load.resource.transcode;

import com.bumptech.glide.load.engine.E;
import com.bumptech.glide.load.h;

/**
 * Minified helper: turns a decoded resource of one type into another (null when it cannot).
 */
public interface b<Z, R> {
    E<R> transcode(E<Z> resource, h options);
}
