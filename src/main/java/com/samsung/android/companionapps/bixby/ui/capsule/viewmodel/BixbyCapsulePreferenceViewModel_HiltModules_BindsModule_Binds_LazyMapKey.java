/*
 * Keeps BixbyCapsulePreferenceViewModel's fully qualified name as a literal, plus a field of that
 * type.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class BixbyCapsulePreferenceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BixbyCapsulePreferenceViewModel keepFieldType;

  /**
   * Not derived from the class, so renaming the view model needs a matching edit here.
   */
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceViewModel";
}
