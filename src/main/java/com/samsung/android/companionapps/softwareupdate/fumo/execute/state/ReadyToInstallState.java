/*
 * Waits on the install confirmation screen. The badge and dashboard are shown on entry and
 * discarded on exit; this is the only state here that clears them in onExit.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.execute.state;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm.ScheduleForceInfo;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;

public class ReadyToInstallState extends FotaState {
    public ReadyToInstallState(Context context) {
        super(context, UIEventInterface.UIACTIVITY.IDM_ACTIVITY_INSTALL_CONFIRM);
    }

    @Override
    public void companionInit() {
        super.companionInit();
        showUI();
    }

    @Override
    public void onEntry() {
        PluginUtils.showBadgeAndDashboard(context);
    }

    @Override
    public void onExit() {
        PluginUtils.discardBadgeAndDashboard(context);
    }

    @Override
    public void showUI() {
        // Runs before the base foreground check, so the schedule info is updated even when no
        // screen is started.
        ScheduleForceInfo.update();
        super.showUI();
    }
}
