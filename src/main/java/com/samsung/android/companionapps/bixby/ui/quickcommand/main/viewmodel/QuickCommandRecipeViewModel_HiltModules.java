/*
 * Mirrors the recipe list modules for QuickCommandRecipeViewModel. It holds an abstract binding of
 * that view model as a ViewModel and a key method returning true, and all three classes have
 * private constructors.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

import androidx.lifecycle.ViewModel;

public final class QuickCommandRecipeViewModel_HiltModules {
  private QuickCommandRecipeViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(QuickCommandRecipeViewModel quickCommandRecipeViewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
