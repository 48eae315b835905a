/*
 * Serves as the application-wide injection component. It holds the modules passed in and 47
 * providers, ids 0 to 46, that build the communicator, device manager, settings, weather and
 * notification objects that other components draw on. Methods here either return a value from one
 * of those providers or assemble a new object from several of them, often with a fresh
 * DefaultDispatcherProvider. Providers wrapped in DoubleCheck build their object once and return
 * that same instance to every later caller, so all three weather receivers share one
 * WeatherDataViewModel. The two builder methods create the activity-retained and service
 * components, each built over this component.
 */
package com.samsung.android.waterplugin;

import android.app.Application;
import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;
import com.samsung.android.companionapps.bixby.di.BixbyDomainModule;
import com.samsung.android.companionapps.bixby.di.BixbyRepositoryModule;
import com.samsung.android.companionapps.bixby.di.BixbyRepositoryModule_ProvideWearBixbyCacheDaoFactory;
import com.samsung.android.companionapps.bixby.domain.common.SendWatchInfoUseCase;
import com.samsung.android.companionapps.bixby.domain.launch.VerifyOnboardingUseCase;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;
import com.samsung.android.companionapps.bixby.external.receiver.BixbyConnectionStatusReceiver;
import com.samsung.android.companionapps.bixby.external.receiver.BixbyConnectionStatusReceiver_MembersInjector;
import com.samsung.android.companionapps.bixby.infrastructure.AndroidSystemService;
import com.samsung.android.companionapps.bixby.infrastructure.BixbyDataStoreImpl;
import com.samsung.android.companionapps.bixby.infrastructure.DefaultDispatcherProvider;
import com.samsung.android.companionapps.bixby.infrastructure.repository.WearBixbyCacheDao;
import com.samsung.android.companionapps.weather.WeatherDataViewModel;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;
import com.samsung.android.companionapps.weather.receiver.WeatherActionReceiver;
import com.samsung.android.companionapps.weather.receiver.WeatherActionReceiver_MembersInjector;
import com.samsung.android.companionapps.weather.receiver.WeatherDeviceStatusReceiver;
import com.samsung.android.companionapps.weather.receiver.WeatherDeviceStatusReceiver_MembersInjector;
import com.samsung.android.companionapps.weather.receiver.WeatherPackageReceiver;
import com.samsung.android.companionapps.weather.receiver.WeatherPackageReceiver_MembersInjector;
import com.samsung.android.companionapps.weather.usecase.SendRemote;
import com.samsung.android.companionapps.weather.usecase.SendStandalone;
import com.samsung.android.companionapps.weather.usecase.SendWeatherData;
import com.samsung.android.companionapps.weather.usecase.SyncWatch;
import com.samsung.android.watchfaces.premiumanalog.ProviderUtils;
import com.samsung.android.waterplugin.tiles.multiInfoTile.ApplicationContextModule;

import android.app.Service;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Extends ApplicationEntryPoints, so the entry-point and injector methods below are what
 * application-level callers reach when they cast this component to one of those interfaces.
 */
public final class WaterPluginComponent extends ApplicationEntryPoints {
  /**
   * Module whose cache DAO factory bixbyDataStoreImpl calls.
   */
  public final BixbyRepositoryModule repositoryModule;

  /**
   * Source of the Application that bixbyDataStoreImpl and androidSystemService build on.
   */
  public final ApplicationContextModule applicationContextModule;

  public final BixbyDomainModule domainModule;

  public final WaterPluginComponent selfComponent = this;

  // Providers are named after what they build.
  public final Provider wearCommunicatorProvider;

  public final Provider preferenceSourceProvider;

  /**
   * Id 1; supplies the device manager that bixbyDataStoreImpl, the connection-status receiver
   * injector and several use cases take.
   */
  public final Provider wearDeviceManagerProvider;

  public final Provider coroutineScopeProvider;

  /**
   * Id 3; both settingUseCase and settingsUseCase return its value.
   */
  public final Provider settingsUseCaseProvider;

  public final Provider weatherWatchDeviceDataSourceProvider;

  public final Provider nonHalfDuplexMessageClientProvider;

  public final Provider nonHalfDuplexNodeClientProvider;

  public final Provider wearRemoteServiceProvider;

  public final Provider weatherPlugInRemoteDataSourceProvider;

  public final Provider weatherPlugInRepoProvider;

  public final Provider deviceMonitorProvider;

  public final Provider weatherPlugInDevicePolicyProvider;

  /**
   * Id 13 and cached by DoubleCheck, so syncWatch reuses one DeviceProfile across calls.
   */
  public final Provider deviceProfileProvider;

  public final Provider getCountryCodeProvider;

  public final Provider weatherApiRepoProvider;

  public final Provider sendStandaloneProvider;

  public final Provider sendRemoteProvider;

  public final Provider sendMobileConditionProvider;

  public final Provider launchWeatherDetailProvider;

  public final Provider launchWeatherLocationProvider;

  public final Provider launchWeatherSearchProvider;

  public final Provider launchWeatherSettingsProvider;

  public final Provider launchPluginAppSettingProvider;

  public final Provider openWebProvider;

  public final Provider getWearWeatherDtoProvider;

  public final Provider getAutoRefreshProvider;

  public final Provider getWearSettingDtoProvider;

  public final Provider getSalesCodeProvider;

  public final Provider getOneUiVersionProvider;

  public final Provider getFirstApiLevelProvider;

  public final Provider getActiveCpProvider;

  public final Provider sendWeatherDataProvider;

  public final Provider getCurrentLocationProvider;

  public final Provider startRefreshProvider;

  public final Provider sendErrorProvider;

  public final Provider weatherNotificationProvider;

  public final Provider sendNotificationProvider;

  public final Provider createNotificationProvider;

  public final Provider createForecastChangeNotificationProvider;

  public final Provider removeNotificationProvider;

  public final Provider removeForecastChangeNotificationProvider;

  public final Provider getWeatherDeviceProvider;

  /**
   * Id 5 and cached by DoubleCheck; all three weather receiver injectors read it.
   */
  public final Provider weatherDataViewModelProvider;

  public final Provider bixbyFeatureProvider;

  public final Provider samsungAccountRepositoryProvider;

  /**
   * Id 46, the highest; created through ProviderUtils.create, not wrapped in DoubleCheck here.
   */
  public final Provider bixbySummaryUpdaterProvider;

  /**
   * Stores the modules, then creates one provider per field. Ids 0 to 46 are each used exactly
   * once, but the assignment order does not follow the ids: preferenceSource (2) is created before
   * wearDeviceManager (1). The constructor calls no get(), so no provider is asked for a value
   * while later fields are still null.
   */
  public WaterPluginComponent(ApplicationContextModule applicationContextModuleParam,
      BixbyDomainModule domainModuleParam, BixbyRepositoryModule repositoryModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.repositoryModule = repositoryModuleParam;
    this.domainModule = domainModuleParam;
    this.wearCommunicatorProvider = ProviderUtils.create(this, 0);
    this.preferenceSourceProvider = ProviderUtils.create(this, 2);
    this.wearDeviceManagerProvider = ProviderUtils.create(this, 1);
    this.coroutineScopeProvider = ProviderUtils.create(this, 4);
    this.settingsUseCaseProvider = ProviderUtils.create(this, 3);
    // DoubleCheck.provider wraps the SwitchingProvider in a caching provider. The first get()
    // builds the object under a lock, and every later get() returns that same object.
    this.weatherWatchDeviceDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 8));
    this.nonHalfDuplexMessageClientProvider = ProviderUtils.create(this, 11);
    this.nonHalfDuplexNodeClientProvider = ProviderUtils.create(this, 12);
    this.wearRemoteServiceProvider = ProviderUtils.create(this, 10);
    this.weatherPlugInRemoteDataSourceProvider = ProviderUtils.create(this, 9);
    this.weatherPlugInRepoProvider = ProviderUtils.create(this, 7);
    this.deviceMonitorProvider = ProviderUtils.create(this, 14);
    this.weatherPlugInDevicePolicyProvider = ProviderUtils.create(this, 15);
    this.deviceProfileProvider = DoubleCheck.provider(new SwitchingProvider(this, 13));
    this.getCountryCodeProvider = ProviderUtils.create(this, 16);
    this.weatherApiRepoProvider = ProviderUtils.create(this, 17);
    this.sendStandaloneProvider = ProviderUtils.create(this, 18);
    this.sendRemoteProvider = ProviderUtils.create(this, 19);
    this.sendMobileConditionProvider = ProviderUtils.create(this, 6);
    this.launchWeatherDetailProvider = ProviderUtils.create(this, 20);
    this.launchWeatherLocationProvider = ProviderUtils.create(this, 21);
    this.launchWeatherSearchProvider = ProviderUtils.create(this, 22);
    this.launchWeatherSettingsProvider = ProviderUtils.create(this, 23);
    this.launchPluginAppSettingProvider = DoubleCheck.provider(new SwitchingProvider(this, 24));
    this.openWebProvider = DoubleCheck.provider(new SwitchingProvider(this, 25));
    this.getWearWeatherDtoProvider = DoubleCheck.provider(new SwitchingProvider(this, 28));
    this.getAutoRefreshProvider = DoubleCheck.provider(new SwitchingProvider(this, 30));
    this.getWearSettingDtoProvider = DoubleCheck.provider(new SwitchingProvider(this, 29));
    this.getSalesCodeProvider = DoubleCheck.provider(new SwitchingProvider(this, 31));
    this.getOneUiVersionProvider = DoubleCheck.provider(new SwitchingProvider(this, 32));
    this.getFirstApiLevelProvider = DoubleCheck.provider(new SwitchingProvider(this, 33));
    this.getActiveCpProvider = DoubleCheck.provider(new SwitchingProvider(this, 34));
    this.sendWeatherDataProvider = DoubleCheck.provider(new SwitchingProvider(this, 27));
    this.getCurrentLocationProvider = DoubleCheck.provider(new SwitchingProvider(this, 26));
    this.startRefreshProvider = DoubleCheck.provider(new SwitchingProvider(this, 35));
    this.sendErrorProvider = DoubleCheck.provider(new SwitchingProvider(this, 36));
    this.weatherNotificationProvider = DoubleCheck.provider(new SwitchingProvider(this, 39));
    this.sendNotificationProvider = DoubleCheck.provider(new SwitchingProvider(this, 38));
    this.createNotificationProvider = DoubleCheck.provider(new SwitchingProvider(this, 37));
    this.createForecastChangeNotificationProvider = DoubleCheck.provider(new SwitchingProvider(this, 40));
    this.removeNotificationProvider = DoubleCheck.provider(new SwitchingProvider(this, 41));
    this.removeForecastChangeNotificationProvider = DoubleCheck.provider(new SwitchingProvider(this, 42));
    this.getWeatherDeviceProvider = DoubleCheck.provider(new SwitchingProvider(this, 43));
    // weatherDataViewModel gets id 5 but is created here, among the cached providers near the end.
    this.weatherDataViewModelProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
    this.bixbyFeatureProvider = DoubleCheck.provider(new SwitchingProvider(this, 44));
    this.samsungAccountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 45));
    this.bixbySummaryUpdaterProvider = ProviderUtils.create(this, 46);
  }

  /**
   * Builds a new BixbyDataStoreImpl on every call. The repository module's factory supplies the
   * cache DAO over the Application from applicationContextModule. The communicator and device
   * manager come from their providers, and a fresh dispatcher provider completes the set.
   * ViewModelComponent.permissionUseCase calls it with its stored application component.
   */
  public static BixbyDataStoreImpl bixbyDataStoreImpl(WaterPluginComponent component) {
    Application application = dagger.hilt.android.internal.modules.a_2.a(component.applicationContextModule);
    WearBixbyCacheDao dao = BixbyRepositoryModule_ProvideWearBixbyCacheDaoFactory.provideWearBixbyCacheDao(component.repositoryModule, application);
    WearBixbyCommunicator communicator = (WearBixbyCommunicator) component.wearCommunicatorProvider.get();
    WearBixbyDeviceManager manager = (WearBixbyDeviceManager) component.wearDeviceManagerProvider.get();
    DefaultDispatcherProvider provider = new DefaultDispatcherProvider();
    return new BixbyDataStoreImpl(dao, communicator, manager, provider);
  }

  /**
   * Wraps the Application in a new AndroidSystemService per call. systemService() and
   * permissionUseCase both go through here, so they never share an instance.
   */
  public final AndroidSystemService androidSystemService() {
    return new AndroidSystemService(dagger.hilt.android.internal.modules.a_2.a(applicationContextModule));
  }

  /**
   * Builds a new SyncWatch per call from four providers. DeviceProfile and SendWeatherData come
   * from DoubleCheck-cached providers and are the same objects every time. SendStandalone and
   * SendRemote come from ProviderUtils.create providers.
   */
  public final SyncWatch syncWatch() {
    return new SyncWatch((DeviceProfile) deviceProfileProvider.get(), (SendStandalone) sendStandaloneProvider.get(), (SendRemote) sendRemoteProvider.get(), (SendWeatherData) sendWeatherDataProvider.get());
  }

  @Override
  public final VerifyOnboardingUseCase decideLaunchTargetUseCase() {
    return new VerifyOnboardingUseCase((WearBixbyCommunicator) wearCommunicatorProvider.get(), (WearBixbyDeviceManager) wearDeviceManagerProvider.get(), new DefaultDispatcherProvider());
  }

  @Override
  public final DispatcherProvider dispatcherProvider() {
    return new DefaultDispatcherProvider();
  }

  @Override
  public final void injectBixbyConnectionStatusReceiver(BixbyConnectionStatusReceiver instance) {
    BixbyConnectionStatusReceiver_MembersInjector.injectDispatcherProvider(instance, new DefaultDispatcherProvider());
    BixbyConnectionStatusReceiver_MembersInjector.injectDeviceManager(instance, (WearBixbyDeviceManager) wearDeviceManagerProvider.get());
    BixbyConnectionStatusReceiver_MembersInjector.injectCoroutineScopeProvider(instance, (CoroutineScopeProvider) coroutineScopeProvider.get());
  }

  @Override
  public final void injectWeatherActionReceiver(WeatherActionReceiver instance) {
    WeatherActionReceiver_MembersInjector.injectWeatherDataViewModel(instance, (WeatherDataViewModel) weatherDataViewModelProvider.get());
  }

  @Override
  public final void injectWeatherDeviceStatusReceiver(WeatherDeviceStatusReceiver instance) {
    WeatherDeviceStatusReceiver_MembersInjector.injectDataViewModel(instance, (WeatherDataViewModel) weatherDataViewModelProvider.get());
  }

  @Override
  public final void injectWeatherPackageReceiver(WeatherPackageReceiver instance) {
    WeatherPackageReceiver_MembersInjector.injectWeatherDataViewModel(instance, (WeatherDataViewModel) weatherDataViewModelProvider.get());
  }

  @Override
  public final SendWatchInfoUseCase sendWatchInfoUseCase() {
    return new SendWatchInfoUseCase((WearBixbyDeviceManager) wearDeviceManagerProvider.get(), (WearBixbyCommunicator) wearCommunicatorProvider.get(), new DefaultDispatcherProvider());
  }

  @Override
  public final BixbySettingsUseCase settingUseCase() {
    return (BixbySettingsUseCase) settingsUseCaseProvider.get();
  }

  @Override
  public final BixbySettingsUseCase settingsUseCase() {
    return (BixbySettingsUseCase) settingsUseCaseProvider.get();
  }

  @Override
  public final SystemService systemService() {
    return androidSystemService();
  }

  @Override
  public final WearBixbyCommunicator wearCommunicator() {
    return (WearBixbyCommunicator) wearCommunicatorProvider.get();
  }

  @Override
  public final WearBixbyDeviceManager wearDeviceManager() {
    return (WearBixbyDeviceManager) wearDeviceManagerProvider.get();
  }

  @Override
  public final WeatherDataViewModel weatherDataViewModel() {
    return (WeatherDataViewModel) weatherDataViewModelProvider.get();
  }

  /** Hilt's activities ask here for the component kept across their configuration changes. */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder() {
      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
      }

      @Override
      public ActivityRetainedComponent build() {
        return new ApplicationComponentImpl(WaterPluginComponent.this);
      }
    };
  }

  /** Hilt's services (the data layer listeners) ask here for their injector. */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder() {
      @Override
      public ServiceComponentBuilder service(Service service) {
        return this;
      }

      @Override
      public ServiceComponent build() {
        return new WearableServiceInjector(WaterPluginComponent.this);
      }
    };
  }

  /** No module turns Hilt's fragment context fix off. */
  @Override
  public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    return java.util.Collections.emptySet();
  }
}
