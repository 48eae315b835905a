/*
 * Records the fully qualified class name of QuickCommandRecipeListViewModel as a string, alongside
 * a static field typed with that class.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

public final class QuickCommandRecipeListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
      "com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel";

  static QuickCommandRecipeListViewModel keepFieldType;
}
