/*
 * The resting state: entering it cancels all notifications, clears the badge and dashboard and
 * deletes the delta file, and it shows no UI. Its activity is the base default, and isIdle returns
 * true.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.execute.state;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.download.DownloadInfo;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.MenuMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.ui.notification.FotaNotificationManager;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;

public class IdleState extends FotaState {
    public IdleState(Context context) {
        super(context);
    }

    @Override
    public void companionInit() {
        super.companionInit();

        new MessageSender(context,
                new Message[]{new MenuMessage.Builder(MenuMessage.OPERATION.software_update).build()}).send();

        // Called while the handler is still inside this state's companionInit, so the handler's
        // state changes mid-call. Because super.companionInit already set foreground,
        // CheckingForUpdateState's onEntry can show its screen if the handler accepts the change.
        StateHandler.getInstance(context).changeState(new CheckingForUpdateState(context));
    }

    @Override
    public boolean isIdle() {
        return true;
    }

    @Override
    public void onEntry() {
        FotaNotificationManager.cancelAll(context);
        PluginUtils.discardBadgeAndDashboard(context);
        DownloadInfo.get().deleteDeltaFile(context);
    }

    @Override
    public void showUI() {

    }
}
