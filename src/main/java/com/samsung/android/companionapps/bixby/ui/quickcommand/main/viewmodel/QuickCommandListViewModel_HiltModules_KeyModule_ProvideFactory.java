/*
 * Singleton Provider that exposes the key module's boolean for QuickCommandListViewModel.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

import dagger.internal.Provider;

public final class QuickCommandListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static QuickCommandListViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return QuickCommandListViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes the constant true through Boolean.valueOf, so every call returns Boolean.TRUE.
        return Boolean.valueOf(provide());
    }

    public static final class InstanceHolder {
        /**
         * Holder idiom: the JVM initializes InstanceHolder once, thread-safely, when create()
         * first touches it, so every create() returns this one object.
         */
        static final QuickCommandListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickCommandListViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
