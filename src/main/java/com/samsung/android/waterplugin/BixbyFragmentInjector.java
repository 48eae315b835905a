/*
 * Acts as the fragment-level dependency component for the Bixby screens, holding the activity
 * component, the app-wide component and the fragment it was built for. Each per-fragment injector
 * method it declares has an empty body, so passing a fragment through it leaves that fragment's
 * fields as they were. The one method with behavior, getHiltInternalFactoryFactory, forwards to
 * the activity component, which ties fragment view-model creation to the hosting activity's
 * factory. All three fields are final and set once in the constructor.
 */
package com.samsung.android.waterplugin;

import androidx.fragment.app.Fragment;

import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsuleDetailFragment;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsuleDetailFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsuleDetailHintFragment;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsuleDetailHintFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsulePreferenceFragment;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsulePreferenceFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsulePreferenceListFragment;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsulePreferenceListFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.debug.view.BixbyDebugSettingsFragment;
import com.samsung.android.companionapps.bixby.ui.debug.view.BixbyDebugSettingsFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.debug.view.BixbyEndPointFragment;
import com.samsung.android.companionapps.bixby.ui.debug.view.BixbyEndPointFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.debug.view.BixbySummaryFragment;
import com.samsung.android.companionapps.bixby.ui.debug.view.BixbySummaryFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.discovery.view.BixbyDiscoveryFragment;
import com.samsung.android.companionapps.bixby.ui.discovery.view.BixbyDiscoveryFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.history.view.BixbyHistoryFragment;
import com.samsung.android.companionapps.bixby.ui.history.view.BixbyHistoryFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.marketplace.view.BixbyMarketPlaceFragment;
import com.samsung.android.companionapps.bixby.ui.marketplace.view.BixbyMarketPlaceFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.marketplace.view.BixbyPreferredCapsuleFragment;
import com.samsung.android.companionapps.bixby.ui.marketplace.view.BixbyPreferredCapsuleFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.view.QuickCommandMyCommandFragment;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.view.QuickCommandMyCommandFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.view.QuickCommandRecipeFragment;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.view.QuickCommandRecipeFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view.QuickCommandSelectCapsuleFragment;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view.QuickCommandSelectCapsuleFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view.QuickCommandSelectCommandFragment;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view.QuickCommandSelectCommandFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BaseBixbySettingFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BaseBixbySettingFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyCapsulePrivacyDetailFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyCapsulePrivacyDetailFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyCapsulePrivacyFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyCapsulePrivacyFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyFeedbackFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyFeedbackFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyLanguageFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyLanguageFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyLanguageOnDeviceFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyLanguageOnDeviceFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyOnDeviceFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyOnDeviceFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyPersonalizationFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyPersonalizationFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyPrivacyFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyPrivacyFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbySettingMainFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbySettingMainFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyVoiceStyleFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyVoiceStyleFragment_GeneratedInjector;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyWakeUpFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyWakeUpFragment_GeneratedInjector;
import com.samsung.android.waterplugin.watchapps.fragment.FragmentCallback;

import dagger.hilt.internal.GeneratedComponent;

// Fragment component: none of the Bixby fragments need member injection here.
public final class BixbyFragmentInjector extends FragmentComponentImpl implements BixbyCapsuleDetailFragment_GeneratedInjector, BixbyCapsuleDetailHintFragment_GeneratedInjector, BixbyCapsulePreferenceFragment_GeneratedInjector, BixbyCapsulePreferenceListFragment_GeneratedInjector, BixbyDebugSettingsFragment_GeneratedInjector, BixbyEndPointFragment_GeneratedInjector, BixbySummaryFragment_GeneratedInjector, BixbyDiscoveryFragment_GeneratedInjector, BixbyHistoryFragment_GeneratedInjector, BixbyMarketPlaceFragment_GeneratedInjector, BixbyPreferredCapsuleFragment_GeneratedInjector, QuickCommandMyCommandFragment_GeneratedInjector, QuickCommandRecipeFragment_GeneratedInjector, QuickCommandSelectCapsuleFragment_GeneratedInjector, QuickCommandSelectCommandFragment_GeneratedInjector, BaseBixbySettingFragment_GeneratedInjector, BixbyCapsulePrivacyDetailFragment_GeneratedInjector, BixbyCapsulePrivacyFragment_GeneratedInjector, BixbyFeedbackFragment_GeneratedInjector, BixbyLanguageFragment_GeneratedInjector, BixbyLanguageOnDeviceFragment_GeneratedInjector, BixbyOnDeviceFragment_GeneratedInjector, BixbyPersonalizationFragment_GeneratedInjector, BixbyPrivacyFragment_GeneratedInjector, BixbySettingMainFragment_GeneratedInjector, BixbyVoiceStyleFragment_GeneratedInjector, BixbyWakeUpFragment_GeneratedInjector, FragmentCallback, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    /**
     * Activity-level component this one sits under; getHiltInternalFactoryFactory reads it on
     * every call, and the constructor stores it without a null check, so it must be non-null
     * before that method runs.
     */
    public final BixbyActivityComponent parentComponent;
    /**
     * App-wide component handed down at construction and stored as given; because it is final it
     * stays the same for the life of this component.
     */
    public final WaterPluginComponent singletonComponent;
    /**
     * The fragment this component serves, kept here as well as passed to the superclass
     * constructor; it is the instance given at construction, which need not be the one an inject
     * method later receives.
     */
    public final Fragment fragment;

    /**
     * Takes all three references as supplied, with no checks; since the fragment field is final,
     * one component serves exactly one fragment, and a new fragment needs a new
     * BixbyFragmentInjector.
     */
    public BixbyFragmentInjector(BixbyActivityComponent parentComponent,
                                 WaterPluginComponent singletonComponent,
                                 Fragment fragment) {
        // Java requires the superclass call first, so FragmentComponentImpl receives the fragment
        // before this class's own fields are assigned; any superclass code that called
        // getHiltInternalFactoryFactory during construction would meet a null parentComponent.
        super(fragment);
        this.parentComponent = parentComponent;
        this.singletonComponent = singletonComponent;
        this.fragment = fragment;
    }


    /**
     * The body assigns nothing, so the fragment keeps whatever field values it already had; inside
     * this method the parameter named fragment shadows the fragment field, so this.fragment is
     * needed to reach the stored one.
     */
    @Override
    public final void injectBixbyCapsuleDetailFragment(BixbyCapsuleDetailFragment fragment) {
    }

    @Override
    public final void injectBixbyCapsuleDetailHintFragment(BixbyCapsuleDetailHintFragment fragment) {
    }

    @Override
    public final void injectBixbyCapsulePreferenceFragment(BixbyCapsulePreferenceFragment fragment) {
    }

    @Override
    public final void injectBixbyCapsulePreferenceListFragment(BixbyCapsulePreferenceListFragment fragment) {
    }

    /**
     * Debug screens get the same empty treatment as the user-facing ones; nothing in this class
     * varies by screen or by any condition.
     */
    @Override
    public final void injectBixbyDebugSettingsFragment(BixbyDebugSettingsFragment fragment) {
    }

    @Override
    public final void injectBixbyEndPointFragment(BixbyEndPointFragment fragment) {
    }

    @Override
    public final void injectBixbySummaryFragment(BixbySummaryFragment fragment) {
    }

    @Override
    public final void injectBixbyDiscoveryFragment(BixbyDiscoveryFragment fragment) {
    }

    @Override
    public final void injectBixbyHistoryFragment(BixbyHistoryFragment fragment) {
    }

    @Override
    public final void injectBixbyMarketPlaceFragment(BixbyMarketPlaceFragment fragment) {
    }

    @Override
    public final void injectBixbyPreferredCapsuleFragment(BixbyPreferredCapsuleFragment fragment) {
    }

    /**
     * Quick command fragments receive no values here either; if one of them comes to need a
     * dependency, the matching method must be given a body that assigns it, because the interface
     * only requires the method to exist.
     */
    @Override
    public final void injectQuickCommandMyCommandFragment(QuickCommandMyCommandFragment fragment) {
    }

    @Override
    public final void injectQuickCommandRecipeFragment(QuickCommandRecipeFragment fragment) {
    }

    @Override
    public final void injectQuickCommandSelectCapsuleFragment(QuickCommandSelectCapsuleFragment fragment) {
    }

    @Override
    public final void injectQuickCommandSelectCommandFragment(QuickCommandSelectCommandFragment fragment) {
    }

    /**
     * BaseBixbySettingFragment has its own injector interface in the implements list, so it needs
     * its own method even though the body is empty; removing any of these methods would leave the
     * class not implementing that interface and it would not compile.
     */
    @Override
    public final void injectBaseBixbySettingFragment(BaseBixbySettingFragment fragment) {
    }

    @Override
    public final void injectBixbyCapsulePrivacyDetailFragment(BixbyCapsulePrivacyDetailFragment fragment) {
    }

    @Override
    public final void injectBixbyCapsulePrivacyFragment(BixbyCapsulePrivacyFragment fragment) {
    }

    @Override
    public final void injectBixbyFeedbackFragment(BixbyFeedbackFragment fragment) {
    }

    @Override
    public final void injectBixbyLanguageFragment(BixbyLanguageFragment fragment) {
    }

    @Override
    public final void injectBixbyLanguageOnDeviceFragment(BixbyLanguageOnDeviceFragment fragment) {
    }

    @Override
    public final void injectBixbyOnDeviceFragment(BixbyOnDeviceFragment fragment) {
    }

    @Override
    public final void injectBixbyPersonalizationFragment(BixbyPersonalizationFragment fragment) {
    }

    @Override
    public final void injectBixbyPrivacyFragment(BixbyPrivacyFragment fragment) {
    }

    @Override
    public final void injectBixbySettingMainFragment(BixbySettingMainFragment fragment) {
    }

    @Override
    public final void injectBixbyVoiceStyleFragment(BixbyVoiceStyleFragment fragment) {
    }

    /**
     * Adding a new fragment type means adding both its _GeneratedInjector interface to the
     * implements list and a final method like this one.
     */
    @Override
    public final void injectBixbyWakeUpFragment(BixbyWakeUpFragment fragment) {
    }

    /**
     * Required by the FragmentEntryPoint interface this class implements; Hilt's
     * DefaultViewModelFactories asks the component for this object when building the fragment's
     * default ViewModel factory.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Forwards to the activity component, so fragment view models come from the same factory
        // source as the host activity's and no fragment-level bindings are added; a null
        // parentComponent throws NullPointerException here.
        return parentComponent.getHiltInternalFactoryFactory();
    }
}
