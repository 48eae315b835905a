/*
 * Turns two broadcast actions into listener callbacks for a synced watch list screen. A wearable
 * message broadcast carries a numeric message ID, and only the device-number message reaches the
 * listener; the TAC message is just logged. A Bluetooth connection broadcast goes to a mobile-plan
 * listener. For any other listener it is handled here, and a lost connection opens the
 * disconnected screen.
 */
package com.samsung.android.waterplugin.numbersync.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;

public class SyncedWatchListBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SyncedWatchListBroadcastReceiver";
    /**
     * Receives every wearable number message, but its connection callback is used only when it
     * implements the mobile-plan interface.
     */
    private final SyncedWatchListBroadcastListener mListener;

    public SyncedWatchListBroadcastReceiver(SyncedWatchListBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MessageLog.logNumberSync("braodcast received with action: ", action, TAG, "messageReceiver.onReceive");
        if (TextUtils.equals(action, "com.samsung.android.companionservice.FirstNetNumberSync.ACTION_WERABLE_MESSAGES_FOR_FN_NUMBERSYNC")) {
            // A missing extra yields -1, which matches no case, so the message is ignored.
            int messageID = intent.getIntExtra("messageID", -1);
            NSLog.i(TAG, "messageReceiver.onReceive", "messageId: "+messageID);
            switch (messageID) {
                // wearable device number message
                case 9996:
                    String clpMoz04WearableDeviceNumber = intent.getStringExtra("wearableNumber");
                    MessageLog.logNumberSync("wearbleNumber: ", clpMoz04WearableDeviceNumber, TAG, "messageReceiver.onReceive");
                    // The number may be null when the intent lacks the extra, and it is passed on
                    // unchecked.
                    mListener.onWearableDeviceNumber(clpMoz04WearableDeviceNumber);
                    break;
                // TAC data response message
                case 9998:
                    String tacCode = intent.getStringExtra("tac");
                    MessageLog.logNumberSync("tacCode: ", tacCode, TAG, "messageReceiver.onReceive");
                    break;
            }
        } else if (TextUtils.equals(action, "com.samsung.android.waterplugin.numbersync.ACTION_NUMBERSYNC_BT_CONNECTION_STATE")) {
            // A missing extra reads as false, so the broadcast is treated as a disconnection.
            boolean btConnectionState = intent.getBooleanExtra("fnNumberSyncBTConnectionState", false);
            MessageLog.logNumberSyncFlag("BT connection state changed to: ",TAG,"messageReceiver.onReceive", btConnectionState);

            // Mobile-plan listeners handle both states themselves. For other listeners only a
            // disconnect has an effect: it sends the user to the Bluetooth disconnected screen.
            if(mListener instanceof MobilePlanSyncedWatchListBroadcastListener)
            {
                ((MobilePlanSyncedWatchListBroadcastListener) mListener).onConnectionState(btConnectionState);
            }
            else {
                if (btConnectionState) {
                    NSLog.i(TAG,"messageReceiver.onReceive onConnected","device Connected");
                } else {
                    NSLog.i(TAG,"messageReceiver.onReceive onDisconnected","device disconnected");
                    NumberSyncUtil.gotoBTDisconnectedScreen(context);
                }
            }
        }
    }
}
