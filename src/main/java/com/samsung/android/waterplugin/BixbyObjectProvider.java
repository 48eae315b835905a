/*
 * Builds one dependency object on demand for a Dagger provider, choosing it from two integers
 * fixed at construction. `kind` picks the family: 0 builds a handler for requests arriving from
 * the watch, with `holder` treated as a `WearableServiceInjector`. Any other value builds a view
 * model, with `holder` treated as a `ViewModelComponent`. `index` then picks the concrete class
 * within that family. Each `get()` call constructs a new result with `new`, along with the use
 * cases and `DefaultDispatcherProvider` it wraps, and pulls shared collaborators from the
 * `WaterPluginComponent` providers or from fields of the holder. An index with no matching case
 * throws an `AssertionError`.
 */
package com.samsung.android.waterplugin;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.samsung.android.bixby.companion.conversationhistory.HistoryModel;
import com.samsung.android.bixby.companion.discovery.DiscoveryModel;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePermissionControlSupplier;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreferenceModel;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog;
import com.samsung.android.bixby.companion.marketplace.capsule.GetHintGroupsUseCase;
import com.samsung.android.bixby.companion.marketplace.main.MarketplaceUseCases;
import com.samsung.android.bixby.companion.preferredcapsule.PreferredCapsuleModel;
import com.samsung.android.companionapps.bixby.datasource.BixbyFeature;
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.BixbySummaryUpdater;
import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider;
import com.samsung.android.companionapps.bixby.datasource.SamsungAccountRepository;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;
import com.samsung.android.companionapps.bixby.di.BixbyDomainModule;
import com.samsung.android.companionapps.bixby.di.BixbyDomainModule_ProvideCapsuleDetailStateDiagramFactory;
import com.samsung.android.companionapps.bixby.di.BixbyDomainModule_ProvideCapsulePermissionControlSupplierFactory;
import com.samsung.android.companionapps.bixby.di.BixbyDomainModule_ProvideCapsulePreferenceModelFactory;
import com.samsung.android.companionapps.bixby.di.BixbyDomainModule_ProvideDiscoveryModelFactory;
import com.samsung.android.companionapps.bixby.di.BixbyDomainModule_ProvideHintGroupUseCaseFactory;
import com.samsung.android.companionapps.bixby.di.BixbyDomainModule_ProvideHistoryModelFactory;
import com.samsung.android.companionapps.bixby.di.BixbyDomainModule_ProvideMarketPlaceUseCaseFactory;
import com.samsung.android.companionapps.bixby.di.BixbyDomainModule_ProvidePreferredCapsuleModelFactory;
import com.samsung.android.companionapps.bixby.domain.common.SendConnectedDeviceInfoUseCase;
import com.samsung.android.companionapps.bixby.domain.common.SendCpHandOverResultUseCase;
import com.samsung.android.companionapps.bixby.domain.common.SendFamilyOrganizerConfirmUseCase;
import com.samsung.android.companionapps.bixby.domain.common.SendHandOverResultUseCase;
import com.samsung.android.companionapps.bixby.domain.common.SendMediaInfoUseCase;
import com.samsung.android.companionapps.bixby.domain.common.SendMinorAuthorizationUseCase;
import com.samsung.android.companionapps.bixby.domain.common.SendQCSupportedInMobileUseCase;
import com.samsung.android.companionapps.bixby.domain.common.SendSALoginUseCase;
import com.samsung.android.companionapps.bixby.domain.common.SendWatchInfoUseCase;
import com.samsung.android.companionapps.bixby.domain.debugsettings.DebugSettingsUseCase;
import com.samsung.android.companionapps.bixby.domain.debugsettings.SummaryUseCase;
import com.samsung.android.companionapps.bixby.domain.main.GetDeviceInfoUseCase;
import com.samsung.android.companionapps.bixby.domain.permission.PermissionUseCase;
import com.samsung.android.companionapps.bixby.domain.provision.GetSAInfoUseCase;
import com.samsung.android.companionapps.bixby.domain.provision.ProvisionHandOverUseCase;
import com.samsung.android.companionapps.bixby.domain.quickcommands.SendQuickCommandUseCase;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;
import com.samsung.android.companionapps.bixby.domain.settings.SendOpenGalaxyStoreUseCase;
import com.samsung.android.companionapps.bixby.external.handler.BixbyDeepLinkHandler;
import com.samsung.android.companionapps.bixby.external.handler.ConnectedDeviceInfoHandler;
import com.samsung.android.companionapps.bixby.external.handler.CpHandOverHandler;
import com.samsung.android.companionapps.bixby.external.handler.FamilyOrganizerConfirmHandler;
import com.samsung.android.companionapps.bixby.external.handler.HandOverForResultHandler;
import com.samsung.android.companionapps.bixby.external.handler.HandOverHandler;
import com.samsung.android.companionapps.bixby.external.handler.MediaInfoHandler;
import com.samsung.android.companionapps.bixby.external.handler.MinorAuthorizationHandler;
import com.samsung.android.companionapps.bixby.external.handler.QCSupportedInMobileHandler;
import com.samsung.android.companionapps.bixby.external.handler.SALoginHandler;
import com.samsung.android.companionapps.bixby.external.handler.SettingChangedHandler;
import com.samsung.android.companionapps.bixby.external.handler.TncHandler;
import com.samsung.android.companionapps.bixby.external.handler.WatchInfoHandler;
import com.samsung.android.companionapps.bixby.infrastructure.AndroidSystemService;
import com.samsung.android.companionapps.bixby.infrastructure.BixbyDataStoreImpl;
import com.samsung.android.companionapps.bixby.infrastructure.DefaultDispatcherProvider;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailHintViewModel;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceListViewModel;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceViewModel;
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbyDebugSettingsViewModel;
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbySummaryViewModel;
import com.samsung.android.companionapps.bixby.ui.discovery.viewmodel.BixbyDiscoveryViewModel;
import com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel;
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyMarketPlaceViewModel;
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewModel;
import com.samsung.android.companionapps.bixby.ui.minor.viewmodel.BixbyFamilyOrganizerConfirmViewModel;
import com.samsung.android.companionapps.bixby.ui.minor.viewmodel.MinorAuthorizationViewModel;
import com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandListViewModel;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandMyCommandViewModel;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCapsuleViewModel;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel;
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyCapsulePrivacyDetailViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyCapsulePrivacyViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyFeedbackViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyLanguageOnDeviceViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyLanguageViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyOnDeviceViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyPersonalizationViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyPrivacyViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyResetViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbySettingsViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyTermsViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyVoiceStyleViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyWakeUpViewModel;

/**
 * Stateless apart from four final fields, so a single instance can serve repeated `get()` calls
 * for the same `kind` and `index` pair. For example, an instance built with index 5 and kind 0
 * yields a new `SALoginHandler` on every call.
 */
public final class BixbyObjectProvider implements dagger.internal.Provider {
    /**
     * Selects the family of objects built by `get()`. Only 0 is matched explicitly, so 1, 7 or -3
     * all fall into the view-model branch.
     */
    public final int kind;
    /**
     * Application-level graph supplying most collaborators. Several cases read `appComponent` from
     * the holder instead, and the two are not compared here.
     */
    public final WaterPluginComponent component;
    /**
     * Must be a `WearableServiceInjector` when `kind` is 0 and a `ViewModelComponent` otherwise. A
     * mismatch is not caught here and surfaces as a `ClassCastException` on the first `get()`.
     */
    public final dagger.hilt.internal.GeneratedComponent holder;
    /**
     * Chooses the concrete class within the family. Valid values are 0 to 11 for handlers and 0 to
     * 34 for view models. Anything else makes `get()` throw `AssertionError(index)`.
     */
    public final int index;

    /**
     * Only stores the arguments and checks nothing, so a wrong holder type or an out-of-range
     * index goes unnoticed until `get()` runs. Note that `kind` is the last parameter while the
     * fields list it first.
     */
    public BixbyObjectProvider(WaterPluginComponent component, dagger.hilt.internal.GeneratedComponent holder, int index, int kind) {
        this.kind = kind;
        this.component = component;
        this.holder = holder;
        this.index = index;
    }

    /**
     * Dispatches first on `kind` and then on `index`, assembling the dependency chain inline for
     * the chosen class. Nothing is cached, so two calls return two distinct objects. Whether their
     * shared collaborators are the same instances depends on how the component providers are
     * scoped.
     */
    @Override
    public final Object get() {
        // Two-level dispatch. For example, kind 0 with index 8 yields a `WatchInfoHandler`, while
        // kind 1 with index 19 yields a `BixbyResetViewModel`.
        switch (kind) {
            case 0: {
                // Handlers for requests coming from the watch
                WearableServiceInjector injector = (WearableServiceInjector) this.holder;
                WaterPluginComponent component = this.component;
                int index = this.index;
                // Declared without a value. Every case below either assigns it before `break` or
                // throws, which satisfies definite assignment for the return.
                Object result;
                switch (index) {
                    // Connected-device info handler. The communicator comes from the injector's
                    // `appComponent` rather than from `this.component`. It is wrapped with a new
                    // dispatcher provider into the send use case, then paired with the system
                    // service from `this.component`.
                    case 0: {
                        WearBixbyCommunicator communicator = (WearBixbyCommunicator) injector.appComponent.wearCommunicatorProvider.get();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        SendConnectedDeviceInfoUseCase useCase = new SendConnectedDeviceInfoUseCase(communicator, defaultProvider);
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        result = new ConnectedDeviceInfoHandler(useCase, androidSystemService);
                        break;
                    }
                    case 1: {
                        // Resolves the `Application` through the component manager held by the
                        // application context module. The cast requires that manager to be a
                        // `Hilt_WaterPluginApplication`, otherwise a `ClassCastException` is
                        // thrown.
                        Application application = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) component.applicationContextModule.applicationComponentManager);
                        // Dagger's `checkNotNullFromProvides` throws a `NullPointerException` if
                        // the lookup returned null, so the handler is never constructed with a
                        // null `Application`. The same two-step lookup repeats in every handler
                        // case that needs the application.
                        dagger.internal.Preconditions.checkNotNullFromProvides(application);
                        // The device manager and the first settings use case come from
                        // `this.component`. The discovery model and the second settings use case
                        // below come from the injector's `appComponent`.
                        WearBixbyDeviceManager deviceManager = (WearBixbyDeviceManager) component.wearDeviceManagerProvider.get();
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        WaterPluginComponent appComponent = injector.appComponent;
                        // The discovery model is obtained by calling the module's static factory
                        // method directly with `domainModule`, on each `get()`, rather than
                        // through a cached provider field.
                        DiscoveryModel discoveryModel = BixbyDomainModule_ProvideDiscoveryModelFactory.provideDiscoveryModel(appComponent.domainModule);
                        // A second settings lookup that feeds only the deep-link handler.
                        // `HandOverHandler` receives the earlier `settings` value directly, and
                        // whether the two are the same object depends on the provider's scoping.
                        BixbySettingsUseCase deepLinkSettings = (BixbySettingsUseCase) appComponent.settingsUseCaseProvider.get();
                        BixbyDeepLinkHandler deepLinkHandler = new BixbyDeepLinkHandler(discoveryModel, deepLinkSettings);
                        // Argument order matters to the constructor: application, device manager,
                        // settings, then the deep-link handler assembled from the discovery model
                        // and `deepLinkSettings`.
                        result = new HandOverHandler(application, deviceManager, settings, deepLinkHandler);
                        break;
                    }
                    // Hand-over-with-result handler. It needs everything case 1 does, plus the
                    // system service and a use case that sends the hand-over result back through
                    // the communicator.
                    case 2: {
                        Application application = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) component.applicationContextModule.applicationComponentManager);
                        dagger.internal.Preconditions.checkNotNullFromProvides(application);
                        WearBixbyDeviceManager deviceManager = (WearBixbyDeviceManager) component.wearDeviceManagerProvider.get();
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        // The communicator is read from the injector's `appComponent`, while the
                        // device manager and settings just above come from `this.component`.
                        WearBixbyCommunicator communicator = (WearBixbyCommunicator) injector.appComponent.wearCommunicatorProvider.get();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        SendHandOverResultUseCase useCase = new SendHandOverResultUseCase(communicator, defaultProvider);
                        WaterPluginComponent appComponent = injector.appComponent;
                        DiscoveryModel discoveryModel = BixbyDomainModule_ProvideDiscoveryModelFactory.provideDiscoveryModel(appComponent.domainModule);
                        BixbySettingsUseCase deepLinkSettings = (BixbySettingsUseCase) appComponent.settingsUseCaseProvider.get();
                        BixbyDeepLinkHandler deepLinkHandler = new BixbyDeepLinkHandler(discoveryModel, deepLinkSettings);
                        // Six constructor arguments in this fixed order. The deep-link handler is
                        // built the same way as in case 1, from a fresh discovery model and a
                        // separate settings lookup.
                        result = new HandOverForResultHandler(application, deviceManager, androidSystemService, settings, useCase, deepLinkHandler);
                        break;
                    }
                    // Handler for the other hand-over request. It is shaped like case 1 but takes
                    // a use case that sends the hand-over result, and it builds no deep-link
                    // handler.
                    case 3: {
                        Application application = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) component.applicationContextModule.applicationComponentManager);
                        dagger.internal.Preconditions.checkNotNullFromProvides(application);
                        WearBixbyDeviceManager deviceManager = (WearBixbyDeviceManager) component.wearDeviceManagerProvider.get();
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        WearBixbyCommunicator communicator = (WearBixbyCommunicator) injector.appComponent.wearCommunicatorProvider.get();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        SendCpHandOverResultUseCase useCase = new SendCpHandOverResultUseCase(communicator, defaultProvider);
                        result = new CpHandOverHandler(application, deviceManager, settings, useCase);
                        break;
                    }
                    // Needs only the application and a use case that reports to the watch whether
                    // quick commands are supported on the mobile side.
                    case 4: {
                        Application application = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) component.applicationContextModule.applicationComponentManager);
                        dagger.internal.Preconditions.checkNotNullFromProvides(application);
                        WearBixbyCommunicator communicator = (WearBixbyCommunicator) injector.appComponent.wearCommunicatorProvider.get();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        SendQCSupportedInMobileUseCase useCase = new SendQCSupportedInMobileUseCase(communicator, defaultProvider);
                        result = new QCSupportedInMobileHandler(application, useCase);
                        break;
                    }
                    // Account-login handler built from two use cases. One reads account info from
                    // the repository plus the system service, and the other sends the login to the
                    // watch. Every collaborator here comes from the injector's `appComponent`, and
                    // none from `this.component`.
                    case 5: {
                        WaterPluginComponent appComponent = injector.appComponent;
                        SamsungAccountRepository repository = (SamsungAccountRepository) appComponent.samsungAccountRepositoryProvider.get();
                        AndroidSystemService androidSystemService = appComponent.androidSystemService();
                        GetSAInfoUseCase getSAInfoUseCase = new GetSAInfoUseCase(repository, androidSystemService);
                        // Reads `appComponent` from the injector again instead of reusing the
                        // local variable from above. Both expressions name the same field, so the
                        // result is unchanged.
                        WearBixbyCommunicator communicator = (WearBixbyCommunicator) injector.appComponent.wearCommunicatorProvider.get();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        SendSALoginUseCase sendSALoginUseCase = new SendSALoginUseCase(communicator, defaultProvider);
                        result = new SALoginHandler(getSAInfoUseCase, sendSALoginUseCase);
                        break;
                    }
                    // Cases 6, 7, 9 and 11 construct their handler from the `Application` alone.
                    // Each differs only in the class created.
                    case 6: {
                        Application application = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) component.applicationContextModule.applicationComponentManager);
                        dagger.internal.Preconditions.checkNotNullFromProvides(application);
                        result = new SettingChangedHandler(application);
                        break;
                    }
                    case 7: {
                        Application application = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) component.applicationContextModule.applicationComponentManager);
                        dagger.internal.Preconditions.checkNotNullFromProvides(application);
                        result = new TncHandler(application);
                        break;
                    }
                    // Watch-info handler. A device-info use case is built here from the system
                    // service and a new dispatcher provider. The send use case instead comes
                    // ready-made from `component.sendWatchInfoUseCase()`.
                    case 8: {
                        WearBixbyDeviceManager deviceManager = (WearBixbyDeviceManager) component.wearDeviceManagerProvider.get();
                        // The system service here comes from the injector's `appComponent`,
                        // whereas the device manager above and the send use case below come from
                        // `this.component`.
                        AndroidSystemService androidSystemService = injector.appComponent.androidSystemService();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        GetDeviceInfoUseCase getDeviceInfoUseCase = new GetDeviceInfoUseCase(androidSystemService, defaultProvider);
                        SendWatchInfoUseCase sendWatchInfoUseCase = component.sendWatchInfoUseCase();
                        result = new WatchInfoHandler(deviceManager, getDeviceInfoUseCase, sendWatchInfoUseCase);
                        break;
                    }
                    case 9: {
                        Application application = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) component.applicationContextModule.applicationComponentManager);
                        dagger.internal.Preconditions.checkNotNullFromProvides(application);
                        result = new MinorAuthorizationHandler(application);
                        break;
                    }
                    // Media-info handler. Two separate `DefaultDispatcherProvider` instances are
                    // created: one is captured by the send use case, and the other is passed
                    // straight to the handler.
                    case 10: {
                        Application application = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) component.applicationContextModule.applicationComponentManager);
                        dagger.internal.Preconditions.checkNotNullFromProvides(application);
                        WearBixbyCommunicator communicator = (WearBixbyCommunicator) injector.appComponent.wearCommunicatorProvider.get();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        SendMediaInfoUseCase useCase = new SendMediaInfoUseCase(communicator, defaultProvider);
                        DefaultDispatcherProvider defaultProvider1 = new DefaultDispatcherProvider();
                        result = new MediaInfoHandler(application, useCase, defaultProvider1);
                        break;
                    }
                    case 11: {
                        Application application = dagger.hilt.android.internal.Contexts.getApplication((Hilt_WaterPluginApplication) component.applicationContextModule.applicationComponentManager);
                        dagger.internal.Preconditions.checkNotNullFromProvides(application);
                        result = new FamilyOrganizerConfirmHandler(application);
                        break;
                    }
                    // Reached only for handler indices outside 0 to 11. The `int` is passed to
                    // `AssertionError(int)`, so the message is just the number, for example "12".
                    default:
                        throw new AssertionError(index);
                }
                // Returned as `Object`, so callers must cast to the handler type that matches the
                // index they configured.
                return result;
            }
            // Any kind other than 0 lands here, so the view-model branch is also the fallback for
            // unexpected kind values.
            default: {
                // View models
                ViewModelComponent viewModelComponent = (ViewModelComponent) this.holder;
                WaterPluginComponent component = this.component;
                int index = this.index;
                // Typed as `ViewModel`, so the compiler confirms that every case produces a
                // `ViewModel` subclass. The default case throws instead of assigning.
                ViewModel model;
                switch (index) {
                    // About screen. It takes the holder's saved-state handle plus the settings use
                    // case, a pairing that cases 13, 16 and 23 repeat with different classes.
                    case 0: {
                        // The saved-state handle is read from the holder's field, so every view
                        // model built from the same `ViewModelComponent` receives that same
                        // handle.
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        model = new BixbyAboutViewModel(savedStateHandle, settings);
                        break;
                    }
                    // Capsule-detail hint model. It combines the data store, system service and a
                    // new dispatcher provider, a trio shared with cases 2, 8, 11, 14, 17, 20, 28
                    // and 29, plus a hint-groups use case from the domain module factory.
                    case 1: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        // The data store comes from a static accessor that takes the component as
                        // an argument, not from a provider field on it.
                        BixbyDataStoreImpl dataStore = WaterPluginComponent.bixbyDataStoreImpl(component);
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        GetHintGroupsUseCase hintGroupsUseCase = BixbyDomainModule_ProvideHintGroupUseCaseFactory.provideHintGroupUseCase(component.domainModule);
                        model = new BixbyCapsuleDetailHintViewModel(savedStateHandle, dataStore, androidSystemService, defaultProvider, hintGroupsUseCase);
                        break;
                    }
                    // Capsule-detail model. Beyond the common trio, it needs a state-dialog object
                    // and a permission-control supplier, both built by static domain module
                    // factories.
                    case 2: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbyDataStoreImpl dataStore = WaterPluginComponent.bixbyDataStoreImpl(component);
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        // `domainModule` is read once into a local because two factory calls use
                        // it.
                        BixbyDomainModule domainModule = component.domainModule;
                        CapsuleStateDialog stateDiagram = BixbyDomainModule_ProvideCapsuleDetailStateDiagramFactory.provideCapsuleDetailStateDiagram(domainModule);
                        // The permission supplier factory takes the preference source in addition
                        // to the module. That source is fetched from the component's provider on
                        // every `get()`.
                        CapsulePermissionControlSupplier permissionSupplier = BixbyDomainModule_ProvideCapsulePermissionControlSupplierFactory.provideCapsulePermissionControlSupplier(domainModule,
                                (BixbyPreferenceSource) component.preferenceSourceProvider.get());
                        model = new BixbyCapsuleDetailViewModel(savedStateHandle, dataStore, androidSystemService, defaultProvider, stateDiagram, permissionSupplier);
                        break;
                    }
                    // Cases 3 and 4 share a capsule-preference model from the domain module
                    // factory. The list variant needs only that model and the handle, while the
                    // single-item variant also takes the system service.
                    case 3: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        CapsulePreferenceModel capsulePreferenceModel = BixbyDomainModule_ProvideCapsulePreferenceModelFactory.provideCapsulePreferenceModel(component.domainModule);
                        model = new BixbyCapsulePreferenceListViewModel(savedStateHandle, capsulePreferenceModel);
                        break;
                    }
                    case 4: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        CapsulePreferenceModel capsulePreferenceModel = BixbyDomainModule_ProvideCapsulePreferenceModelFactory.provideCapsulePreferenceModel(component.domainModule);
                        model = new BixbyCapsulePreferenceViewModel(savedStateHandle, androidSystemService, capsulePreferenceModel);
                        break;
                    }
                    // Cases 5 and 6 build the two capsule-privacy screens from identical inputs:
                    // the handle, the permission use case and the settings use case.
                    case 5: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        // The permission use case comes from a static helper on
                        // `ViewModelComponent` that is given this holder. Cases 6 and 18 use the
                        // same helper.
                        PermissionUseCase permissionUseCase = ViewModelComponent.permissionUseCase(viewModelComponent);
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        model = new BixbyCapsulePrivacyDetailViewModel(savedStateHandle, permissionUseCase, settings);
                        break;
                    }
                    case 6: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        PermissionUseCase permissionUseCase = ViewModelComponent.permissionUseCase(viewModelComponent);
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        model = new BixbyCapsulePrivacyViewModel(savedStateHandle, permissionUseCase, settings);
                        break;
                    }
                    // Debug-settings model. Its use case is assembled here from the device
                    // manager, communicator and system service, all taken from the holder's
                    // `appComponent`, plus a new dispatcher provider.
                    case 7: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        WaterPluginComponent appComponent = viewModelComponent.appComponent;
                        WearBixbyDeviceManager deviceManager = (WearBixbyDeviceManager) appComponent.wearDeviceManagerProvider.get();
                        WearBixbyCommunicator communicator = (WearBixbyCommunicator) appComponent.wearCommunicatorProvider.get();
                        AndroidSystemService androidSystemService = appComponent.androidSystemService();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        DebugSettingsUseCase debugSettingsUseCase = new DebugSettingsUseCase(deviceManager, communicator, androidSystemService,
                                defaultProvider);
                        model = new BixbyDebugSettingsViewModel(savedStateHandle, debugSettingsUseCase);
                        break;
                    }
                    // Discovery model. It takes the common trio together with the feature flags
                    // and the preference source, both fetched from component providers.
                    case 8: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbyDataStoreImpl dataStore = WaterPluginComponent.bixbyDataStoreImpl(component);
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        BixbyFeature bixbyFeature = (BixbyFeature) component.bixbyFeatureProvider.get();
                        BixbyPreferenceSource preferenceSource = (BixbyPreferenceSource) component.preferenceSourceProvider.get();
                        model = new BixbyDiscoveryViewModel(savedStateHandle, dataStore, androidSystemService, defaultProvider, bixbyFeature, preferenceSource);
                        break;
                    }
                    // Family-organizer confirmation model. The send use case gets its communicator
                    // from the holder's `appComponent`, while the coroutine scope provider comes
                    // from `this.component`.
                    case 9: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        WearBixbyCommunicator communicator = (WearBixbyCommunicator) viewModelComponent.appComponent.wearCommunicatorProvider.get();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        SendFamilyOrganizerConfirmUseCase useCase = new SendFamilyOrganizerConfirmUseCase(communicator,
                                defaultProvider);
                        CoroutineScopeProvider scopeProvider = (CoroutineScopeProvider) component.coroutineScopeProvider.get();
                        model = new BixbyFamilyOrganizerConfirmViewModel(savedStateHandle, useCase, scopeProvider);
                        break;
                    }
                    // Feedback model. Its constructor takes only the settings use case and no
                    // saved-state handle, as do the voice-style and wake-up models in cases 24 and
                    // 25.
                    case 10: {
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        model = new BixbyFeedbackViewModel(settings);
                        break;
                    }
                    // History model. It takes the common trio plus a history model from the domain
                    // module factory.
                    case 11: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbyDataStoreImpl dataStore = WaterPluginComponent.bixbyDataStoreImpl(component);
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        HistoryModel historyModel = BixbyDomainModule_ProvideHistoryModelFactory.provideHistoryModel(component.domainModule);
                        model = new BixbyHistoryViewModel(savedStateHandle, dataStore, androidSystemService, defaultProvider, historyModel);
                        break;
                    }
                    // Cases 12 and 15 share one dependency shape: the handle, settings, the
                    // open-store use case from the holder helper, and a new dispatcher provider.
                    // They differ only in the class built.
                    case 12: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        SendOpenGalaxyStoreUseCase useCase = ViewModelComponent.sendOpenGalaxyStoreUseCase(viewModelComponent);
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        model = new BixbyLanguageOnDeviceViewModel(savedStateHandle, settings, useCase, defaultProvider);
                        break;
                    }
                    case 13: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        model = new BixbyLanguageViewModel(savedStateHandle, settings);
                        break;
                    }
                    // Marketplace model. It takes the common trio, the feature flags, and the
                    // marketplace use-case bundle from the domain module factory.
                    case 14: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbyDataStoreImpl dataStore = WaterPluginComponent.bixbyDataStoreImpl(component);
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        BixbyFeature bixbyFeature = (BixbyFeature) component.bixbyFeatureProvider.get();
                        MarketplaceUseCases marketPlaceUseCase = BixbyDomainModule_ProvideMarketPlaceUseCaseFactory.provideMarketPlaceUseCase(component.domainModule);
                        model = new BixbyMarketPlaceViewModel(savedStateHandle, dataStore, androidSystemService, defaultProvider, bixbyFeature, marketPlaceUseCase);
                        break;
                    }
                    case 15: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        SendOpenGalaxyStoreUseCase useCase = ViewModelComponent.sendOpenGalaxyStoreUseCase(viewModelComponent);
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        model = new BixbyOnDeviceViewModel(savedStateHandle, settings, useCase, defaultProvider);
                        break;
                    }
                    // Personalization model, built from the handle and the settings use case only.
                    case 16: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        model = new BixbyPersonalizationViewModel(savedStateHandle, settings);
                        break;
                    }
                    // Preferred-capsule model. It takes the common trio plus a preferred-capsule
                    // model from the domain module factory.
                    case 17: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbyDataStoreImpl dataStore = WaterPluginComponent.bixbyDataStoreImpl(component);
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        PreferredCapsuleModel preferredCapsuleModel = BixbyDomainModule_ProvidePreferredCapsuleModelFactory.providePreferredCapsuleModel(component.domainModule);
                        model = new BixbyPreferredCapsuleViewModel(savedStateHandle, dataStore, androidSystemService, defaultProvider, preferredCapsuleModel);
                        break;
                    }
                    // Privacy model. It extends the capsule-privacy inputs of cases 5 and 6 with
                    // the preference source.
                    case 18: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        PermissionUseCase permissionUseCase = ViewModelComponent.permissionUseCase(viewModelComponent);
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        BixbyPreferenceSource preferenceSource = (BixbyPreferenceSource) component.preferenceSourceProvider.get();
                        model = new BixbyPrivacyViewModel(savedStateHandle, permissionUseCase, settings, preferenceSource);
                        break;
                    }
                    // Reset model. It takes no saved-state handle, and its constructor expects the
                    // dispatcher provider first, then the system service, then the device manager.
                    case 19: {
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        WearBixbyDeviceManager deviceManager = (WearBixbyDeviceManager) component.wearDeviceManagerProvider.get();
                        model = new BixbyResetViewModel(defaultProvider, androidSystemService, deviceManager);
                        break;
                    }
                    // Search model, built from the handle and the common trio only.
                    case 20: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbyDataStoreImpl dataStore = WaterPluginComponent.bixbyDataStoreImpl(component);
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        model = new BixbySearchViewModel(savedStateHandle, dataStore, androidSystemService, defaultProvider);
                        break;
                    }
                    // Settings model. The constructor order differs from the common trio: handle,
                    // dispatcher provider, settings, feature flags, then the data store last.
                    case 21: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        BixbyFeature bixbyFeature = (BixbyFeature) component.bixbyFeatureProvider.get();
                        BixbyDataStoreImpl dataStore = WaterPluginComponent.bixbyDataStoreImpl(component);
                        model = new BixbySettingsViewModel(savedStateHandle, defaultProvider, settings, bixbyFeature, dataStore);
                        break;
                    }
                    // Summary model. Its use case bundles six collaborators in a fixed order:
                    // device manager, data store, communicator, account repository, summary
                    // updater and dispatcher provider. All except the dispatcher provider are
                    // taken from the holder's `appComponent`.
                    case 22: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        WaterPluginComponent appComponent = viewModelComponent.appComponent;
                        WearBixbyDeviceManager deviceManager = (WearBixbyDeviceManager) appComponent.wearDeviceManagerProvider.get();
                        // Here the static data-store accessor is given the holder's `appComponent`
                        // instead of `this.component`.
                        BixbyDataStoreImpl dataStore = WaterPluginComponent.bixbyDataStoreImpl(appComponent);
                        WearBixbyCommunicator communicator = (WearBixbyCommunicator) appComponent.wearCommunicatorProvider.get();
                        SamsungAccountRepository repository = (SamsungAccountRepository) appComponent.samsungAccountRepositoryProvider.get();
                        BixbySummaryUpdater summaryUpdater = (BixbySummaryUpdater) appComponent.bixbySummaryUpdaterProvider.get();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        SummaryUseCase summaryUseCase = new SummaryUseCase(deviceManager, dataStore, communicator, repository,
                                summaryUpdater, defaultProvider);
                        model = new BixbySummaryViewModel(savedStateHandle, summaryUseCase);
                        break;
                    }
                    // Cases 23 to 25 build the terms, voice-style and wake-up models from the
                    // settings use case. Only terms also takes the saved-state handle.
                    case 23: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        model = new BixbyTermsViewModel(savedStateHandle, settings);
                        break;
                    }
                    case 24: {
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        model = new BixbyVoiceStyleViewModel(settings);
                        break;
                    }
                    case 25: {
                        BixbySettingsUseCase settings = (BixbySettingsUseCase) component.settingsUseCaseProvider.get();
                        model = new BixbyWakeUpViewModel(settings);
                        break;
                    }
                    // Minor-authorization model. It mirrors case 9: the send use case is built on
                    // the holder's communicator, and the scope provider comes from
                    // `this.component`.
                    case 26: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        WearBixbyCommunicator communicator = (WearBixbyCommunicator) viewModelComponent.appComponent.wearCommunicatorProvider.get();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        SendMinorAuthorizationUseCase useCase = new SendMinorAuthorizationUseCase(communicator,
                                defaultProvider);
                        CoroutineScopeProvider scopeProvider = (CoroutineScopeProvider) component.coroutineScopeProvider.get();
                        model = new MinorAuthorizationViewModel(savedStateHandle, useCase, scopeProvider);
                        break;
                    }
                    // Provisioning model, assembled from an account-info use case, a hand-over use
                    // case and a system service.
                    case 27: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        WaterPluginComponent appComponent = viewModelComponent.appComponent;
                        SamsungAccountRepository repository = (SamsungAccountRepository) appComponent.samsungAccountRepositoryProvider.get();
                        AndroidSystemService androidSystemService = appComponent.androidSystemService();
                        GetSAInfoUseCase getSAInfoUseCase = new GetSAInfoUseCase(repository, androidSystemService);
                        // The system service is requested three times. The first two requests go
                        // through the holder's `appComponent`, and the third, just before
                        // construction, goes through `this.component`. Whether these return one
                        // shared object is decided by those components.
                        AndroidSystemService androidSystemService1 = appComponent.androidSystemService();
                        WearBixbyCommunicator communicator = (WearBixbyCommunicator) appComponent.wearCommunicatorProvider.get();
                        WearBixbyDeviceManager deviceManager = (WearBixbyDeviceManager) appComponent.wearDeviceManagerProvider.get();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        // The hand-over use case constructor order is system service,
                        // communicator, device manager, then the new dispatcher provider.
                        ProvisionHandOverUseCase handOverUseCase = new ProvisionHandOverUseCase(androidSystemService1, communicator,
                                deviceManager, defaultProvider);
                        AndroidSystemService androidSystemService2 = component.androidSystemService();
                        model = new ProvisionViewModel(savedStateHandle, getSAInfoUseCase, handOverUseCase, androidSystemService2);
                        break;
                    }
                    // Cases 28 and 29 build the capsule-selection and command-selection models for
                    // quick commands. Both take the handle plus the common trio.
                    case 28: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbyDataStoreImpl dataStore = WaterPluginComponent.bixbyDataStoreImpl(component);
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        model = new QuickCommandCapsuleViewModel(savedStateHandle, dataStore, androidSystemService, defaultProvider);
                        break;
                    }
                    case 29: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        BixbyDataStoreImpl dataStore = WaterPluginComponent.bixbyDataStoreImpl(component);
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        model = new QuickCommandCommandViewModel(savedStateHandle, dataStore, androidSystemService, defaultProvider);
                        break;
                    }
                    // Quick-command edit model. It takes the send-quick-command use case from the
                    // holder helper, plus the system service, a new dispatcher provider and the
                    // preference source.
                    case 30: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        SendQuickCommandUseCase sendQuickCommandUseCase = ViewModelComponent.sendQuickCommandUseCase(viewModelComponent);
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        BixbyPreferenceSource preferenceSource = (BixbyPreferenceSource) component.preferenceSourceProvider.get();
                        model = new QuickCommandEditViewModel(savedStateHandle, androidSystemService, sendQuickCommandUseCase, defaultProvider, preferenceSource);
                        break;
                    }
                    // Quick-command list model, built from the handle, the system service and the
                    // preference source.
                    case 31: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        BixbyPreferenceSource preferenceSource = (BixbyPreferenceSource) component.preferenceSourceProvider.get();
                        model = new QuickCommandListViewModel(savedStateHandle, androidSystemService, preferenceSource);
                        break;
                    }
                    // My-command model. It reuses the send-quick-command helper from case 30 and
                    // adds the coroutine scope provider from `this.component`.
                    case 32: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        SendQuickCommandUseCase sendQuickCommandUseCase = ViewModelComponent.sendQuickCommandUseCase(viewModelComponent);
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        CoroutineScopeProvider scopeProvider = (CoroutineScopeProvider) component.coroutineScopeProvider.get();
                        model = new QuickCommandMyCommandViewModel(savedStateHandle, androidSystemService, sendQuickCommandUseCase, defaultProvider, scopeProvider);
                        break;
                    }
                    // Recipe-list model. It takes the handle, a new dispatcher provider and the
                    // preference source, with no system service.
                    case 33: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        DefaultDispatcherProvider defaultProvider = new DefaultDispatcherProvider();
                        BixbyPreferenceSource preferenceSource = (BixbyPreferenceSource) component.preferenceSourceProvider.get();
                        model = new QuickCommandRecipeListViewModel(savedStateHandle, defaultProvider, preferenceSource);
                        break;
                    }
                    // Recipe model, built from the handle and the system service only.
                    case 34: {
                        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                        AndroidSystemService androidSystemService = component.androidSystemService();
                        model = new QuickCommandRecipeViewModel(savedStateHandle, androidSystemService);
                        break;
                    }
                    // Reached only for view-model indices outside 0 to 34, for example 35, which
                    // throws an `AssertionError` whose message is "35".
                    default:
                        throw new AssertionError(index);
                }
                // Returned as `Object` through the provider interface, even though the local
                // variable is statically a `ViewModel`.
                return model;
            }
        }
    }
}
