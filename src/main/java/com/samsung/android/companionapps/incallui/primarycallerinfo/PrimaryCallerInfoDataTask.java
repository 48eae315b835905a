/*
 * Turns one caller-name intent into a JSON message and sends it to every connected wearable node
 * through the Wearable message API. execute leads to getNodes, which blocks until the
 * connected-node list arrives and collects the IDs; each node then gets its own freshly built
 * payload. Each send task gets two PrimaryCallerInfoResultCallback instances, which route success
 * and failure back to the static onSendSuccess and onSendFailure, and those only log. Because
 * getNodes waits on a Task, execute must run off the main thread.
 */
package com.samsung.android.companionapps.incallui.primarycallerinfo;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.samsung.android.companionapps.incallui.data.CompanionMessage;
import com.samsung.android.companionapps.incallui.data.CompanionPrimaryCallerInfoData;
import com.samsung.android.companionapps.incallui.util.InCallUiLogger;
import com.samsung.android.companionapps.incallui.util.InCallUiUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;

class PrimaryCallerInfoDataTask {
    private static final String TAG = "PrimaryCallerInfoDataTask";

    private static final String MESSAGE_PATH = "/w_apps_incallui/primary_caller_info";
    private static final String MSG_ID = "incallui_primary_caller_info";

    private static final String NAME_INCOMING = "incoming";
    private static final String NAME_ACTIVE = "active";
    private static final String NAME_BACKGROUND = "background";
    private static final String NAME_FORMATTED_NUMBER = "formattedCallerNumber";
    private static final String NAME_IS_SPAM_OR_RISK_CALL = "isSpamOrRiskCall";
    private static final String NAME_IS_TAG = "isTag";
    private static final String NAME_IS_EMERGENCY_CALL = "isEmergencyCall";
    private static final String NAME_CALLER_INFO_TYPE = "callerInfoType";

    @NonNull
    private final Context mContext;
    @NonNull
    private final String mLogTag;
    @NonNull
    private final String mInCallUiVersion;

    private void sendPrimaryCallerNameResMessage(@NonNull Intent intent) {
        Collection<String> nodes = getNodes();
        // getNodes also returns an empty set when the lookup fails, so a failed lookup ends here
        // with a warning instead of an exception.
        if (nodes.size() == 0) {
            InCallUiLogger.w(TAG, "sendPrimaryCallerNameResMessage - no node");
            return;
        }
        InCallUiLogger.d(TAG, "sendPrimaryCallerNameResMessage - " + nodes.size());

        for (String node : nodes) {
            sendPrimaryCallerNameResMessage(node, intent);
        }
    }

    private void sendPrimaryCallerNameResMessage(@NonNull String node, @NonNull Intent intent) {
        // Missing string extras become null, missing flags false, and a missing callerInfoType
        // becomes -1. The same payload is rebuilt for each node.
        final CompanionPrimaryCallerInfoData data = new CompanionPrimaryCallerInfoData();
        data.setIncomingLabel(intent.getStringExtra(NAME_INCOMING));
        data.setActiveLabel(intent.getStringExtra(NAME_ACTIVE));
        data.setBackgroundLabel(intent.getStringExtra(NAME_BACKGROUND));
        data.setFormattedNumberLabel(intent.getStringExtra(NAME_FORMATTED_NUMBER));
        data.setIsSpamOrRiskCall(intent.getBooleanExtra(NAME_IS_SPAM_OR_RISK_CALL, false));
        data.setIsTag(intent.getBooleanExtra(NAME_IS_TAG, false));
        data.setIsEmergencyCall(intent.getBooleanExtra(NAME_IS_EMERGENCY_CALL, false));
        data.setCallerInfoType(intent.getIntExtra(NAME_CALLER_INFO_TYPE, -1));
        final CompanionMessage<CompanionPrimaryCallerInfoData> msg = new CompanionMessage<>(mInCallUiVersion, MSG_ID, 3, "temp");
        msg.setData(data);
        final Gson gson = new Gson();
        // Gson serializes the envelope with the data object nested inside it. getBytes uses the
        // platform default charset, which is UTF-8 on Android.
        final String json = gson.toJson(msg);
        InCallUiLogger.d(TAG, "sendPrimaryCallerNameResMessage - " + json);
        final Task<Integer> task = Wearable.getMessageClient(mContext.getApplicationContext()).sendMessage(node, MESSAGE_PATH, json.getBytes());

        // Both listeners are separate instances of the same class, which implements both
        // interfaces. The result only reaches the static log methods.
        task.addOnSuccessListener(new PrimaryCallerInfoResultCallback());
        task.addOnFailureListener(new PrimaryCallerInfoResultCallback());
    }

    public PrimaryCallerInfoDataTask(@NonNull Context context) {
        mContext = context;
        // The hash code suffix tells task instances apart in the execute log line; the other log
        // calls use the plain TAG.
        mLogTag = TAG + "@" + hashCode();
        mInCallUiVersion = InCallUiUtils.getInCallUiVersion(context);
    }

    public static void onSendFailure(Exception ex) {
        logSendFailure(ex);
    }

    public static void onSendSuccess(Integer i) {
        logSendSuccess(i);
    }

    @NonNull
    private Collection<String> getNodes() {
        // A HashSet drops any repeated node ID, so each node gets exactly one message.
        final HashSet<String> res = new HashSet<>();
        final Task<List<Node>> task = Wearable.getNodeClient(mContext.getApplicationContext()).getConnectedNodes();
        try {
            // Tasks.await blocks until the lookup finishes and throws IllegalStateException if
            // called on the main thread.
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
        InCallUiLogger.d(TAG, "sendPrimaryCallerNameResMessage - success");
    }

    private static void logSendFailure(Exception ex) {
        InCallUiLogger.d(TAG, "sendPrimaryCallerNameResMessage - failed");
    }

    public void execute(@NonNull Intent intent) {
        InCallUiLogger.d(mLogTag, "execute - InCallUiVersion: " + mInCallUiVersion);
        sendPrimaryCallerNameResMessage(intent);
    }
}
