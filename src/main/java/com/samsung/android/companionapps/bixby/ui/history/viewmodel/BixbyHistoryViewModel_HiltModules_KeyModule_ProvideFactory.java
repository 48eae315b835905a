/*
 * Exposes KeyModule.provide as a Provider<Boolean>: get() boxes the constant true, and create()
 * always returns the same shared instance.
 */
package com.samsung.android.companionapps.bixby.ui.history.viewmodel;

import dagger.internal.Provider;

public final class BixbyHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbyHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyHistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Because INSTANCE sits in a nested holder, it is built when create() first touches
   * InstanceHolder, and JVM class initialization makes that thread-safe.
   */
  public static final class InstanceHolder {
    static final BixbyHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
