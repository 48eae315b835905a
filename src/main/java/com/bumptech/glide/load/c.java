package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.f_2;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Minified helper: a parser of an image's header: its type (a) and its EXIF orientation (c, -1
 * when unknown).
 */
public interface c {
    ImageHeaderParser.ImageType a(ByteBuffer buffer) throws IOException;

    int c(ByteBuffer buffer, f_2 arrayPool) throws IOException;
}
