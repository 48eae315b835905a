/*
 * Records BixbyCapsuleDetailViewModel's fully qualified name as a literal string, together with a
 * field of that type.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

public final class BixbyCapsuleDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BixbyCapsuleDetailViewModel keepFieldType;

  /**
   * Not computed from the class, so a rename or package move needs a matching manual edit.
   */
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel";
}
