/*
 * Sends the call-assist state from one intent to every connected watch. execute gets node ids by
 * blocking on the Wearable NodeClient, then for each node builds a CompanionMessage with the
 * companion version, the intent's type extra and its isRunning flag, serialises it with Gson and
 * sends it on the call-assist path. Sends are fire-and-forget, with their outcome only logged.
 * Because of the blocking wait, execute must run off the main thread.
 */
package com.samsung.android.companionapps.incallui.callassist;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.samsung.android.companionapps.incallui.InCallUiConstants;
import com.samsung.android.companionapps.incallui.data.CompanionMessage;
import com.samsung.android.companionapps.incallui.util.InCallUiLogger;
import com.samsung.android.companionapps.incallui.util.InCallUiUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;

/** A task, which sends Translation info to Wearable devices */
public class CallAssistInfoDataTask {
    private static final String TAG = CallAssistInfoDataTask.class.getSimpleName();
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_RUNNING = "isRunning";

    @NonNull
    private final Context mContext;
    @NonNull
    private final String mLogTag;
    @NonNull
    private final String mInCallUiVersion;

    /**
     * Constructor
     * @param context - Android app context
     */
    public CallAssistInfoDataTask(@NonNull Context context) {
        this.mContext = context;
        // Appending hashCode gives each task instance a distinct tag in execute's log line.
        this.mLogTag = TAG + "@" + hashCode();
        this.mInCallUiVersion = InCallUiUtils.getInCallUiVersion(context);
    }

    @NonNull
    private Collection<String> getNodes() {
        // A set drops duplicate node ids; if the wait fails the method logs and returns the set,
        // which is still empty because the loop never ran.
        HashSet<String> results = new HashSet<>();
        Task<List<Node>> nodeListTask = Wearable.getNodeClient(mContext.getApplicationContext()).getConnectedNodes();
        try {
            // Tasks.await blocks until the node list arrives and throws IllegalStateException if
            // called on the main thread.
            List<Node> nodes = Tasks.await(nodeListTask);
            for (Node node : nodes) {
                results.add(node.getId());
            }
        } catch (ExecutionException e) {
            InCallUiLogger.e(TAG, "getNodes - ExecutionException");
        } catch (InterruptedException e) {
            InCallUiLogger.e(TAG, "getNodes - InterruptedException");
        }
        return results;
    }

    public static void logSendSuccess(@NonNull Integer result) {
        InCallUiLogger.d(TAG, "sendCallAssistDataChangedMessage - success");
    }

    public static void logSendFailure(@NonNull Exception e) {
        InCallUiLogger.d(TAG, "sendCallAssistDataChangedMessage - failed");
    }

    private void sendCallAssistDataChangedMessage(@NonNull String nodeId, @NonNull Intent intent) {
        // A missing type extra becomes an empty string, so the message always has a non-null type.
        String type = intent.getStringExtra(EXTRA_TYPE) != null ? intent.getStringExtra(EXTRA_TYPE) : "";
        CompanionMessage message = new CompanionMessage<>(this.mInCallUiVersion, type, 3, "temp");
        // isRunning defaults to false when the extra is absent.
        message.setData(intent.getBooleanExtra(EXTRA_RUNNING, false));
        Gson gson = new Gson();
        String messageString = gson.toJson(message);
        InCallUiLogger.d(TAG, "sendCallAssistDataChangedMessage - " + messageString);

        // getBytes uses the platform default charset, which is UTF-8 on Android.
        Task<Integer> sendMessageTask =
                Wearable.getMessageClient(mContext.getApplicationContext()).sendMessage(
                        nodeId,
                        InCallUiConstants.MESSAGE_PATH_CALL_ASSIST,
                        messageString.getBytes());
        // Listeners run after the send completes; nothing waits for them, so execute returns
        // before delivery is known.
        sendMessageTask.addOnSuccessListener(result -> logSendSuccess(result));
        sendMessageTask.addOnFailureListener(e -> logSendFailure(e));
    }

    private void sendTranslationInfoChangedMessage(@NonNull Intent intent) {
        Collection<String> nodes = this.getNodes();
        // With no connected node nothing is sent and the call ends after a warning.
        if (nodes.size() == 0) {
            InCallUiLogger.w(TAG, "sendTranslationInfoChangedMessage - no node");
            return;
        }

        InCallUiLogger.d(TAG, "sendTranslationInfoChangedMessage - " + nodes.size());
        for (String node : nodes) {
            this.sendCallAssistDataChangedMessage(node, intent);
        }
    }

    /*
     * This function sends messages to paired-watches to notify
     * the status of Translation state.
     * */
    public void execute(@NonNull Intent intent) {
        InCallUiLogger.d(mLogTag, "execute - InCallUiVersion: " + mInCallUiVersion);
        this.sendTranslationInfoChangedMessage(intent);
    }
}
