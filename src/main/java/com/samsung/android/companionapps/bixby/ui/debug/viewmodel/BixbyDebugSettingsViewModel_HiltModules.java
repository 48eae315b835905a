/*
 * Holds two nested modules for the debug-settings view model: BindsModule declares binding it as a
 * plain ViewModel, and KeyModule.provide always returns true. Private constructors keep either
 * class from being instantiated.
 */
package com.samsung.android.companionapps.bixby.ui.debug.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyDebugSettingsViewModel_HiltModules {
  private BixbyDebugSettingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BixbyDebugSettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
