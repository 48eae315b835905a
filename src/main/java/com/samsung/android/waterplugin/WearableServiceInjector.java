/*
 * Fills the injectable fields of two wearable listener services. The Bixby data-layer service
 * receives a new DefaultDispatcherProvider and a newly built DataLayerHandlerFactory whose twelve
 * handler slots are lazy wrappers around providers created once in the constructor and kept for
 * the life of this injector. The weather service receives a WeatherDataViewModel taken from the
 * app component's provider. Callers go through the two public inject methods, which hand off to
 * private helpers that do the assignments.
 */
package com.samsung.android.waterplugin;

import com.samsung.android.companionapps.bixby.external.service.BixbyDataLayerListenerService;
import com.samsung.android.companionapps.bixby.external.service.BixbyDataLayerListenerService_GeneratedInjector;
import com.samsung.android.companionapps.bixby.external.service.BixbyDataLayerListenerService_MembersInjector;
import com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory;
import com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory_Factory;
import com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory_MembersInjector;
import com.samsung.android.companionapps.bixby.infrastructure.DefaultDispatcherProvider;
import com.samsung.android.companionapps.weather.WeatherDataViewModel;
import com.samsung.android.companionapps.weather.service.WeatherWearableListenerService;
import com.samsung.android.companionapps.weather.service.WeatherWearableListenerService_GeneratedInjector;
import com.samsung.android.companionapps.weather.service.WeatherWearableListenerService_MembersInjector;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Implements the two services' injector interfaces plus Hilt's ServiceComponent; unlike the
 * fragment injector it has no superclass and holds only the app component and its own providers.
 */
public final class WearableServiceInjector implements BixbyDataLayerListenerService_GeneratedInjector, WeatherWearableListenerService_GeneratedInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
    /**
     * Source of the providers' app-level dependencies and of the weather view model, which is read
     * from it again on every weather service injection.
     */
    public final WaterPluginComponent appComponent;

    // One provider per data layer handler, selected by its id
    public final BixbyObjectProvider connectedDeviceInfoHandlerProvider;
    public final BixbyObjectProvider handOverHandlerProvider;
    public final BixbyObjectProvider handOverResultHandlerProvider;
    public final BixbyObjectProvider cpHandOverHandlerProvider;
    public final BixbyObjectProvider qcSupportedInMobileHandlerProvider;
    public final BixbyObjectProvider saLoginHandlerProvider;
    public final BixbyObjectProvider settingChangedHandlerProvider;
    public final BixbyObjectProvider tncHandlerProvider;
    public final BixbyObjectProvider watchInfoHandlerProvider;
    public final BixbyObjectProvider minorAuthorizationHandlerProvider;
    public final BixbyObjectProvider mediaInfoHandlerProvider;
    public final BixbyObjectProvider familyOrganizerConfirmHandlerProvider;

    public WearableServiceInjector(
            WaterPluginComponent appComponent) {

        this.appComponent = appComponent;
        // Each provider gets the app component, this not-yet-finished injector and a distinct id
        // from 0 to 11 in field order, with the last argument 0 for all; fields assigned after
        // this line are still null here, so a provider must not read them while it is being built.
        this.connectedDeviceInfoHandlerProvider = new BixbyObjectProvider(appComponent, this, 0, 0);
        this.handOverHandlerProvider = new BixbyObjectProvider(appComponent, this, 1, 0);
        this.handOverResultHandlerProvider = new BixbyObjectProvider(appComponent, this, 2, 0);
        this.cpHandOverHandlerProvider = new BixbyObjectProvider(appComponent, this, 3, 0);
        this.qcSupportedInMobileHandlerProvider = new BixbyObjectProvider(appComponent, this, 4, 0);
        this.saLoginHandlerProvider = new BixbyObjectProvider(appComponent, this, 5, 0);
        this.settingChangedHandlerProvider = new BixbyObjectProvider(appComponent, this, 6, 0);
        this.tncHandlerProvider = new BixbyObjectProvider(appComponent, this, 7, 0);
        this.watchInfoHandlerProvider = new BixbyObjectProvider(appComponent, this, 8, 0);
        this.minorAuthorizationHandlerProvider = new BixbyObjectProvider(appComponent, this, 9, 0);
        this.mediaInfoHandlerProvider = new BixbyObjectProvider(appComponent, this, 10, 0);
        this.familyOrganizerConfirmHandlerProvider = new BixbyObjectProvider(appComponent, this, 11, 0);
    }

    /**
     * Entry point for the Bixby data-layer service; hands off to the private helper and ignores
     * the instance it returns.
     */
    @Override
    public final void injectBixbyDataLayerListenerService(BixbyDataLayerListenerService bixbyDataLayerListenerService) {
        injectBixbyDataLayerListenerService2(bixbyDataLayerListenerService);
    }

    @Override
    public final void injectWeatherWearableListenerService(WeatherWearableListenerService weatherWearableListenerService) {
        injectWeatherWearableListenerService2(weatherWearableListenerService);
    }

    private BixbyDataLayerListenerService injectBixbyDataLayerListenerService2(BixbyDataLayerListenerService instance) {
        // A new DefaultDispatcherProvider is made on each injection, so two services never share
        // one through this injector.
        BixbyDataLayerListenerService_MembersInjector.injectDispatcherProvider(instance, new DefaultDispatcherProvider());
        // Likewise a fresh DataLayerHandlerFactory on each injection rather than a shared one.
        BixbyDataLayerListenerService_MembersInjector.injectHandlerFactory(instance, getDataLayerHandlerFactory());
        return instance;
    }

    /**
     * Creates the factory through its generated no-argument factory method, then sets its twelve
     * handler fields, one from each provider field.
     */
    private DataLayerHandlerFactory getDataLayerHandlerFactory() {
        DataLayerHandlerFactory instance = DataLayerHandlerFactory_Factory.newInstance();
        // DoubleCheck.lazy asks the provider only on the first get() and returns that same value
        // on later calls; since new Lazy wrappers are made each time this method runs, the caching
        // is per factory, so two factories can hold different handler instances unless the
        // provider itself returns a shared one.
        DataLayerHandlerFactory_MembersInjector.injectConnectedDeviceInfoHandler(
                instance, dagger.internal.DoubleCheck.lazy(this.connectedDeviceInfoHandlerProvider));
        DataLayerHandlerFactory_MembersInjector.injectHandOverHandler(
                instance, dagger.internal.DoubleCheck.lazy(this.handOverHandlerProvider));
        DataLayerHandlerFactory_MembersInjector.injectHandOverResultHandler(
                instance, dagger.internal.DoubleCheck.lazy(this.handOverResultHandlerProvider));
        DataLayerHandlerFactory_MembersInjector.injectCpHandOverHandler(
                instance, dagger.internal.DoubleCheck.lazy(this.cpHandOverHandlerProvider));
        DataLayerHandlerFactory_MembersInjector.injectQcSupportedInMobileHandler(
                instance, dagger.internal.DoubleCheck.lazy(this.qcSupportedInMobileHandlerProvider));
        DataLayerHandlerFactory_MembersInjector.injectSaLoginHandler(
                instance, dagger.internal.DoubleCheck.lazy(this.saLoginHandlerProvider));
        DataLayerHandlerFactory_MembersInjector.injectSettingChangedHandler(
                instance, dagger.internal.DoubleCheck.lazy(this.settingChangedHandlerProvider));
        DataLayerHandlerFactory_MembersInjector.injectTncHandler(
                instance, dagger.internal.DoubleCheck.lazy(this.tncHandlerProvider));
        DataLayerHandlerFactory_MembersInjector.injectWatchInfoHandler(
                instance, dagger.internal.DoubleCheck.lazy(this.watchInfoHandlerProvider));
        DataLayerHandlerFactory_MembersInjector.injectMinorAuthorizationHandler(
                instance, dagger.internal.DoubleCheck.lazy(this.minorAuthorizationHandlerProvider));
        DataLayerHandlerFactory_MembersInjector.injectMediaInfoHandler(
                instance, dagger.internal.DoubleCheck.lazy(this.mediaInfoHandlerProvider));
        // Last of the twelve slots; the factory is returned only after all of them are set, so the
        // service never receives one with a slot left unassigned.
        DataLayerHandlerFactory_MembersInjector.injectFamilyOrganizerConfirmHandler(
                instance, dagger.internal.DoubleCheck.lazy(this.familyOrganizerConfirmHandlerProvider));
        return instance;
    }

    private WeatherWearableListenerService injectWeatherWearableListenerService2(WeatherWearableListenerService instance) {
        // Takes a view model from the app component's provider on each injection and casts it;
        // whether repeated injections share one instance depends on that provider, and an object
        // of another type would throw ClassCastException here.
        WeatherWearableListenerService_MembersInjector.injectDataViewModel(instance, (WeatherDataViewModel) appComponent.weatherDataViewModelProvider.get());
        return instance;
    }
}
