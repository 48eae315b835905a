/*
 * Acts as the per-view-model injection scope. It keeps the application component and a
 * SavedStateHandle, and creates 35 BixbyObjectProviders, one for each view model it can build.
 * Hilt's view-model factory calls getHiltViewModelMap to find the provider for a requested
 * view-model class. Each view model's lazy class key is paired with the provider whose number
 * matches its place in that list. The static use-case helpers take the communicator, device
 * manager and other sources from the application component's providers and build a new use case on
 * each call. No view model here takes assisted arguments, so the assisted map stays empty.
 */
package com.samsung.android.waterplugin;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailHintViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyCapsulePrivacyDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyCapsulePrivacyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbyDebugSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.discovery.viewmodel.BixbyDiscoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.minor.viewmodel.BixbyFamilyOrganizerConfirmViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyFeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyLanguageOnDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyLanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyMarketPlaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyOnDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyPersonalizationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyPrivacyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyResetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbySettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbySummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyTermsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyVoiceStyleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyWakeUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.minor.viewmodel.MinorAuthorizationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCapsuleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandMyCommandViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import java.util.Collections;
import java.util.Map;
import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;
import com.samsung.android.companionapps.bixby.domain.permission.PermissionUseCase;
import com.samsung.android.companionapps.bixby.domain.quickcommands.SendQuickCommandUseCase;
import com.samsung.android.companionapps.bixby.domain.settings.SendOpenGalaxyStoreUseCase;
import com.samsung.android.companionapps.bixby.infrastructure.DefaultDispatcherProvider;

/**
 * Extends ViewModelBase, so the two map overrides below answer Hilt's view-model factories entry
 * point. Every field is final and is set once in the constructor.
 */
public final class ViewModelComponent extends ViewModelBase {
  /**
   * Source of the shared providers that the static use-case helpers read. It is also handed to
   * each BixbyObjectProvider.
   */
  public final WaterPluginComponent appComponent;

  /**
   * The SavedStateHandle given to this component when it is created, held in a final field for the
   * component's lifetime.
   */
  public final SavedStateHandle savedStateHandle;

  // Providers are named after the binding id they resolve.
  public final BixbyObjectProvider provider0;

  /**
   * Registered under BixbyCapsuleDetailHintViewModel's key in getHiltViewModelMap.
   */
  public final BixbyObjectProvider provider1;

  /**
   * Registered under BixbyCapsuleDetailViewModel's key.
   */
  public final BixbyObjectProvider provider2;

  /**
   * Registered under BixbyCapsulePreferenceListViewModel's key.
   */
  public final BixbyObjectProvider provider3;

  /**
   * Registered under BixbyCapsulePreferenceViewModel's key.
   */
  public final BixbyObjectProvider provider4;

  /**
   * Registered under BixbyCapsulePrivacyDetailViewModel's key.
   */
  public final BixbyObjectProvider provider5;

  /**
   * Registered under BixbyCapsulePrivacyViewModel's key.
   */
  public final BixbyObjectProvider provider6;

  /**
   * Registered under BixbyDebugSettingsViewModel's key.
   */
  public final BixbyObjectProvider provider7;

  /**
   * Registered under BixbyDiscoveryViewModel's key.
   */
  public final BixbyObjectProvider provider8;

  /**
   * Registered under BixbyFamilyOrganizerConfirmViewModel's key.
   */
  public final BixbyObjectProvider provider9;

  /**
   * Registered under BixbyFeedbackViewModel's key.
   */
  public final BixbyObjectProvider provider10;

  /**
   * Registered under BixbyHistoryViewModel's key.
   */
  public final BixbyObjectProvider provider11;

  /**
   * Registered under BixbyLanguageOnDeviceViewModel's key.
   */
  public final BixbyObjectProvider provider12;

  /**
   * Registered under BixbyLanguageViewModel's key.
   */
  public final BixbyObjectProvider provider13;

  /**
   * Registered under BixbyMarketPlaceViewModel's key.
   */
  public final BixbyObjectProvider provider14;

  /**
   * Registered under BixbyOnDeviceViewModel's key.
   */
  public final BixbyObjectProvider provider15;

  /**
   * Registered under BixbyPersonalizationViewModel's key.
   */
  public final BixbyObjectProvider provider16;

  /**
   * Registered under BixbyPreferredCapsuleViewModel's key.
   */
  public final BixbyObjectProvider provider17;

  /**
   * Registered under BixbyPrivacyViewModel's key.
   */
  public final BixbyObjectProvider provider18;

  /**
   * Registered under BixbyResetViewModel's key.
   */
  public final BixbyObjectProvider provider19;

  /**
   * Registered under BixbySearchViewModel's key.
   */
  public final BixbyObjectProvider provider20;

  /**
   * Registered under BixbySettingsViewModel's key.
   */
  public final BixbyObjectProvider provider21;

  /**
   * Registered under BixbySummaryViewModel's key.
   */
  public final BixbyObjectProvider provider22;

  /**
   * Registered under BixbyTermsViewModel's key.
   */
  public final BixbyObjectProvider provider23;

  /**
   * Registered under BixbyVoiceStyleViewModel's key.
   */
  public final BixbyObjectProvider provider24;

  /**
   * Registered under BixbyWakeUpViewModel's key.
   */
  public final BixbyObjectProvider provider25;

  /**
   * Registered under MinorAuthorizationViewModel's key.
   */
  public final BixbyObjectProvider provider26;

  /**
   * Registered under ProvisionViewModel's key.
   */
  public final BixbyObjectProvider provider27;

  /**
   * Registered under QuickCommandCapsuleViewModel's key.
   */
  public final BixbyObjectProvider provider28;

  /**
   * Registered under QuickCommandCommandViewModel's key.
   */
  public final BixbyObjectProvider provider29;

  /**
   * Registered under QuickCommandEditViewModel's key.
   */
  public final BixbyObjectProvider provider30;

  /**
   * Registered under QuickCommandListViewModel's key.
   */
  public final BixbyObjectProvider provider31;

  /**
   * Registered under QuickCommandMyCommandViewModel's key.
   */
  public final BixbyObjectProvider provider32;

  /**
   * Registered under QuickCommandRecipeListViewModel's key.
   */
  public final BixbyObjectProvider provider33;

  /**
   * Registered under QuickCommandRecipeViewModel's key, the last of the 35 entries.
   */
  public final BixbyObjectProvider provider34;

  /**
   * Creates provider0 to provider34 in order. Each receives the application component, this
   * component, an index equal to its field number and the same trailing 1. The providers get a
   * reference to this component while later fields are still unassigned, and the constructor calls
   * get() on none of them.
   */
  public ViewModelComponent(WaterPluginComponent appComponentParam,
      ApplicationComponentImpl retainedComponentParam, SavedStateHandle savedStateHandleParam) {
    this.appComponent = appComponentParam;
    this.savedStateHandle = savedStateHandleParam;
    this.provider0 = new BixbyObjectProvider(appComponentParam, this, 0, 1);
    this.provider1 = new BixbyObjectProvider(appComponentParam, this, 1, 1);
    this.provider2 = new BixbyObjectProvider(appComponentParam, this, 2, 1);
    this.provider3 = new BixbyObjectProvider(appComponentParam, this, 3, 1);
    this.provider4 = new BixbyObjectProvider(appComponentParam, this, 4, 1);
    this.provider5 = new BixbyObjectProvider(appComponentParam, this, 5, 1);
    this.provider6 = new BixbyObjectProvider(appComponentParam, this, 6, 1);
    this.provider7 = new BixbyObjectProvider(appComponentParam, this, 7, 1);
    this.provider8 = new BixbyObjectProvider(appComponentParam, this, 8, 1);
    this.provider9 = new BixbyObjectProvider(appComponentParam, this, 9, 1);
    this.provider10 = new BixbyObjectProvider(appComponentParam, this, 10, 1);
    this.provider11 = new BixbyObjectProvider(appComponentParam, this, 11, 1);
    this.provider12 = new BixbyObjectProvider(appComponentParam, this, 12, 1);
    this.provider13 = new BixbyObjectProvider(appComponentParam, this, 13, 1);
    this.provider14 = new BixbyObjectProvider(appComponentParam, this, 14, 1);
    this.provider15 = new BixbyObjectProvider(appComponentParam, this, 15, 1);
    this.provider16 = new BixbyObjectProvider(appComponentParam, this, 16, 1);
    this.provider17 = new BixbyObjectProvider(appComponentParam, this, 17, 1);
    this.provider18 = new BixbyObjectProvider(appComponentParam, this, 18, 1);
    this.provider19 = new BixbyObjectProvider(appComponentParam, this, 19, 1);
    this.provider20 = new BixbyObjectProvider(appComponentParam, this, 20, 1);
    this.provider21 = new BixbyObjectProvider(appComponentParam, this, 21, 1);
    this.provider22 = new BixbyObjectProvider(appComponentParam, this, 22, 1);
    this.provider23 = new BixbyObjectProvider(appComponentParam, this, 23, 1);
    this.provider24 = new BixbyObjectProvider(appComponentParam, this, 24, 1);
    this.provider25 = new BixbyObjectProvider(appComponentParam, this, 25, 1);
    this.provider26 = new BixbyObjectProvider(appComponentParam, this, 26, 1);
    this.provider27 = new BixbyObjectProvider(appComponentParam, this, 27, 1);
    this.provider28 = new BixbyObjectProvider(appComponentParam, this, 28, 1);
    this.provider29 = new BixbyObjectProvider(appComponentParam, this, 29, 1);
    this.provider30 = new BixbyObjectProvider(appComponentParam, this, 30, 1);
    this.provider31 = new BixbyObjectProvider(appComponentParam, this, 31, 1);
    this.provider32 = new BixbyObjectProvider(appComponentParam, this, 32, 1);
    this.provider33 = new BixbyObjectProvider(appComponentParam, this, 33, 1);
    this.provider34 = new BixbyObjectProvider(appComponentParam, this, 34, 1);
  }

  /**
   * Builds a new PermissionUseCase on every call. Its parts are a new AndroidSystemService, the
   * communicator and device manager from the application component's providers, and a new
   * BixbyDataStoreImpl assembled by WaterPluginComponent.bixbyDataStoreImpl. The preference source
   * and a fresh DefaultDispatcherProvider complete the list. Two calls never share a use case or a
   * data store.
   */
  public static PermissionUseCase permissionUseCase(ViewModelComponent component) {
    WaterPluginComponent appComponent = component.appComponent;
    return new PermissionUseCase(appComponent.androidSystemService(), (WearBixbyCommunicator) appComponent.wearCommunicatorProvider.get(), (WearBixbyDeviceManager) appComponent.wearDeviceManagerProvider.get(), WaterPluginComponent.bixbyDataStoreImpl(appComponent), (BixbyPreferenceSource) appComponent.preferenceSourceProvider.get(), new DefaultDispatcherProvider());
  }

  /**
   * Builds a new use case per call from the device manager and communicator providers, in that
   * order, plus a fresh DefaultDispatcherProvider. sendQuickCommandUseCase below takes the same
   * three arguments in the same order.
   */
  public static SendOpenGalaxyStoreUseCase sendOpenGalaxyStoreUseCase(ViewModelComponent component) {
    WaterPluginComponent appComponent = component.appComponent;
    return new SendOpenGalaxyStoreUseCase((WearBixbyDeviceManager) appComponent.wearDeviceManagerProvider.get(), (WearBixbyCommunicator) appComponent.wearCommunicatorProvider.get(), new DefaultDispatcherProvider());
  }

  /**
   * Same recipe as the helper above; each call yields a separate SendQuickCommandUseCase, so two
   * calls never share an instance.
   */
  public static SendQuickCommandUseCase sendQuickCommandUseCase(ViewModelComponent component) {
    WaterPluginComponent appComponent = component.appComponent;
    return new SendQuickCommandUseCase((WearBixbyDeviceManager) appComponent.wearDeviceManagerProvider.get(), (WearBixbyCommunicator) appComponent.wearCommunicatorProvider.get(), new DefaultDispatcherProvider());
  }

  /**
   * Hilt's view-model factory asks here for the provider of each view model class. The binding ids
   * follow the view models' names, as in BixbyActivityComponent's key list.
   */
  @Override
  public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // Builds the map anew on each call with 35 puts. Each put pairs a view model's
    // lazyClassKeyName with the provider of the same number. For example, the 21st put links
    // BixbySearchViewModel's key to provider20. The expected size of 35 only presizes the builder.
    // buildOrThrow throws IllegalArgumentException if two puts share a key, so a view model
    // registered twice fails here instead of being overwritten. Adding a view model takes a new
    // field, a constructor line and a put.
    ImmutableMap map = ImmutableMap.builderWithExpectedSize(35).put(BixbyAboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider0).put(BixbyCapsuleDetailHintViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider1).put(BixbyCapsuleDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider2).put(BixbyCapsulePreferenceListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider3).put(BixbyCapsulePreferenceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider4).put(BixbyCapsulePrivacyDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider5).put(BixbyCapsulePrivacyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider6).put(BixbyDebugSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider7).put(BixbyDiscoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider8).put(BixbyFamilyOrganizerConfirmViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider9).put(BixbyFeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider10).put(BixbyHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider11).put(BixbyLanguageOnDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider12).put(BixbyLanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider13).put(BixbyMarketPlaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider14).put(BixbyOnDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider15).put(BixbyPersonalizationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider16).put(BixbyPreferredCapsuleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider17).put(BixbyPrivacyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider18).put(BixbyResetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider19).put(BixbySearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider20).put(BixbySettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider21).put(BixbySummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider22).put(BixbyTermsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider23).put(BixbyVoiceStyleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider24).put(BixbyWakeUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider25).put(MinorAuthorizationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider26).put(ProvisionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider27).put(QuickCommandCapsuleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider28).put(QuickCommandCommandViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider29).put(QuickCommandEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider30).put(QuickCommandListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider31).put(QuickCommandMyCommandViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider32).put(QuickCommandRecipeListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider33).put(QuickCommandRecipeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, provider34).buildOrThrow();
    // LazyClassKeyMap.of wraps the name-keyed map so the factory can look up by Class: a lookup
    // uses the class's name. A class with no entry yields null.
    return dagger.internal.LazyClassKeyMap.of(map);
  }

  /** No view model here is built with assisted injection. */
  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Collections.emptyMap is immutable, so every lookup returns null and any attempt to add
    // throws UnsupportedOperationException.
    return Collections.emptyMap();
  }
}
