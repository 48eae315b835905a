/*
 * Holds MinorAuthorizationViewModel's fully qualified class name in lazyClassKeyName, as the
 * string key for the BindsModule binding.
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel;

public final class MinorAuthorizationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MinorAuthorizationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.minor.viewmodel.MinorAuthorizationViewModel";
}
