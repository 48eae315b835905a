/*
 * Builds BixbySummaryViewModel instances for Dagger, keeping one provider per constructor
 * argument. get() pulls a SavedStateHandle and then a SummaryUseCase from the providers and passes
 * both to newInstance, which calls the constructor. The javax.inject create overload passes each
 * provider through a_2.F before construction, while the dagger overload stores them as given.
 */
package com.samsung.android.companionapps.bixby.ui.debug.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.domain.debugsettings.SummaryUseCase;

import dagger.internal.Provider;

public final class BixbySummaryViewModel_Factory implements Provider<BixbySummaryViewModel> {
  /**
   * Both fields are final and assigned once without null checks, so a null provider surfaces as a
   * NullPointerException only when get() is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SummaryUseCase> summaryUseCaseProvider;

  public BixbySummaryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SummaryUseCase> summaryUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.summaryUseCaseProvider = summaryUseCaseProvider;
  }

  @Override
  public BixbySummaryViewModel get() {
    return newInstance(savedStateHandleProvider.get(), summaryUseCaseProvider.get());
  }

  public static BixbySummaryViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<SummaryUseCase> summaryUseCaseProvider) {
    return new BixbySummaryViewModel_Factory(
        com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider),
        com.google.android.gms.common.wrappers.a_2.F(summaryUseCaseProvider));
  }

  public static BixbySummaryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SummaryUseCase> summaryUseCaseProvider) {
    return new BixbySummaryViewModel_Factory(savedStateHandleProvider, summaryUseCaseProvider);
  }

  public static BixbySummaryViewModel newInstance(SavedStateHandle savedStateHandle,
      SummaryUseCase summaryUseCase) {
    return new BixbySummaryViewModel(savedStateHandle, summaryUseCase);
  }
}
