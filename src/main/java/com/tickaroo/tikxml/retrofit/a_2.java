package com.tickaroo.tikxml.retrofit;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Minified helper: the JSON converter factory of the code's Retrofit clients, made from a Gson
 * (b) or a default one (a). It hands on to retrofit's GsonConverterFactory.
 */
public final class a_2 extends Converter.Factory {
    private final GsonConverterFactory delegate;

    private a_2(Gson gson) {
        this.delegate = GsonConverterFactory.create(gson);
    }

    public static a_2 a() {
        return new a_2(new Gson());
    }

    public static a_2 b(Gson gson) {
        return new a_2(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
