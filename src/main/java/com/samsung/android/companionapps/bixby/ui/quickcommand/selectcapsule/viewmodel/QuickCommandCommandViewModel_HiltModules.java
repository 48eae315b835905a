/*
 * Holds two nested Hilt module shapes for QuickCommandCommandViewModel: BindsModule maps it to
 * ViewModel, and KeyModule returns true.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

import androidx.lifecycle.ViewModel;

public final class QuickCommandCommandViewModel_HiltModules   {
    private QuickCommandCommandViewModel_HiltModules() {}

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(QuickCommandCommandViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {}

        public static boolean provide() {
            return true;
        }
    }
}
