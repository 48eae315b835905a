/*
 * Gathers the auto-update actions: resetting the stored state and flags, opening the agreement
 * dialog activity, posting the install-timeout event, and pushing the switch value to the watch.
 * The dialog's positive button ends in syncAutoUpdateSwitchToWatch, which records the choice in
 * AutoUpdateChangedInfo. So once the switch has been set on, showAgreementDialog stops opening the
 * dialog.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.samsung.android.companionapps.softwareupdate.autoupdate.agreement.ActivityForAgreementDialog;
import com.samsung.android.companionapps.softwareupdate.message.MessageEvent;
import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.MenuMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.AutoUpdateChangedInfo;
import com.samsung.android.companionapps.softwareupdate.util.SharedPreferenceUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class AutoUpdateManager {

    @NonNull
    private final Context context;

    public AutoUpdateManager(@NonNull final Context context) {
        this.context = context;
    }

    @VisibleForTesting
    public Intent getIntentForAgreementDialog() {
        Intent intent = new Intent(context, ActivityForAgreementDialog.class);
        // NEW_TASK lets the activity start from a context that may not be an Activity. SINGLE_TOP
        // together with CLEAR_TOP brings an existing dialog activity forward instead of stacking
        // another.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return intent;
    }

    public void reset() {
        Log.I("");
        // The state goes back to NONE first and both preference flags are cleared after it, so
        // AutoUpdateValidationChecker.isAvailableToSupport then reports false.
        AutoUpdateStateContext.resetState(context);
        SharedPreferenceUtil.setSupportAutoUpdate(context, false);
        SharedPreferenceUtil.setReadyToShowInlineCue(context, false);
    }

    public void sendMessageToActivateWatchMenu() {
        MessageEvent.AUTO_INSTALL_TIME_OUT.postAction(context);
    }

    public void showAgreementDialog() {
        if (AutoUpdateChangedInfo.isCheckedAutoUpdate()) {
            Log.I("does not need to show agreement because auto update is on");
            return;
        }
        Log.I("show agreement dialog");
        context.startActivity(getIntentForAgreementDialog());
    }

    public void syncAutoUpdateSwitchToWatch(final boolean checkedAutoUpdate) {
        // The local value is set before the message is built, so later checks such as
        // showAgreementDialog see the new choice without waiting for the watch.
        AutoUpdateChangedInfo.setCheckedAutoUpdate(checkedAutoUpdate);
        new MessageSender(
                context,
                new Message[]{
                        new MenuMessage.Builder(MenuMessage.OPERATION.set_auto_install)
                                .setAutoInstall(checkedAutoUpdate)
                                .build()})
                .send();
    }
}
