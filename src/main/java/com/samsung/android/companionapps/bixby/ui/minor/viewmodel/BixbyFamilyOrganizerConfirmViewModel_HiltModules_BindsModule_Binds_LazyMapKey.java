/*
 * Carries the fully qualified class name of BixbyFamilyOrganizerConfirmViewModel as the string
 * lazyClassKeyName, for use as the key of the BindsModule binding.
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel;

public final class BixbyFamilyOrganizerConfirmViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BixbyFamilyOrganizerConfirmViewModel keepFieldType;

  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.minor.viewmodel.BixbyFamilyOrganizerConfirmViewModel";
}
