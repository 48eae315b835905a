/*
 * Holds the two nested holders for the preferred-capsule view model: KeyModule, whose provide
 * always returns true, and BindsModule, which exposes BixbyPreferredCapsuleViewModel as a
 * ViewModel.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyPreferredCapsuleViewModel_HiltModules {
  private BixbyPreferredCapsuleViewModel_HiltModules() {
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

    public abstract ViewModel binds(BixbyPreferredCapsuleViewModel viewModel);
  }
}
