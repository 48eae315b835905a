/*
 * Holds BixbyCapsulePreferenceListViewModel's fully qualified name as a literal and a field of
 * that type.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class BixbyCapsulePreferenceListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BixbyCapsulePreferenceListViewModel keepFieldType;

  /**
   * Must be updated by hand if the view model class is renamed or moved.
   */
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceListViewModel";
}
