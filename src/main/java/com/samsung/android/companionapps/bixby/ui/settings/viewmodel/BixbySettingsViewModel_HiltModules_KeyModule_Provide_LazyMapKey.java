/*
 * Holds the settings view model's fully qualified class name as a string; keepFieldType,
 * unassigned here, only references that type.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

public final class BixbySettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbySettingsViewModel";

  static BixbySettingsViewModel keepFieldType;
}
