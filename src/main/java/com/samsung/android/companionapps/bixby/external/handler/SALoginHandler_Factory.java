/*
 * Produces SALoginHandler objects from a GetSAInfoUseCase and a SendSALoginUseCase, each supplied
 * by a stored provider. Nothing is fetched at construction: get() reads both providers on every
 * call and passes them to newInstance, which returns a new handler. The static create overloads
 * build the factory from dagger.internal or javax.inject providers.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import com.samsung.android.companionapps.bixby.domain.common.SendSALoginUseCase;
import com.samsung.android.companionapps.bixby.domain.provision.GetSAInfoUseCase;

import dagger.internal.Provider;

/**
 * Factory for @{SALoginHandler} */
public final class SALoginHandler_Factory implements Provider {
    private final Provider getSAInfoUseCaseProvider;

    private final Provider sendSALoginUseCaseProvider;

    /**
     * The get-info provider comes first and the send provider second. Because these are raw
     * Provider types, swapping them compiles but fails with a ClassCastException in get().
     */
    public SALoginHandler_Factory(Provider getSAInfoUseCaseProvider, Provider sendSALoginUseCaseProvider) {
        this.getSAInfoUseCaseProvider = getSAInfoUseCaseProvider;
        this.sendSALoginUseCaseProvider = sendSALoginUseCaseProvider;
    }

    @Override
    public SALoginHandler get() {
        return newInstance((GetSAInfoUseCase) getSAInfoUseCaseProvider.get(), (SendSALoginUseCase) sendSALoginUseCaseProvider.get());
    }

    public static SALoginHandler_Factory create(Provider getSAInfoUseCaseProvider, Provider sendSALoginUseCaseProvider) {
        return new SALoginHandler_Factory(getSAInfoUseCaseProvider, sendSALoginUseCaseProvider);
    }

    public static SALoginHandler newInstance(GetSAInfoUseCase getSAInfoUseCase, SendSALoginUseCase sendSALoginUseCase) {
        return new SALoginHandler(getSAInfoUseCase, sendSALoginUseCase);
    }

    public static SALoginHandler_Factory create(javax.inject.Provider getSAInfoUseCaseProvider, javax.inject.Provider sendSALoginUseCaseProvider) {
        return new SALoginHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(getSAInfoUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(sendSALoginUseCaseProvider));
    }
}
