package com.samsung.android.companionapps.bixby.ui.discovery.viewmodel;

/**
 * Holds the class key name of {@link BixbyDiscoveryViewModel} for the lazy class-key map.
 */
public final class BixbyDiscoveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same string as the Binds key class. Both must stay equal to BixbyDiscoveryViewModel's fully
   * qualified name.
   */
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.discovery.viewmodel.BixbyDiscoveryViewModel";

  static BixbyDiscoveryViewModel keepFieldType;
}
