/*
 * Wraps KeyModule.provide() as a provider of Boolean. get() boxes its true result on each call,
 * and create() hands out the one instance kept in the holder class.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

public final class BixbyCapsulePrivacyDetailViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static BixbyCapsulePrivacyDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return BixbyCapsulePrivacyDetailViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The nested holder is initialized on first access, so the shared instance is built lazily and
     * exactly once.
     */
    public static final class InstanceHolder {
        static final BixbyCapsulePrivacyDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyCapsulePrivacyDetailViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
