/*
 * Builds BixbyCapsuleDetailHintViewModel instances from five dependency providers: saved state,
 * data store, system service, dispatcher provider and hint-groups use case. A caller gets the
 * factory from one of the two create overloads, which store the providers. Each get() call then
 * pulls one value from every provider and hands them to newInstance, which runs the view model
 * constructor. The providers are held as raw types, so each value is cast when it is retrieved. A
 * provider of the wrong type therefore fails only at get(), with a ClassCastException, and not
 * when the factory is built.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.bixby.companion.marketplace.capsule.GetHintGroupsUseCase;
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import javax.inject.Provider;

public final class BixbyCapsuleDetailHintViewModel_Factory implements dagger.internal.Provider {
  /**
   * Raw type, so the SavedStateHandle element type is enforced only by the cast in get(); the
   * other four fields follow the same rule.
   */
  private final dagger.internal.Provider savedStateHandleProvider;

  private final dagger.internal.Provider dataStoreProvider;

  private final dagger.internal.Provider systemServiceProvider;

  private final dagger.internal.Provider dispatcherProvider;

  private final dagger.internal.Provider hintGroupsUseCaseProvider;

  /**
   * Stores the providers without checking them for null, so a null provider shows up as a
   * NullPointerException at the first get() rather than here.
   */
  public BixbyCapsuleDetailHintViewModel_Factory(dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider dataStoreProvider, dagger.internal.Provider systemServiceProvider,
      dagger.internal.Provider dispatcherProvider,
      dagger.internal.Provider hintGroupsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.hintGroupsUseCaseProvider = hintGroupsUseCaseProvider;
  }

  /**
   * Builds a new view model on every call instead of caching one. Java evaluates the arguments
   * left to right, so the providers are asked in field order: saved state, data store, system
   * service, dispatcher, use case.
   */
  @Override
  public BixbyCapsuleDetailHintViewModel get() {
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (BixbyDataStore) dataStoreProvider.get(), (SystemService) systemServiceProvider.get(), (DispatcherProvider) dispatcherProvider.get(), (GetHintGroupsUseCase) hintGroupsUseCaseProvider.get());
  }

  // Wraps javax.inject providers as Dagger providers.
  public static BixbyCapsuleDetailHintViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbyDataStore> dataStoreProvider, Provider<SystemService> systemServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<GetHintGroupsUseCase> hintGroupsUseCaseProvider) {
    // The five javax providers each go through a_2.F before reaching the constructor. Arguments
    // are matched by position, so this order must stay the same as the constructor's parameter
    // order.
    return new BixbyCapsuleDetailHintViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider),
        com.google.android.gms.common.wrappers.a_2.F(dataStoreProvider),
        com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider),
        com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider),
        com.google.android.gms.common.wrappers.a_2.F(hintGroupsUseCaseProvider));
  }

  /**
   * Overload for providers that are already of the Dagger type; it passes them straight to the
   * constructor with nothing applied.
   */
  public static BixbyCapsuleDetailHintViewModel_Factory create(
      dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider dataStoreProvider, dagger.internal.Provider systemServiceProvider,
      dagger.internal.Provider dispatcherProvider,
      dagger.internal.Provider hintGroupsUseCaseProvider) {
    return new BixbyCapsuleDetailHintViewModel_Factory(savedStateHandleProvider, dataStoreProvider, systemServiceProvider, dispatcherProvider, hintGroupsUseCaseProvider);
  }

  /**
   * Can be called without a factory when the caller already holds the five dependencies; the
   * argument order must match the view model constructor.
   */
  public static BixbyCapsuleDetailHintViewModel newInstance(SavedStateHandle savedStateHandle,
      BixbyDataStore dataStore, SystemService systemService, DispatcherProvider dispatcherProvider,
      GetHintGroupsUseCase hintGroupsUseCase) {
    return new BixbyCapsuleDetailHintViewModel(savedStateHandle, dataStore, systemService, dispatcherProvider, hintGroupsUseCase);
  }
}
