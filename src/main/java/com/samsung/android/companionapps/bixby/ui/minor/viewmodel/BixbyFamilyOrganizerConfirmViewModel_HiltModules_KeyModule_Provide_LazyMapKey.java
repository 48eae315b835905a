/*
 * Stores the fully qualified name of BixbyFamilyOrganizerConfirmViewModel in lazyClassKeyName, as
 * the string key for the KeyModule provide binding.
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel;

public final class BixbyFamilyOrganizerConfirmViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BixbyFamilyOrganizerConfirmViewModel keepFieldType;

  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.minor.viewmodel.BixbyFamilyOrganizerConfirmViewModel";
}
