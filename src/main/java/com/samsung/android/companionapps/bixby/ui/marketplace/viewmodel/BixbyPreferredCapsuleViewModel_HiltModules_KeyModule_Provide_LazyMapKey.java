/*
 * Holds the class-name string and typed field for the preferred-capsule key module; the string
 * must track the class's fully qualified name.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel;

public final class BixbyPreferredCapsuleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewModel";

  static BixbyPreferredCapsuleViewModel keepFieldType;
}
