/*
 * Builds BixbyPreferenceImpl objects from a Context provider. get() asks the stored provider for a
 * Context each time and passes it to newInstance, so repeated calls give separate instances. The
 * javax.inject.Provider overload of create passes its argument through a_2.F before it is stored.
 */
package com.samsung.android.companionapps.bixby.infrastructure;

import android.content.Context;

import com.google.android.gms.common.wrappers.a_2;

import dagger.internal.Provider;

public final class BixbyPreferenceImpl_Factory implements Provider {
    private final Provider contextProvider;

    public BixbyPreferenceImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BixbyPreferenceImpl_Factory create(Provider contextProvider) {
        return new BixbyPreferenceImpl_Factory(contextProvider);
    }

    @Override
    public BixbyPreferenceImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }

    public static BixbyPreferenceImpl newInstance(Context context) {
        return new BixbyPreferenceImpl(context);
    }

    public static BixbyPreferenceImpl_Factory create(javax.inject.Provider contextProvider) {
        return new BixbyPreferenceImpl_Factory(a_2.F(contextProvider));
    }
}
