/*
 * Holds the same class-name string and typed field as the binds-module key holder, here paired
 * with the key module of BixbyMarketPlaceViewModel.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel;

public final class BixbyMarketPlaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyMarketPlaceViewModel";

  static BixbyMarketPlaceViewModel keepFieldType;
}
