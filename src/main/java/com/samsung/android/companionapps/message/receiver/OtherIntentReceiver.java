/*
 * Turns DATA_CHANGED and SCREEN_OFF broadcasts into delayed sync requests and replays them to
 * TelephonySyncHandler. onReceive maps the action to a message code (0 or 1) and a delay (300 ms
 * or none), reads the target node id, and queues the code on one TelephonyHandler held in a static
 * field. Before queuing, it first removes any pending message with the same code and node id
 * object. When the message fires, handleMessage rebuilds an intent with the matching action, a
 * noDelay flag and the node id, then posts it.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.samsung.android.companionapps.message.sync.TelephonySyncHandler;

import unnamed.StringFormatter;

public class OtherIntentReceiver extends BroadcastReceiver {
    private static final String TAG = "WMP/OtherIntentReceiver";
    /**
     * Holds the one TelephonyHandler shared by every receiver instance; it stays null until
     * TelephonyHandler.getInstance creates it, and setInstance can replace it.
     */
    private static TelephonyHandler sInstance = null;
    private static final long UPDATE_MESSAGE_DELAY_300MS = 300;
    private static final long UPDATE_MESSAGE_NO_DELAY = 0;

    /**
     * Gives the code that TelephonyHandler.handleMessage switches on: SCREEN_OFF gives 1 and
     * DATA_CHANGED gives 0. Any other action gives -1, which onReceive never passes in because it
     * filters to those two actions.
     */
    private int getSyncReason(String action) {
        int syncReason = -1;
        switch (action) {
            case "com.samsung.wearos.message.SCREEN_OFF":
                syncReason = 1;
                break;
            case "com.samsung.wearos.message.DATA_CHANGED":
                syncReason = 0;
                break;
            default:
                break;
        }
        return syncReason;
    }

    /**
     * SCREEN_OFF is queued to run at once, while DATA_CHANGED waits 300 ms. Unknown actions would
     * also wait 300 ms, but onReceive never passes them in.
     */
    private long getDelayTime(String action) {
        switch (action) {
            case "com.samsung.wearos.message.SCREEN_OFF":
                return 0;
            case "com.samsung.wearos.message.DATA_CHANGED":
                return UPDATE_MESSAGE_DELAY_300MS;
            default:
                return UPDATE_MESSAGE_DELAY_300MS;
        }
    }

    /**
     * A missing deviceId extra yields an empty string rather than null, so the message object is
     * never null.
     */
    private String getNodeId(Intent intent) {
        String nodeId = intent.getStringExtra("deviceId");
        if (nodeId != null) {
            return nodeId;
        } else {
            return "";
        }
    }

    private void sendMessageSyncReason(int msgWhat, String nodeId, long delayTimeMillis) {

        //----------------------------------------------------------------------------------
        // 1. Check pre-scheduled work in queue.
        // 2. If exist, remove the work.
        //----------------------------------------------------------------------------------

        sInstance = TelephonyHandler.getInstance();

        // Drops any queued message with this code whose object is this same node id before the new
        // one is queued.
        sInstance.removeMessages(msgWhat, nodeId);

        //----------------------------------------------------------------------------------
        // Add delayed work to handler queue.
        // The work will be done after called sendMessageDelayed().
        //----------------------------------------------------------------------------------

        Message msg = sInstance.obtainMessage(msgWhat, nodeId);
        // The node id travels in msg.obj; handleMessage casts it back to String for the deviceId
        // extra.
        sInstance.sendMessageDelayed(msg, delayTimeMillis);
    }

    public static TelephonyHandler getInstance() {
        return sInstance;
    }

    public static void setInstance(TelephonyHandler instance) {
        sInstance = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("com.samsung.wearos.message.DATA_CHANGED".equals(action)
                || "com.samsung.wearos.message.SCREEN_OFF".equals(action)) {
            String nodeId = getNodeId(intent);
            int syncReason = getSyncReason(action);
            sendMessageSyncReason(syncReason, nodeId, getDelayTime(action));
        }
    }

    public static class TelephonyHandler extends Handler {

        private TelephonyHandler() {
        }

        /**
         * Creates the handler on first call and stores it in the receiver's static field.
         * Handler's no-argument constructor binds it to the calling thread's looper and throws if
         * that thread has none, so the first caller must have a looper.
         */
        public static TelephonyHandler getInstance() {
            if (OtherIntentReceiver.getInstance() == null) {
                OtherIntentReceiver.setInstance(new TelephonyHandler());
            }
            return OtherIntentReceiver.getInstance();
        }

        @Override
        public void handleMessage(Message msg) {

            StringFormatter.appendAndLog(new StringBuilder("handleMessage "), TAG, msg.what);
            // Codes 0 and 1 both become a sync intent. For example, a queued code 1 with node id n
            // becomes a SCREEN_OFF intent with deviceId n and noDelay true, posted to
            // TelephonySyncHandler.
            switch (msg.what) {
                case 0: // TYPE_DATA_CHANGED
                case 1: // TYPE_SCREEN_OFF
                    Intent intent = getSendIntent(msg.what, (String) msg.obj);
                    TelephonySyncHandler.post(intent);
                    break;
                default:
                    Log.d(TAG, "handleMessage : default action.");
                    break;
            }
        }

        private Intent getSendIntent(int msgWhat, String nodeId) {
            String action = getSyncAction(msgWhat);
            Intent delayIntent = new Intent(action);

            delayIntent.putExtra("noDelay", true);
            delayIntent.putExtra("deviceId", nodeId);
            return delayIntent;
        }

        /**
         * Reverses getSyncReason: 0 maps back to DATA_CHANGED and 1 to SCREEN_OFF. Other codes
         * give null, which handleMessage never passes in.
         */
        private String getSyncAction(int msgWhat) {
            String action = null;
            switch (msgWhat) {
                case 0: // TYPE_DATA_CHANGED
                    action = "com.samsung.wearos.message.DATA_CHANGED";
                    break;
                case 1: // TYPE_SCREEN_OFF
                    action = "com.samsung.wearos.message.SCREEN_OFF";
                    break;
                default:
                    break;
            }

            return action;
        }
    }
}
