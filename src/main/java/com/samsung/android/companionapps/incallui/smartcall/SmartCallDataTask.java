/*
 * Turns one smart call broadcast into a JSON message and sends it to each connected wearable node.
 * execute first looks up the connected nodes and blocks until that list is ready. For each node it
 * then builds a CompanionMessage holding a CompanionSmartCallData filled from the intent's string
 * extras, and sends it on MESSAGE_PATH. Send results arrive later on SmartCallTaskListener, which
 * only calls the static log methods here.
 */
package com.samsung.android.companionapps.incallui.smartcall;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.samsung.android.companionapps.incallui.data.CompanionMessage;
import com.samsung.android.companionapps.incallui.data.CompanionSmartCallData;
import com.samsung.android.companionapps.incallui.util.InCallUiLogger;
import com.samsung.android.companionapps.incallui.util.InCallUiUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;

class SmartCallDataTask {

    private static final String TAG = "SmartCallDataTask";
    private static final String MSG_ID = "incallui_smart_call";
    private static final String MESSAGE_PATH = "/w_apps_incallui/smartcall";

    /**
     * Extra keys read from the incoming intent; a missing extra gives null for that field.
     */
    private static final String NAME = "SMART_CALL_NAME";
    private static final String NUMBER = "SMART_CALL_NUMBER";
    private static final String TYPE_CODE = "SMART_CALL_TYPE_CODE";
    private static final String CATEGORY_CODE = "SMART_CALL_CATEGORY_CODE";

    @NonNull
    private final String mLogTag;
    @NonNull
    private final Context mContext;
    @NonNull
    private final String mInCallUiVersion;

    public SmartCallDataTask(@NonNull final Context context) {
        mContext = context;
        // hashCode in the tag tells apart the log lines of separate tasks; only execute logs with
        // it.
        mLogTag = TAG + "@" + hashCode();
        // Read once per task, when the task is built, and reused for every node's message.
        mInCallUiVersion = InCallUiUtils.getInCallUiVersion(context);
    }

    private static void logSendSucceeded(Integer result) {
        InCallUiLogger.d(TAG, "sendSmartCallDataResMessage - success");
    }

    private static void logSendFailed(Exception e) {
        InCallUiLogger.d(TAG, "sendSmartCallDataResMessage - failed");
    }

    @NonNull
    private Collection<String> getNodes() {
        // A HashSet drops duplicate node ids, so each node gets at most one message per task.
        HashSet<String> results = new HashSet<>();
        Task nodeListTask =
                Wearable.getNodeClient(mContext.getApplicationContext()).getConnectedNodes();
        try {
            // Tasks.await blocks until the node list is ready and throws IllegalStateException on
            // the main thread, so this must run on a worker thread.
            for (Node node :
                    (List<Node>) com.google.android.gms.tasks.Tasks.await(nodeListTask)) {
                results.add(node.getId());
            }
        } catch (ExecutionException e) {
            InCallUiLogger.e(TAG, "getNodes- ExecutionException");
        } catch (InterruptedException e) {
            InCallUiLogger.e(TAG, "getNodes- InterruptedException");
        }
        return results;
    }

    private void sendSmartCallDataResMessage(@NonNull Intent intent) {
        final Collection<String> nodes = getNodes();
        // Nothing is sent when no node is connected.
        if (nodes.size() == 0) {
            InCallUiLogger.w(TAG, "sendSmartCallDataResMessage - no node");
            return;
        }
        InCallUiLogger.d(TAG, "sendSmartCallDataResMessage - " + nodes.size());
        // For example, two connected nodes give two separate sends of the same JSON.
        for (String node : nodes) {
            sendSmartCallDataResMessage(node, intent);
        }
    }

    private void sendSmartCallDataResMessage(@NonNull String node, @NonNull Intent intent) {
        // The payload is rebuilt per node from the same intent, so every node gets the same
        // content.
        CompanionSmartCallData smartCallData = new CompanionSmartCallData();
        smartCallData.setSmartCallName(intent.getStringExtra(NAME));
        smartCallData.setSmartCallNumber(intent.getStringExtra(NUMBER));
        smartCallData.setSmartCallTypeCode(intent.getStringExtra(TYPE_CODE));
        smartCallData.setSmartCallCategoryCode(intent.getStringExtra(CATEGORY_CODE));
        CompanionMessage message = new CompanionMessage(mInCallUiVersion,
                MSG_ID, 1, "temp");
        message.setData(smartCallData);

        String messageJson = new Gson().toJson(message);
        InCallUiLogger.d(TAG, "sendSmartCallDataResMessage - " + messageJson);
        // The JSON bytes use the default charset, UTF-8 on Android; the send completes
        // asynchronously and its outcome is only logged.
        Task task = Wearable.getMessageClient(mContext.getApplicationContext())
                .sendMessage(node,
                        MESSAGE_PATH, messageJson.getBytes());
        // Two separate listener instances are used, one for success and one for failure.
        task.addOnSuccessListener(new SmartCallTaskListener());
        task.addOnFailureListener(new SmartCallTaskListener());
    }

    /**
     * Start execution.
     */
    public void execute(@NonNull Intent intent) {
        InCallUiLogger.d(mLogTag, "execute - InCallUiVersion: " + mInCallUiVersion);

        sendSmartCallDataResMessage(intent);
    }


    /**
     * Static because SmartCallTaskListener holds no reference to the task that started the send.
     */
    public static void onSendSucceeded(final Integer resultCode) {
        logSendSucceeded(resultCode);
    }

    public static void onSendFailed(final Exception e) {
        logSendFailed(e);
    }
}
