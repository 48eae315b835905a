/*
 * Handles the heart beat alarm broadcast. It computes when the next heart beat alarm is due,
 * stores that time through DirCompanionLinker, and then queues one DEVICE_HEART_BEAT DIR request
 * for each paired accessory. All of this work runs on a new background thread, so the broadcast
 * callback itself does nothing but log.
 */
package com.samsung.android.companionservice.dirrequest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;

/**
 * DeviceHeartBeatBroadCastReceiver class extends BroadcastReceiver
 */
public class DeviceHeartBeatBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = "DeviceHeartBeatBroadCastReceiver";

    /**
     * onReceive method is called from DeviceHeartBeat Alarm task.
     * @param context current Context
     * @param intent Intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        DirLog.li(TAG, "onReceive()");
        // onReceive returns as soon as the thread is started, so nothing here waits for the
        // interval update or for the requests to be sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DirCompanionLinker dirCompanionLinker = DirCompanionLinker.INSTANCE;
                DeviceHeartBeat deviceHeartBeat = dirCompanionLinker.getDeviceHeartBeat();
                int dirHeartBeatCycle = (deviceHeartBeat != null) ? deviceHeartBeat.cycle : 0;
                // The intent extra wins if present; otherwise the cycle is taken as days, e.g.
                // cycle 2 gives 2*24*60*60*1000 = 172,800,000 ms, and the 24L literal keeps the
                // product in long arithmetic; with no heart beat data the default is 0, so the
                // next alarm equals now.
                long repeatAlarmIntervalMs = intent.getLongExtra("heartBeatAlarmIntervalInMs", dirHeartBeatCycle * 24L * 60 * 60 * 1000);
                Calendar calendar = new GregorianCalendar();
                long currDateTime = calendar.getTimeInMillis();
                DirLog.LI(TAG, "onReceive()", "currDateTime = " + calendar.getTime().toString() + " , " + currDateTime + "ms");
                DirLog.LI(TAG, "onReceive()", "repeatAlarmIntervalMs = " + repeatAlarmIntervalMs);
                long nextAlarmTime = currDateTime + repeatAlarmIntervalMs;
                DirLog.LI(TAG,"onReceive()", "nextAlarmTime = " + nextAlarmTime);
                // The next alarm time is recorded before any request is sent.
                dirCompanionLinker.updateNextHeartBeatAlarmTime(nextAlarmTime);
                Iterator<? extends Map.Entry<?, ?>> iterator = AccessoryUtil.getPairedDeviceList().entrySet().iterator();
                while (iterator.hasNext()) {
                    String accessoryId = iterator.next().getKey().toString();
                    // The kids-mode flag is looked up per accessory id, and each request carries
                    // an empty string payload.
                    boolean setupWiz = SetupWizardCompanionLinker.INSTANCE.isSetupWizardKidsMode(accessoryId);
                    DirRequest dirRequest = new DirRequest(accessoryId, AccessoryUtil.DirApi.DEVICE_HEART_BEAT, "", setupWiz);
                    DirCompanionLinker.INSTANCE.sendDirRequest(dirRequest);
                }
            }
        }).start();
    }
}
