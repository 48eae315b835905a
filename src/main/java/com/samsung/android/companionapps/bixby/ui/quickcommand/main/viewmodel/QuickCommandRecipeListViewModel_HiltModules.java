/*
 * Pairs an abstract binding of QuickCommandRecipeListViewModel as a ViewModel with a key method
 * that always returns true. Private constructors keep all three classes from being instantiated
 * directly.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

import androidx.lifecycle.ViewModel;

public final class QuickCommandRecipeListViewModel_HiltModules {
  private QuickCommandRecipeListViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(QuickCommandRecipeListViewModel quickCommandRecipeListViewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
