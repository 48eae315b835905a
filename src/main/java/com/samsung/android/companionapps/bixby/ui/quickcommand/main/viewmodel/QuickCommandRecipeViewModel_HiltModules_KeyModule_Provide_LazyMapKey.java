/*
 * Holds the fully qualified QuickCommandRecipeViewModel name as a public, non-final static string,
 * with a static field typed by that class.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

public final class QuickCommandRecipeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel";

  static QuickCommandRecipeViewModel keepFieldType;
}
