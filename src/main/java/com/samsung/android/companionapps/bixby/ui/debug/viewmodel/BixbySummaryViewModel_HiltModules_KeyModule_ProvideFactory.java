/*
 * Wraps KeyModule.provide as a Dagger Provider of Boolean; get() boxes the static provide result,
 * which forwards to BixbySummaryViewModel_HiltModules.KeyModule.provide and is always true. create
 * returns one shared instance, built by the JVM when InstanceHolder is first accessed.
 */
package com.samsung.android.companionapps.bixby.ui.debug.viewmodel;

import dagger.internal.Provider;

public final class BixbySummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbySummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbySummaryViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final BixbySummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbySummaryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
