/*
 * Handles an "install_countdown" message by passing its remaining countdown value to
 * CountDownInfo.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm.CountDownInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallCountDownAction extends MessageAction {
    private static final String DATA_SUB_KEY_COUNTDOWN_REMAINING_TIME = "countdown_remaining_time";

    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) throws JSONException {
        // A missing or non-numeric value throws JSONException. MessageAction.execute logs it, and
        // CountDownInfo is not updated.
        CountDownInfo.update(messageData.getInt(DATA_SUB_KEY_COUNTDOWN_REMAINING_TIME));
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "install_countdown";
    }
}
