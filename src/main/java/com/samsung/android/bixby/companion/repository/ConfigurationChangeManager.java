/*
 * Reacts to configuration-change broadcasts by clearing local state and resetting remote services.
 * The nested receiver ignores broadcasts when there is no service id, and otherwise runs a
 * CapsuleAction for the intent on the RxJava io scheduler, with failures logged through
 * ResultConsumer. handle maps the country, endpoint and language actions to handlers that reset
 * preferences, caches or service managers before asking the config and quick command repositories
 * to refresh.
 */
package com.samsung.android.bixby.companion.repository;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.CleanupAction;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleAction;
import com.samsung.android.bixby.companion.repository.common.utils.BixbyUtil;
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils;
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr;
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion;
import com.samsung.android.bixby.companion.repository.companionrepository.utils.MarketUtils;
import com.samsung.android.bixby.companion.repository.memberrepository.MemberServiceMgr;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.InjectionQuickCommand;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.QuickCommandServiceMgr;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.utils.QuickCommandSyncConstraint;
import com.samsung.android.bixby.companion.utils.SuppressFBWarnings;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class ConfigurationChangeManager {
    private static final String TAG = "ConfigurationChangeManager";

    public static class BixbyCompanionConfigurationChangeReceiver extends BroadcastReceiver {
        public static void receiveIntent(Intent intent) {
            ConfigurationChangeManager.dispatch(intent);
        }

        public static void onConfigurationChangeComplete() {
            // Nothing to do once the change has been handled.
        }

        public static void logReceiveError(Throwable e) {
            Logger.i(TAG, "Failed - %s", e);
        }

        @Override
        @SuppressFBWarnings(value = "RV_RETURN_VALUE_IGNORED", justification = "This operation should be completed background")
        public void onReceive(Context context, Intent intent) {
            // With an empty service id only the endpoint action has any effect here: it resets the
            // three remote service managers without clearing caches or refreshing.
            if (BixbyCompanionContext.getServiceId().isEmpty()) {
                Logger.i(TAG, "No service Id. Ignore action - %s", intent.getAction());
                if ("com.samsung.android.bixby.agent.common.action.ENDPOINTS_CHANGED".equals(intent.getAction())) {
                    resetRemote();
                }
                return;
            }

            // The subscription is not kept, so the work cannot be cancelled once started;
            // CleanupAction(1) receives completion and ResultConsumer(0) receives any error.
            Completable.fromAction(new CapsuleAction(intent, 4))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CleanupAction(1),
                            new ResultConsumer(0));
        }
    }

    public static void dispatch(Intent intent) {
        handle(intent);
    }

    public static void resetRemote() {
        resetRemoteComponents();
    }

    private static void handle(Intent intent) {
        String action = intent.getAction();
        Logger.i(TAG, "handle(%s)", action);

        // The action must be non-null, since a switch on a null String throws
        // NullPointerException; unknown actions are logged and ignored.
        switch (action) {
            case "com.samsung.android.bixby.agent.common.action.COMPANION_COUNTRY_CHANGED":
                handleCompanionCountryChanged();
                break;
            case "com.samsung.android.bixby.agent.common.action.ENDPOINTS_CHANGED":
                handleEndpointChanged();
                break;
            case "com.samsung.android.bixby.settings.action.LANGUAGE_CHANGED":
                // The new language comes from the intent's language extra and is null if that
                // extra is absent.
                String language = intent.getStringExtra("language");
                Logger.i(TAG, "Language changed : " + language);
                handleLanguageChanged(language);
                break;
            default:
                break;
        }
    }

    /**
     * Country change clears preferences only; unlike the other two handlers it keeps the local DB
     * record, the sync constraint, the service managers and the quick command cache.
     */
    public static void handleCompanionCountryChanged() {
        PrefUtils.clearUpAllPrefs();
        refreshCompanionConfiguration();
    }

    /**
     * Caches and remote managers are reset before the refresh calls, and the quick command cache
     * is reloaded for the current Bixby locale rather than a passed language.
     */
    public static void handleEndpointChanged() {
        resetAllCaches();
        resetRemoteComponents();
        refreshCompanionConfiguration();
        refreshQuickCommandCache(BixbyUtil.getBixbyLocale());
    }

    public static void handleLanguageChanged(String language) {
        resetAllCaches();
        refreshCompanionConfiguration();
        refreshQuickCommandCache(language);
    }

    private static void refreshCompanionConfiguration() {
        InjectionCompanion.provideConfigRepository().executeGetMarketplaceStatus(true);
    }

    private static void refreshQuickCommandCache(String language) {
        InjectionQuickCommand.provideQuickCommandRepository().refreshCache(language);
    }

    /**
     * Shared by endpoint and language handling: wipes the market local DB record, all preferences
     * and the quick command sync constraint.
     */
    public static void resetAllCaches() {
        MarketUtils.resetLocalDBRecord();
        PrefUtils.clearUpAllPrefs();
        QuickCommandSyncConstraint.INSTANCE.reset();
    }

    private static void resetRemoteComponents() {
        CompanionServiceMgr.INSTANCE.reset();
        MemberServiceMgr.getInstance().reset();
        QuickCommandServiceMgr.getInstance().reset();
    }
}
