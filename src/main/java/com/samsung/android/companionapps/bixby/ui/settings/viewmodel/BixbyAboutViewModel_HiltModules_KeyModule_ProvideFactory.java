/*
 * Exposes the key module's constant as a Dagger provider. create() returns one shared instance,
 * and get() boxes the true result of provide().
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

public final class BixbyAboutViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static BixbyAboutViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return BixbyAboutViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The holder class builds the instance only when create() first reads it. The JVM initializes
     * the class once, even when several threads make the first call at the same time.
     */
    public static final class InstanceHolder {
        static final BixbyAboutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyAboutViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
