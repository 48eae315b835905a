package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Minified helper: the reader of one image source: decode it (b), its orientation (g), its type
 * (i), and stop growing its buffers once the header is read (d).
 */
public interface w {
    Bitmap b(BitmapFactory.Options options) throws IOException;

    int g() throws IOException;

    ImageHeaderParser.ImageType i() throws IOException;

    void d();
}
