/*
 * Supplies the key module's boolean for the voice-style view model through the
 * dagger.internal.Provider interface. The factory holds no state, so the holder class keeps one
 * shared instance.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

public final class BixbyVoiceStyleViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Every call returns the same instance, which the JVM creates on first access to InstanceHolder.
   */
  public static BixbyVoiceStyleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BixbyVoiceStyleViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final BixbyVoiceStyleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BixbyVoiceStyleViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
