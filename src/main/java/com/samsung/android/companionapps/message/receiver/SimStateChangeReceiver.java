/*
 * Debounces SIM broadcasts and then tells connected watches about the phone's SIMs.
 * SIM_STATE_CHANGED schedules event 1, which sends multi-SIM info and, on supported devices, SIM
 * features. DEFAULT_SMS_SUBSCRIPTION_CHANGED schedules event 2, which sends only multi-SIM info.
 * Both wait 300 ms on one static SimChangedHandler. When an event fires, the handler starts a
 * thread with SimImsEventRunnable, whose doc comments tie modes 0 and 1 to runSimFeatureSync and
 * runMultiSimInfoSync.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.samsung.android.companionapps.message.common.feature.CscCarrierFeatureLoader;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.feature.RcsFeature;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.MultiSimInfoInd;
import com.samsung.android.companionapps.message.communication.datamodel.SupportSimFeaturesInd;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;

import java.util.Set;

public class SimStateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "WMP/SimChangeReceiver";
    private static final int EVENT_MULTI_SIM_AND_SIM_FEATURE_IND = 1;
    private static final int EVENT_MULTI_SIM_IND = 2;
    private static final long MAX_WAIT_TIME = 300;  // millisecond

    // Intent broadcast from the system indicating the default SMS subscription has changed.
    private static final String ACTION_DEFAULT_SMS_SUBSCRIPTION_CHANGED = "android.telephony.action.DEFAULT_SMS_SUBSCRIPTION_CHANGED";

    // Broadcast intent action indicating that the SIM has been
    // inserted, removed
    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // Read only for the log line; a sticky replay is handled the same way as a fresh
        // broadcast.
        final boolean isInitialSticky = isInitialStickyBroadcast();
        Log.i(TAG, "onReceive: " + intent.getAction() + ", isInitialSticky:" + isInitialSticky);

        if (ACTION_SIM_STATE_CHANGED.equals(intent.getAction())) {
            sendMultiSimAndSimFeatureToHandler(context);
        } else if (ACTION_DEFAULT_SMS_SUBSCRIPTION_CHANGED.equals(intent.getAction())) {
            sendMultiSimIndToHandler(context);
        }
    }

    private void sendMultiSimAndSimFeatureToHandler(Context context) {
        Handler handler = SimChangedHandler.getInstance(context);
        // Removing by code alone clears every pending copy, so repeated broadcasts within 300 ms
        // restart the wait. Event 2 is also cleared because event 1 sends the same multi-SIM info.
        // For example, DEFAULT_SMS at 0 ms and SIM at 100 ms leave only event 1, which runs at 400
        // ms.
        handler.removeMessages(EVENT_MULTI_SIM_AND_SIM_FEATURE_IND);
        handler.removeMessages(EVENT_MULTI_SIM_IND);
        handler.sendMessageDelayed(handler.obtainMessage(EVENT_MULTI_SIM_AND_SIM_FEATURE_IND), MAX_WAIT_TIME);
    }

    private void sendMultiSimIndToHandler(Context context) {
        Handler handler = SimChangedHandler.getInstance(context);
        // Only event 2 is cleared, so an already queued event 1 is kept. For example, SIM at 0 ms
        // and DEFAULT_SMS at 100 ms run event 1 at 300 ms and event 2 at 400 ms.
        handler.removeMessages(EVENT_MULTI_SIM_IND);
        handler.sendMessageDelayed(handler.obtainMessage(EVENT_MULTI_SIM_IND), MAX_WAIT_TIME);
    }

    public static class SimChangedHandler extends Handler {
        /**
         * Created by the first getInstance call, which fixes both mContext and the looper.
         * Handler's no-argument constructor takes the looper of that calling thread.
         */
        private static SimChangedHandler sInstance = null;
        private Context mContext;

        private SimChangedHandler(Context context) {
            mContext = context;
        }

        public static SimChangedHandler getInstance(Context context) {
            if (sInstance == null) {
                sInstance = new SimChangedHandler(context);
            }
            return sInstance;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_MULTI_SIM_AND_SIM_FEATURE_IND:
                    Log.i(TAG, "eventMultiSimAndSimFeatureInd");
                    // Sending runs on a new thread per event, so loading SIM data does not block
                    // the handler's looper.
                    Thread multiSimAndSimFeatureThread = new Thread(new SimImsEventRunnable(this, 0), "multiSimAndSimFeature");
                    multiSimAndSimFeatureThread.start();
                    break;
                case EVENT_MULTI_SIM_IND:
                    Log.i(TAG, "eventMultiSimInd");
                    Thread sendMultiSimInd = new Thread(new SimImsEventRunnable(this, 1), "multiSimInd");
                    sendMultiSimInd.start();
                    break;
                default:
                    break;
            }
        }

        /**
         * SimImsEventRunnable 0: the multi-SIM info, then the SIM features.
         */
        public static void runSimFeatureSync(SimChangedHandler handler) {
            // Multi-SIM info always goes first. SIM features follow only on a Samsung device with
            // SIM-feature support.
            handler.sendMultiSimInfo();
            if (PhoneDeviceConfig.isSecDevice() && Feature.isSupportSimFeature()) {
                handler.sendSimFeatures();
            }
        }

        /**
         * SimImsEventRunnable 1: the multi-SIM info alone.
         */
        public static void runMultiSimInfoSync(SimChangedHandler handler) {
            handler.sendMultiSimInfo();
        }

        private void sendMultiSimInfo() {
            // The multi-SIM manager is reloaded even when no peer is connected; only the send is
            // skipped.
            PhoneDeviceConfig.loadMultiSimManager(mContext);
            if (WearClientManager.getInstance().isPeerConnected()) {
                MultiSimInfoInd ind = new MultiSimInfoInd(mContext);
                WearClientManager.getInstance().sendData(ind);
            }
        }

        private void sendSimFeatures() {
            // Carrier SIM features and RcsFeature are reloaded before the indication is built, so
            // it carries the new SIM's values.
            CscCarrierFeatureLoader.getInstance().loadSimFeature();
            RcsFeature.init(mContext);
            if (WearClientManager.getInstance().isPeerConnected()) {
                SupportSimFeaturesInd ind = new SupportSimFeaturesInd(mContext);
                Set<String> connectedNodeList = WearClientManager.getInstance().getConnectedNodeIdSet();
                // One indication object is built and sent separately to each connected node whose
                // saved preferences report support for MMS SIM features; other nodes get nothing.
                for (String nodeId : connectedNodeList) {
                    WatchSyncPreference pref = WatchSyncPreference.getPref(mContext, nodeId);
                    if (pref.getSupportSimFeatureSupportMms()) {
                        WearClientManager.getInstance().sendDataToOneDevice(nodeId, ind);
                    }
                }
            }
        }
    }
}
