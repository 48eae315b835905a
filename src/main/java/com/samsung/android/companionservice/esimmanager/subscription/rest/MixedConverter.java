package com.samsung.android.companionservice.esimmanager.subscription.rest;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The entitlement servers speak JSON on some calls and XML on others: a call (its response) or a
 * body marked @Json goes through the JSON converter, one marked @Xml through the XML converter.
 * Unmarked types are left to the other converters of the Retrofit instance.
 */
public final class MixedConverter extends Converter.Factory {
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.PARAMETER})
    public @interface Json {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.PARAMETER})
    public @interface Xml {
    }

    private final Converter.Factory mJson;
    private final Converter.Factory mXml;

    public MixedConverter(Converter.Factory json, Converter.Factory xml) {
        mJson = json;
        mXml = xml;
    }

    private Converter.Factory factoryFor(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Json) {
                return mJson;
            }
            if (annotation instanceof Xml) {
                return mXml;
            }
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter.Factory factory = factoryFor(annotations);
        return factory == null ? null : factory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        Converter.Factory factory = factoryFor(parameterAnnotations);
        return factory == null ? null
                : factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
