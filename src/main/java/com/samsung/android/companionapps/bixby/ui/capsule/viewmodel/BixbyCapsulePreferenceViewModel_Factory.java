/*
 * Builds BixbyCapsulePreferenceViewModel instances from three providers: a saved-state handle, a
 * system service and a CapsulePreferenceModel. A create overload stores the providers, then each
 * get() call reads all three and forwards the values to newInstance, which runs the view model
 * constructor. The providers are held as raw types, so each value is cast on retrieval, and a
 * mismatch surfaces only when get() is called.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreferenceModel;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import javax.inject.Provider;

public final class BixbyCapsulePreferenceViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider savedStateHandleProvider;

  private final dagger.internal.Provider systemServiceProvider;

  /**
   * Supplies the CapsulePreferenceModel passed as the capsuleUseCase constructor argument; its
   * type is checked only by the cast in get().
   */
  private final dagger.internal.Provider capsuleUseCaseProvider;

  /**
   * Keeps the three providers unchecked; a null one fails with a NullPointerException on the first
   * get().
   */
  public BixbyCapsulePreferenceViewModel_Factory(dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider systemServiceProvider,
      dagger.internal.Provider capsuleUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.capsuleUseCaseProvider = capsuleUseCaseProvider;
  }

  /**
   * Builds a new view model on each call. The providers are asked left to right: saved state,
   * system service, then use case.
   */
  @Override
  public BixbyCapsulePreferenceViewModel get() {
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (SystemService) systemServiceProvider.get(), (CapsulePreferenceModel) capsuleUseCaseProvider.get());
  }

  // Wraps javax.inject providers as Dagger providers.
  public static BixbyCapsulePreferenceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<CapsulePreferenceModel> capsuleUseCaseProvider) {
    // All three javax providers are passed through a_2.F in the constructor's positional order
    // before being stored.
    return new BixbyCapsulePreferenceViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider),
        com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider),
        com.google.android.gms.common.wrappers.a_2.F(capsuleUseCaseProvider));
  }

  /**
   * Overload for ready Dagger providers; it forwards them untouched.
   */
  public static BixbyCapsulePreferenceViewModel_Factory create(
      dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider systemServiceProvider,
      dagger.internal.Provider capsuleUseCaseProvider) {
    return new BixbyCapsulePreferenceViewModel_Factory(savedStateHandleProvider, systemServiceProvider, capsuleUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies.
   */
  public static BixbyCapsulePreferenceViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemService systemService, CapsulePreferenceModel capsuleUseCase) {
    return new BixbyCapsulePreferenceViewModel(savedStateHandle, systemService, capsuleUseCase);
  }
}
