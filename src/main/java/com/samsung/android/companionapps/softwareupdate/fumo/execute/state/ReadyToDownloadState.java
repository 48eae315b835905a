/*
 * Waits on the download confirmation screen: entering it shows the badge and dashboard and readies
 * the auto-update inline cue, and companionInit shows the screen. executeMessage does nothing
 * here.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.execute.state;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateInlineCueController;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;

public class ReadyToDownloadState extends FotaState {
    public ReadyToDownloadState(Context context) {
        super(context, UIEventInterface.UIACTIVITY.IDM_ACTIVITY_DOWNLOAD_CONFIRM);
    }

    @Override
    public void companionInit() {
        super.companionInit();
        showUI();
    }

    @Override
    public void executeMessage() {

    }

    @Override
    public void onEntry() {
        PluginUtils.showBadgeAndDashboard(context);

        // Same step as DownloadProgressingState's onEntry, so either path into the download flow
        // sets up the cue.
        new AutoUpdateInlineCueController(context).setReadyToShowIfAutoUpdateIsOff();
    }

    @Override
    public void showUI() {
        super.showUI();
    }
}
