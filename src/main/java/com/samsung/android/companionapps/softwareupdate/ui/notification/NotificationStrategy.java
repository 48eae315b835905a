/*
 * Pairs a NotificationId with a foreground-service flag, and the four shared instances differ only
 * in these two values. STUB points at the placeholder id, which FotaNotificationManager rejects.
 * COMMON_BACKGROUND and COMMON_FOREGROUND share the common id, so types using either compete for
 * the same id and PendingIntent request code.
 */
package com.samsung.android.companionapps.softwareupdate.ui.notification;

public interface NotificationStrategy {

    NotificationStrategy STUB = new NotificationStrategy() {
        @Override
        public NotificationId getNotificationId() {
            return NotificationId.IDM_NOTIFICATION_ID_NONE;
        }

        @Override
        public boolean isForegroundService() {
            return false;
        }
    };

    NotificationStrategy COMMON_BACKGROUND = new NotificationStrategy() {
        @Override
        public NotificationId getNotificationId() {
            return NotificationId.IDM_NOTIFICATION_ID_COMMON;
        }

        @Override
        public boolean isForegroundService() {
            return false;
        }
    };

    NotificationStrategy COMMON_FOREGROUND = new NotificationStrategy() {
        @Override
        public NotificationId getNotificationId() {
            return NotificationId.IDM_NOTIFICATION_ID_COMMON;
        }

        @Override
        public boolean isForegroundService() {
            return true;
        }
    };

    NotificationStrategy UPDATE_REPORT = new NotificationStrategy() {
        @Override
        public NotificationId getNotificationId() {
            return NotificationId.IDM_NOTIFICATION_ID_UPDATE_REPORT_DIALOG;
        }

        @Override
        public boolean isForegroundService() {
            return false;
        }
    };

    NotificationId getNotificationId();

    /**
     * Among the instances here, only COMMON_FOREGROUND returns true.
     */
    boolean isForegroundService();
}
