/*
 * Enum of notification slots, each holding the NotificationType last recorded on it in a volatile
 * field, shared process-wide. IDM_NOTIFICATION_NONE in that field means unset. getId shifts the
 * ordinal by one, giving 1, 2 and 3.
 */
package com.samsung.android.companionapps.softwareupdate.ui.notification;

public enum NotificationId {

    IDM_NOTIFICATION_ID_NONE, // placeholder
    IDM_NOTIFICATION_ID_COMMON,
    IDM_NOTIFICATION_ID_UPDATE_REPORT_DIALOG;

    private volatile NotificationType notificationType = NotificationType.IDM_NOTIFICATION_NONE;

    public void setNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public boolean isSet() {
        return this.notificationType != NotificationType.IDM_NOTIFICATION_NONE;
    }

    public void clearNotificationType() {
        setNotificationType(NotificationType.IDM_NOTIFICATION_NONE);
    }

    public int getId() {
        return this.ordinal() + 1;
    }
}
