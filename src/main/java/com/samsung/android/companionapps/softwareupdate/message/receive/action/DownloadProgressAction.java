/*
 * Handles a "download_progress" message. It posts the download-progress notification, then passes
 * the remaining time and percent to ProgressActivityInfo.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.samsung.android.companionapps.softwareupdate.ui.activity.progress.ProgressActivityInfo;
import com.samsung.android.companionapps.softwareupdate.ui.notification.FotaNotificationManager;
import com.samsung.android.companionapps.softwareupdate.ui.notification.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadProgressAction extends MessageAction {
    @VisibleForTesting
    static final String DATA_SUB_KEY_REMAINING_TIME = "remaining_time";
    @VisibleForTesting
    static final String DATA_SUB_KEY_PERCENT = "percent";

    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) throws JSONException {
        FotaNotificationManager.notify(appContext, NotificationType.IDM_NOTIFICATION_DOWNLOAD_PROGRESS);
        // Both arguments are read before update is called. If either key is missing or not
        // numeric, JSONException skips the update, but the notification above has already been
        // posted.
        ProgressActivityInfo.update(appContext, getRemainingTimeInMillis(messageData), getPercent(messageData));
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "download_progress";
    }

    @VisibleForTesting
    public long getRemainingTimeInMillis(@NonNull JSONObject messageData) throws JSONException {
        // The value is returned without conversion or range check.
        return messageData.getLong(DATA_SUB_KEY_REMAINING_TIME);
    }

    @VisibleForTesting
    public int getPercent(@NonNull JSONObject messageData) throws JSONException {
        // getInt truncates a fractional value, so 42.7 gives 42. Values outside 0 to 100 are
        // passed through unchanged.
        return messageData.getInt(DATA_SUB_KEY_PERCENT);
    }
}
