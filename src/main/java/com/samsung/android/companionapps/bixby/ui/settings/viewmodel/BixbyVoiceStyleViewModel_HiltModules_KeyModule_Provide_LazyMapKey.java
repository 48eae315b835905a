/*
 * Keeps the voice-style view model's fully qualified class name as a string key, beside a static
 * field typed to that class.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

public final class BixbyVoiceStyleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BixbyVoiceStyleViewModel keepFieldType;

  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyVoiceStyleViewModel";
}
