/*
 * Holds two nested Hilt module shapes for QuickCommandCapsuleViewModel: BindsModule maps it to
 * ViewModel, and KeyModule supplies a constant true.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

import androidx.lifecycle.ViewModel;

public final class QuickCommandCapsuleViewModel_HiltModules   {
    private QuickCommandCapsuleViewModel_HiltModules() {}

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(QuickCommandCapsuleViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {}

        public static boolean provide() {
            return true;
        }
    }
}
