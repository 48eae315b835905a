/*
 * Keeps the view model's fully qualified class name as a string literal, next to a field of that
 * type.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class BixbyCapsuleDetailHintViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BixbyCapsuleDetailHintViewModel keepFieldType;

  /**
   * A literal, not derived from the class, so it must be edited by hand if the view model is
   * renamed or moved.
   */
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailHintViewModel";
}
