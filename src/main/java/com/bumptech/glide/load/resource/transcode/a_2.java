package com.bumptech.glide.load.resource.transcode;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/**
 * Minified helper: a Moshi.Builder as the weather and watch-apps code call it, a_2((byte) 0, 7)
 * then b(factory) to add an adapter factory. The two constructor values select nothing here.
 */
public final class a_2 {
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
}
