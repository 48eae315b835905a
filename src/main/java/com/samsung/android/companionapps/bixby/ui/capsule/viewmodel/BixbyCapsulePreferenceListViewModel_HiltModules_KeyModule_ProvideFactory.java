/*
 * Returns KeyModule's constant true through one shared factory instance handed out by create().
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class BixbyCapsulePreferenceListViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  /**
   * Autoboxes true, so every call returns the cached Boolean.TRUE object.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbyCapsulePreferenceListViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyCapsulePreferenceListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM runs this holder's initializer once, on first access from create(), so all calls get
   * the same factory.
   */
  public static final class InstanceHolder {
    static final BixbyCapsulePreferenceListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyCapsulePreferenceListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
