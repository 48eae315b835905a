/*
 * Builds BixbyCapsulePreferenceListViewModel instances from two providers, a saved-state handle
 * and a CapsulePreferenceModel. A create overload stores the providers, and each get() call reads
 * both of them and passes the values to newInstance. Because the providers are raw-typed, a wrong
 * type fails as a ClassCastException inside get().
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreferenceModel;

import javax.inject.Provider;

public final class BixbyCapsulePreferenceListViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider savedStateHandleProvider;

  /**
   * Supplies the CapsulePreferenceModel, which the view model constructor receives under the
   * capsuleUseCase parameter name.
   */
  private final dagger.internal.Provider capsuleUseCaseProvider;

  public BixbyCapsulePreferenceListViewModel_Factory(
      dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider capsuleUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.capsuleUseCaseProvider = capsuleUseCaseProvider;
  }

  /**
   * Returns a new view model per call, reading the saved-state provider before the use-case
   * provider.
   */
  @Override
  public BixbyCapsulePreferenceListViewModel get() {
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (CapsulePreferenceModel) capsuleUseCaseProvider.get());
  }

  // Wraps javax.inject providers as Dagger providers.
  public static BixbyCapsulePreferenceListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CapsulePreferenceModel> capsuleUseCaseProvider) {
    // Both javax providers pass through a_2.F in constructor order before they are stored.
    return new BixbyCapsulePreferenceListViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider),
        com.google.android.gms.common.wrappers.a_2.F(capsuleUseCaseProvider));
  }

  public static BixbyCapsulePreferenceListViewModel_Factory create(
      dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider capsuleUseCaseProvider) {
    return new BixbyCapsulePreferenceListViewModel_Factory(savedStateHandleProvider, capsuleUseCaseProvider);
  }

  /**
   * Builds the view model straight from its two dependencies, with no providers involved.
   */
  public static BixbyCapsulePreferenceListViewModel newInstance(SavedStateHandle savedStateHandle,
      CapsulePreferenceModel capsuleUseCase) {
    return new BixbyCapsulePreferenceListViewModel(savedStateHandle, capsuleUseCase);
  }
}
