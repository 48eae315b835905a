/*
 * Builds WearRemoteServiceImpl for dependency injection from three providers. Each get() pulls the
 * Application, MessageClient and NodeClient, casts them, and passes them in that order to
 * newInstance, which calls the constructor. Nothing is cached here, so every get() yields a new
 * WearRemoteServiceImpl. The clients themselves are whatever the supplied providers return. The
 * javax.inject create overload wraps each provider with a_2.F before using the same constructor.
 */
package com.samsung.android.companionapps.weather.wear.service.source.remote.impl;

import android.app.Application;

import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.NodeClient;


import javax.inject.Provider;

public final class WearRemoteServiceImpl_Factory implements dagger.internal.Provider {
    private final dagger.internal.Provider applicationProvider;
    private final dagger.internal.Provider messageClientProvider;
    private final dagger.internal.Provider nodeClientProvider;

    public static WearRemoteServiceImpl_Factory create(Provider applicationProvider, Provider messageClientProvider, Provider nodeClientProvider) {
        // Each of the three providers is wrapped separately; their order must match the
        // constructor's parameters.
        return new WearRemoteServiceImpl_Factory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider), com.google.android.gms.common.wrappers.a_2.F(messageClientProvider), com.google.android.gms.common.wrappers.a_2.F(nodeClientProvider));
    }

    public static WearRemoteServiceImpl_Factory create(dagger.internal.Provider applicationProvider, dagger.internal.Provider messageClientProvider, dagger.internal.Provider nodeClientProvider) {
        return new WearRemoteServiceImpl_Factory(applicationProvider, messageClientProvider, nodeClientProvider);
    }

    public WearRemoteServiceImpl_Factory(dagger.internal.Provider applicationProvider, dagger.internal.Provider messageClientProvider, dagger.internal.Provider nodeClientProvider) {
        this.applicationProvider = applicationProvider;
        this.messageClientProvider = messageClientProvider;
        this.nodeClientProvider = nodeClientProvider;
    }

    @Override
    public WearRemoteServiceImpl get() {
        // Providers are queried in argument order: application, then message client, then node
        // client. A provider of the wrong type fails its cast here.
        return newInstance((Application) this.applicationProvider.get(), (MessageClient) this.messageClientProvider.get(), (NodeClient) this.nodeClientProvider.get());
    }

    /**
     * This method takes ready-made dependencies, so it can build an instance without any
     * providers.
     */
    public static WearRemoteServiceImpl newInstance(Application application, MessageClient messageClient, NodeClient nodeClient) {
        return new WearRemoteServiceImpl(application, messageClient, nodeClient);
    }
}
