/*
 * Nests KeyModule, whose provide() always returns true, and BindsModule, which exposes
 * BixbyCapsulePreferenceListViewModel as a ViewModel; private constructors block instantiation.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyCapsulePreferenceListViewModel_HiltModules {
  private BixbyCapsulePreferenceListViewModel_HiltModules() {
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

    public abstract ViewModel binds(BixbyCapsulePreferenceListViewModel viewModel);
  }
}
