/*
 * Keeps the history view model's fully qualified class name as a static string, next to a static
 * field declared with that class type.
 */
package com.samsung.android.companionapps.bixby.ui.history.viewmodel;

public final class BixbyHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BixbyHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel";
}
