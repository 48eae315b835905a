/*
 * Builds number-sync JSON messages and delivers them to every connected wearable node through the
 * Wearable MessageClient on the path "/w_module/numbersync". Each public send method assembles a
 * data array, wraps it with JSONUtil.toJSON together with a message type, message id, node id,
 * result and reason, and passes the resulting string to sendMessage. sendMessage makes sure a
 * Context is present, then starts a new thread that looks up connected nodes and sends to each in
 * turn. The static instance and mContext are shared state, and a context passed to setContext
 * before the first send is used in place of the application context.
 */
package com.samsung.android.companionservice.FirstNetNumberSync;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.jsonmodel.JSONUtil;
import com.samsung.android.numbersync.common.NSLog;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstNetNumbersyncJSONSender {

    /**
     * Holds the shared instance, created on the first getInstance call and returned by every later
     * call.
     */
    public static FirstNetNumbersyncJSONSender firstNetNumbersyncJSONSenderInstance = null;
    private static final String TAG = FirstNetNumbersyncJSONSender.class.getSimpleName();
    /**
     * Context used to obtain the Wearable node and message clients. It comes from setContext or,
     * if still null at send time, from the application context.
     */
    private Context mContext = null;
    /**
     * JSON key under which sendFirstNetNumberSyncTacRequest stores its setup flag.
     */
    private final String isSetup = "is_setup";

    public FirstNetNumbersyncJSONSender() {
    }

    /**
     * Called only after Tasks.await has returned for this task, so the task has already finished
     * and these listeners just log its outcome for the given node.
     */
    private void addListenerToSendMessageTask(Task task, Node node, int result) {
        NSLog.i(TAG, "addListenerToSendMessageTask", ">> Enter");

        task.addOnSuccessListener(new OnSuccessListener() {

            @Override
            public void onSuccess(Object o) {
                // The raw listener receives Object, so the value is cast and routed to the Integer
                // overload below, which does the logging.
                this.onSuccess((Integer) o);
            }

            public void onSuccess(Integer o) {
                NSLog.i(TAG, "onSuccess", "Node display name: " + node.getDisplayName() + " result: " + result + " integer: " + o);
            }

        });

        task.addOnCompleteListener(new OnCompleteListener() {

            @Override
            public void onComplete(@NonNull Task task) {
                // This local result shadows the outer result parameter and reflects the task's own
                // success flag.
                boolean result = task.isSuccessful();
                MessageLog.logNumberSyncFlag("result: ", TAG, "onComplete", result);
            }
        });

        task.addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(@NonNull Exception e) {
                NSLog.e(TAG, "onFailure", "exception in sending message = " + e.toString());
                NSLog.i(TAG, "onFailure", "Message sending failed");
            }
        });
        NSLog.i(TAG, "addListenerToSendMessageTask", ">> Complete <<");
    }

    private void assignAppContextIfContextIsNull() {
        NSLog.i(TAG, "assignAppContextIfContextIsNull", ">> Enter");
        // Fills in the context only when it is missing, so a context already given through
        // setContext is kept.
        if (mContext == null) {
            NSLog.i(TAG, "assignAppContextIfContextIsNull", "mContext was null, assigning HMApplication.INSTANCE.getAppContext() as context");
            mContext = HMApplication.INSTANCE.getAppContext();
        }
        NSLog.i(TAG, "assignAppContextIfContextIsNull", ">> Complete <<");
    }

    public static FirstNetNumbersyncJSONSender getInstance() {
        NSLog.i(TAG, "getInstance", ">> Enter");
        if (firstNetNumbersyncJSONSenderInstance == null) {
            firstNetNumbersyncJSONSenderInstance = new FirstNetNumbersyncJSONSender();
        }
        NSLog.i(TAG, "getInstance", "returning firstNetNumberSyncJSONSenderInstance");
        return firstNetNumbersyncJSONSenderInstance;
    }

    /**
     * Wraps the three values in a single-element array. For example, mcc "001", mnc "01" and
     * number "5550100" give [{"mcc":"001","mnc":"01","number":"5550100"}].
     */
    private JSONArray getPhoneSimInfoResultData(String phoneSimMcc, String phoneSimMnc, String phoneSimNumber) {
        NSLog.i(TAG, "getPhoneSimInfoResultData", ">> Enter");
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mcc", phoneSimMcc);
            jsonObject.put("mnc", phoneSimMnc);
            jsonObject.put("number", phoneSimNumber);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NSLog.i(TAG, "getPhoneSimInfoResultData", "returning data: " + jsonArray.toString());
        return jsonArray;
    }

    private void sendMessage(final String jsonMsg) {
        NSLog.i(TAG, "sendMessage", ">> Enter");
        NSLog.i(TAG, "sendMessage", "jsonMsg: " + jsonMsg);

        // Must run before the thread starts, because the thread reads mContext to create both
        // Wearable clients.
        assignAppContextIfContextIsNull();
        // Sends the message to every connected node on a background thread
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The node lookup and the sends are awaited here, off the caller's thread, because
                // Tasks.await blocks and must not run on the main thread.
                Task nodeListTaskRes = Wearable.getNodeClient(mContext).getConnectedNodes();
                try {
                    List<Node> nodeList = (List<Node>) com.google.android.gms.tasks.Tasks.await(nodeListTaskRes);
                    NSLog.i(TAG, "sendMessage", "Total node: " + nodeList.size());
                    // Nodes are handled one after another, and every connected node gets the same
                    // payload whatever nodeId was put into the JSON. An empty node list means
                    // nothing is sent.
                    for (Node node : nodeList) {
                        NSLog.i(TAG, "sendMessage", "Node display name: " + node.getDisplayName());

                        Task sendMessageTask = Wearable.getMessageClient(mContext)
                                .sendMessage(node.getId(), "/w_module/numbersync",
                                        jsonMsg.getBytes(StandardCharsets.UTF_8));
                        try {
                            // Waits at most 5000 ms per node, so three unresponsive nodes can hold
                            // this thread for about 15 seconds. The Integer returned by
                            // sendMessage is the request id.
                            int result = (Integer) com.google.android.gms.tasks.Tasks.await(sendMessageTask, 5000L, TimeUnit.MILLISECONDS);
                            // Listeners are attached only when the await succeeded. A failed or
                            // timed-out send is logged by the catch blocks below instead.
                            addListenerToSendMessageTask(sendMessageTask, node, result);
                        } catch (ExecutionException e) {
                            NSLog.e(TAG, "sendMessage", "ExecutionException : Message sent failed: " + e.getMessage());
                        } catch (InterruptedException e) {
                            NSLog.e(TAG, "sendMessage", "InterruptedException : Message sent failed: " + e.getMessage());
                        } catch (TimeoutException e) {
                            NSLog.e(TAG, "sendMessage", "TimeoutException : Message sent failed: " + e.getMessage());
                        } catch (Exception e) {
                            NSLog.e(TAG, "sendMessage", "Exception : " + e.getMessage());
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    NSLog.e(TAG, "sendMessage", "Exception : " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    NSLog.e(TAG, "sendMessage", "Exception : " + e.getMessage());
                }
            }
        });
        thread.start();
        NSLog.i(TAG, "sendMessage", ">> Complete <<");
    }

    /**
     * Sends the post-setup response with message id 3, result and reason both 0, and an empty data
     * array.
     */
    public void sendFirstNetNumberSyncPostSetupRes(String nodeId) {
        NSLog.i(TAG, "sendFirstNetNumberSyncPostSetupRes", ">> Enter");
        NSLog.i(TAG, "sendFirstNetNumberSyncPostSetupRes", "pluginNodeId: " + nodeId);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = JSONUtil.toJSON(JSONUtil.HMMessage.MGR_FN_NUMBERSYNC_POST_SETUP_RES,
                3,
                nodeId, 0, 0, jsonArray);
        NSLog.i(TAG, "sendFirstNetNumberSyncPostSetupRes", "json.toString(): " + jsonObject.toString());
        sendMessage(jsonObject.toString());
        NSLog.i(TAG, "sendFirstNetNumberSyncPostSetupRes", ">> Complete <<");
    }

    /**
     * The data array carries one object holding the setup flag. For example, isSetup true yields
     * [{"is_setup":true}].
     */
    public void sendFirstNetNumberSyncTacRequest(int msgId, String nodeId, int result, int reason, boolean isSetup) {
        NSLog.i(TAG, "sendFirstNetNumberSyncTacRequest", ">> Enter");
        NSLog.i(TAG, "sendFirstNetNumberSyncTacRequest", "msgType: " + msgId + " nodeId: " + nodeId + " result: " + result + " reason: " + reason + " isSetup: " + isSetup);
        JSONObject customObject = new JSONObject();
        JSONArray customData = new JSONArray();
        try {
            // this.isSetup is the key field "is_setup", not the boolean parameter of the same
            // name, which supplies the value.
            customObject.put(this.isSetup, isSetup);
            customData.put(customObject);
            NSLog.i(TAG, "sendFirstNetNumberSyncTacRequest", "jsonObject: " + customObject.toString() + " data: " + customData);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the put fails, customData may stay empty, and the request is still built and
            // sent.
            NSLog.i(TAG, "sendFirstNetNumberSyncTacRequest", "JSONException: " + e.getMessage());
        }
        JSONObject jsonObject = JSONUtil.toJSON(JSONUtil.HMMessage.MGR_WEARABLE_AUTO_TAC_REQ, msgId, nodeId, result, reason, customData);

        NSLog.i(TAG, "sendFirstNetNumberSyncTacRequest", "json.toString(): " + jsonObject.toString());
        sendMessage(jsonObject.toString());
        NSLog.i(TAG, "sendFirstNetNumberSyncTacRequest", ">> Complete <<");
    }

    /**
     * Sends the wearable number request with the caller's message type, result and reason and an
     * empty data array.
     */
    public void sendFirstNetNumberSyncWearableNumberRequest(int msgType, String nodeId, int result, int reason) {
        NSLog.i(TAG, "sendFirstNetNumberSyncWearableNumberRequest", ">> Enter");
        NSLog.i(TAG, "sendFirstNetNumberSyncWearableNumberRequest", "msgType: " + msgType + " nodeId: " + nodeId + " result: " + result + " reason: " + reason);
        JSONArray customData = new JSONArray();
        JSONObject jsonObject = JSONUtil.toJSON(JSONUtil.HMMessage.MGR_WEARABLE_NUMBER_REQUEST, msgType, nodeId, result, reason, customData);
        NSLog.i(TAG, "sendFirstNetNumberSyncWearableNumberRequest", "json.toString(): " + jsonObject.toString());
        sendMessage(jsonObject.toString());
        NSLog.i(TAG, "sendFirstNetNumberSyncWearableNumberRequest", ">> Complete <<");
    }

    /**
     * Sends the phone SIM details to the watch with message id 3 and result and reason 0. The
     * values pass through unchanged, so null or empty strings are forwarded as given.
     */
    public void sendNumbersyncPhoneSimInfoRes(String mcc, String mnc, String phoneNumber, String nodeId) {
        NSLog.i(TAG, "sendNumbersyncPhoneSimInfoRes", ">> Enter");
        NSLog.i(TAG, "sendNumbersyncPhoneSimInfoRes", "mcc: " + mcc + " mnc " + mnc + " phoneNumber " + phoneNumber);
        JSONArray jsonArray = getPhoneSimInfoResultData(mcc, mnc, phoneNumber);
        NSLog.i(TAG, "sendNumbersyncPhoneSimInfoRes", "mcc: " + ">> data: " + jsonArray.toString());
        JSONObject customObject = JSONUtil.toJSON(JSONUtil.HMMessage.MGR_FN_NUMBERSYNC_PHONE_SIM_INFO_RES, 3, nodeId, 0, 0, jsonArray);
        NSLog.i(TAG, "sendNumbersyncPhoneSimInfoRes", "mcc: " + ">> jsonObject: " + customObject.toString());
        sendMessage(customObject.toString());
        NSLog.i(TAG, "sendNumbersyncPhoneSimInfoRes", ">> Complete <<");
    }

    /**
     * Replaces any earlier context. Calling it before the first send prevents the fallback to the
     * application context.
     */
    public void setContext(Context context) {
        NSLog.i(TAG, "setContext", ">> Enter");
        mContext = context;
    }
}
