/*
 * Creates MinorAuthorizationHandler objects whose only dependency is an Android Context. get()
 * reads the stored provider on each call and passes the Context to newInstance, so repeated calls
 * return separate handlers.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import android.content.Context;

import dagger.internal.Provider;

/**
 * Factory for @{MinorAuthorizationHandler} */
public final class MinorAuthorizationHandler_Factory implements Provider {
    private final Provider contextProvider;

    public MinorAuthorizationHandler_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MinorAuthorizationHandler get() {
        return newInstance((Context) contextProvider.get());
    }

    public static MinorAuthorizationHandler_Factory create(Provider contextProvider) {
        return new MinorAuthorizationHandler_Factory(contextProvider);
    }

    public static MinorAuthorizationHandler newInstance(Context context) {
        return new MinorAuthorizationHandler(context);
    }

    /**
     * Same as the other create, except that the javax.inject provider first goes through a_2.F.
     */
    public static MinorAuthorizationHandler_Factory create(javax.inject.Provider contextProvider) {
        return new MinorAuthorizationHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(contextProvider));
    }
}
