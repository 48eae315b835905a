/*
 * Stateless provider whose get returns the always-true value from KeyModule.provide. create
 * returns a single shared instance.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

import dagger.internal.Provider;

public final class QuickCommandCommandViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
    @Override
    public Boolean get() {
        // Boolean.valueOf(true) yields the cached Boolean.TRUE, so no object is allocated per
        // call.
        return Boolean.valueOf(provide());
    }

    public static QuickCommandCommandViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return QuickCommandCommandViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        /**
         * INSTANCE is built on first access to InstanceHolder, and JVM class initialization makes
         * this thread-safe without locks.
         */
        static final QuickCommandCommandViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickCommandCommandViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
