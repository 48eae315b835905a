/*
 * Builds QuickCommandRecipeViewModel instances from two providers, one for a SavedStateHandle and
 * one for a SystemService. get reads both, casts them and hands them to newInstance, which calls
 * the constructor, so each get yields a new view model. create accepts either provider type and
 * runs javax.inject ones through a_2.F first.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.datasource.SystemService;

public final class QuickCommandRecipeViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider savedStateHandleProvider;
  private final dagger.internal.Provider systemServiceProvider;

  public QuickCommandRecipeViewModel_Factory(
      dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider systemServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemServiceProvider = systemServiceProvider;
  }

  @Override
  public QuickCommandRecipeViewModel get() {
    // The fields are raw providers, so a provider yielding the wrong type fails only at these
    // casts, with ClassCastException.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (SystemService) systemServiceProvider.get());
  }

  public static QuickCommandRecipeViewModel_Factory create(
      javax.inject.Provider savedStateHandleProvider,
      javax.inject.Provider systemServiceProvider) {
    return new QuickCommandRecipeViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider));
  }

  public static QuickCommandRecipeViewModel_Factory create(
      dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider systemServiceProvider) {
    // Stores the given providers as they are; none of them is queried until get.
    return new QuickCommandRecipeViewModel_Factory(savedStateHandleProvider, systemServiceProvider);
  }

  public static QuickCommandRecipeViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemService systemService) {
    return new QuickCommandRecipeViewModel(savedStateHandle, systemService);
  }
}
