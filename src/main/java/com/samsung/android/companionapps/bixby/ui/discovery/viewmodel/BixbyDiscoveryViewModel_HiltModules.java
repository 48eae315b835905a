/*
 * Holds two modules that cannot be instantiated: BindsModule declares BixbyDiscoveryViewModel as a
 * ViewModel binding, and KeyModule supplies a constant flag.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BixbyDiscoveryViewModel_HiltModules {
  private BixbyDiscoveryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BixbyDiscoveryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
