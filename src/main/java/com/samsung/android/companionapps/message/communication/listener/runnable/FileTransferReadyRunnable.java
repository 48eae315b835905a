/*
 * Relays a file-transfer notice by parsing NotificationFileTransfer and copying its type and
 * message ids into a NotificationFileTransferReady. It logs that notice as JSON and sends it
 * through WearClientManager.sendData, which takes no device id, unlike the per-device sends in the
 * neighboring runnables.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.util.Log;

import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.notification.NotificationFileTransfer;
import com.samsung.android.companionapps.message.communication.datamodel.notification.NotificationFileTransferReady;

import org.json.JSONException;

public class FileTransferReadyRunnable implements Runnable {
    private final static String TAG = "WMP/FileTransferReadyRunnable";

    private String mJsonString;

    public FileTransferReadyRunnable(String jsonString) {
        mJsonString = jsonString;
    }

    private void getNotificationFileTransfer(String jsonString) {
        NotificationFileTransfer notificationFileTransfer = new NotificationFileTransfer();
        try {
            notificationFileTransfer.fromJSON(jsonString);
        } catch (JSONException e) {
            // A parse failure only prints the stack trace, and the ready notice is still built
            // from the object's current fields.
            e.printStackTrace();
        }

        NotificationFileTransferReady fileTransferReadyInd =
                new NotificationFileTransferReady(notificationFileTransfer.getType(), notificationFileTransfer.getMsgIds());

        try {
            // toJSON is used here only for logging; an exception is printed and does not stop the
            // send below.
            Log.i(TAG, "NotificationFileTransferReady = " + fileTransferReadyInd.toJSON().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        WearClientManager.getInstance().sendData(fileTransferReadyInd);
    }

    @Override
    public void run() { getNotificationFileTransfer(mJsonString); }
}
