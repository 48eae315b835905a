/*
 * Provider whose get() boxes the true returned by
 * QuickCommandEditViewModel_HiltModules.KeyModule.provide(). create() hands out one shared
 * instance.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel;

import dagger.internal.Provider;

public final class QuickCommandEditViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    /**
     * Holder idiom: INSTANCE is built when create() first touches this class, and JVM class
     * initialization makes that thread-safe.
     */
    public static final class InstanceHolder {
        static final QuickCommandEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickCommandEditViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static QuickCommandEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return QuickCommandEditViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
