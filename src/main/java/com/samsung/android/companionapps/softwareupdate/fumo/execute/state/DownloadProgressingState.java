/*
 * Runs the download step and, when it succeeds with Bluetooth still connected, hands over to the
 * copy step. executeMessage takes wake and Wi-Fi locks, resets progress info, shows the screen and
 * calls the downloader. Entering the state shows the badge and dashboard and readies the
 * auto-update inline cue.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.execute.state;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateInlineCueController;
import com.samsung.android.companionapps.softwareupdate.copy.WIFIDirectManager;
import com.samsung.android.companionapps.softwareupdate.download.Downloader;
import com.samsung.android.companionapps.softwareupdate.download.NetworkUtils;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.ui.activity.progress.ProgressActivityInfo;
import com.samsung.android.companionapps.softwareupdate.ui.notification.FotaNotificationManager;
import com.samsung.android.companionapps.softwareupdate.ui.notification.NotificationType;
import com.samsung.android.companionapps.softwareupdate.util.BtConnectionUtils;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class DownloadProgressingState extends FotaState {
    public DownloadProgressingState(Context context) {
        super(context, UIEventInterface.UIACTIVITY.IDM_ACTIVITY_DOWNLOAD_PROGRESS);
    }

    @Override
    public void companionInit() {
        super.companionInit();
        showUI();
    }

    @Override
    public void executeMessage() {
        // The locks are taken before the download. Only the two paths that stop in this state
        // release them; the copy path returns with them still held.
        NetworkUtils.getInstance().xdmWakeLockAcquire(context, "TP_OPEN_WAKE_LOCK");
        NetworkUtils.getInstance().xdmWifiLockAcquire(context, "TP_OPEN_WIFI_LOCK");

        ProgressActivityInfo.initialize();

        showUI();

        Downloader downloader = new Downloader(context);
        boolean isDownloadSuccess = downloader.tryDownload();

        if (isDownloadSuccess) {
            // A successful download with Bluetooth down leaves the handler in this state, and no
            // transition is made.
            if (!BtConnectionUtils.isBtConnected()) {
                Log.W("state is suspended in downloadProgressing state because BT disconnected.");
                NetworkUtils.getInstance().xdmWakeLockRelease();
                NetworkUtils.getInstance().xdmWifiLockRelease();
                return;
            }

            StateHandler stateHandler = StateHandler.getInstance(context);
            stateHandler.changeState(new CopyProgressingState(context));
            // Called again after the state change, so the copy step begins with progress info
            // reset just as the download did.
            ProgressActivityInfo.initialize();

            WIFIDirectManager.get().startCopy(context);
            // Goes through the handler, so it shows whatever state is current; if the copy state
            // was refused, this state's screen is shown again.
            stateHandler.showUi();
        } else {
            NetworkUtils.getInstance().xdmWakeLockRelease();
            NetworkUtils.getInstance().xdmWifiLockRelease();
        }
    }

    @Override
    public void onEntry() {
        PluginUtils.showBadgeAndDashboard(context);

        new AutoUpdateInlineCueController(context).setReadyToShowIfAutoUpdateIsOff();
    }

    @Override
    public void showUI() {
        FotaNotificationManager.notify(this.context, NotificationType.IDM_NOTIFICATION_DOWNLOAD_PROGRESS);

        super.showUI();
    }
}
