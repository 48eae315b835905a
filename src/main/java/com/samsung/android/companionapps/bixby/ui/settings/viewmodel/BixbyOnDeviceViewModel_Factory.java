/*
 * Builds a view model from four providers: a saved-state handle, a settings use case, a second use
 * case and a dispatcher provider. Both create overloads store the providers, with the javax.inject
 * overload first passing each through a_2.F. Every get call resolves all four providers and
 * forwards the values to newInstance, which runs the view model constructor.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;
import com.samsung.android.companionapps.bixby.domain.settings.SendOpenGalaxyStoreUseCase;

import dagger.internal.Provider;

public final class BixbyOnDeviceViewModel_Factory implements Provider<BixbyOnDeviceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BixbySettingsUseCase> settingsUseCaseProvider;

  private final Provider<SendOpenGalaxyStoreUseCase> sendOpenGalaxyStoreUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * The references are stored unresolved, so building the factory fetches no dependency; a null
   * provider only shows up as an exception inside get.
   */
  public BixbyOnDeviceViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbySettingsUseCase> settingsUseCaseProvider,
      Provider<SendOpenGalaxyStoreUseCase> sendOpenGalaxyStoreUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.sendOpenGalaxyStoreUseCaseProvider = sendOpenGalaxyStoreUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BixbyOnDeviceViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried as saved-state handle,
    // settings use case, second use case, then dispatcher. An exception from any of them skips the
    // rest and builds nothing. Every call creates a new view model.
    return newInstance(savedStateHandleProvider.get(), settingsUseCaseProvider.get(), sendOpenGalaxyStoreUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static BixbyOnDeviceViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<BixbySettingsUseCase> settingsUseCaseProvider,
      javax.inject.Provider<SendOpenGalaxyStoreUseCase> sendOpenGalaxyStoreUseCaseProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
    // a_2.F adapts each javax.inject provider to the dagger Provider type the constructor accepts.
    return new BixbyOnDeviceViewModel_Factory(a_2.F(savedStateHandleProvider), a_2.F(settingsUseCaseProvider), a_2.F(sendOpenGalaxyStoreUseCaseProvider), a_2.F(dispatcherProvider));
  }

  public static BixbyOnDeviceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbySettingsUseCase> settingsUseCaseProvider,
      Provider<SendOpenGalaxyStoreUseCase> sendOpenGalaxyStoreUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new BixbyOnDeviceViewModel_Factory(savedStateHandleProvider, settingsUseCaseProvider, sendOpenGalaxyStoreUseCaseProvider, dispatcherProvider);
  }

  /**
   * A direct constructor call with no checks, for callers that already hold all four dependencies.
   */
  public static BixbyOnDeviceViewModel newInstance(SavedStateHandle savedStateHandle,
      BixbySettingsUseCase settingsUseCase, SendOpenGalaxyStoreUseCase sendOpenGalaxyStoreUseCase,
      DispatcherProvider dispatcherProvider) {
    return new BixbyOnDeviceViewModel(savedStateHandle, settingsUseCase, sendOpenGalaxyStoreUseCase, dispatcherProvider);
  }
}
