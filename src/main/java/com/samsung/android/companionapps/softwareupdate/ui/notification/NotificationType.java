package com.samsung.android.companionapps.softwareupdate.ui.notification;

import android.app.Notification;
import android.content.Context;

import com.samsung.android.companionapps.R;

/**
 * The update notifications the watch asks for, by the names its "notification" messages use. Each
 * type says under which id it is posted and whether its service runs in the foreground
 * (NotificationStrategy), its icon, its text and its notification flags. The progress types stay
 * until the step ends; the others can be swiped away.
 */
public enum NotificationType {
    IDM_NOTIFICATION_NONE(NotificationStrategy.STUB, SmallIcon.FOTA_COMPLETION_OR_FAIL, 0, 0),
    IDM_NOTIFICATION_DOWNLOAD_CONFIRM(NotificationStrategy.COMMON_BACKGROUND, SmallIcon.FOTA_CONNECTING,
            R.string.STR_COMPANION_DOWNLOAD_CONFIRM_GUIDE_TITLE, Notification.FLAG_AUTO_CANCEL),
    IDM_NOTIFICATION_DOWNLOAD_PROGRESS(NotificationStrategy.COMMON_FOREGROUND, SmallIcon.FOTA_CONNECTING,
            R.string.STR_COMPANION_DOWNLOAD_PROGRESS_GUIDE_TITLE,
            Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR),
    IDM_NOTIFICATION_COPY_PROGRESS(NotificationStrategy.COMMON_FOREGROUND, SmallIcon.FOTA_CONNECTING,
            R.string.STR_COMPANION_COPY_PROGRESS_GUIDE_TITLE,
            Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR),
    IDM_NOTIFICATION_INSTALL_CONFIRM(NotificationStrategy.COMMON_BACKGROUND, SmallIcon.FOTA_POSTPONE,
            R.string.STR_COMPANION_INSTALL_CONFIRM_GUIDE_TITLE, Notification.FLAG_AUTO_CANCEL),
    IDM_NOTIFICATION_INSTALL_COUNTDOWN(NotificationStrategy.COMMON_BACKGROUND, SmallIcon.FOTA_POSTPONE,
            R.string.STR_COMPANION_INSTALL_CONFIRM_GUIDE_TITLE,
            Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR),
    IDM_NOTIFICATION_UPDATE_REPORT(NotificationStrategy.UPDATE_REPORT, SmallIcon.FOTA_COMPLETION_OR_FAIL,
            R.string.STR_COMPANION_NOTIFICATION_UPDATE_REPORT, Notification.FLAG_AUTO_CANCEL);

    private final NotificationStrategy notificationStrategy;
    private final SmallIcon smallIcon;
    private final int contentTextId;
    private final int flags;

    NotificationType(NotificationStrategy notificationStrategy, SmallIcon smallIcon, int contentTextId, int flags) {
        this.notificationStrategy = notificationStrategy;
        this.smallIcon = smallIcon;
        this.contentTextId = contentTextId;
        this.flags = flags;
    }

    /**
     * The type of that name, or IDM_NOTIFICATION_NONE for a null or unknown name.
     */
    public static NotificationType getNotificationTypeFrom(String name) {
        if (name != null) {
            for (NotificationType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }
        return IDM_NOTIFICATION_NONE;
    }

    public NotificationStrategy getNotificationStrategy() {
        return notificationStrategy;
    }

    /**
     * Empty for IDM_NOTIFICATION_NONE, which is never posted.
     */
    public String getContentText(Context context) {
        return contentTextId == 0 ? "" : context.getString(contentTextId);
    }

    public int getSmallIcon() {
        return smallIcon.getSmallIcon();
    }

    /**
     * No type carries a sub text; NotificationCommon leaves it out when empty.
     */
    public String getSubText() {
        return null;
    }

    public int getFlags() {
        return flags;
    }
}
