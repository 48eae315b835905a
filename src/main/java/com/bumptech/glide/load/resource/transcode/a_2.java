package com.bumptech.glide.load.resource.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.E;
import com.bumptech.glide.load.h;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.ByteArrayOutputStream;

/**
 * Minified helper: a Moshi.Builder as the weather and watch-apps code call it, a_2((byte) 0, 7)
 * then b(factory) to add an adapter factory. The two constructor values select nothing here. As
 * a transcoder of decoded bitmaps it gives their PNG bytes.
 */
public final class a_2 implements b<Bitmap, Object> {
    private final Moshi.Builder builder = new Moshi.Builder();

    public a_2(byte flags, int kind) {
    }

    public a_2 b(JsonAdapter.Factory factory) {
        builder.add(factory);
        return this;
    }

    public Moshi build() {
        return builder.build();
    }

    @Override
    public E<Object> transcode(E<Bitmap> resource, h options) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        resource.get().compress(Bitmap.CompressFormat.PNG, 100, bytes);
        byte[] png = bytes.toByteArray();
        return () -> png;
    }
}
