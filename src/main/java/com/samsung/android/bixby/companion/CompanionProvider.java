/*
 * Packs many zero-argument suppliers into one Function0, using the id fixed at construction to
 * choose which value invoke returns. Ids 0 to 3 return device details from BixbyCompanionContext.
 * Ids 4 to 21 serve the settings screens' home-button actions and preference XML ids. Ids 22 and
 * up reach the contacts companion classes for an observer manager, app contexts, a device check
 * and a content resolver. The instance keeps no state except id, so each invoke runs the chosen
 * lookup again.
 */
package com.samsung.android.bixby.companion;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.util.BixbySaLogger;
import com.samsung.android.companionapps.contacts.ContactsCompanion;
import com.samsung.android.companionapps.contacts.KidsModeMessageHandlerCallbackImpl;
import com.samsung.android.companionapps.contacts.MessageHandlerCallbackImpl;
import com.samsung.android.companionapps.contacts.SaContactB2ContactProviderImpl;
import com.samsung.android.companionapps.contacts.SaContactB2KidsContactProviderImpl;
import com.samsung.android.companionapps.contacts.backend.SaContactB2LogsModelLoader;
import com.samsung.android.companionapps.contacts.backend.SnapshotManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompanionProvider implements Function0 {
    /**
     * Selects the branch in invoke and never changes, so one instance always yields the same kind
     * of value.
     */
    public final int id;

    public CompanionProvider(int i) {
        id = i;
    }

    @Override
    public final Object invoke() {
        // invoke returns Object, so callers must cast: the XML cases give boxed Integer resource
        // ids, the action cases give Unit, and the rest give whatever their helper returns.
        switch (id) {
            // Cases 0 to 3 read the companion context on each call rather than at construction.
            case 0: return BixbyCompanionContext.peekVstDevice();
            case 1: return BixbyCompanionContext.peekModelName();
            case 2: return BixbyCompanionContext.peekOsVersion();
            case 3: return BixbyCompanionContext.peekSystemLocaleAsString();
            // The screens' home-button actions: nothing to do, or the provision pages' log.
            case 4: return Unit.INSTANCE;
            case 5: return Unit.INSTANCE;
            case 6: return Unit.INSTANCE;
            // The settings screens' preference XML, as each screen's preferenceResourceId gives it.
            case 7: return R.xml.bixby_debug_preferences;
            case 8: return Unit.INSTANCE;
            case 9:
                // This is the only action case with a side effect: every invoke sends another log
                // before Unit is returned.
                BixbySaLogger.INSTANCE.sendLog("501", "5011");
                return Unit.INSTANCE;
            case 10: return Unit.INSTANCE;
            case 11: return R.xml.bixby_capsule_privacy_detail_preferences;
            case 12: return R.xml.bixby_capsule_privacy_preferences;
            case 13: return R.xml.bixby_language_preferences;
            case 14: return R.xml.bixby_language_on_device_preferences;
            case 15: return R.xml.bixby_link_account_preferences;
            case 16: return R.xml.bixby_on_device_preferences;
            case 17: return R.xml.bixby_personalization_preferences;
            case 18: return R.xml.bixby_privacy_preferences;
            case 19: return R.xml.bixby_root_preferences;
            case 20: return R.xml.bixby_language_voice_preferences;
            case 21: return R.xml.bixby_wakeup_preferences;
            case 22: return ContactsCompanion.createObserverManager();
            case 23: return KidsModeMessageHandlerCallbackImpl.getAppContext();
            case 24: return MessageHandlerCallbackImpl.resolveAppContext();
            case 25: return SaContactB2ContactProviderImpl.getAppContext();
            case 26: return SaContactB2KidsContactProviderImpl.getAppContext();
            case 27: return SaContactB2LogsModelLoader.getAppContext();
            case 28: return SaContactB2LogsModelLoader.checkSamsungDevice();
            // Catches 29 and every other unmatched id, negatives included, so an unknown id
            // returns a content resolver instead of failing.
            default: return SnapshotManager.getAppContentResolver();
        }
    }
}
