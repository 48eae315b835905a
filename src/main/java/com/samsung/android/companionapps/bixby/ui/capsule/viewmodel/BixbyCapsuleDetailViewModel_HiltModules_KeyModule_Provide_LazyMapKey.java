/*
 * Stores BixbyCapsuleDetailViewModel's fully qualified name as a literal, alongside a field of the
 * same type.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class BixbyCapsuleDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never assigned here, so its value is null; only its declared type matters.
   */
  static BixbyCapsuleDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel";
}
