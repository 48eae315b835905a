/*
 * Holds BixbyCapsuleDetailHintViewModel's fully qualified name as a literal, plus a field of that
 * type.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class BixbyCapsuleDetailHintViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never assigned here, so it stays null; only its declared type refers to the view model class.
   */
  static BixbyCapsuleDetailHintViewModel keepFieldType;

  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailHintViewModel";
}
