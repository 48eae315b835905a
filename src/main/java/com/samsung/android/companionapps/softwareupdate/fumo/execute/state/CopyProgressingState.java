/*
 * Marks the copy step: isCopy returns true, entering it shows the badge and dashboard, and each
 * showUI posts the copy progress notification before starting the copy progress screen.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.execute.state;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.ui.notification.FotaNotificationManager;
import com.samsung.android.companionapps.softwareupdate.ui.notification.NotificationType;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;

public class CopyProgressingState extends FotaState {
    public CopyProgressingState(Context context) {
        super(context, UIEventInterface.UIACTIVITY.IDM_ACTIVITY_COPY_PROGRESS);
    }

    @Override
    public void companionInit() {
        super.companionInit();
        showUI();
    }

    @Override
    public boolean isCopy() {
        return true;
    }

    @Override
    public void onEntry() {
        PluginUtils.showBadgeAndDashboard(context);
    }

    @Override
    public void showUI() {
        // Posted before the foreground check in the base showUI, so the notification appears even
        // when the screen cannot be started.
        FotaNotificationManager.notify(this.context, NotificationType.IDM_NOTIFICATION_COPY_PROGRESS);

        super.showUI();
    }
}
