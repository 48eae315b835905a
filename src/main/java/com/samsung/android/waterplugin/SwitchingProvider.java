/*
 * Builds one object of the weather and Bixby companion graph each time get() is called, choosing
 * which one by the integer index fixed at construction. Each case takes its inputs from the shared
 * WaterPluginComponent. Some come through the component's provider fields, whose own get() may
 * build further objects first, and some through component methods such as syncWatch() and
 * androidSystemService(). Many cases first resolve the Application from the component's
 * application module and pass it through Dagger's checkNotNullFromProvides. get() keeps no cache
 * of its own, so every call reaches a constructor or factory again. An index outside 0 to 46 ends
 * in an AssertionError.
 */
package com.samsung.android.waterplugin;

import android.app.Application;

import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.NodeClient;
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;
import com.samsung.android.companionapps.bixby.di.BixbyJsonModule_ProvideJsonFactory;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;
import com.samsung.android.companionapps.bixby.infrastructure.AndroidSystemService;
import com.samsung.android.companionapps.bixby.infrastructure.BixbyDataStoreImpl;
import com.samsung.android.companionapps.bixby.infrastructure.BixbyFeatureImpl;
import com.samsung.android.companionapps.bixby.infrastructure.BixbyPreferenceImpl;
import com.samsung.android.companionapps.bixby.infrastructure.BixbySummaryUpdaterImpl;
import com.samsung.android.companionapps.bixby.infrastructure.DataLayerBixbyCommunicator;
import com.samsung.android.companionapps.bixby.infrastructure.DefaultCoroutineScopeProvider;
import com.samsung.android.companionapps.bixby.infrastructure.DefaultDispatcherProvider;
import com.samsung.android.companionapps.bixby.infrastructure.SamsungAccountRepositoryImpl;
import com.samsung.android.companionapps.bixby.infrastructure.WearBixbyDeviceManagerImpl;
import com.samsung.android.companionapps.weather.WeatherDataViewModel;
import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo;
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo;
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepoImpl;
import com.samsung.android.companionapps.weather.data.source.WeatherPlugInRemoteDataSource;
import com.samsung.android.companionapps.weather.data.source.WeatherWatchDeviceDataSource;
import com.samsung.android.companionapps.weather.data.source.impl.WeatherPlugInRemoteDataSourceImpl;
import com.samsung.android.companionapps.weather.data.source.impl.WeatherWatchDeviceDataStore;
import com.samsung.android.companionapps.weather.device.WeatherPlugInDevicePolicy;
import com.samsung.android.companionapps.weather.device.WeatherPlugInDeviceProfile;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceMonitor;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceMonitorImpl;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;
import com.samsung.android.companionapps.weather.domain.usecase.GetAutoRefresh;
import com.samsung.android.companionapps.weather.service.WeatherNotification;
import com.samsung.android.companionapps.weather.usecase.CreateForecastChangeNotification;
import com.samsung.android.companionapps.weather.usecase.CreateNotification;
import com.samsung.android.companionapps.weather.usecase.GetActiveCp;
import com.samsung.android.companionapps.weather.usecase.GetCountryCode;
import com.samsung.android.companionapps.weather.usecase.GetCurrentLocation;
import com.samsung.android.companionapps.weather.usecase.GetFirstApiLevel;
import com.samsung.android.companionapps.weather.usecase.GetOneUiVersion;
import com.samsung.android.companionapps.weather.usecase.GetPlugInProfileDto;
import com.samsung.android.companionapps.weather.usecase.GetPlugInSettingDto;
import com.samsung.android.companionapps.weather.usecase.GetRemoteFeature;
import com.samsung.android.companionapps.weather.usecase.GetSalesCode;
import com.samsung.android.companionapps.weather.usecase.GetWearSettingDto;
import com.samsung.android.companionapps.weather.usecase.GetWearWeatherDto;
import com.samsung.android.companionapps.weather.usecase.GetWeatherDevice;
import com.samsung.android.companionapps.weather.usecase.HandleConnectionChanged;
import com.samsung.android.companionapps.weather.usecase.HandleOOBEFinished;
import com.samsung.android.companionapps.weather.usecase.HasWeatherApp;
import com.samsung.android.companionapps.weather.usecase.LaunchPluginAppSetting;
import com.samsung.android.companionapps.weather.usecase.LaunchWeatherDetail;
import com.samsung.android.companionapps.weather.usecase.LaunchWeatherLocation;
import com.samsung.android.companionapps.weather.usecase.LaunchWeatherSearch;
import com.samsung.android.companionapps.weather.usecase.LaunchWeatherSettings;
import com.samsung.android.companionapps.weather.usecase.OpenWeb;
import com.samsung.android.companionapps.weather.usecase.RemoveForecastChangeNotification;
import com.samsung.android.companionapps.weather.usecase.RemoveNotification;
import com.samsung.android.companionapps.weather.usecase.SendError;
import com.samsung.android.companionapps.weather.usecase.SendMobileCondition;
import com.samsung.android.companionapps.weather.usecase.SendNotification;
import com.samsung.android.companionapps.weather.usecase.SendRemote;
import com.samsung.android.companionapps.weather.usecase.SendStandalone;
import com.samsung.android.companionapps.weather.usecase.SendWeatherData;
import com.samsung.android.companionapps.weather.usecase.StartRefresh;
import com.samsung.android.companionapps.weather.usecase.SupportAutoRefresh;
import com.samsung.android.companionapps.weather.usecase.SyncWatch;
import com.samsung.android.companionapps.weather.wear.service.di.WeatherWearServiceModule_Companion_ProvidesMessageClientFactory;
import com.samsung.android.companionapps.weather.wear.service.di.WeatherWearServiceModule_Companion_ProvidesNodeClientFactory;
import com.samsung.android.companionapps.weather.wear.service.source.remote.WearRemoteService;
import com.samsung.android.companionapps.weather.wear.service.source.remote.impl.WearRemoteServiceImpl;
import kotlinx.serialization.json.Json;

// Creates the dependency selected by providerIndex from the component's providers.
public final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
    /**
     * The one source of inputs. Every case except 4, 16, 31, 32, 33, 44 and 46 reads a field or
     * method of it. With a null component, only those seven indices still work; the rest throw a
     * NullPointerException on their first get().
     */
    public final WaterPluginComponent component;
    /**
     * Selects the case inside get(); only 0 through 46 have one. The value is stored without a
     * range check, so a bad index shows up only when get() runs, not when the provider is created.
     */
    public final int providerIndex;

    /**
     * Only stores the two values. Nothing is built or looked up until get(), so creating a
     * provider cannot fail on a missing dependency.
     */
    public SwitchingProvider(WaterPluginComponent component, int providerIndex) {
        this.component = component;
        this.providerIndex = providerIndex;
    }

    /**
     * Each (T) cast below is unchecked and erased, so it never fails inside this method. If the
     * caller's T does not match the type its index builds, the ClassCastException appears where
     * the caller uses the result. Within a case, Java evaluates constructor arguments and nested
     * expressions left to right, so dependencies are fetched in the order they are written.
     */
    @Override
    public T get() {
        // Both fields are final, so these local copies always equal the fields for the whole call.
        WaterPluginComponent cmp = component;
        int idx = providerIndex;
        // Every case returns or throws, so control never falls through from one case into the
        // next. A new case must end in its own return.
        switch (idx) {
            case 0: {
                // Every case that needs the application first hands it to checkNotNullFromProvides before any
                // constructor receives it. Keep that order when adding a case.
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                // checkNotNullFromProvides throws a NullPointerException for a null value and
                // otherwise hands it back. A missing Application therefore stops this case before
                // provideJson() runs.
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // provideJson() is a static factory call made on every get(), not a read of a
                // provider field. Whether two communicators share one Json instance is decided by
                // that factory.
                Json json = BixbyJsonModule_ProvideJsonFactory.provideJson();
                // The communicator receives the resolved Application, not the
                // Hilt_WaterPluginApplication object that case 8 passes.
                return (T) new DataLayerBixbyCommunicator(app, json);
            }
            case 1: {
                // The preference source is fetched before the communicator, matching the
                // constructor's parameter order. Both come from provider fields, so this get() may
                // trigger their construction first.
                BixbyPreferenceSource prefSource = (BixbyPreferenceSource) cmp.preferenceSourceProvider.get();
                WearBixbyCommunicator communicator = (WearBixbyCommunicator) cmp.wearCommunicatorProvider.get();
                Json json = BixbyJsonModule_ProvideJsonFactory.provideJson();
                // A new DefaultDispatcherProvider is made on each call. It is not shared with the
                // ones built in cases 3 and 4.
                DefaultDispatcherProvider dispatchers = new DefaultDispatcherProvider();
                return (T) new WearBixbyDeviceManagerImpl(prefSource, communicator, json, dispatchers);
            }
            case 2: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Only the Application is needed. This case reads no provider field, so it builds
                // nothing else.
                return (T) new BixbyPreferenceImpl(app);
            }
            case 3: {
                // bixbyDataStoreImpl is static and takes the component explicitly, while
                // androidSystemService is an instance call. Neither goes through a provider
                // slot, so both run again on every get() of this case.
                BixbyDataStoreImpl dataStore = WaterPluginComponent.bixbyDataStoreImpl(cmp);
                // The device manager, communicator, preference source and scope provider come from
                // provider fields and are read in this order. Any objects those providers build
                // are created in the same order.
                WearBixbyDeviceManager deviceManager = (WearBixbyDeviceManager) cmp.wearDeviceManagerProvider.get();
                WearBixbyCommunicator communicator = (WearBixbyCommunicator) cmp.wearCommunicatorProvider.get();
                BixbyPreferenceSource prefSource = (BixbyPreferenceSource) cmp.preferenceSourceProvider.get();
                AndroidSystemService systemService = cmp.androidSystemService();
                CoroutineScopeProvider scopeProvider = (CoroutineScopeProvider) cmp.coroutineScopeProvider.get();
                DefaultDispatcherProvider dispatchers = new DefaultDispatcherProvider();
                Json json = BixbyJsonModule_ProvideJsonFactory.provideJson();
                // There are eight positional arguments in the order of the BixbySettingsUseCase
                // constructor. As in case 1, dispatchers and json are produced fresh on each call
                // rather than taken from a provider.
                return (T) new BixbySettingsUseCase(dataStore, deviceManager, communicator, prefSource, systemService, scopeProvider, dispatchers, json);
            }
            case 4: {
                // Needs nothing from the component. Each get() returns a new scope provider
                // wrapping its own new dispatcher provider.
                DefaultDispatcherProvider dispatchers = new DefaultDispatcherProvider();
                return (T) new DefaultCoroutineScopeProvider(dispatchers);
            }
            case 5: {
                // The Application is resolved and checked before any dependency below is fetched.
                // A missing Application therefore fails this case before any use case is built.
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                SendMobileCondition sendMobileCondition = (SendMobileCondition) cmp.sendMobileConditionProvider.get();
                LaunchWeatherDetail launchDetail = (LaunchWeatherDetail) cmp.launchWeatherDetailProvider.get();
                LaunchWeatherLocation launchLocation = (LaunchWeatherLocation) cmp.launchWeatherLocationProvider.get();
                LaunchWeatherSearch launchSearch = (LaunchWeatherSearch) cmp.launchWeatherSearchProvider.get();
                LaunchWeatherSettings launchSettings = (LaunchWeatherSettings) cmp.launchWeatherSettingsProvider.get();
                LaunchPluginAppSetting launchPluginSetting = (LaunchPluginAppSetting) cmp.launchPluginAppSettingProvider.get();
                OpenWeb openWeb = (OpenWeb) cmp.openWebProvider.get();
                GetCurrentLocation currentLocation = (GetCurrentLocation) cmp.getCurrentLocationProvider.get();
                StartRefresh startRefresh = (StartRefresh) cmp.startRefreshProvider.get();
                SendError sendError = (SendError) cmp.sendErrorProvider.get();
                CreateNotification createNotification = (CreateNotification) cmp.createNotificationProvider.get();
                CreateForecastChangeNotification createForecastNotification = (CreateForecastChangeNotification) cmp.createForecastChangeNotificationProvider.get();
                RemoveNotification removeNotification = (RemoveNotification) cmp.removeNotificationProvider.get();
                RemoveForecastChangeNotification removeForecastNotification = (RemoveForecastChangeNotification) cmp.removeForecastChangeNotificationProvider.get();
                // HandleOOBEFinished is not read from a provider. It is constructed here from a
                // repo, a device lookup and a SyncWatch fetched just for it.
                WeatherPlugInRepo oobeRepo = (WeatherPlugInRepo) cmp.weatherPlugInRepoProvider.get();
                GetWeatherDevice oobeDevice = (GetWeatherDevice) cmp.getWeatherDeviceProvider.get();
                // syncWatch() is called three times in this case: once for HandleOOBEFinished,
                // once for HandleConnectionChanged and once for the view model itself. Each
                // consumer receives the result of its own call.
                SyncWatch oobeSyncWatch = cmp.syncWatch();
                HandleOOBEFinished oobeFinished = new HandleOOBEFinished(oobeRepo, oobeDevice, oobeSyncWatch);
                // HandleConnectionChanged repeats the Application lookup and check and fetches its
                // own repo and device lookup. This means weatherPlugInRepoProvider and
                // getWeatherDeviceProvider are each read twice in this case. Whether both reads
                // give the same instance is decided by those providers, not here.
                Application connectionApp = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(connectionApp);
                WeatherPlugInRepo connectionRepo = (WeatherPlugInRepo) cmp.weatherPlugInRepoProvider.get();
                GetWeatherDevice connectionDevice = (GetWeatherDevice) cmp.getWeatherDeviceProvider.get();
                SyncWatch connectionSyncWatch = cmp.syncWatch();
                HandleConnectionChanged connectionChanged = new HandleConnectionChanged(connectionApp, connectionRepo, connectionDevice, connectionSyncWatch);
                SyncWatch syncWatch = cmp.syncWatch();
                // The API repo is the last dependency fetched, after all three syncWatch() calls
                // have run.
                WeatherApiRepo apiRepo = (WeatherApiRepo) cmp.weatherApiRepoProvider.get();
                // There are nineteen positional arguments in the order of the WeatherDataViewModel
                // constructor. The two handler objects built above sit between the remove-forecast
                // use case and the third SyncWatch.
                return (T) new WeatherDataViewModel(app, sendMobileCondition, launchDetail, launchLocation, launchSearch,
                        launchSettings, launchPluginSetting, openWeb, currentLocation, startRefresh, sendError,
                        createNotification, createForecastNotification, removeNotification, removeForecastNotification,
                        oobeFinished, connectionChanged, syncWatch, apiRepo);
            }
            case 6: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // The six dependencies are read inline in argument order: repo first, remote
                // sender last. All of them are read after the Application check has passed.
                return (T) new SendMobileCondition(app,
                        (WeatherPlugInRepo) cmp.weatherPlugInRepoProvider.get(),
                        (DeviceProfile) cmp.deviceProfileProvider.get(),
                        (GetCountryCode) cmp.getCountryCodeProvider.get(),
                        (WeatherApiRepo) cmp.weatherApiRepoProvider.get(),
                        (SendStandalone) cmp.sendStandaloneProvider.get(),
                        (SendRemote) cmp.sendRemoteProvider.get());
            }
            case 7: {
                // The local data source is fetched before the remote one, matching the constructor
                // order. The repository takes no Application.
                WeatherWatchDeviceDataSource localDataSource = (WeatherWatchDeviceDataSource) cmp.weatherWatchDeviceDataSourceProvider.get();
                WeatherPlugInRemoteDataSource remoteDataSource = (WeatherPlugInRemoteDataSource) cmp.weatherPlugInRemoteDataSourceProvider.get();
                return (T) new WeatherPlugInRepoImpl(localDataSource, remoteDataSource);
            }
            case 8: {
                // This case passes the Hilt_WaterPluginApplication object to the data store
                // directly, without the Contexts.getApplication step the other cases apply. checkNotNullFromProvides still sees it before
                // the constructor does.
                Hilt_WaterPluginApplication hiltApp = (Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager;
                dagger.internal.Preconditions.checkNotNullFromProvides(hiltApp);
                // The cast two lines up throws a ClassCastException if the module's manager is not
                // a Hilt_WaterPluginApplication. In that case the data store is never reached.
                return (T) new WeatherWatchDeviceDataStore(hiltApp);
            }
            case 9: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // The remote service comes from its provider field and is passed alongside the
                // Application. Nothing else is built here.
                return (T) new WeatherPlugInRemoteDataSourceImpl(app, (WearRemoteService) cmp.wearRemoteServiceProvider.get());
            }
            case 10: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // The message client is fetched before the node client, matching the constructor
                // order. The same node client field also feeds SendNotification in case 38.
                MessageClient msgClient = (MessageClient) cmp.nonHalfDuplexMessageClientProvider.get();
                NodeClient nodeClient = (NodeClient) cmp.nonHalfDuplexNodeClientProvider.get();
                return (T) new WearRemoteServiceImpl(app, msgClient, nodeClient);
            }
            case 11: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // The factory's result is cast and returned as is. Unlike most cases, this one
                // calls no constructor itself.
                MessageClient client = WeatherWearServiceModule_Companion_ProvidesMessageClientFactory.providesMessageClient(app);
                return (T) client;
            }
            case 12: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Same shape as case 11, but for the node client, with the factory call written
                // inline in the return.
                return (T) WeatherWearServiceModule_Companion_ProvidesNodeClientFactory.providesNodeClient(app);
            }
            case 13: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // The monitor and policy come from provider fields. HasWeatherApp is instead
                // constructed on every call, from a second Application lookup with its own check.
                DeviceMonitor monitor = (DeviceMonitor) cmp.deviceMonitorProvider.get();
                WeatherPlugInDevicePolicy policy = (WeatherPlugInDevicePolicy) cmp.weatherPlugInDevicePolicyProvider.get();
                Application weatherAppContext = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(weatherAppContext);
                return (T) new WeatherPlugInDeviceProfile(app, monitor, policy, new HasWeatherApp(weatherAppContext));
            }
            case 14: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Takes only the checked Application. Each get() gives a new monitor.
                return (T) new DeviceMonitorImpl(app);
            }
            case 15: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Takes only the checked Application; no provider field is read.
                return (T) new WeatherPlugInDevicePolicy(app);
            }
            case 16: {
                // Has no inputs and never touches the component. Every get() returns a new
                // instance.
                return (T) new GetCountryCode();
            }
            case 17: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // DeviceProfile is fetched between the two Application lookups. GetRemoteFeature
                // is built inline from the second lookup rather than taken from a provider, so
                // each call makes a new one.
                DeviceProfile profile = (DeviceProfile) cmp.deviceProfileProvider.get();
                Application featureAppContext = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(featureAppContext);
                return (T) new WeatherApiRepo(app, profile, new GetRemoteFeature(featureAppContext));
            }
            case 18: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Same two inputs as cases 19 and 36: the checked Application plus whatever
                // weatherPlugInRepoProvider returns.
                return (T) new SendStandalone(app, (WeatherPlugInRepo) cmp.weatherPlugInRepoProvider.get());
            }
            case 19: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Same inputs and order as case 18, only a different class is built.
                return (T) new SendRemote(app, (WeatherPlugInRepo) cmp.weatherPlugInRepoProvider.get());
            }
            case 20: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Cases 20 to 23 share one shape: the checked Application, then DeviceProfile,
                // then SendStandalone, always in that argument order.
                return (T) new LaunchWeatherDetail(app,
                        (DeviceProfile) cmp.deviceProfileProvider.get(),
                        (SendStandalone) cmp.sendStandaloneProvider.get());
            }
            case 21: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Same inputs and order as case 20.
                return (T) new LaunchWeatherLocation(app,
                        (DeviceProfile) cmp.deviceProfileProvider.get(),
                        (SendStandalone) cmp.sendStandaloneProvider.get());
            }
            case 22: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Same inputs and order as case 20.
                return (T) new LaunchWeatherSearch(app,
                        (DeviceProfile) cmp.deviceProfileProvider.get(),
                        (SendStandalone) cmp.sendStandaloneProvider.get());
            }
            case 23: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Same inputs and order as case 20.
                return (T) new LaunchWeatherSettings(app,
                        (DeviceProfile) cmp.deviceProfileProvider.get(),
                        (SendStandalone) cmp.sendStandaloneProvider.get());
            }
            case 24: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Like cases 20 to 23, but with no SendStandalone argument.
                return (T) new LaunchPluginAppSetting(app, (DeviceProfile) cmp.deviceProfileProvider.get());
            }
            case 25: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Needs only the checked Application.
                return (T) new OpenWeb(app);
            }
            case 26: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // The four provider reads run in the written order: device profile, weather data
                // sender, standalone sender, then API repo.
                return (T) new GetCurrentLocation(app,
                        (DeviceProfile) cmp.deviceProfileProvider.get(),
                        (SendWeatherData) cmp.sendWeatherDataProvider.get(),
                        (SendStandalone) cmp.sendStandaloneProvider.get(),
                        (WeatherApiRepo) cmp.weatherApiRepoProvider.get());
            }
            case 27: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // GetPlugInProfileDto is built inline as the last argument, after the repo,
                // wear-weather and wear-setting providers have been read. Its own six inputs are
                // then read in order, so weatherApiRepoProvider is reached only after the country,
                // sales, version and API level lookups.
                return (T) new SendWeatherData(app,
                        (WeatherPlugInRepo) cmp.weatherPlugInRepoProvider.get(),
                        (GetWearWeatherDto) cmp.getWearWeatherDtoProvider.get(),
                        (GetWearSettingDto) cmp.getWearSettingDtoProvider.get(),
                        new GetPlugInProfileDto(
                                (GetCountryCode) cmp.getCountryCodeProvider.get(),
                                (GetSalesCode) cmp.getSalesCodeProvider.get(),
                                (GetOneUiVersion) cmp.getOneUiVersionProvider.get(),
                                (GetFirstApiLevel) cmp.getFirstApiLevelProvider.get(),
                                (WeatherApiRepo) cmp.weatherApiRepoProvider.get(),
                                (GetActiveCp) cmp.getActiveCpProvider.get()));
            }
            case 28: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Takes the checked Application and the API repo, in that order.
                return (T) new GetWearWeatherDto(app, (WeatherApiRepo) cmp.weatherApiRepoProvider.get());
            }
            case 29: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // The auto-refresh use case is read between the device profile and the API repo.
                return (T) new GetPlugInSettingDto(app,
                        (DeviceProfile) cmp.deviceProfileProvider.get(),
                        (GetAutoRefresh) cmp.getAutoRefreshProvider.get(),
                        (WeatherApiRepo) cmp.weatherApiRepoProvider.get());
            }
            case 30: {
                // This case needs no application object, so it skips the lookup and the checkNotNullFromProvides
                // step.
                return (T) new SupportAutoRefresh((DeviceProfile) cmp.deviceProfileProvider.get(),
                        (WeatherApiRepo) cmp.weatherApiRepoProvider.get());
            }
            case 31: {
                // Cases 31, 32 and 33 take no inputs and never read the component, so each get()
                // just returns a new object.
                return (T) new GetSalesCode();
            }
            case 32: {
                return (T) new GetOneUiVersion();
            }
            case 33: {
                return (T) new GetFirstApiLevel();
            }
            case 34: {
                // Reads the country code, then the One UI version, then the API repo. No
                // Application is involved.
                return (T) new GetActiveCp((GetCountryCode) cmp.getCountryCodeProvider.get(),
                        (GetOneUiVersion) cmp.getOneUiVersionProvider.get(),
                        (WeatherApiRepo) cmp.weatherApiRepoProvider.get());
            }
            case 35: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Same inputs and order as cases 20 to 23.
                return (T) new StartRefresh(app,
                        (DeviceProfile) cmp.deviceProfileProvider.get(),
                        (SendStandalone) cmp.sendStandaloneProvider.get());
            }
            case 36: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Same two-input shape as cases 18 and 19.
                return (T) new SendError(app, (WeatherPlugInRepo) cmp.weatherPlugInRepoProvider.get());
            }
            case 37: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Cases 37, 40, 41 and 42 share one shape: the checked Application, DeviceProfile
                // and SendNotification. All four therefore depend on sendNotificationProvider.
                return (T) new CreateNotification(app,
                        (DeviceProfile) cmp.deviceProfileProvider.get(),
                        (SendNotification) cmp.sendNotificationProvider.get());
            }
            case 38: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Combines the plug-in repo, the node client from the field case 10 also reads,
                // and the notification helper, in that order.
                return (T) new SendNotification(app,
                        (WeatherPlugInRepo) cmp.weatherPlugInRepoProvider.get(),
                        (NodeClient) cmp.nonHalfDuplexNodeClientProvider.get(),
                        (WeatherNotification) cmp.weatherNotificationProvider.get());
            }
            case 39: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Needs only the checked Application.
                return (T) new WeatherNotification(app);
            }
            case 40: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Same inputs and order as case 37.
                return (T) new CreateForecastChangeNotification(app,
                        (DeviceProfile) cmp.deviceProfileProvider.get(),
                        (SendNotification) cmp.sendNotificationProvider.get());
            }
            case 41: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Same inputs and order as case 37.
                return (T) new RemoveNotification(app,
                        (DeviceProfile) cmp.deviceProfileProvider.get(),
                        (SendNotification) cmp.sendNotificationProvider.get());
            }
            case 42: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Same inputs and order as case 37.
                return (T) new RemoveForecastChangeNotification(app,
                        (DeviceProfile) cmp.deviceProfileProvider.get(),
                        (SendNotification) cmp.sendNotificationProvider.get());
            }
            case 43: {
                // The five lookup inputs are read in argument order, with the active-CP lookup
                // last. No Application is used.
                return (T) new GetWeatherDevice((GetCountryCode) cmp.getCountryCodeProvider.get(),
                        (GetSalesCode) cmp.getSalesCodeProvider.get(),
                        (GetOneUiVersion) cmp.getOneUiVersionProvider.get(),
                        (GetFirstApiLevel) cmp.getFirstApiLevelProvider.get(),
                        (GetActiveCp) cmp.getActiveCpProvider.get());
            }
            case 44: {
                // Takes no inputs. Like cases 4 and 46, it never reads the component.
                return (T) new BixbyFeatureImpl();
            }
            case 45: {
                Application app = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) cmp.applicationContextModule.applicationComponentManager);
                dagger.internal.Preconditions.checkNotNullFromProvides(app);
                // Needs only the checked Application.
                return (T) new SamsungAccountRepositoryImpl(app);
            }
            case 46: {
                // Takes no inputs. Each get() returns a new updater.
                return (T) new BixbySummaryUpdaterImpl();
            }
            // Reached for any index other than 0 through 46, negatives included.
            default:
                // AssertionError(Object) turns the boxed index into the message, so index 47
                // yields an error whose message is 47. Because it is an Error, catch blocks
                // written for Exception do not catch it.
                throw new AssertionError(idx);
        }
    }
}
