/*
 * Groups two nested holders for the marketplace view model: KeyModule, whose provide always
 * returns true, and BindsModule, which exposes BixbyMarketPlaceViewModel under the ViewModel
 * supertype.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyMarketPlaceViewModel_HiltModules {
  private BixbyMarketPlaceViewModel_HiltModules() {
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

    public abstract ViewModel binds(BixbyMarketPlaceViewModel viewModel);
  }
}
