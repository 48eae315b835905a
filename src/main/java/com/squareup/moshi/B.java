package com.squareup.moshi;

/**
 * Minified helper: a Moshi instance built from the builder helper
 * com.bumptech.glide.load.resource.transcode.a_2; a(type) is Moshi.adapter(type).
 */
public final class B {
    private final Moshi moshi;

    public B(com.bumptech.glide.load.resource.transcode.a_2 builder) {
        this.moshi = builder.build();
    }

    public <T> JsonAdapter<T> a(Class<T> type) {
        return moshi.adapter(type);
    }
}
