/*
 * Supplies the wake-up key module's boolean through the dagger.internal.Provider interface, from
 * one stateless instance shared through the holder class.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

public final class BixbyWakeUpViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BixbyWakeUpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide, which returns true, so get() autoboxes it to Boolean.TRUE.
   */
  public static boolean provide() {
    return BixbyWakeUpViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final BixbyWakeUpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyWakeUpViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
