/*
 * Hilt module pair for the capsule privacy view model. The binds module exposes the concrete class
 * as a ViewModel, and the key module's provide() returns true unconditionally.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyCapsulePrivacyViewModel_HiltModules {
    private BixbyCapsulePrivacyViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(BixbyCapsulePrivacyViewModel bixbyCapsulePrivacyViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
