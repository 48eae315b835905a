/*
 * Groups two nested Hilt modules for BixbySearchViewModel: KeyModule always provides true, and
 * BindsModule declares the view model bound as a ViewModel. Private constructors keep all three
 * classes uninstantiated.
 */
package com.samsung.android.companionapps.bixby.ui.search.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbySearchViewModel_HiltModules {

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(BixbySearchViewModel bixbySearchViewModel);
    }

    private BixbySearchViewModel_HiltModules() {
    }
}
