package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

/**
 * lazyClassKeyName must equal the view model's fully qualified class name. Update it if that class
 * is renamed or moved.
 */
public final class BixbyPersonalizationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BixbyPersonalizationViewModel keepFieldType;

  /**
   * Returns the lazy class key name alias for {@link BixbyPersonalizationViewModel}
   */
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyPersonalizationViewModel";
}
