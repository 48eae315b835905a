/*
 * Groups two nested holders for the reset view model: KeyModule.provide() always returns true, and
 * BindsModule's abstract binds method exposes the view model as a plain ViewModel.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyResetViewModel_HiltModules {
  private BixbyResetViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BixbyResetViewModel vm);
  }
}
