/*
 * Builds AndroidSystemService objects from a Context provider. get() asks the stored provider for
 * a Context on every call and passes it to newInstance, so each call yields a new
 * AndroidSystemService and nothing is cached here. The javax.inject.Provider overload of create
 * first passes its argument through a_2.F.
 */
package com.samsung.android.companionapps.bixby.infrastructure;

import android.content.Context;

import com.google.android.gms.common.wrappers.a_2;

import dagger.internal.Provider;

public final class AndroidSystemService_Factory implements Provider {
    private final Provider contextProvider;

    public AndroidSystemService_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidSystemService_Factory create(Provider contextProvider) {
        return new AndroidSystemService_Factory(contextProvider);
    }

    @Override
    public AndroidSystemService get() {
        return newInstance((Context) this.contextProvider.get());
    }

    public static AndroidSystemService newInstance(Context context) {
        return new AndroidSystemService(context);
    }

    public static AndroidSystemService_Factory create(javax.inject.Provider contextProvider) {
        return new AndroidSystemService_Factory(a_2.F(contextProvider));
    }
}
