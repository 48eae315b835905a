/*
 * Builds MediaInfoHandler objects from an Android Context, a SendMediaInfoUseCase and a
 * DispatcherProvider, each fetched from a stored provider when get() runs. Every get() call reads
 * all three and constructs a new handler through newInstance. The static create overloads build
 * the factory itself from either provider type.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import android.content.Context;

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.domain.common.SendMediaInfoUseCase;

import dagger.internal.Provider;

/**
 * Factory for @{MediaInfoHandler} */
public final class MediaInfoHandler_Factory implements Provider {
    private final Provider contextProvider;

    /**
     * Holds a Provider that yields a DispatcherProvider. The field name refers to the injection
     * provider, not to the dispatcher type.
     */
    private final Provider dispatcherProvider;

    private final Provider sendUseCaseProvider;

    /**
     * Here the DispatcherProvider comes last even though the field order differs, so keep create
     * and newInstance in the same order: context, send, dispatcher.
     */
    public MediaInfoHandler_Factory(Provider contextProvider, Provider sendUseCaseProvider, Provider dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.sendUseCaseProvider = sendUseCaseProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public MediaInfoHandler get() {
        return newInstance((Context) contextProvider.get(), (SendMediaInfoUseCase) sendUseCaseProvider.get(), (DispatcherProvider) dispatcherProvider.get());
    }

    public static MediaInfoHandler_Factory create(Provider contextProvider, Provider sendUseCaseProvider, Provider dispatcherProvider) {
        return new MediaInfoHandler_Factory(contextProvider, sendUseCaseProvider, dispatcherProvider);
    }

    public static MediaInfoHandler newInstance(Context context, SendMediaInfoUseCase sendMediaInfoUseCase, DispatcherProvider dispatcherProvider) {
        return new MediaInfoHandler(context, sendMediaInfoUseCase, dispatcherProvider);
    }

    public static MediaInfoHandler_Factory create(javax.inject.Provider contextProvider, javax.inject.Provider sendUseCaseProvider, javax.inject.Provider dispatcherProvider) {
        return new MediaInfoHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(contextProvider), com.google.android.gms.common.wrappers.a_2.F(sendUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider));
    }
}
