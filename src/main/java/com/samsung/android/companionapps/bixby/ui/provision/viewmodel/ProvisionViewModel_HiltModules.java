/*
 * Holds two nested module shapes for ProvisionViewModel: BindsModule exposes it as a ViewModel,
 * and KeyModule's provide() always returns true.
 */
package com.samsung.android.companionapps.bixby.ui.provision.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ProvisionViewModel_HiltModules {
    private ProvisionViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ProvisionViewModel provisionViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
