/*
 * Holds two nested classes for BixbyCapsulePreferenceViewModel: KeyModule's provide() always
 * returns true, and BindsModule declares the view model's binding as a ViewModel.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyCapsulePreferenceViewModel_HiltModules {
  private BixbyCapsulePreferenceViewModel_HiltModules() {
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

    public abstract ViewModel binds(BixbyCapsulePreferenceViewModel viewModel);
  }
}
