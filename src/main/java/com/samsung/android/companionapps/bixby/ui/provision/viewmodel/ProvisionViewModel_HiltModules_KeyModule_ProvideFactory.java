/*
 * Provider that always yields Boolean true by delegating to
 * ProvisionViewModel_HiltModules.KeyModule.provide(). It is shared through one lazily created
 * instance.
 */
package com.samsung.android.companionapps.bixby.ui.provision.viewmodel;

import dagger.internal.Provider;

public final class ProvisionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    /**
     * Holder idiom: INSTANCE is built on the first create() call, and JVM class initialization
     * makes that thread-safe.
     */
    public static final class InstanceHolder {
        static final ProvisionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProvisionViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static ProvisionViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ProvisionViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
