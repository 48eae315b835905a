/*
 * Names QuickCommandRecipeViewModel by its fully qualified class string and keeps a static field
 * of that type beside it.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

public final class QuickCommandRecipeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
      "com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel";

  static QuickCommandRecipeViewModel keepFieldType;
}
