/*
 * Builds TncHandler objects whose only dependency is an Android Context. Each get() call reads the
 * stored provider and returns a new handler from newInstance.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import android.content.Context;

import dagger.internal.Provider;

/**
 * Factory for @{TncHandler} */
public final class TncHandler_Factory implements Provider {
    private final Provider contextProvider;

    public TncHandler_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TncHandler get() {
        return newInstance((Context) contextProvider.get());
    }

    public static TncHandler_Factory create(Provider contextProvider) {
        return new TncHandler_Factory(contextProvider);
    }

    public static TncHandler newInstance(Context context) {
        return new TncHandler(context);
    }

    /**
     * Accepts a javax.inject.Provider and passes it through a_2.F before construction.
     */
    public static TncHandler_Factory create(javax.inject.Provider contextProvider) {
        return new TncHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(contextProvider));
    }
}
