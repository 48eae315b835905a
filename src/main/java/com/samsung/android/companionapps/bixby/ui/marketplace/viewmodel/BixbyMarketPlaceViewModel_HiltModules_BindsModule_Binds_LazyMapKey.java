/*
 * Pairs the fully qualified name of BixbyMarketPlaceViewModel, as a string, with a field of that
 * type; renaming the class leaves the string stale.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel;

public final class BixbyMarketPlaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyMarketPlaceViewModel";

  static BixbyMarketPlaceViewModel keepFieldType;
}
