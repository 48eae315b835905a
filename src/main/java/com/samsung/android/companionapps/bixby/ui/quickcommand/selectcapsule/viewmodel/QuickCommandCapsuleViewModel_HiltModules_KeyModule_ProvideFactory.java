/*
 * Stateless provider of the Boolean from KeyModule.provide, which always returns true. create
 * hands out one shared instance.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

import dagger.internal.Provider;

public final class QuickCommandCapsuleViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
    @Override
    public Boolean get() {
        // Boolean.valueOf(true) returns the cached Boolean.TRUE, so get allocates nothing.
        return Boolean.valueOf(provide());
    }

    public static QuickCommandCapsuleViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return QuickCommandCapsuleViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        /**
         * Holder idiom: INSTANCE is built when InstanceHolder is first used, on the first create
         * call. JVM class initialization makes that construction thread-safe.
         */
        static final QuickCommandCapsuleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickCommandCapsuleViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
