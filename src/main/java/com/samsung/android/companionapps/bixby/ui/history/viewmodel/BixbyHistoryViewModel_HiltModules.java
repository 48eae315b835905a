/*
 * Groups two holders for the history view model: BindsModule declares a method typing the view
 * model as ViewModel, and KeyModule supplies a constant true.
 */
package com.samsung.android.companionapps.bixby.ui.history.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyHistoryViewModel_HiltModules {
  private BixbyHistoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BixbyHistoryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
