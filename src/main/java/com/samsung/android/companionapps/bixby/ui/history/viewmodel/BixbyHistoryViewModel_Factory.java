/*
 * Builds the history view model from five dependencies. The constructor only stores one Provider
 * for each dependency. Each get() then pulls a value from every provider in a fixed order and
 * passes them to newInstance, which calls the view model's constructor. The two create overloads
 * differ only in the provider type they accept: the javax.inject overload passes each argument
 * through a_2.F first.
 */
package com.samsung.android.companionapps.bixby.ui.history.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.bixby.companion.conversationhistory.HistoryModel;
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.google.android.gms.common.wrappers.a_2;

import dagger.internal.Provider;

public final class BixbyHistoryViewModel_Factory implements Provider<BixbyHistoryViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BixbyDataStore> dataStoreProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<HistoryModel> historyModelProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public BixbyHistoryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbyDataStore> dataStoreProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<HistoryModel> historyModelProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.historyModelProvider = historyModelProvider;
  }

  @Override
  public BixbyHistoryViewModel get() {
    // Every call queries each provider again, so whether instances are shared between view models
    // depends on how each provider is scoped. The argument order must match newInstance's
    // parameter order.
    return newInstance(savedStateHandleProvider.get(), dataStoreProvider.get(), systemServiceProvider.get(), dispatcherProvider.get(), historyModelProvider.get());
  }

  public static BixbyHistoryViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<BixbyDataStore> dataStoreProvider,
      javax.inject.Provider<SystemService> systemServiceProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider,
      javax.inject.Provider<HistoryModel> historyModelProvider) {
    // The constructor accepts only dagger.internal.Provider, so whatever a_2.F returns must be
    // assignable to that type for this line to compile.
    return new BixbyHistoryViewModel_Factory(a_2.F(savedStateHandleProvider), a_2.F(dataStoreProvider), a_2.F(systemServiceProvider), a_2.F(dispatcherProvider), a_2.F(historyModelProvider));
  }

  public static BixbyHistoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbyDataStore> dataStoreProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<HistoryModel> historyModelProvider) {
    // Takes dagger providers directly, so they are stored unchanged.
    return new BixbyHistoryViewModel_Factory(savedStateHandleProvider, dataStoreProvider, systemServiceProvider, dispatcherProvider, historyModelProvider);
  }

  /**
   * Static, so a caller that already holds resolved dependencies can build the view model without
   * a factory instance.
   */
  public static BixbyHistoryViewModel newInstance(SavedStateHandle savedStateHandle,
      BixbyDataStore dataStore, SystemService systemService, DispatcherProvider dispatcherProvider,
      HistoryModel historyModel) {
    return new BixbyHistoryViewModel(savedStateHandle, dataStore, systemService, dispatcherProvider, historyModel);
  }
}
