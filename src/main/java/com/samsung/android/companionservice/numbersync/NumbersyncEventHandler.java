/*
 * A main-looper singleton that answers number-sync requests by building replies through
 * NumbersyncJSONSender. Each message may carry a "deviceId" string in its data bundle. If that is
 * missing or empty, the connected device of type "Gear" is used instead. A SIM info reply carries
 * the MCC, MNC and number of the SIM selected for that device, or three empty strings when the
 * phone has no SIM card. A post-setup reply reports "success" with code 0.
 */
package com.samsung.android.companionservice.numbersync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.esim.model.SimInfo;
import com.samsung.android.companionservice.esim.utils.CsSimCardUtil;
import com.samsung.android.companionservice.manager.WearableDeviceFactory;

public class NumbersyncEventHandler extends Handler {
    private static final String TAG = NumbersyncEventHandler.class.getSimpleName();

    public static class InstanceHolder {
        private static final NumbersyncEventHandler INSTANCE = new NumbersyncEventHandler();

        private InstanceHolder() {
        }

        public static NumbersyncEventHandler getInstance() {
            return INSTANCE;
        }
    }

    private NumbersyncEventHandler() {
        // Binding to the main looper means handleMessage runs on the main thread whichever thread
        // posts the message.
        super(Looper.getMainLooper());
    }

    public static NumbersyncEventHandler getInstance() {
        return NumbersyncEventHandler.InstanceHolder.getInstance();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Log.i(TAG, "handleMessage() - msg : " + msg);
        Context context = HMApplication.INSTANCE.getAppContext();
        // getData returns an empty Bundle when none was attached, so a missing id yields null here
        // and the fallback lookup below runs.
        String deviceId = msg.getData().getString("deviceId");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
        }

        switch(msg.what) {
            case NumbersyncConstants.MGR_NUMBERSYNC_PHONE_SIM_INFO_RES:
                if (!CsSimCardUtil.hasPhoneSimCard(context)) {
                    NumbersyncJSONSender.getInstance().sendNumbersyncPhoneSimInfoRes(deviceId, "", "", "");
                } else {
                    int simId = CsSimCardUtil.getSelectedSimID(context, deviceId);
                    SimInfo info = CsSimCardUtil.getSelectedPhoneSimInfo(context, deviceId);
                    // A null SimInfo sends a null number, unlike the empty string sent when there
                    // is no SIM card.
                    String simNumber = info == null ? null : info.getSimNumber();
                    NumbersyncJSONSender.getInstance().sendNumbersyncPhoneSimInfoRes(deviceId, CsSimCardUtil.getMCC(simId), CsSimCardUtil.getMNC(simId), simNumber);
                }
                break;
            case NumbersyncConstants.MSG_NUMBERSYNC_POST_SETUP_RES:
                // This is the last case, and any other what value skips the switch. Handler's own
                // handleMessage, called below, does nothing by default.
                NumbersyncJSONSender.getInstance().sendNumbersyncPostSetupRes(deviceId, "success", 0);
        }

        super.handleMessage(msg);
    }
}
