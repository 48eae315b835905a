package com.samsung.android.companionservice.dirrequest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * DeviceRebootBroadCastReceiver class extends BroadcastReceiver
 */
public class DeviceRebootBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = "DeviceRebootBroadCastReceiver";

    /**
     * onReceive method re-arms the heart beat alarm if it is not active.
     *
     * @param context current Context
     * @param intent Intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        DirLog.li(TAG, "onReceive()");
        if (intent != null && intent.getAction() != null) {
            DirLog.LI(TAG, "onReceive()", "action : " + intent.getAction());
        }
        DirCompanionLinker dirCompanionLinker = DirCompanionLinker.INSTANCE;
        // The alarm is re-armed only when none is active, so a repeated broadcast does not reset a
        // running schedule. The intent is used only for logging.
        if (!dirCompanionLinker.isHeartBeatAlarmActive()) {
            dirCompanionLinker.resetHearBeatAlarm();
        }
    }
}
