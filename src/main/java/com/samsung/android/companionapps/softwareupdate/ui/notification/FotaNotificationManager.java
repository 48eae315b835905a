/*
 * Static entry points that turn notify and cancel requests into intents for
 * RealNotificationTypeManagerService, started as a foreground service. Each intent carries
 * OPERATION_KEY plus a type or id extra. Both paths first make sure the update channel exists,
 * then drop placeholder values. cancel proceeds only when the id's recorded type maps back to that
 * same id through its strategy. Before a download confirm or progress type is posted, notify
 * clears a shown update report dialog.
 */
package com.samsung.android.companionapps.softwareupdate.ui.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.ui.activity.UiManager;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class FotaNotificationManager {

    /**
     * Exceptions of any type are logged and swallowed, so callers never learn whether the service
     * started.
     */
    private static void startService(Context context, Intent intent) {
        try {
            context.startForegroundService(intent);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
    }

    public static void cancel(Context context, NotificationId id) {

        // Runs before the placeholder check, so the channel is created even for a rejected id.
        createNotificationChannel(context);

        if (!isValidNotificationId(id)) {
            return;
        }

        // The recorded type may belong to another id. For example, if the common id records a type
        // whose strategy returns the update report id, the two ids differ and nothing is
        // cancelled.
        NotificationType notificationType = id.getNotificationType();
        NotificationId notificationId = notificationType.getNotificationStrategy().getNotificationId();
        if (id != notificationId) {
            return;
        }

        Log.I("Notification cancel - " + id + " : " + notificationType);
        Intent intent = new Intent(context, RealNotificationTypeManagerService.class);
        intent.putExtra("OPERATION_KEY", "OPERATION_CANCEL");
        intent.putExtra("companionapp.softwareupdate.NOTIFICATION_ID_KEY", id);
        startService(context, intent);
    }

    public static void cancelAll(Context context) {
        // The loop also passes IDM_NOTIFICATION_ID_NONE to cancel, which rejects it with a
        // warning.
        Log.I("");
        NotificationId[] ids = NotificationId.values();
        for (NotificationId id : ids) {
            cancel(context, id);
        }
    }

    private static boolean isValidNotificationId(NotificationId id) {
        if (id == NotificationId.IDM_NOTIFICATION_ID_NONE) {
            Log.W("Do not use id [" + id + "], which is just a placeholder");
            return false;
        }

        return true;
    }

    private static boolean isValidNotificationType(NotificationType notificationType) {
        if (notificationType == NotificationType.IDM_NOTIFICATION_NONE) {
            Log.W("Not available to notify [" + notificationType + "]");
            return false;
        }

        return true;
    }

    private static NotificationManager getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    private static void createNotificationChannel(Context context) {

        NotificationManager notificationManager = getNotificationManager(context);

        // The channel is looked up on every call and created only when absent. Its name,
        // importance, sound and vibration therefore apply only on first creation.
        NotificationChannel channel = notificationManager.getNotificationChannel("b.SOFTWARE_UPDATES_CHANNEL_ID");
        if (channel == null) {
            channel = new NotificationChannel(
                    "b.SOFTWARE_UPDATES_CHANNEL_ID",
                    context.getResources().getString(R.string.STR_COMPANION_NOTIFICATION_UPDATE_TITLE_WATCH),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // A pattern with a single zero delay has no vibrating segment; together with the null
            // sound, it keeps the channel silent.
            channel.setVibrationPattern(new long[]{ 0 });
            channel.setSound(null, null);

            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void notify(Context context, NotificationType type) {

        createNotificationChannel(context);

        if (!isValidNotificationType(type)) {
            return;
        }

        NotificationId updateReportId = NotificationId.IDM_NOTIFICATION_ID_UPDATE_REPORT_DIALOG;
        // isSet means a type other than NONE is recorded on the report dialog id. Only then, and
        // only for the two download types, is the report cancelled and the dialog closed before
        // the new notification is posted.
        if (updateReportId.isSet()) {
            if (type == NotificationType.IDM_NOTIFICATION_DOWNLOAD_CONFIRM || type == NotificationType.IDM_NOTIFICATION_DOWNLOAD_PROGRESS) {
                cancel(context, updateReportId);
                UiManager.getInstance().finishDialog();
            }
        }

        NotificationId id = type.getNotificationStrategy().getNotificationId();
        Log.I("Notification notify - " + id + " : " + type);
        Intent intent = new Intent(context, RealNotificationTypeManagerService.class);
        intent.putExtra("OPERATION_KEY", "OPERATION_NOTIFY");
        intent.putExtra("companionapp.softwareupdate.NOTIFICATION_TYPE_KEY", type);
        startService(context, intent);
    }

    public static void reNotifyAll(Context context) {
        Log.I("");
        NotificationId[] ids = NotificationId.values();
        for (NotificationId id : ids) {
            // Only the common id is re-posted, with whatever type it records. If that is
            // IDM_NOTIFICATION_NONE, notify rejects it.
            if (id == NotificationId.IDM_NOTIFICATION_ID_COMMON) {
                notify(context, id.getNotificationType());
            }
        }
    }
}
