/*
 * Holds the same fully qualified view model name as the binds-module key, alongside a static field
 * declared with the BixbyDebugSettingsViewModel type.
 */
package com.samsung.android.companionapps.bixby.ui.debug.viewmodel;

public final class BixbyDebugSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BixbyDebugSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbyDebugSettingsViewModel";
}
