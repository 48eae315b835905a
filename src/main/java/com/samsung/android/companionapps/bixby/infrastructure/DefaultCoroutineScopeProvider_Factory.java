/*
 * Builds DefaultCoroutineScopeProvider objects from a provider of DispatcherProvider. get()
 * fetches a DispatcherProvider on every call and hands it to newInstance, so nothing is cached and
 * each call gives a new scope provider. The javax.inject.Provider overload of create routes its
 * argument through a_2.F.
 */
package com.samsung.android.companionapps.bixby.infrastructure;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;

import dagger.internal.Provider;

public final class DefaultCoroutineScopeProvider_Factory implements Provider {
    /**
     * Despite the name, this holds a Provider that yields a DispatcherProvider, not a
     * DispatcherProvider itself. get() unwraps it before calling newInstance.
     */
    private final Provider dispatcherProvider;

    public DefaultCoroutineScopeProvider_Factory(Provider dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    public static DefaultCoroutineScopeProvider_Factory create(Provider dispatcherProvider) {
        return new DefaultCoroutineScopeProvider_Factory(dispatcherProvider);
    }

    @Override
    public DefaultCoroutineScopeProvider get() {
        return newInstance((DispatcherProvider) this.dispatcherProvider.get());
    }

    public static DefaultCoroutineScopeProvider newInstance(DispatcherProvider dispatcherProvider) {
        return new DefaultCoroutineScopeProvider(dispatcherProvider);
    }

    public static DefaultCoroutineScopeProvider_Factory create(javax.inject.Provider dispatcherProvider) {
        return new DefaultCoroutineScopeProvider_Factory(a_2.F(dispatcherProvider));
    }
}
