/*
 * Groups the Hilt modules for MinorAuthorizationViewModel. BindsModule maps the view model to the
 * ViewModel type, and KeyModule provides a fixed true. None of the classes can be instantiated.
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MinorAuthorizationViewModel_HiltModules {
  private MinorAuthorizationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MinorAuthorizationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // The value is constant. KeyModule_ProvideFactory returns it on every get().
      return true;
    }
  }
}
