/*
 * Creates SettingChangedHandler objects from a single Android Context provider. get() reads the
 * provider on each call and passes the Context to newInstance, which returns a new handler.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import android.content.Context;

import dagger.internal.Provider;

/**
 * Factory for @{SettingChangedHandler} */
public final class SettingChangedHandler_Factory implements Provider {
    private final Provider contextProvider;

    public SettingChangedHandler_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SettingChangedHandler get() {
        return newInstance((Context) contextProvider.get());
    }

    public static SettingChangedHandler_Factory create(Provider contextProvider) {
        return new SettingChangedHandler_Factory(contextProvider);
    }

    public static SettingChangedHandler newInstance(Context context) {
        return new SettingChangedHandler(context);
    }

    /**
     * Variant for javax.inject.Provider, where the provider goes through a_2.F and the result is
     * stored like any other.
     */
    public static SettingChangedHandler_Factory create(javax.inject.Provider contextProvider) {
        return new SettingChangedHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(contextProvider));
    }
}
