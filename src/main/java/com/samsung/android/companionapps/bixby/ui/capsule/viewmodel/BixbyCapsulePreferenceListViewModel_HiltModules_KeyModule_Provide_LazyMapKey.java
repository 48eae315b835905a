/*
 * Records BixbyCapsulePreferenceListViewModel's fully qualified class name as a literal, plus a
 * field of that type.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class BixbyCapsulePreferenceListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never assigned here, so it holds null; only its type refers to the view model.
   */
  static BixbyCapsulePreferenceListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceListViewModel";
}
