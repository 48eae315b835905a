/*
 * Answers a "request_companion_state" message by having DownloadBlocker sync its state to the
 * watch; the message data is not read.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.downloadblock.DownloadBlocker;

import org.json.JSONObject;

public class CompanionStateRequestingAction extends MessageAction {

    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) {
        DownloadBlocker.get(appContext).syncToWatch();
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "request_companion_state";
    }
}
