/*
 * Works in two steps that share a private SharedPreferences file: saveConnectedDeviceInfo counts
 * relations whose status is On and stores that count, and showFNNumberSyncNotification later reads
 * it and either posts or cancels one notification under a fixed id. Saving must come first for
 * show to reflect the current relations; with nothing saved the count is 0 and show cancels. The
 * application context is taken once when the object is built.
 */
package com.samsung.android.waterplugin.numbersync.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.heartplugin.R;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.waterplugin.numbersync.syncedwatch.SyncedWatch;

import java.util.List;

/**
 * The ongoing "number sync" notification: shown while at least one watch shares the phone's
 * number (twinning relation status On, as last cached by saveConnectedDeviceInfo), taken away
 * otherwise. A tap opens the app.
 */
public class FNNumberSyncNotificationUtil {
    private static final String TAG = "FNNumberSyncNotificationUtil";
    private static final String PREF_NAME = "fn_number_sync_notification";
    private static final String KEY_SYNCED_WATCH_COUNT = "synced_watch_count";
    private static final String CHANNEL_ID = "r.OTHER_NOTIFICATIONS";
    /**
     * One id serves notify, cancel and the PendingIntent request code, so each post replaces the
     * previous notification and cancel removes it.
     */
    private static final int NOTIFICATION_ID = 0x4E53;

    private final Context mContext;

    public FNNumberSyncNotificationUtil() {
        this.mContext = AppResourcesHolder.getAppContext();
    }

    /** Keeps how many of the relations are on. */
    public void saveConnectedDeviceInfo(List<TwinningRelation> twinningRelations) {
        // A null list stores 0; statuses On, Off, On store 2. The comparison is case-sensitive,
        // and a null status is not counted.
        int count = 0;
        if (twinningRelations != null) {
            for (TwinningRelation relation : twinningRelations) {
                if (SyncedWatch.TwiningRelationStatus.On.toString().equals(relation.getStatus())) {
                    count++;
                }
            }
        }
        NSLog.i(TAG, "saveConnectedDeviceInfo", "synced watches: " + count);
        // The new count replaces the old one; apply writes to disk later, but a following getInt
        // in the same process already sees it.
        prefs().edit().putInt(KEY_SYNCED_WATCH_COUNT, count).apply();
    }

    public void showFNNumberSyncNotification() {
        // Defaults to 0 when no count has been saved.
        int count = prefs().getInt(KEY_SYNCED_WATCH_COUNT, 0);
        NSLog.i(TAG, "showFNNumberSyncNotification", "synced watches: " + count);
        // A count of zero or less also removes a notification posted earlier.
        if (count <= 0) {
            cancelFNNumberSyncNotification();
            return;
        }
        // Null when the package has no launcher activity; the notification is then posted without
        // a tap action.
        Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        PendingIntent contentIntent = launch == null ? null
                : PendingIntent.getActivity(mContext, NOTIFICATION_ID, launch, PendingIntent.FLAG_IMMUTABLE);
        // The channel is not created here; on Android 8 and later a notification on a channel that
        // does not exist is not shown.
        Notification notification = new Notification.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(mContext.getString(R.string.using_number_sync))
                .setOngoing(true)
                .setContentIntent(contentIntent)
                .build();
        // If the service is unavailable, nothing is posted.
        NotificationManager manager = mContext.getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    public void cancelFNNumberSyncNotification() {
        NotificationManager manager = mContext.getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * MODE_PRIVATE keeps the file to this app.
     */
    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
