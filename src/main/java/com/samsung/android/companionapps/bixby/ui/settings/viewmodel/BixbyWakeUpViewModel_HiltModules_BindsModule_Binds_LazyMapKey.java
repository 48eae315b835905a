/*
 * Keeps the wake-up view model's fully qualified class name as the string key for the binds entry,
 * beside a static field typed to that class.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

public final class BixbyWakeUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BixbyWakeUpViewModel keepFieldType;

  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyWakeUpViewModel";
}
