/*
 * Supplies activity-level dependencies for a fixed set of activity types, plus the view-model and
 * fragment factories tied to one activity scope. Each public inject method either passes its
 * activity to a private helper that writes three members through
 * BaseBixbyActivity_MembersInjector, or returns without touching it. The helpers read a preference
 * source and a system service from singletonComponent and build a new GetBixbyRestrictionUseCase
 * on every call, so no activity-level object is cached here. getHiltInternalFactory builds a
 * 35-entry view-model key map and pairs it with an object made from both parent components, while
 * fragmentComponentBuilder creates child injectors that point back to this component. The only
 * state is the two final parent references set in the constructor, which the methods read but
 * never replace.
 */
package com.samsung.android.waterplugin;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableMap;
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.domain.minor.GetBixbyRestrictionUseCase;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsuleDetailActivity;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailHintViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailHintViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceListViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyActivity;
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyActivity_MembersInjector;
import com.samsung.android.companionapps.bixby.ui.debug.view.BixbyDebugSettingsActivity;
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbyDebugSettingsViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbyDebugSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbySummaryViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbySummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.discovery.viewmodel.BixbyDiscoveryViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.discovery.viewmodel.BixbyDiscoveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyMarketPlaceViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyMarketPlaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.minor.view.BixbyFamilyOrganizerConfirmActivity;
import com.samsung.android.companionapps.bixby.ui.minor.view.BixbyFamilyOrganizerConfirmForSettingsActivity;
import com.samsung.android.companionapps.bixby.ui.minor.view.BixbyMinorAuthorizationActivity;
import com.samsung.android.companionapps.bixby.ui.minor.viewmodel.BixbyFamilyOrganizerConfirmViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.minor.viewmodel.BixbyFamilyOrganizerConfirmViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.minor.viewmodel.MinorAuthorizationViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.minor.viewmodel.MinorAuthorizationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.provision.view.ProvisionActivity;
import com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.view.QuickCommandEditActivity;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.view.QuickCommandListActivity;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.view.QuickCommandRecipeListActivity;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandListViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandMyCommandViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandMyCommandViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCapsuleViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCapsuleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.search.view.BixbySearchActivity;
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyAboutActivity;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyResetActivity;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyTermsActivity;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyAboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyCapsulePrivacyDetailViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyCapsulePrivacyDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyCapsulePrivacyViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyCapsulePrivacyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyFeedbackViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyFeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyLanguageOnDeviceViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyLanguageOnDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyLanguageViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyLanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyOnDeviceViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyOnDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyPersonalizationViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyPersonalizationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyPrivacyViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyPrivacyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyResetViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyResetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbySettingsViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbySettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyTermsViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyTermsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyVoiceStyleViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyVoiceStyleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyWakeUpViewModel_HiltModules;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyWakeUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.samsung.android.companionapps.weather.WeatherActivity;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.activity.TipsActivity;

/**
 * Has no scoped caches of its own. Every dependency is either read from a parent component when
 * needed or built new, so two activities injected here share only what the parent providers hand
 * out.
 */
public final class BixbyActivityComponent extends ActivityInjectorBase {
  /**
   * Holds the application-wide bindings. The helpers read preferenceSourceProvider and
   * androidSystemService() from it, and it is passed on to the view-model factory and to each
   * fragment injector.
   */
  public final WaterPluginComponent singletonComponent;

  /**
   * In the code shown, this is only passed on, together with singletonComponent, to the object
   * built in getHiltInternalFactory.
   */
  public final ApplicationComponentImpl activityRetained;

  /**
   * Points to this same instance from the moment the object is constructed.
   */
  public final BixbyActivityComponent self = this;

  /**
   * Stores both parents without checking them. A null singletonComponent shows up later, as a
   * NullPointerException in the first helper or getBixbyRestrictionUseCase call that reads from
   * it.
   */
  public BixbyActivityComponent(WaterPluginComponent singletonComponent,
      ApplicationComponentImpl activityRetained) {
    this.singletonComponent = singletonComponent;
    this.activityRetained = activityRetained;
  }

  /**
   * Writes the three members in a fixed order: preference, restriction use case, then system
   * service. The preference comes from one get() on the provider, and getBixbyRestrictionUseCase
   * makes a second get(). Whether the activity and its use case see the same preference object
   * therefore depends on how that provider is scoped. Returns the instance it was given.
   */
  private BaseBixbyActivity injectBaseBixbyActivity2(BaseBixbyActivity instance) {
    // The cast narrows whatever get() returns. A value of another type throws ClassCastException
    // here, before any member of the activity is written.
    BaseBixbyActivity_MembersInjector.injectPreference(instance, (BixbyPreferenceSource) singletonComponent.preferenceSourceProvider.get());
    // Builds a new use case for this activity alone; see getBixbyRestrictionUseCase for how it is
    // assembled.
    BaseBixbyActivity_MembersInjector.injectBixbyRestrictionUseCase(instance, getBixbyRestrictionUseCase());
    // androidSystemService() is called again for each injection rather than read from a field of
    // this component.
    BaseBixbyActivity_MembersInjector.injectSystemService(instance, singletonComponent.androidSystemService());
    return instance;
  }

  /**
   * Applies the same three writes as injectBaseBixbyActivity2, with the parameter typed to the
   * debug settings activity. The ten helpers each repeat these calls, so a change to what these
   * activities receive has to be made in all ten.
   */
  private BixbyDebugSettingsActivity injectBixbyDebugSettingsActivity2(
      BixbyDebugSettingsActivity instance) {
    // The same cast as in the base helper; a mismatched provider value fails here before any write
    // happens.
    BaseBixbyActivity_MembersInjector.injectPreference(instance, (BixbyPreferenceSource) singletonComponent.preferenceSourceProvider.get());
    BaseBixbyActivity_MembersInjector.injectBixbyRestrictionUseCase(instance, getBixbyRestrictionUseCase());
    BaseBixbyActivity_MembersInjector.injectSystemService(instance, singletonComponent.androidSystemService());
    return instance;
  }

  /**
   * Applies the same three writes for the capsule detail activity, in the same order as the base
   * helper.
   */
  private BixbyCapsuleDetailActivity injectBixbyCapsuleDetailActivity2(
      BixbyCapsuleDetailActivity instance) {
    // The preference is read once here and once more inside getBixbyRestrictionUseCase on the next
    // line.
    BaseBixbyActivity_MembersInjector.injectPreference(instance, (BixbyPreferenceSource) singletonComponent.preferenceSourceProvider.get());
    BaseBixbyActivity_MembersInjector.injectBixbyRestrictionUseCase(instance, getBixbyRestrictionUseCase());
    BaseBixbyActivity_MembersInjector.injectSystemService(instance, singletonComponent.androidSystemService());
    return instance;
  }

  /**
   * Applies the same three writes for the search activity and returns it unchanged in identity.
   */
  private BixbySearchActivity injectBixbySearchActivity2(BixbySearchActivity instance) {
    BaseBixbyActivity_MembersInjector.injectPreference(instance, (BixbyPreferenceSource) singletonComponent.preferenceSourceProvider.get());
    BaseBixbyActivity_MembersInjector.injectBixbyRestrictionUseCase(instance, getBixbyRestrictionUseCase());
    BaseBixbyActivity_MembersInjector.injectSystemService(instance, singletonComponent.androidSystemService());
    return instance;
  }

  /**
   * Applies the same three writes for the terms activity.
   */
  private BixbyTermsActivity injectBixbyTermsActivity2(BixbyTermsActivity instance) {
    BaseBixbyActivity_MembersInjector.injectPreference(instance, (BixbyPreferenceSource) singletonComponent.preferenceSourceProvider.get());
    BaseBixbyActivity_MembersInjector.injectBixbyRestrictionUseCase(instance, getBixbyRestrictionUseCase());
    BaseBixbyActivity_MembersInjector.injectSystemService(instance, singletonComponent.androidSystemService());
    return instance;
  }

  /**
   * Applies the same three writes for the about activity.
   */
  private BixbyAboutActivity injectBixbyAboutActivity2(BixbyAboutActivity instance) {
    BaseBixbyActivity_MembersInjector.injectPreference(instance, (BixbyPreferenceSource) singletonComponent.preferenceSourceProvider.get());
    BaseBixbyActivity_MembersInjector.injectBixbyRestrictionUseCase(instance, getBixbyRestrictionUseCase());
    BaseBixbyActivity_MembersInjector.injectSystemService(instance, singletonComponent.androidSystemService());
    return instance;
  }

  /**
   * Applies the same three writes for the reset activity.
   */
  private BixbyResetActivity injectBixbyResetActivity2(BixbyResetActivity instance) {
    BaseBixbyActivity_MembersInjector.injectPreference(instance, (BixbyPreferenceSource) singletonComponent.preferenceSourceProvider.get());
    BaseBixbyActivity_MembersInjector.injectBixbyRestrictionUseCase(instance, getBixbyRestrictionUseCase());
    BaseBixbyActivity_MembersInjector.injectSystemService(instance, singletonComponent.androidSystemService());
    return instance;
  }

  /**
   * Applies the same three writes for the quick command list activity.
   */
  private QuickCommandListActivity injectQuickCommandListActivity2(QuickCommandListActivity instance) {
    BaseBixbyActivity_MembersInjector.injectPreference(instance, (BixbyPreferenceSource) singletonComponent.preferenceSourceProvider.get());
    BaseBixbyActivity_MembersInjector.injectBixbyRestrictionUseCase(instance, getBixbyRestrictionUseCase());
    BaseBixbyActivity_MembersInjector.injectSystemService(instance, singletonComponent.androidSystemService());
    return instance;
  }

  /**
   * Applies the same three writes for the quick command edit activity.
   */
  private QuickCommandEditActivity injectQuickCommandEditActivity2(
      QuickCommandEditActivity instance) {
    BaseBixbyActivity_MembersInjector.injectPreference(instance, (BixbyPreferenceSource) singletonComponent.preferenceSourceProvider.get());
    BaseBixbyActivity_MembersInjector.injectBixbyRestrictionUseCase(instance, getBixbyRestrictionUseCase());
    BaseBixbyActivity_MembersInjector.injectSystemService(instance, singletonComponent.androidSystemService());
    return instance;
  }

  /**
   * Applies the same three writes for the recipe list activity. This is the last of the ten typed
   * helpers.
   */
  private QuickCommandRecipeListActivity injectQuickCommandRecipeListActivity2(
      QuickCommandRecipeListActivity instance) {
    BaseBixbyActivity_MembersInjector.injectPreference(instance, (BixbyPreferenceSource) singletonComponent.preferenceSourceProvider.get());
    BaseBixbyActivity_MembersInjector.injectBixbyRestrictionUseCase(instance, getBixbyRestrictionUseCase());
    BaseBixbyActivity_MembersInjector.injectSystemService(instance, singletonComponent.androidSystemService());
    return instance;
  }

  /**
   * Public entry point for this activity type. It forwards to the matching typed helper and
   * ignores the instance the helper returns.
   */
  @Override
  public void injectBixbyDebugSettingsActivity(BixbyDebugSettingsActivity bixbyDebugSettingsActivity) {
    injectBixbyDebugSettingsActivity2(bixbyDebugSettingsActivity);
  }

  /**
   * The body is empty, so a ProvisionActivity passed here gets no members from this component and
   * returns as it came in.
   */
  @Override
  public void injectProvisionActivity(ProvisionActivity provisionActivity) {
  }

  /**
   * The body is empty; a TipsActivity is left unchanged by this call.
   */
  @Override
  public void injectTipsActivity(TipsActivity tipsActivity) {
  }

  /**
   * Forwards to injectBixbyCapsuleDetailActivity2, which writes preference, restriction use case
   * and system service.
   */
  @Override
  public void injectBixbyCapsuleDetailActivity(
      BixbyCapsuleDetailActivity bixbyCapsuleDetailActivity) {
    injectBixbyCapsuleDetailActivity2(bixbyCapsuleDetailActivity);
  }

  /**
   * Handles activities typed only as BaseBixbyActivity. The same three members are written as for
   * the specific subtypes.
   */
  @Override
  public void injectBaseBixbyActivity(BaseBixbyActivity baseBixbyActivity) {
    injectBaseBixbyActivity2(baseBixbyActivity);
  }

  /**
   * Forwards to the search helper; the returned reference is not needed because the helper changes
   * the activity in place.
   */
  @Override
  public void injectBixbySearchActivity(BixbySearchActivity bixbySearchActivity) {
    injectBixbySearchActivity2(bixbySearchActivity);
  }

  /**
   * Forwards to the terms helper.
   */
  @Override
  public void injectBixbyTermsActivity(BixbyTermsActivity bixbyTermsActivity) {
    injectBixbyTermsActivity2(bixbyTermsActivity);
  }

  /**
   * Forwards to the about helper.
   */
  @Override
  public void injectBixbyAboutActivity(BixbyAboutActivity bixbyAboutActivity) {
    injectBixbyAboutActivity2(bixbyAboutActivity);
  }

  /**
   * The body is empty; an HMSecondFragmentActivity gets nothing from this component.
   */
  @Override
  public void injectHMSecondFragmentActivity(HMSecondFragmentActivity hMSecondFragmentActivity) {
  }

  /**
   * Forwards to the reset helper.
   */
  @Override
  public void injectBixbyResetActivity(BixbyResetActivity bixbyResetActivity) {
    injectBixbyResetActivity2(bixbyResetActivity);
  }

  /**
   * The body is empty, so this confirm-for-settings activity receives none of the three members
   * the helpers write.
   */
  @Override
  public void injectBixbyFamilyOrganizerConfirmForSettingsActivity(
      BixbyFamilyOrganizerConfirmForSettingsActivity bixbyFamilyOrganizerConfirmForSettingsActivity) {
  }

  /**
   * The body is empty; the confirm activity passed here is left unchanged.
   */
  @Override
  public void injectBixbyFamilyOrganizerConfirmActivity(
      BixbyFamilyOrganizerConfirmActivity bixbyFamilyOrganizerConfirmActivity) {
  }

  /**
   * The body is empty; the minor authorization activity passed here is left unchanged.
   */
  @Override
  public void injectBixbyMinorAuthorizationActivity(
      BixbyMinorAuthorizationActivity bixbyMinorAuthorizationActivity) {
  }

  /**
   * The body is empty; a WeatherActivity gets nothing from this component.
   */
  @Override
  public void injectWeatherActivity(WeatherActivity weatherActivity) {
  }

  /**
   * Forwards to the quick command list helper.
   */
  @Override
  public void injectQuickCommandListActivity(QuickCommandListActivity quickCommandListActivity) {
    injectQuickCommandListActivity2(quickCommandListActivity);
  }

  /**
   * Forwards to the quick command edit helper.
   */
  @Override
  public void injectQuickCommandEditActivity(QuickCommandEditActivity quickCommandEditActivity) {
    injectQuickCommandEditActivity2(quickCommandEditActivity);
  }

  /**
   * Forwards to the recipe list helper. This is the last of the public inject entry points.
   */
  @Override
  public void injectQuickCommandRecipeListActivity(
      QuickCommandRecipeListActivity quickCommandRecipeListActivity) {
    injectQuickCommandRecipeListActivity2(quickCommandRecipeListActivity);
  }

  /**
   * Builds a new use case on every call from a new provider get() and a new androidSystemService()
   * call. Nothing is memoized, so two calls return two distinct objects and each injected activity
   * holds its own. Because the method is public, callers outside this component also get a new
   * instance each time.
   */
  public final GetBixbyRestrictionUseCase getBixbyRestrictionUseCase() {
    return new GetBixbyRestrictionUseCase((BixbyPreferenceSource) singletonComponent.preferenceSourceProvider.get(), singletonComponent.androidSystemService());
  }

  /**
   * Rebuilds the whole view-model key map and a new factory object on every call, and keeps
   * neither. Repeated calls each pay for a new 35-entry map.
   */
  public final dagger.hilt.android.internal.lifecycle.c getHiltInternalFactory() {
    // Presized for 35 entries, which matches the 35 put calls. Each entry is keyed by a view
    // model's lazyClassKeyName and holds whatever its KeyModule.provide() returns, and entries are
    // added in alphabetical order of view-model name. buildOrThrow throws IllegalArgumentException
    // if two puts share a key, so a duplicate key name fails when this method runs, not at compile
    // time. The expected size only presizes the builder, so a 36th put would still be accepted.
    ImmutableMap map = ImmutableMap.builderWithExpectedSize(35).put(BixbyAboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyAboutViewModel_HiltModules.KeyModule.provide()).put(BixbyCapsuleDetailHintViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyCapsuleDetailHintViewModel_HiltModules.KeyModule.provide()).put(BixbyCapsuleDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyCapsuleDetailViewModel_HiltModules.KeyModule.provide()).put(BixbyCapsulePreferenceListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyCapsulePreferenceListViewModel_HiltModules.KeyModule.provide()).put(BixbyCapsulePreferenceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyCapsulePreferenceViewModel_HiltModules.KeyModule.provide()).put(BixbyCapsulePrivacyDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyCapsulePrivacyDetailViewModel_HiltModules.KeyModule.provide()).put(BixbyCapsulePrivacyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyCapsulePrivacyViewModel_HiltModules.KeyModule.provide()).put(BixbyDebugSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyDebugSettingsViewModel_HiltModules.KeyModule.provide()).put(BixbyDiscoveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyDiscoveryViewModel_HiltModules.KeyModule.provide()).put(BixbyFamilyOrganizerConfirmViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyFamilyOrganizerConfirmViewModel_HiltModules.KeyModule.provide()).put(BixbyFeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyFeedbackViewModel_HiltModules.KeyModule.provide()).put(BixbyHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyHistoryViewModel_HiltModules.KeyModule.provide()).put(BixbyLanguageOnDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyLanguageOnDeviceViewModel_HiltModules.KeyModule.provide()).put(BixbyLanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyLanguageViewModel_HiltModules.KeyModule.provide()).put(BixbyMarketPlaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyMarketPlaceViewModel_HiltModules.KeyModule.provide()).put(BixbyOnDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyOnDeviceViewModel_HiltModules.KeyModule.provide()).put(BixbyPersonalizationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyPersonalizationViewModel_HiltModules.KeyModule.provide()).put(BixbyPreferredCapsuleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyPreferredCapsuleViewModel_HiltModules.KeyModule.provide()).put(BixbyPrivacyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyPrivacyViewModel_HiltModules.KeyModule.provide()).put(BixbyResetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyResetViewModel_HiltModules.KeyModule.provide()).put(BixbySearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbySearchViewModel_HiltModules.KeyModule.provide()).put(BixbySettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbySettingsViewModel_HiltModules.KeyModule.provide()).put(BixbySummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbySummaryViewModel_HiltModules.KeyModule.provide()).put(BixbyTermsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyTermsViewModel_HiltModules.KeyModule.provide()).put(BixbyVoiceStyleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyVoiceStyleViewModel_HiltModules.KeyModule.provide()).put(BixbyWakeUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BixbyWakeUpViewModel_HiltModules.KeyModule.provide()).put(MinorAuthorizationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MinorAuthorizationViewModel_HiltModules.KeyModule.provide()).put(ProvisionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProvisionViewModel_HiltModules.KeyModule.provide()).put(QuickCommandCapsuleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuickCommandCapsuleViewModel_HiltModules.KeyModule.provide()).put(QuickCommandCommandViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuickCommandCommandViewModel_HiltModules.KeyModule.provide()).put(QuickCommandEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuickCommandEditViewModel_HiltModules.KeyModule.provide()).put(QuickCommandListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuickCommandListViewModel_HiltModules.KeyModule.provide()).put(QuickCommandMyCommandViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuickCommandMyCommandViewModel_HiltModules.KeyModule.provide()).put(QuickCommandRecipeListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuickCommandRecipeListViewModel_HiltModules.KeyModule.provide()).put(QuickCommandRecipeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuickCommandRecipeViewModel_HiltModules.KeyModule.provide()).buildOrThrow();
    // LazyClassKeyMap.of wraps the string-keyed map so entries can be found by the class those
    // names stand for. The second argument is built from both parent components together with the
    // constant 15.
    return new dagger.hilt.android.internal.lifecycle.c(dagger.internal.LazyClassKeyMap.of(map),
        new com.samsung.android.sdk.smp.spsclient.b(singletonComponent, activityRetained, 15));
  }

  /**
   * Reads only the factory field of a newly built object. Each call therefore goes through
   * getHiltInternalFactory again and rebuilds the map, and the rest of that object is discarded.
   */
  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return getHiltInternalFactory().factory;
  }

  /**
   * Each call returns a new, independent builder. Call fragment(...) before build(), because
   * build() passes on whatever is stored, which is null if fragment() was never called.
   */
  @Override
  public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
    return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
      // Starts as null and holds the last value passed to fragment(); a later call replaces an
      // earlier one without any check.
      private Fragment fragment;

      // Stores the fragment and returns this same builder, so fragment(f).build() can be written
      // as one chain.
      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
      }

      // Each build() creates a new BixbyFragmentInjector, so calling it twice on one builder gives
      // two injectors that share the same stored fragment.
      @Override
      public dagger.hilt.android.components.FragmentComponent build() {
        // BixbyActivityComponent.this is needed because a plain this here would refer to the
        // anonymous builder, not to the enclosing activity component that the fragment injector
        // must point to.
        return new BixbyFragmentInjector(BixbyActivityComponent.this, singletonComponent, fragment);
      }
    };
  }
}
