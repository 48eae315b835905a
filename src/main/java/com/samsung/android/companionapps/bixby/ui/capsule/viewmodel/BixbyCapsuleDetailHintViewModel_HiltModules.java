/*
 * Holds two nested classes for BixbyCapsuleDetailHintViewModel: KeyModule returns the constant
 * true, and BindsModule exposes the view model as a plain ViewModel.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyCapsuleDetailHintViewModel_HiltModules {
  private BixbyCapsuleDetailHintViewModel_HiltModules() {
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

    public abstract ViewModel binds(BixbyCapsuleDetailHintViewModel viewModel);
  }
}
