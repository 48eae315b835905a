/*
 * Worker thread that pushes one block-unknown value to every connected Wearable node. run requests
 * the connected nodes and builds the payload with BlockUnknownInfoJsonData. It then blocks on the
 * node task and sends the payload to each node on the BLOCK_UNKNOWN_EVENT path, the same path the
 * listener service filters on. Callers create one instance per change and call start.
 */
package com.samsung.android.companionapps.telephonyui.callsettings;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.SwitchDelegate;
import com.samsung.android.companionapps.telephonyui.callsettings.util.BlockUnknownInfoConstants;
import com.samsung.android.companionapps.telephonyui.callsettings.util.BlockUnknownInfoJsonData;

import java.util.List;

import org.json.JSONObject;

public class BlockUnknownCallerMessageSender extends Thread {
    private static final String TAG = "BlockUnknownCallerMessageSender";
    private Context mContext;
    private boolean mIsBlockUnknown;

    public BlockUnknownCallerMessageSender(Context context, boolean isBlockUnknownChecked) {
        mContext = context;
        mIsBlockUnknown = isBlockUnknownChecked;
    }

    /**
     * Public forwarders to helpers that write only a fixed word to the log and ignore their
     * argument.
     */
    public static void logFailure(Exception exception) {
        logFailureResult(exception);
    }

    public static void logSuccess(Integer integer) {
        logSuccessResult(integer);
    }

    private static void logSuccessResult(Integer num) {
        Log.d(TAG, "Success");
    }

    private static void logFailureResult(Exception exception) {
        Log.d(TAG, "Failed");
    }

    @Override
    public void run() {
        Log.d(TAG, "thread running");
        // The request is issued before the payload is built, and it is awaited only when the
        // payload is non-null.
        Task nodeListTask = Wearable.getNodeClient(mContext).getConnectedNodes();
        try {
            Log.d(TAG, "blockUnknown: " + mIsBlockUnknown);
            JSONObject jsonData = BlockUnknownInfoJsonData.generateBlockUnknownInfoJsonData(mIsBlockUnknown);

            if (jsonData != null) {
                // Tasks.await blocks, which is why this work runs on its own thread rather than
                // the caller's. If the task fails, await throws, the exception is caught below and
                // nothing is sent.
                List<Node> nodes = (List<Node>) Tasks.await(nodeListTask);
                for (Node node : nodes) {
                    Log.d(TAG, "node id: " + node.getId());
                    Task sendMessageTask = Wearable.getMessageClient(mContext).sendMessage(node.getId(),
                            BlockUnknownInfoConstants.BLOCK_UNKNOWN_EVENT, jsonData.toString().getBytes());
                    sendMessageTask.addOnSuccessListener(new SwitchDelegate(20));
                    sendMessageTask.addOnFailureListener(new SwitchDelegate(21));
                }
            }
        } catch (Exception ignored) {
            Log.d(TAG, "Exception " + ignored.getMessage());
        }
    }
}
