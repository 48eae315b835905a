/*
 * Holds the two Hilt modules for BixbyFamilyOrganizerConfirmViewModel. BindsModule exposes the
 * view model as a ViewModel, and KeyModule supplies a constant true flag. Private constructors
 * keep all three classes from being instantiated.
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyFamilyOrganizerConfirmViewModel_HiltModules {
  private BixbyFamilyOrganizerConfirmViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BixbyFamilyOrganizerConfirmViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true. The key factory returns this value on every get().
     */
    public static boolean provide() {
      return true;
    }
  }
}
