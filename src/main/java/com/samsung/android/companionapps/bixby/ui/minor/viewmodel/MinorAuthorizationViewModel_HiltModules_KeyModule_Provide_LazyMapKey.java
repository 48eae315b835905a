/*
 * Stores MinorAuthorizationViewModel's fully qualified class name in lazyClassKeyName, as the key
 * for the KeyModule provide binding.
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel;

public final class MinorAuthorizationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MinorAuthorizationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.minor.viewmodel.MinorAuthorizationViewModel";
}
