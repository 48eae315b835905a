/*
 * Builds QCSupportedInMobileHandler objects from an Android Context and a
 * SendQCSupportedInMobileUseCase, each held as a provider until get() runs. Each get() reads both
 * providers, casts the results and passes them to newInstance, so a new handler comes back each
 * time.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import android.content.Context;

import com.samsung.android.companionapps.bixby.domain.common.SendQCSupportedInMobileUseCase;

import dagger.internal.Provider;

/**
 * Factory for @{QCSupportedInMobileHandler} */
public final class QCSupportedInMobileHandler_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider sendUseCaseProvider;

    public QCSupportedInMobileHandler_Factory(Provider contextProvider, Provider sendUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.sendUseCaseProvider = sendUseCaseProvider;
    }

    @Override
    public QCSupportedInMobileHandler get() {
        // The fields are raw Provider types, so a provider that returns another type fails here
        // with a ClassCastException.
        return newInstance((Context) contextProvider.get(), (SendQCSupportedInMobileUseCase) sendUseCaseProvider.get());
    }

    public static QCSupportedInMobileHandler_Factory create(Provider contextProvider, Provider sendUseCaseProvider) {
        return new QCSupportedInMobileHandler_Factory(contextProvider, sendUseCaseProvider);
    }

    public static QCSupportedInMobileHandler newInstance(Context context, SendQCSupportedInMobileUseCase sendQCSupportedInMobileUseCase) {
        return new QCSupportedInMobileHandler(context, sendQCSupportedInMobileUseCase);
    }

    /**
     * Variant for javax.inject.Provider, where both arguments pass through a_2.F in order.
     */
    public static QCSupportedInMobileHandler_Factory create(javax.inject.Provider contextProvider, javax.inject.Provider sendUseCaseProvider) {
        return new QCSupportedInMobileHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(contextProvider), com.google.android.gms.common.wrappers.a_2.F(sendUseCaseProvider));
    }
}
