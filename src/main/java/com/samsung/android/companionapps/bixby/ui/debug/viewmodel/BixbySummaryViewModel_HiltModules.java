/*
 * Groups two nested modules for the summary view model: BindsModule declares binding it as a
 * ViewModel, and KeyModule.provide always returns true. Neither class can be instantiated.
 */
package com.samsung.android.companionapps.bixby.ui.debug.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbySummaryViewModel_HiltModules {
  private BixbySummaryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BixbySummaryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
