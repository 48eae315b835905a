/*
 * Sends the scam-guard state carried by one intent to every connected wearable node as a JSON
 * message. execute calls sendScamInfoChangedMessage, which collects node IDs through the blocking
 * getNodes and sends one message per node; an empty set means nothing is sent. Each send task gets
 * DispatchingCallback listeners, and the static onSendSuccess and onSendFailure only log. Since
 * getNodes waits on a Task, execute must be called off the main thread.
 */
package com.samsung.android.companionapps.incallui.scamguard;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.samsung.android.companionapps.contacts.utils.DispatchingCallback;
import com.samsung.android.companionapps.incallui.data.CompanionMessage;
import com.samsung.android.companionapps.incallui.util.InCallUiLogger;
import com.samsung.android.companionapps.incallui.util.InCallUiUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ScamGuardInfoDataTask {

    private static final String TAG = "ScamGuardInfoDataTask";

    @NonNull
    private final Context mContext;
    @NonNull
    private final String mLogTag;
    @NonNull
    private final String mInCallUiVersion;
    private static final String EXTRA_SCAM_STATE = "scam_guard_state";

    public ScamGuardInfoDataTask(@NonNull Context context) {
        mContext = context;
        // The hash code suffix tells instances apart, but only in the execute log line.
        mLogTag = TAG + "@" + hashCode();
        mInCallUiVersion = InCallUiUtils.getInCallUiVersion(context);
    }

    public static void onSendSuccess(Integer i) {
        logSendSuccess(i);
    }

    public static void onSendFailure(Exception ex) {
        logSendFailure(ex);
    }

    /**
     * Default for a missing state extra. It is unboxed to int when passed to getIntExtra.
     */
    private final Integer STATE_IDLE = 0;

    @NonNull
    private Collection<String> getNodes() {
        final HashSet<String> res = new HashSet<>();
        final Task<List<Node>> task = Wearable.getNodeClient(mContext.getApplicationContext()).getConnectedNodes();
        try {
            // Tasks.await blocks until the connected-node list arrives and throws
            // IllegalStateException on the main thread. On failure the set stays empty, because
            // await throws before the loop runs.
            final List<Node> nodes = com.google.android.gms.tasks.Tasks.await(task);
            for (final Node node : nodes) {
                res.add(node.getId());
            }
        } catch (ExecutionException e) {
            InCallUiLogger.e(TAG, "getNodes - ExecutionException");
        } catch (InterruptedException e) {
            InCallUiLogger.e(TAG, "getNodes - InterruptedException");
        }
        return res;
    }

    private static void logSendSuccess(Integer i) {
        InCallUiLogger.d(TAG, "sendScamGuardDataChangedMessage - success");
    }

    private static void logSendFailure(Exception ex) {
        InCallUiLogger.d(TAG, "sendScamGuardDataChangedMessage - failed");
    }

    private void sendScamGuardDataChangedMessage(@NonNull String node, @NonNull Intent intent) {
        final CompanionMessage<Integer> msg = new CompanionMessage<>(mInCallUiVersion, "", 3, "temp");
        // The envelope's data is just the state int. For example, an intent with scam_guard_state
        // 2 yields data 2, and an intent without that extra yields 0.
        msg.setData(intent.getIntExtra(EXTRA_SCAM_STATE, STATE_IDLE));
        final Gson gson = new Gson();
        final String json = gson.toJson(msg);

        InCallUiLogger.d(TAG, "sendScamGuardDataChangedMessage - " + json);
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        final Task<Integer> task = Wearable.getMessageClient(mContext.getApplicationContext()).sendMessage(node, "/w_apps_incallui/scam_guard_state", json.getBytes());
        task.addOnSuccessListener(new DispatchingCallback(22));
        task.addOnFailureListener(new DispatchingCallback(23));
    }

    private void sendScamInfoChangedMessage(@NonNull Intent intent) {
        Collection<String> nodes = getNodes();
        // This branch is also reached when the lookup failed, since getNodes then returns an empty
        // set.
        if (nodes.isEmpty()) {
            InCallUiLogger.w(TAG, "sendScamInfoChangedMessage - no node");
            return;
        }
        InCallUiLogger.d(TAG, "sendScamInfoChangedMessage - " + nodes.size());

        for (String node : nodes) {
            sendScamGuardDataChangedMessage(node, intent);
        }
    }

    public void execute(@NonNull Intent intent) {
        InCallUiLogger.d(mLogTag, "execute - InCallUiVersion: " + mInCallUiVersion);
        sendScamInfoChangedMessage(intent);
    }

}
