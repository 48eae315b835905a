/*
 * Holds the two Hilt modules for the about view model. The abstract bind exposes the concrete
 * class as a ViewModel, and KeyModule.provide() returns true unconditionally.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyAboutViewModel_HiltModules {
    private BixbyAboutViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(BixbyAboutViewModel bixbyAboutViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
