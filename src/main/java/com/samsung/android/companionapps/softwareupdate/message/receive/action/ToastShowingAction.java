/*
 * Handles a "toast" message by passing its "text" value to UiUtils.showToastIfAvailable; a missing
 * key passes an empty string.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.ui.UiUtils;

import org.json.JSONObject;

public class ToastShowingAction extends MessageAction {
    private static final String DATA_SUB_KEY_TEXT = "text";

    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) {
        UiUtils.showToastIfAvailable(appContext, messageData.optString(DATA_SUB_KEY_TEXT));
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "toast";
    }
}
