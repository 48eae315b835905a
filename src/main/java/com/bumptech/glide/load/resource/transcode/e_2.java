package com.bumptech.glide.load.resource.transcode;

import com.bumptech.glide.load.resource.gif.c;

/**
 * Minified helper: a transcoder of decoded GIF drawables.
 */
public interface e_2 extends b<c, Object> {
}
