/*
 * Holds the fully qualified name of BixbyCapsulePreferenceViewModel as a Hilt lazy map key.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class BixbyCapsulePreferenceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This is a literal string, so renaming or moving the view model class means updating it by
   * hand.
   */
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceViewModel";

  static BixbyCapsulePreferenceViewModel keepFieldType;
}
