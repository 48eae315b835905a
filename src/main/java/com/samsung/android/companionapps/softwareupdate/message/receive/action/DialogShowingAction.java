/*
 * Handles a "dialog" message by wrapping its data in a DialogInfo. For a please-wait dialog, it
 * first tells PluginUtils that installation is being prepared. A please-wait dialog outside OOBE
 * then closes the setting activity and all other activities instead of showing anything. Every
 * other case, including a please-wait dialog during OOBE, stores the contents in DialogModel, logs
 * the event and shows the dialog if UiUtils allows it.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.message.receive.DialogInfo;
import com.samsung.android.companionapps.softwareupdate.ui.UiUtils;
import com.samsung.android.companionapps.softwareupdate.ui.activity.UiManager;
import com.samsung.android.companionapps.softwareupdate.ui.dialog.DialogModel;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;
import com.samsung.android.companionapps.softwareupdate.util.SALogUtil;

import org.json.JSONObject;

public class DialogShowingAction extends MessageAction {
    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) {
        DialogInfo info = new DialogInfo(appContext, messageData);
        notifyInstallationIfNeeded(appContext, info);
        showPleaseWaitOrRemoveActivities(appContext, info);
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "dialog";
    }

    private void notifyInstallationIfNeeded(@NonNull Context appContext, @NonNull DialogInfo dialogInfo) {
        if (dialogInfo.isPleaseWaitDialog()) {
            PluginUtils.notifyPreparingInstall(appContext);
        }
    }

    private void showPleaseWaitOrRemoveActivities(@NonNull Context appContext, @NonNull DialogInfo dialogInfo) {
        // Both conditions must hold to skip the dialog. For example, a please-wait dialog while
        // isInOobe is true falls through to showDialog.
        if (dialogInfo.isPleaseWaitDialog()
                && !PluginUtils.isInOobe()) {
            removePreviousActivities();
            return;
        }

        showDialog(appContext, dialogInfo);
    }

    private void removePreviousActivities() {
        UiManager.getInstance().finishSettingActivity();
        UiManager.getInstance().finishAllActivities();
    }

    private void showDialog(@NonNull Context appContext, @NonNull DialogInfo info) {
        // The contents are stored before the show call, so showDialogIfAvailable works on this
        // message's dialog.
        DialogModel.getInstance().setContents(appContext, info);
        SALogUtil.getInstance().loggingDialogEvent(info.getLoggingValue());
        UiUtils.showDialogIfAvailable(appContext);
    }
}
