/*
 * Supplies small-icon drawable ids for notifications through five named instances, backed by
 * IndexedSmallIcon indexes 0 to 4. Every static helper returns the same drawable, so all five
 * instances show one icon. Changing a helper changes only the instance whose index maps to it.
 */
package com.samsung.android.companionapps.softwareupdate.ui.notification;

import com.samsung.android.companionapps.R;

interface SmallIcon {

    int getSmallIcon();

    static int connectingIcon() {
        return R.drawable.softwareupdate_notification_icon;
    }

    static int postponeIcon() {
        return R.drawable.softwareupdate_notification_icon;
    }

    static int completionIcon() {
        return R.drawable.softwareupdate_notification_icon;
    }

    static int failIcon() {
        return R.drawable.softwareupdate_notification_icon;
    }

    static int completionOrFailIcon() {
        return R.drawable.softwareupdate_notification_icon;
    }

    SmallIcon FOTA_CONNECTING = new IndexedSmallIcon(0);
    SmallIcon FOTA_POSTPONE = new IndexedSmallIcon(1);
    SmallIcon FOTA_COMPLETION = new IndexedSmallIcon(2);
    SmallIcon FOTA_FAIL = new IndexedSmallIcon(3);
    SmallIcon FOTA_COMPLETION_OR_FAIL = new IndexedSmallIcon(4);
}
