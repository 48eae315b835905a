/*
 * Pairs the fully qualified name of BixbySummaryViewModel, as a public mutable string, with a
 * static field of that view model type.
 */
package com.samsung.android.companionapps.bixby.ui.debug.viewmodel;

public final class BixbySummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BixbySummaryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbySummaryViewModel";
}
