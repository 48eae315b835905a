/*
 * Holds two nested classes for BixbyCapsuleDetailViewModel: KeyModule's provide() returns true,
 * and BindsModule declares binding the view model as a ViewModel.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyCapsuleDetailViewModel_HiltModules {
  private BixbyCapsuleDetailViewModel_HiltModules() {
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

    public abstract ViewModel binds(BixbyCapsuleDetailViewModel viewModel);
  }
}
