/*
 * Two holders for the view model whose private constructors block instantiation from other
 * classes: KeyModule.provide always returns true, and BindsModule declares an abstract binds
 * returning the view model as a ViewModel.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyOnDeviceViewModel_HiltModules {
  private BixbyOnDeviceViewModel_HiltModules() {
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

    public abstract ViewModel binds(BixbyOnDeviceViewModel viewModel);
  }
}
