/*
 * Stores the fully qualified name of QuickCommandRecipeListViewModel in a public, non-final static
 * string, next to a static field declared with that class as its type.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

public final class QuickCommandRecipeListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel";

  static QuickCommandRecipeListViewModel keepFieldType;
}
