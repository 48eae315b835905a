/*
 * Creates the feedback view model from one provider, the one for the settings use case. A create
 * overload wraps or stores that provider. get() resolves it on every call and passes the use case
 * to newInstance, so repeated calls give distinct view models.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

public final class BixbyFeedbackViewModel_Factory implements dagger.internal.Provider {
    private final dagger.internal.Provider settingsUseCaseProvider;

    /**
     * The javax.inject provider goes through a_2.F. The dagger.internal overload stores its
     * argument directly.
     */
    public static BixbyFeedbackViewModel_Factory create(javax.inject.Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
        return new BixbyFeedbackViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(settingsUseCaseProvider));
    }

    @Override
    public BixbyFeedbackViewModel get() {
        // A provider that yields something other than the settings use case throws
        // ClassCastException here.
        return newInstance((BixbySettingsUseCase) this.settingsUseCaseProvider.get());
    }

    public static BixbyFeedbackViewModel_Factory create(dagger.internal.Provider settingsUseCaseProvider) {
        return new BixbyFeedbackViewModel_Factory(settingsUseCaseProvider);
    }

    public BixbyFeedbackViewModel_Factory(dagger.internal.Provider settingsUseCaseProvider) {
        this.settingsUseCaseProvider = settingsUseCaseProvider;
    }

    /**
     * Builds the view model from a use case already in hand.
     */
    public static BixbyFeedbackViewModel newInstance(BixbySettingsUseCase bixbySettingsUseCase) {
        return new BixbyFeedbackViewModel(bixbySettingsUseCase);
    }
}
