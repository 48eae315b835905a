package com.squareup.moshi;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Minified helper: the adapter factory the weather and watch-apps Moshi builders add (called as
 * a_2(6)), which maps Kotlin classes by reflection. It hands on to moshi-kotlin's
 * KotlinJsonAdapterFactory; the int names nothing more here.
 */
public final class a_2 implements JsonAdapter.Factory {
    private final KotlinJsonAdapterFactory factory = new KotlinJsonAdapterFactory();

    public a_2(int kind) {
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        return factory.create(type, annotations, moshi);
    }
}
