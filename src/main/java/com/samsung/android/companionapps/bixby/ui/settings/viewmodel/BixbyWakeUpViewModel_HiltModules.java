/*
 * Pairs two modules for the wake-up view model. BindsModule maps the concrete view model onto the
 * ViewModel type, and KeyModule supplies the boolean that goes with its key.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyWakeUpViewModel_HiltModules {
  private BixbyWakeUpViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(BixbyWakeUpViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Always true, with no input or state involved.
     */
    public static boolean provide() {
      return true;
    }
  }
}
