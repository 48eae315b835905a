package com.samsung.android.bixby.companion;

import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsuleDetailHintFragment;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsulePreferenceFragment;
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsulePreferenceListFragment;
import com.samsung.android.companionapps.bixby.ui.debug.view.BixbyDebugSettingsFragment;
import com.samsung.android.companionapps.bixby.ui.marketplace.view.BixbyPreferredCapsuleFragment;
import com.samsung.android.companionapps.bixby.ui.provision.view.ProvisionFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BaseBixbySettingFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyCapsulePrivacyDetailFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyCapsulePrivacyFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyLanguageFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyLanguageOnDeviceFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyLinkAccountFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyOnDeviceFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyPersonalizationFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyPrivacyFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbySettingMainFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyVoiceStyleFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyWakeUpFragment;
import com.samsung.android.companionapps.contacts.ContactsCompanion;
import com.samsung.android.companionapps.contacts.KidsModeMessageHandlerCallbackImpl;
import com.samsung.android.companionapps.contacts.MessageHandlerCallbackImpl;
import com.samsung.android.companionapps.contacts.SaContactB2ContactProviderImpl;
import com.samsung.android.companionapps.contacts.SaContactB2KidsContactProviderImpl;
import com.samsung.android.companionapps.contacts.backend.SaContactB2LogsModelLoader;
import com.samsung.android.companionapps.contacts.backend.SnapshotManager;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serving 30 suppliers; id picks which static call invoke() makes.
 */
public final class CompanionProvider implements Function0 {
    public final int id;

    /**
     * id is fixed here and never changes; 0-28 select a case, and any other value, negatives
     * included, falls to the default.
     */
    public CompanionProvider(int i) {
        id = i;
    }

    @Override
    public final Object invoke() {
        // Case numbers are positional: renumbering or inserting a case changes what every existing
        // instance with that id returns.
        switch (id) {
            case 0: return BixbyCompanionContext.peekVstDevice();
            case 1: return BixbyCompanionContext.peekModelName();
            case 2: return BixbyCompanionContext.peekOsVersion();
            case 3: return BixbyCompanionContext.peekSystemLocaleAsString();
            case 4: return BixbyCapsuleDetailHintFragment.onHomeClick();
            case 5: return BixbyCapsulePreferenceFragment.provideUnit();
            case 6: return BixbyCapsulePreferenceListFragment.provideUnit();
            case 7: return BixbyDebugSettingsFragment.getPreferenceXmlResourceId();
            case 8: return BixbyPreferredCapsuleFragment.doNothing();
            case 9: return ProvisionFragment.provideUnit();
            case 10: return BaseBixbySettingFragment.unitResult();
            case 11: return BixbyCapsulePrivacyDetailFragment.getPreferencesXmlId();
            case 12: return BixbyCapsulePrivacyFragment.defaultPreferenceResourceId();
            case 13: return BixbyLanguageFragment.getPreferenceXmlId();
            case 14: return BixbyLanguageOnDeviceFragment.getPreferenceResourceIdValue();
            case 15: return BixbyLinkAccountFragment.getDefaultPreferenceResourceId();
            case 16: return BixbyOnDeviceFragment.defaultPreferenceResourceId();
            case 17: return BixbyPersonalizationFragment.getPreferenceResourceId();
            case 18: return BixbyPrivacyFragment.defaultPreferenceResourceId();
            case 19: return BixbySettingMainFragment.provideDefaultPreferenceXml();
            case 20: return BixbyVoiceStyleFragment.getVoicePreferencesXmlId();
            case 21: return BixbyWakeUpFragment.getDefaultPreferenceResourceId();
            case 22: return ContactsCompanion.createObserverManager();
            case 23: return KidsModeMessageHandlerCallbackImpl.getAppContext();
            case 24: return MessageHandlerCallbackImpl.resolveAppContext();
            case 25: return SaContactB2ContactProviderImpl.getAppContext();
            case 26: return SaContactB2KidsContactProviderImpl.getAppContext();
            case 27: return SaContactB2LogsModelLoader.getAppContext();
            case 28: return SaContactB2LogsModelLoader.checkSamsungDevice();
            // Covers id 29 and every unmatched id, so an out-of-range id silently returns the
            // content resolver instead of throwing.
            default: return SnapshotManager.getAppContentResolver();
        }
    }
}
