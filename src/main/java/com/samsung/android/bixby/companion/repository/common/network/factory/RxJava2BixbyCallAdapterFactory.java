/*
 * Retrofit call adapter factory that delegates to RxJava2CallAdapterFactory and wraps each adapter
 * it returns in RxJava2BixbyCallAdapter, using this factory's single token flag.
 */
package com.samsung.android.bixby.companion.repository.common.network.factory;

import com.samsung.android.bixby.companion.di.Logger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Wraps the adapters of {@link RxJava2CallAdapterFactory} with error conversion and token checks.
 */
public class RxJava2BixbyCallAdapterFactory extends CallAdapter.Factory {
    private static final String TAG = "RxJava2BixbyCallAdapterFactory";

    /**
     * Pass true for services whose calls need the account token check on subscribe.
     */
    public static CallAdapter.Factory create(boolean isSaTokenRequired) {
        return new RxJava2BixbyCallAdapterFactory(isSaTokenRequired);
    }

    private final RxJava2CallAdapterFactory mFactory;
    private final boolean mIsSaTokenRequired;

    private RxJava2BixbyCallAdapterFactory(boolean isSaTokenRequired) {
        mFactory = RxJava2CallAdapterFactory.create();
        mIsSaTokenRequired = isSaTokenRequired;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Logger.i(TAG, "get() : " + returnType);
        CallAdapter<?, ?> adapter = mFactory.get(returnType, annotations, retrofit);
        // Null tells Retrofit this factory cannot handle the return type, so Retrofit tries the
        // next registered factory.
        if (adapter == null) {
            return null;
        }

        return new RxJava2BixbyCallAdapter<>((CallAdapter<?, Object>) adapter, mIsSaTokenRequired);
    }
}
