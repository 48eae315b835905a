/*
 * Builds WeatherDataViewModel instances from nineteen dependencies: the Application, seventeen use
 * cases and a WeatherApiRepo. The constructor only stores one provider per dependency. get asks
 * every provider for a value, casts each to its parameter type and passes all nineteen to
 * newInstance, which calls the view model constructor, so every get yields a new view model. Two
 * static create overloads build the factory: one takes javax.inject providers and passes each
 * through a_2.F, the other takes Dagger providers unchanged. Whether dependencies are shared
 * between view models depends on the providers supplied.
 */
package com.samsung.android.companionapps.weather;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo;
import com.samsung.android.companionapps.weather.usecase.CreateForecastChangeNotification;
import com.samsung.android.companionapps.weather.usecase.CreateNotification;
import com.samsung.android.companionapps.weather.usecase.GetCurrentLocation;
import com.samsung.android.companionapps.weather.usecase.HandleConnectionChanged;
import com.samsung.android.companionapps.weather.usecase.HandleOOBEFinished;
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
import com.samsung.android.companionapps.weather.usecase.StartRefresh;
import com.samsung.android.companionapps.weather.usecase.SyncWatch;

import dagger.internal.Provider;

/**
 * Implements the raw dagger.internal.Provider, so get's WeatherDataViewModel return type is a
 * covariant override, and callers holding the raw type see Object.
 */
public final class WeatherDataViewModel_Factory implements Provider {
    /**
     * Fields are declared alphabetically, while the constructor, get, create and newInstance all
     * take the dependencies in another fixed order, from the Application first to the repository
     * last. Match them by name, never by position.
     */
    private final Provider applicationProvider;
    private final Provider createForecastChangeNotificationProvider;
    private final Provider createNotificationProvider;
    private final Provider getCurrentLocationProvider;
    private final Provider handleConnectionChangedProvider;
    private final Provider handleOOBEFinishedProvider;
    private final Provider launchDetailProvider;
    private final Provider launchLocationProvider;
    private final Provider launchPluginSettingsProvider;
    private final Provider launchSearchProvider;
    private final Provider launchSettingsProvider;
    private final Provider openWebProvider;
    private final Provider removeForecastChangeNotificationProvider;
    private final Provider removeNotificationProvider;
    private final Provider sendErrorProvider;
    private final Provider sendMobileConditionProvider;
    private final Provider startRefreshProvider;
    private final Provider syncWatchProvider;
    /**
     * Supplies the WeatherApiRepo, the only dependency besides the Application that does not come
     * from the usecase package.
     */
    private final Provider weatherApiProvider;

    /**
     * Only stores the providers, so nothing is resolved until get runs. All nineteen parameters
     * are raw Provider, so swapping two arguments still compiles and fails later with a
     * ClassCastException in get.
     */
    public WeatherDataViewModel_Factory(Provider applicationProvider, Provider sendMobileConditionProvider, Provider launchDetailProvider, Provider launchLocationProvider, Provider launchSearchProvider, Provider launchSettingsProvider, Provider launchPluginSettingsProvider, Provider openWebProvider, Provider getCurrentLocationProvider, Provider startRefreshProvider, Provider sendErrorProvider, Provider createNotificationProvider, Provider createForecastChangeNotificationProvider, Provider removeNotificationProvider, Provider removeForecastChangeNotificationProvider, Provider handleOOBEFinishedProvider, Provider handleConnectionChangedProvider, Provider syncWatchProvider, Provider weatherApiProvider) {
        // Assignments go by name, so the differing field declaration order has no effect here.
        this.applicationProvider = applicationProvider;
        this.sendMobileConditionProvider = sendMobileConditionProvider;
        this.launchDetailProvider = launchDetailProvider;
        this.launchLocationProvider = launchLocationProvider;
        this.launchSearchProvider = launchSearchProvider;
        this.launchSettingsProvider = launchSettingsProvider;
        this.launchPluginSettingsProvider = launchPluginSettingsProvider;
        this.openWebProvider = openWebProvider;
        this.getCurrentLocationProvider = getCurrentLocationProvider;
        this.startRefreshProvider = startRefreshProvider;
        this.sendErrorProvider = sendErrorProvider;
        this.createNotificationProvider = createNotificationProvider;
        this.createForecastChangeNotificationProvider = createForecastChangeNotificationProvider;
        this.removeNotificationProvider = removeNotificationProvider;
        this.removeForecastChangeNotificationProvider = removeForecastChangeNotificationProvider;
        this.handleOOBEFinishedProvider = handleOOBEFinishedProvider;
        this.handleConnectionChangedProvider = handleConnectionChangedProvider;
        this.syncWatchProvider = syncWatchProvider;
        this.weatherApiProvider = weatherApiProvider;
    }

    @Override
    public WeatherDataViewModel get() {
        // Calls every provider once per view model, in constructor-parameter order, and casts each
        // raw result. A provider of the wrong type fails here with ClassCastException before any
        // view model exists. No null check is made, so a null from any provider reaches the view
        // model constructor unchanged.
        return newInstance((Application) this.applicationProvider.get(), (SendMobileCondition) this.sendMobileConditionProvider.get(), (LaunchWeatherDetail) this.launchDetailProvider.get(), (LaunchWeatherLocation) this.launchLocationProvider.get(), (LaunchWeatherSearch) this.launchSearchProvider.get(), (LaunchWeatherSettings) this.launchSettingsProvider.get(), (LaunchPluginAppSetting) this.launchPluginSettingsProvider.get(), (OpenWeb) this.openWebProvider.get(), (GetCurrentLocation) this.getCurrentLocationProvider.get(), (StartRefresh) this.startRefreshProvider.get(), (SendError) this.sendErrorProvider.get(), (CreateNotification) this.createNotificationProvider.get(), (CreateForecastChangeNotification) this.createForecastChangeNotificationProvider.get(), (RemoveNotification) this.removeNotificationProvider.get(), (RemoveForecastChangeNotification) this.removeForecastChangeNotificationProvider.get(), (HandleOOBEFinished) this.handleOOBEFinishedProvider.get(), (HandleConnectionChanged) this.handleConnectionChangedProvider.get(), (SyncWatch) this.syncWatchProvider.get(), (WeatherApiRepo) this.weatherApiProvider.get());
    }

    /**
     * Overload for javax.inject providers; every argument goes through a_2.F before reaching the
     * constructor.
     */
    public static WeatherDataViewModel_Factory create(javax.inject.Provider applicationProvider, javax.inject.Provider sendMobileConditionProvider, javax.inject.Provider launchDetailProvider, javax.inject.Provider launchLocationProvider, javax.inject.Provider launchSearchProvider, javax.inject.Provider launchSettingsProvider, javax.inject.Provider launchPluginSettingsProvider, javax.inject.Provider openWebProvider, javax.inject.Provider getCurrentLocationProvider, javax.inject.Provider startRefreshProvider, javax.inject.Provider sendErrorProvider, javax.inject.Provider createNotificationProvider, javax.inject.Provider createForecastChangeNotificationProvider, javax.inject.Provider removeNotificationProvider, javax.inject.Provider removeForecastChangeNotificationProvider, javax.inject.Provider handleOOBEFinishedProvider, javax.inject.Provider handleConnectionChangedProvider, javax.inject.Provider syncWatchProvider, javax.inject.Provider weatherApiProvider) {
        // a_2.F is applied to the arguments position by position, so their order must match the
        // constructor parameters exactly.
        return new WeatherDataViewModel_Factory(a_2.F(applicationProvider), a_2.F(sendMobileConditionProvider), a_2.F(launchDetailProvider), a_2.F(launchLocationProvider), a_2.F(launchSearchProvider), a_2.F(launchSettingsProvider), a_2.F(launchPluginSettingsProvider), a_2.F(openWebProvider), a_2.F(getCurrentLocationProvider), a_2.F(startRefreshProvider), a_2.F(sendErrorProvider), a_2.F(createNotificationProvider), a_2.F(createForecastChangeNotificationProvider), a_2.F(removeNotificationProvider), a_2.F(removeForecastChangeNotificationProvider), a_2.F(handleOOBEFinishedProvider), a_2.F(handleConnectionChangedProvider), a_2.F(syncWatchProvider), a_2.F(weatherApiProvider));
    }

    /**
     * Java picks this overload when every argument's static type is Dagger's Provider; these
     * providers reach the constructor as given.
     */
    public static WeatherDataViewModel_Factory create(Provider applicationProvider, Provider sendMobileConditionProvider, Provider launchDetailProvider, Provider launchLocationProvider, Provider launchSearchProvider, Provider launchSettingsProvider, Provider launchPluginSettingsProvider, Provider openWebProvider, Provider getCurrentLocationProvider, Provider startRefreshProvider, Provider sendErrorProvider, Provider createNotificationProvider, Provider createForecastChangeNotificationProvider, Provider removeNotificationProvider, Provider removeForecastChangeNotificationProvider, Provider handleOOBEFinishedProvider, Provider handleConnectionChangedProvider, Provider syncWatchProvider, Provider weatherApiProvider) {
        // Passes the arguments through in the same order the constructor declares, so reordering
        // either list silently mismatches dependencies.
        return new WeatherDataViewModel_Factory(applicationProvider, sendMobileConditionProvider, launchDetailProvider, launchLocationProvider, launchSearchProvider, launchSettingsProvider, launchPluginSettingsProvider, openWebProvider, getCurrentLocationProvider, startRefreshProvider, sendErrorProvider, createNotificationProvider, createForecastChangeNotificationProvider, removeNotificationProvider, removeForecastChangeNotificationProvider, handleOOBEFinishedProvider, handleConnectionChangedProvider, syncWatchProvider, weatherApiProvider);
    }

    /**
     * Public and static, so code outside Dagger can build a view model from values it already
     * holds, without any providers.
     */
    public static WeatherDataViewModel newInstance(Application application, SendMobileCondition sendMobileCondition, LaunchWeatherDetail launchWeatherDetail, LaunchWeatherLocation launchWeatherLocation, LaunchWeatherSearch launchWeatherSearch, LaunchWeatherSettings launchWeatherSettings, LaunchPluginAppSetting launchPluginAppSetting, OpenWeb openWeb, GetCurrentLocation getCurrentLocation, StartRefresh startRefresh, SendError sendError, CreateNotification createNotification, CreateForecastChangeNotification createForecastChangeNotification, RemoveNotification removeNotification, RemoveForecastChangeNotification removeForecastChangeNotification, HandleOOBEFinished handleOOBEFinished, HandleConnectionChanged handleConnectionChanged, SyncWatch syncWatch, WeatherApiRepo weatherApiRepo) {
        // A change to the WeatherDataViewModel constructor must be mirrored here, in get, in both
        // create overloads, and in this factory's constructor and fields.
        return new WeatherDataViewModel(application, sendMobileCondition, launchWeatherDetail, launchWeatherLocation, launchWeatherSearch, launchWeatherSettings, launchPluginAppSetting, openWeb, getCurrentLocation, startRefresh, sendError, createNotification, createForecastChangeNotification, removeNotification, removeForecastChangeNotification, handleOOBEFinished, handleConnectionChanged, syncWatch, weatherApiRepo);
    }
}
