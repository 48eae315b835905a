/*
 * Nests two module shapes for QuickCommandEditViewModel: BindsModule's abstract binds() exposes it
 * as a ViewModel, and KeyModule's provide() always returns true. Private constructors keep both
 * holders from being instantiated.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel;

import androidx.lifecycle.ViewModel;

public final class QuickCommandEditViewModel_HiltModules {
    private QuickCommandEditViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(QuickCommandEditViewModel quickCommandEditViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
