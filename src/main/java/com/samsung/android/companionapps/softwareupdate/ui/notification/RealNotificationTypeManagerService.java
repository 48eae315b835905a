package com.samsung.android.companionapps.softwareupdate.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

/**
 * Posts and cancels the update notifications that FotaNotificationManager asks for. It is started
 * with startForegroundService, so each request first goes to startForeground. A type whose strategy
 * is a foreground service keeps the service in the foreground under its notification; any other
 * notification is detached from the service and stays posted. A cancel removes the notification of
 * the id and records that the id holds no type. The service stops once no foreground type is left.
 */
public class RealNotificationTypeManagerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopIfNoForegroundType();
            return START_NOT_STICKY;
        }
        String operation = intent.getStringExtra("OPERATION_KEY");
        if ("OPERATION_NOTIFY".equals(operation)) {
            notify((NotificationType) intent.getSerializableExtra("companionapp.softwareupdate.NOTIFICATION_TYPE_KEY"));
        } else if ("OPERATION_CANCEL".equals(operation)) {
            cancel((NotificationId) intent.getSerializableExtra("companionapp.softwareupdate.NOTIFICATION_ID_KEY"));
        } else {
            Log.W("unknown operation: " + operation);
        }
        stopIfNoForegroundType();
        return START_NOT_STICKY;
    }

    private void notify(NotificationType type) {
        if (type == null || type == NotificationType.IDM_NOTIFICATION_NONE) {
            return;
        }
        NotificationStrategy strategy = type.getNotificationStrategy();
        NotificationId id = strategy.getNotificationId();
        id.setNotificationType(type);
        Notification notification = NotificationCommon.getNotificationFromType(this, type, NotificationCommon.Operation.NOTIFY);
        ForegroundServiceHelper.startForegroundNotificationService(this, id.getId(), notification);
        if (!strategy.isForegroundService()) {
            stopForeground(STOP_FOREGROUND_DETACH);
            getSystemService(NotificationManager.class).notify(id.getId(), notification);
        }
    }

    private void cancel(NotificationId id) {
        if (id == null) {
            return;
        }
        NotificationType type = id.getNotificationType();
        Notification notification = NotificationCommon.getNotificationFromType(this, type, NotificationCommon.Operation.CANCEL);
        ForegroundServiceHelper.startForegroundNotificationService(this, id.getId(), notification);
        stopForeground(STOP_FOREGROUND_REMOVE);
        id.clearNotificationType();
        getSystemService(NotificationManager.class).cancel(id.getId());
    }

    private void stopIfNoForegroundType() {
        for (NotificationId id : NotificationId.values()) {
            if (id.isSet() && id.getNotificationType().getNotificationStrategy().isForegroundService()) {
                return;
            }
        }
        stopForeground(STOP_FOREGROUND_DETACH);
        stopSelf();
    }
}
