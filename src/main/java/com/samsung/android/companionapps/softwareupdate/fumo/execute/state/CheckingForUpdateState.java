/*
 * Shows the checking-for-update screen. Entering it clears the badge and dashboard and deletes the
 * delta file before showing the screen. It ignores executeMessage, and its companionInit sends a
 * software_update menu message before showing the screen.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.execute.state;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.download.DownloadInfo;
import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.MenuMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;

public class CheckingForUpdateState extends FotaState {
    public CheckingForUpdateState(Context context) {
        super(context, UIEventInterface.UIACTIVITY.IDM_ACTIVITY_CHECKING_FOR_UPDATE);
    }

    @Override
    public void companionInit() {
        super.companionInit();

        new MessageSender(context,
                new Message[]{new MenuMessage.Builder(MenuMessage.OPERATION.software_update).build()}).send();
        showUI();
    }

    /**
     * Left empty so the base class's log call is skipped in this state.
     */
    @Override
    public void executeMessage() {

    }

    @Override
    public void onEntry() {
        // Runs before showUI, so the cleanup happens even when the screen is not shown because the
        // app is not in foreground.
        PluginUtils.discardBadgeAndDashboard(context);
        DownloadInfo.get().deleteDeltaFile(context);

        showUI();
    }

    @Override
    public void showUI() {
        super.showUI();
    }
}
