/*
 * Builds BixbyDeepLinkHandler instances from two providers, one for a DiscoveryModel and one for a
 * BixbySettingsUseCase. The providers are stored at construction and read only in get(), which
 * fetches both and creates a new handler on every call. The static create overloads accept either
 * provider type, and newInstance builds a handler directly from ready objects.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import com.samsung.android.bixby.companion.discovery.DiscoveryModel;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

import dagger.internal.Provider;

/**
 * Factory for @{BixbyDeepLinkHandler} */
public final class BixbyDeepLinkHandler_Factory implements Provider {
    private final Provider discoveryModelProvider;

    private final Provider settingsUseCaseProvider;

    /**
     * Parameter order matters because the fields are raw Provider types: swapped arguments still
     * compile and only fail with a ClassCastException when get() casts.
     */
    public BixbyDeepLinkHandler_Factory(Provider discoveryModelProvider, Provider settingsUseCaseProvider) {
        this.discoveryModelProvider = discoveryModelProvider;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
    }

    @Override
    public BixbyDeepLinkHandler get() {
        return newInstance((DiscoveryModel) discoveryModelProvider.get(), (BixbySettingsUseCase) settingsUseCaseProvider.get());
    }

    public static BixbyDeepLinkHandler_Factory create(Provider discoveryModelProvider, Provider settingsUseCaseProvider) {
        return new BixbyDeepLinkHandler_Factory(discoveryModelProvider, settingsUseCaseProvider);
    }

    public static BixbyDeepLinkHandler newInstance(DiscoveryModel discoveryModel, BixbySettingsUseCase bixbySettingsUseCase) {
        return new BixbyDeepLinkHandler(discoveryModel, bixbySettingsUseCase);
    }

    public static BixbyDeepLinkHandler_Factory create(javax.inject.Provider discoveryModelProvider, javax.inject.Provider settingsUseCaseProvider) {
        return new BixbyDeepLinkHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(discoveryModelProvider), com.google.android.gms.common.wrappers.a_2.F(settingsUseCaseProvider));
    }
}
