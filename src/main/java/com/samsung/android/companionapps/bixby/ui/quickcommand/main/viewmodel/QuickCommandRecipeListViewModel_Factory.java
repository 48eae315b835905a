/*
 * Builds QuickCommandRecipeListViewModel instances for dependency injection. It holds three
 * providers: one for a SavedStateHandle, one for a DispatcherProvider and one for a preference
 * source. Each get call asks every provider for a value, casts it and passes the three to
 * newInstance, which calls the view model constructor. The two create overloads differ only in the
 * provider type they accept.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;

public final class QuickCommandRecipeListViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider savedStateHandleProvider;
  private final dagger.internal.Provider dispatcherProvider;
  private final dagger.internal.Provider bixbyPreferenceSourceProvider;

  public QuickCommandRecipeListViewModel_Factory(
      dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider dispatcherProvider,
      dagger.internal.Provider bixbyPreferenceSourceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.bixbyPreferenceSourceProvider = bixbyPreferenceSourceProvider;
  }

  @Override
  public QuickCommandRecipeListViewModel get() {
    // Providers are read in constructor-argument order; because the fields are raw, a provider
    // returning a value of another type fails here with ClassCastException.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (DispatcherProvider) dispatcherProvider.get(), (BixbyPreferenceSource) bixbyPreferenceSourceProvider.get());
  }

  public static QuickCommandRecipeListViewModel_Factory create(
      javax.inject.Provider savedStateHandleProvider,
      javax.inject.Provider dispatcherProvider,
      javax.inject.Provider bixbyPreferenceSourceProvider) {
    // Each javax.inject.Provider goes through a_2.F, and the factory stores and later queries
    // those results.
    return new QuickCommandRecipeListViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider), com.google.android.gms.common.wrappers.a_2.F(bixbyPreferenceSourceProvider));
  }

  public static QuickCommandRecipeListViewModel_Factory create(
      dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider dispatcherProvider,
      dagger.internal.Provider bixbyPreferenceSourceProvider) {
    return new QuickCommandRecipeListViewModel_Factory(savedStateHandleProvider, dispatcherProvider, bixbyPreferenceSourceProvider);
  }

  /**
   * Creates a new view model on every call; nothing is cached in this factory.
   */
  public static QuickCommandRecipeListViewModel newInstance(SavedStateHandle savedStateHandle,
      DispatcherProvider dispatcherProvider, BixbyPreferenceSource bixbyPreferenceSource) {
    return new QuickCommandRecipeListViewModel(savedStateHandle, dispatcherProvider, bixbyPreferenceSource);
  }
}
