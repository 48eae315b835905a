/*
 * Serves KeyModule's constant as a Provider. create() returns one shared instance, and get() boxes
 * the value from provide(), which always yields true.
 */
package com.samsung.android.companionapps.bixby.ui.search.viewmodel;

import dagger.internal.Provider;

public final class BixbySearchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static BixbySearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return BixbySearchViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first accessed, which here only create() does.
         */
        static final BixbySearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbySearchViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
