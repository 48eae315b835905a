/*
 * Nested Hilt modules for QuickCommandMyCommandViewModel: KeyModule.provide() always returns true,
 * and BindsModule declares binding the view model as a ViewModel.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

import androidx.lifecycle.ViewModel;

public final class QuickCommandMyCommandViewModel_HiltModules {

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    private QuickCommandMyCommandViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        public abstract ViewModel binds(QuickCommandMyCommandViewModel quickCommandMyCommandViewModel);

        private BindsModule() {
        }
    }
}
