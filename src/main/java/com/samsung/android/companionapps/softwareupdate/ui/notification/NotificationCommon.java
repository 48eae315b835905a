/*
 * Builds the Notification for a NotificationType on the shared update channel. The title is a
 * fixed string; the text, icon, subtext and flags come from the type. Tapping opens
 * FotaNotificationConnectActivity with the type as an extra. The PendingIntent request code is the
 * ordinal of the type's NotificationId, so types sharing an id share one PendingIntent, and
 * FLAG_UPDATE_CURRENT replaces its extras.
 */
package com.samsung.android.companionapps.softwareupdate.ui.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

class NotificationCommon {

    public NotificationCommon() {}

    private static PendingIntent getContentPendingIntent(Context context, NotificationType type) {

        Log.I("NotificationType for content intent: " + type);

        Intent intent = new Intent(context, FotaNotificationConnectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("companionapp.softwareupdate.NOTIFICATION_TYPE_KEY", type);

        // A null type falls back to IDM_NOTIFICATION_ID_NONE, giving request code 0.
        // IDM_NOTIFICATION_ID_COMMON gives request code 1.
        NotificationId notificationId = NotificationId.IDM_NOTIFICATION_ID_NONE;
        if (type != null) {
            notificationId = type.getNotificationStrategy().getNotificationId();
        }
        return PendingIntent.getActivity(context, notificationId.ordinal(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static Notification getNotificationFromType(Context context, NotificationType type, Operation operation) {
        Log.I("get notification from " + type);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "b.SOFTWARE_UPDATES_CHANNEL_ID")
                .setContentTitle(context.getString(R.string.STR_COMPANION_NOTIFICATION_UPDATE_TITLE_WATCH))
                .setContentText(type.getContentText(context))
                .setColor(ContextCompat.getColor(context, R.color.notification_color))
                .setSmallIcon(type.getSmallIcon())
                .setOnlyAlertOnce(true)
                .setContentIntent(getContentPendingIntent(context, type));

        if (!TextUtils.isEmpty(type.getSubText())) {
            builder.setSubText(type.getSubText());
        }

        if (operation == Operation.NOTIFY) {
            builder.setContentIntent(getContentPendingIntent(context, type));
        }

        try {
            // Where this method is missing at runtime, NoSuchMethodError is caught and the
            // notification is built without it.
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
        } catch (NoSuchMethodError error) {
            Log.W("setForegroundServiceBehavior is introduced since S OS");
        }

        Notification notification = builder.build();
        // This assignment replaces every flag the builder set, including the one from
        // setOnlyAlertOnce, with the type's flags.
        notification.flags = type.getFlags();

        return notification;
    }

    public enum Operation {
        NOTIFY, CANCEL
    }
}
