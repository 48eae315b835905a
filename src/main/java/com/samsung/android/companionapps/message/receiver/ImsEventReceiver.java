/*
 * Reacts to the IMS-service-up broadcast by sending SIM feature support to connected watches.
 * onReceive drops null intents and non-matching devices, stores the application context in
 * mContext, and posts a SimImsEventRunnable to a Handler. The static invokeSendRcsVersion lets
 * that runnable reach the private sendRcsVersion, which reads mContext. mContext must therefore be
 * set before the post.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.samsung.android.companionapps.message.common.feature.CscCarrierFeatureLoader;
import com.samsung.android.companionapps.message.common.feature.RcsFeature;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.SupportSimFeaturesInd;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;

public class ImsEventReceiver extends BroadcastReceiver {
    private static final String TAG = "WMP/ImsEventReceiver";
    public static final String ACTION_IMS_SERVICE_UP = "com.android.ims.IMS_SERVICE_UP";

    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            Log.e(TAG, "intent null");
            return;
        }

        if (!PhoneDeviceConfig.isSecDevice()) {
            Log.d(TAG, "It's not sec device, discard the event.");
            return;
        }

        // Assigned before the post below because sendRcsVersion, which the posted runnable runs
        // later, reads this field. The application context is kept rather than the receiver's
        // short-lived one.
        mContext = context.getApplicationContext();

        String action = intent.getAction();
        Log.i(TAG, "onReceive, action=" + action);
        if (ACTION_IMS_SERVICE_UP.equals(action)) {
            // The no-argument Handler binds to the looper of the thread running onReceive, so the
            // posted work runs on that thread after onReceive returns.
            new Handler().post(new SimImsEventRunnable(this, 2));
        }
    }

    /**
     * The RCS version send that SimImsEventRunnable 2 runs.
     */
    public static void invokeSendRcsVersion(ImsEventReceiver receiver) {
        receiver.sendRcsVersion();
    }

    private void sendRcsVersion() {
        Log.i(TAG, "sendRcsVersion");
        // The carrier SIM features are loaded and RcsFeature is initialised before the indication
        // is built below; that order is kept on every call.
        CscCarrierFeatureLoader.getInstance().loadSimFeature();
        RcsFeature.init(mContext);

        // Nothing is sent when no peer is connected. Otherwise one indication object is built and
        // reused for every qualifying node.
        if (WearClientManager.getInstance().isPeerConnected()) {
            SupportSimFeaturesInd supportSimFeaturesInd = new SupportSimFeaturesInd(mContext);
            for (String deviceId : WearClientManager.getInstance().getConnectedNodeIdSet()) {
                // A node gets the indication only if its stored preference reports support; other
                // nodes are skipped without logging.
                if (WatchSyncPreference.getPref(mContext, deviceId).getSupportSimFeatureSupportMms()) {
                    WearClientManager.getInstance().sendDataToOneDevice(deviceId,
                            supportSimFeaturesInd);
                }
            }
        }
    }
}
