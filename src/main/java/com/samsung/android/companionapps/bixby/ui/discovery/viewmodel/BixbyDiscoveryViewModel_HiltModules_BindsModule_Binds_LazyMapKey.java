package com.samsung.android.companionapps.bixby.ui.discovery.viewmodel;

/**
 * Holds the class key name of {@link BixbyDiscoveryViewModel} for the lazy class-key map.
 */
public final class BixbyDiscoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the fully qualified name of BixbyDiscoveryViewModel. Moving or renaming that class
   * without updating this string leaves the key naming a class that no longer exists.
   */
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.discovery.viewmodel.BixbyDiscoveryViewModel";

  /**
   * Never assigned in this class; only its declared type links it to BixbyDiscoveryViewModel.
   */
  static BixbyDiscoveryViewModel keepFieldType;
}
