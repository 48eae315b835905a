/*
 * Applies a "set_auto_install" message to two settings. The auto-install flag goes to
 * AutoUpdateChangedInfo and the install-overnight flag goes to InstallOvernightChangedListener.
 * Each key is checked separately, so a message may carry either one, both or neither.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.listener.InstallOvernightChangedListener;
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.AutoUpdateChangedInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoInstallAndOvernightAction extends MessageAction {
    private static final String DATA_SUB_KEY_AUTO_INSTALL = "auto_install";
    private static final String DATA_SUB_KEY_SET_INSTALL_OVERNIGHT = "set_install_overnight";

    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) throws JSONException {
        updateAutoUpdateStateBy(messageData);
        updateInstallOvernightStateBy(messageData);
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "set_auto_install";
    }

    private void updateAutoUpdateStateBy(@NonNull JSONObject messageData) throws JSONException {
        // isNull is true both for a missing key and for an explicit JSON null, and either one
        // leaves the setting unchanged.
        if (messageData.isNull(DATA_SUB_KEY_AUTO_INSTALL)) {
            return;
        }

        // getBoolean throws JSONException for a value like "yes". Because the auto-install flag is
        // handled first, that exception also skips the overnight update.
        boolean newState = messageData.getBoolean(DATA_SUB_KEY_AUTO_INSTALL);
        AutoUpdateChangedInfo.update(newState);
    }

    private void updateInstallOvernightStateBy(@NonNull JSONObject messageData) throws JSONException {
        if (messageData.isNull(DATA_SUB_KEY_SET_INSTALL_OVERNIGHT)) {
            return;
        }

        boolean newState = messageData.getBoolean(DATA_SUB_KEY_SET_INSTALL_OVERNIGHT);
        InstallOvernightChangedListener.update(newState);
    }
}
