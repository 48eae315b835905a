/*
 * Builds SamsungAccountRepositoryImpl objects from a Context provider. get() pulls a Context on
 * each call and passes it to newInstance, so each call gives a new repository rather than a shared
 * one. The javax.inject.Provider overload of create first passes its argument through a_2.F.
 */
package com.samsung.android.companionapps.bixby.infrastructure;

import android.content.Context;

import com.google.android.gms.common.wrappers.a_2;

import dagger.internal.Provider;

public final class SamsungAccountRepositoryImpl_Factory implements Provider {
    private final Provider contextProvider;

    public SamsungAccountRepositoryImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SamsungAccountRepositoryImpl_Factory create(Provider contextProvider) {
        return new SamsungAccountRepositoryImpl_Factory(contextProvider);
    }

    @Override
    public SamsungAccountRepositoryImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }

    public static SamsungAccountRepositoryImpl newInstance(Context context) {
        return new SamsungAccountRepositoryImpl(context);
    }

    public static SamsungAccountRepositoryImpl_Factory create(javax.inject.Provider contextProvider) {
        return new SamsungAccountRepositoryImpl_Factory(a_2.F(contextProvider));
    }
}
