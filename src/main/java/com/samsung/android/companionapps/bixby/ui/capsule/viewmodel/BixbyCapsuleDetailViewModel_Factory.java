/*
 * Builds BixbyCapsuleDetailViewModel instances from six dependency providers: saved state, data
 * store, system service, dispatcher provider, capsule state dialog and capsule permission control
 * supplier. One of the two create overloads stores the providers in a factory. Each get() call
 * then draws one value from every provider and passes them to newInstance, which calls the view
 * model constructor. The providers are raw-typed, so type mismatches are caught only by casts at
 * get() time.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePermissionControlSupplier;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog;
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import javax.inject.Provider;

public final class BixbyCapsuleDetailViewModel_Factory implements dagger.internal.Provider {
  /**
   * Raw type; the SavedStateHandle type is checked only by the cast in get(), and the other five
   * fields follow the same pattern.
   */
  private final dagger.internal.Provider savedStateHandleProvider;

  private final dagger.internal.Provider dataStoreProvider;

  private final dagger.internal.Provider systemServiceProvider;

  private final dagger.internal.Provider dispatcherProvider;

  private final dagger.internal.Provider capsuleStateDialogProvider;

  /**
   * Last constructor argument and last value read in get(); it feeds the
   * CapsulePermissionControlSupplier parameter.
   */
  private final dagger.internal.Provider capsulePermissionControlSupplierProvider;

  /**
   * Stores the six providers as given, with no null or type check; a mistake here surfaces only
   * when get() runs.
   */
  public BixbyCapsuleDetailViewModel_Factory(
      dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider dataStoreProvider, dagger.internal.Provider systemServiceProvider,
      dagger.internal.Provider dispatcherProvider,
      dagger.internal.Provider capsuleStateDialogProvider,
      dagger.internal.Provider capsulePermissionControlSupplierProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.capsuleStateDialogProvider = capsuleStateDialogProvider;
    this.capsulePermissionControlSupplierProvider = capsulePermissionControlSupplierProvider;
  }

  /**
   * Returns a fresh view model each time. Providers are called left to right in declaration order.
   * For example, if capsuleStateDialogProvider returned a SystemService, the CapsuleStateDialog
   * cast would throw after the first four get() calls had already run, and no view model would be
   * built.
   */
  @Override
  public BixbyCapsuleDetailViewModel get() {
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (BixbyDataStore) dataStoreProvider.get(), (SystemService) systemServiceProvider.get(), (DispatcherProvider) dispatcherProvider.get(), (CapsuleStateDialog) capsuleStateDialogProvider.get(), (CapsulePermissionControlSupplier) capsulePermissionControlSupplierProvider.get());
  }

  // Wraps javax.inject providers as Dagger providers.
  public static BixbyCapsuleDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbyDataStore> dataStoreProvider, Provider<SystemService> systemServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<CapsuleStateDialog> capsuleStateDialogProvider,
      Provider<CapsulePermissionControlSupplier> capsulePermissionControlSupplierProvider) {
    // Each of the six javax providers is passed through a_2.F. The order is positional and must
    // match the constructor's parameters, since several share the same raw type and a swap would
    // not be caught until get().
    return new BixbyCapsuleDetailViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider),
        com.google.android.gms.common.wrappers.a_2.F(dataStoreProvider),
        com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider),
        com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider),
        com.google.android.gms.common.wrappers.a_2.F(capsuleStateDialogProvider),
        com.google.android.gms.common.wrappers.a_2.F(capsulePermissionControlSupplierProvider));
  }

  /**
   * Overload for providers that are already Dagger providers; it forwards all six unchanged.
   */
  public static BixbyCapsuleDetailViewModel_Factory create(
      dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider dataStoreProvider, dagger.internal.Provider systemServiceProvider,
      dagger.internal.Provider dispatcherProvider,
      dagger.internal.Provider capsuleStateDialogProvider,
      dagger.internal.Provider capsulePermissionControlSupplierProvider) {
    return new BixbyCapsuleDetailViewModel_Factory(savedStateHandleProvider, dataStoreProvider, systemServiceProvider, dispatcherProvider, capsuleStateDialogProvider, capsulePermissionControlSupplierProvider);
  }

  /**
   * Creates the view model directly from six ready dependencies, bypassing the providers; the
   * parameter order mirrors the constructor's.
   */
  public static BixbyCapsuleDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      BixbyDataStore dataStore, SystemService systemService, DispatcherProvider dispatcherProvider,
      CapsuleStateDialog capsuleStateDialog,
      CapsulePermissionControlSupplier capsulePermissionControlSupplier) {
    return new BixbyCapsuleDetailViewModel(savedStateHandle, dataStore, systemService, dispatcherProvider, capsuleStateDialog, capsulePermissionControlSupplier);
  }
}
