/*
 * Holds the voice style view model's fully qualified class name as a string; keepFieldType,
 * unassigned here, only references that type.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

public final class BixbyVoiceStyleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyVoiceStyleViewModel";

  static BixbyVoiceStyleViewModel keepFieldType;
}
