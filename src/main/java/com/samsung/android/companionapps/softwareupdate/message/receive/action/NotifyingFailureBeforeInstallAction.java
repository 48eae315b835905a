/*
 * Handles a "notify_failure_before_install" message by having PluginUtils report an install
 * failure; the message data is not read.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;

import org.json.JSONObject;

public class NotifyingFailureBeforeInstallAction extends MessageAction {
    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) {
        PluginUtils.notifyInstallFailure(appContext);
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "notify_failure_before_install";
    }
}
