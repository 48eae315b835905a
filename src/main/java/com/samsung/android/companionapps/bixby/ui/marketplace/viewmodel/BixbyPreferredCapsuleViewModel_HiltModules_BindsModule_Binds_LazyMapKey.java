/*
 * Pairs the fully qualified name of BixbyPreferredCapsuleViewModel, as a string, with a field of
 * that type; renaming or moving the class leaves the string stale.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel;

public final class BixbyPreferredCapsuleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewModel";

  static BixbyPreferredCapsuleViewModel keepFieldType;
}
