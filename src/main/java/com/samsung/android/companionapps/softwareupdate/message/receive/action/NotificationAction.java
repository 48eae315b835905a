/*
 * Handles a "notification" message. It maps the "notification_type" name to a NotificationType and
 * posts that notification. If the type is IDM_NOTIFICATION_NONE, it cancels the common
 * notification instead.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.samsung.android.companionapps.softwareupdate.ui.notification.FotaNotificationManager;
import com.samsung.android.companionapps.softwareupdate.ui.notification.NotificationId;
import com.samsung.android.companionapps.softwareupdate.ui.notification.NotificationType;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import org.json.JSONObject;

public class NotificationAction extends MessageAction {
    @VisibleForTesting
    static final String DATA_SUB_KEY_NOTIFICATION_TYPE = "notification_type";

    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) {
        NotificationType type = getNotificationTypeFrom(messageData);

        // A message without a "notification_type" key maps to IDM_NOTIFICATION_NONE, so it cancels
        // the common notification rather than posting one.
        if (type == NotificationType.IDM_NOTIFICATION_NONE) {
            FotaNotificationManager.cancel(appContext, NotificationId.IDM_NOTIFICATION_ID_COMMON);
            return;
        }

        FotaNotificationManager.notify(appContext, type);
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "notification";
    }

    @VisibleForTesting
    @NonNull
    public NotificationType getNotificationTypeFrom(@NonNull JSONObject messageData) {
        // The default is the name of IDM_NOTIFICATION_NONE, so a missing key feeds that name into
        // the mapping below.
        String notificationType = messageData.optString(DATA_SUB_KEY_NOTIFICATION_TYPE, NotificationType.IDM_NOTIFICATION_NONE.name());
        NotificationType type = NotificationType.getNotificationTypeFrom(notificationType);
        System.out.println("Received notification: " + notificationType + " -> " + type);
        Log.I("Received notification: " + notificationType + " -> " + type);

        return type;
    }
}
