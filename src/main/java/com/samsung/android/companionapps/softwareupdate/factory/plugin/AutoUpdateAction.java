/*
 * Plugin-specific auto-update steps, chosen by PluginFactory. GeneralAction acts at once: it
 * pushes the switch state to the watch, schedules the inline cue alarm and moves the auto-update
 * state to ACTIVE_MENU. It answers the terms-and-conditions questions through
 * AutoUpdateValidationChecker and stores the answer through AutoUpdateProvider. Watch4Action only
 * registers a listener with SettingMenuInfo; the agreement dialog, alarm and state change run when
 * onAutoUpdateMenuActivated is called, which then clears the listener. It has no terms step and
 * answers false to both queries.
 */
package com.samsung.android.companionapps.softwareupdate.factory.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.contacts.utils.DispatchingCallback;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateInlineCueController;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateManager;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateProvider;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateState;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateStateContext;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateValidationChecker;
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.AutoUpdateChangedInfo;
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.SettingMenuInfo;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public abstract class AutoUpdateAction {

    /**
     * Shared by every subclass; each call builds fresh manager, controller or checker objects from
     * it instead of keeping them.
     */
    @NonNull
    protected final Context context;

    public AutoUpdateAction(@NonNull final Context context) {
        this.context = context;
    }

    public abstract void activateAutoUpdateOnWatch();
    public abstract boolean isDefaultOnAutoInstallForTnC();
    public abstract boolean isSupportAutoInstallForTnC();
    public abstract void setInitialAutoUpdateAfterTnC(final boolean isChecked);

    public static class GeneralAction extends AutoUpdateAction {

        public GeneralAction(@NonNull final Context context) {
            super(context);
        }

        @Override
        public void activateAutoUpdateOnWatch() {
            Log.I("is checked: " + AutoUpdateChangedInfo.isCheckedAutoUpdate());
            // The switch value comes from AutoUpdateChangedInfo at call time, not from a
            // parameter.
            new AutoUpdateManager(context).syncAutoUpdateSwitchToWatch(AutoUpdateChangedInfo.isCheckedAutoUpdate());
            new AutoUpdateInlineCueController(context).setAlarmToShowAfter7days();
            // These are the same three steps, in the same order, as handleMenuActivated below,
            // except that one shows the agreement dialog instead of syncing the switch.
            AutoUpdateStateContext.changeState(context, AutoUpdateState.ACTIVE_MENU);
        }

        @Override
        public boolean isDefaultOnAutoInstallForTnC() {
            boolean defaultOn = new AutoUpdateValidationChecker(context).isDefaultOn();
            Log.I("auto update default : " + defaultOn);
            return defaultOn;
        }

        @Override
        public boolean isSupportAutoInstallForTnC() {
            boolean supportRegion = new AutoUpdateValidationChecker(context).isSupportRegion();
            Log.I("support auto update : " + supportRegion);
            return supportRegion;
        }

        @Override
        public void setInitialAutoUpdateAfterTnC(final boolean isChecked) {
            Log.I("is checked: " + isChecked);
            // Stores the choice through the content provider under auto_update_checked, as the
            // string true or false.
            AutoUpdateProvider.callContentProvider(context, "auto_update_checked", Boolean.toString(isChecked));
        }
    }

    public static class Watch4Action extends AutoUpdateAction {
        /**
         * One listener object per action instance; activateAutoUpdateOnWatch hands this object to
         * SettingMenuInfo.
         */
        private final SettingMenuInfo.OnAutoUpdateMenuActivationListener onAutoUpdateMenuActivationListener = new DispatchingCallback(28);

        public Watch4Action(final Context context) {
            super(context);
        }

        /**
         * Static entry point for the deferred activation, so it needs only a context and no action
         * instance.
         */
        public static void onAutoUpdateMenuActivated(Context context) {
            handleMenuActivated(context);
        }

        private static void handleMenuActivated(Context context) {
            new AutoUpdateManager(context).showAgreementDialog();
            new AutoUpdateInlineCueController(context).setAlarmToShowAfter7days();
            AutoUpdateStateContext.changeState(context, AutoUpdateState.ACTIVE_MENU);
            Log.I("clear listener after activated auto update menu on watch");
            // Undoes the registration made by activateAutoUpdateOnWatch once the activation steps
            // have run.
            SettingMenuInfo.clearAutoUpdateMenuActivationListener();
        }

        @Override
        public void activateAutoUpdateOnWatch() {
            Log.I("register listener to check auto update menu activation on watch");
            // Only registers here; the dialog, alarm and state change wait for
            // onAutoUpdateMenuActivated.
            SettingMenuInfo.setAutoUpdateMenuActivationListener(onAutoUpdateMenuActivationListener);
        }

        /**
         * Watch4 has no terms step, so both queries return false and the setter below only logs.
         */
        @Override
        public boolean isDefaultOnAutoInstallForTnC() {
            Log.I("No TnC agreement for watch4");
            return false;
        }

        @Override
        public boolean isSupportAutoInstallForTnC() {
            Log.I("No TnC agreement for watch4");
            return false;
        }

        @Override
        public void setInitialAutoUpdateAfterTnC(final boolean isChecked) {
            Log.I("No TnC agreement for watch4");
        }
    }
}
