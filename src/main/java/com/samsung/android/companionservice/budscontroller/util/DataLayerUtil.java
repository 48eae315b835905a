/*
 * Wraps the Wearable Data Layer's message and capability clients to send byte payloads to nodes
 * and to receive messages by path. Most public send methods only post a task to one shared worker.
 * sendMessageImmediate, sendMessageChecked and sendMessageToCapabilityImmediate instead start the
 * client call on the caller's thread. Task outcomes are delivered on that same worker and reported
 * to a ResponseCallback: response(null) for success, the error text for failure. A synchronized
 * set of rejected node ids can be filled and cleared, and the checked send refuses those nodes.
 * Failures are logged and mostly passed to the callback, not thrown.
 */
package com.samsung.android.companionservice.budscontroller.util;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.aboutgalaxywearable.messenger.MessengerCallbackDispatcher;
import com.samsung.android.companionservice.budscontroller.BudsControllerService;
import com.samsung.android.companionservice.log.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class DataLayerUtil {
    private static final String TAG = "BudsController_DataLayerUtil";
    /**
     * One worker, created when the class loads, is shared by queued sends, incoming message
     * handling and the task listeners, which use it as their executor.
     */
    private static final WorkerHandler sWorker = WorkerHandler.createWorkerHandler("data_layer_util_worker");
    /**
     * Holds the node ids that the checked send refuses; every access locks this set.
     */
    private static final Set<String> sRejectedNodeList = new HashSet<>();

    /**
     * Base class for message listeners: subclasses implement onMessage, and events delivered by
     * the message client are handed to the worker.
     */
    public static abstract class OnMessageListener implements MessageClient.OnMessageReceivedListener {
        /**
         * Static route to the private handleMessage, for code that holds both a listener and an
         * event.
         */
        public static void dispatchMessage(OnMessageListener listener, MessageEvent messageEvent) {
            listener.handleMessage(messageEvent);
        }

        /**
         * Final, so a subclass cannot handle events on the delivering thread; the event is wrapped
         * in a CallbackRunnable and posted to the worker.
         */
        @Override
        public final void onMessageReceived(@NonNull final MessageEvent messageEvent) {
            DataLayerUtil.getWorker().post(new CallbackRunnable(this, messageEvent, 0));
        }

        private void handleMessage(@NonNull MessageEvent messageEvent) {
            onMessage(messageEvent);
        }

        public abstract void onMessage(@NonNull MessageEvent messageEvent);
    }

    private static CapabilityClient getCapabilityClient() {
        return Wearable.getCapabilityClient(BudsControllerService.getContext());
    }

    private static MessageClient getMessageClient() {
        return Wearable.getMessageClient(BudsControllerService.getContext());
    }

    /**
     * The wildcard host accepts the path from any node, and filter type 0 is literal matching, so
     * the path /buds matches only messages sent to exactly /buds.
     */
    public static void addMessageListener(OnMessageListener listener, String path) {
        try {
            Log.i(TAG, "addMessageListener() : path=" + path + ", " + HearableMgrUtil.toSimpleString(listener));
            MessageClient messageClient = getMessageClient();
            messageClient.addListener(listener, Uri.parse("wear://*" + path), 0);
        } catch (Throwable tr) {
            tr.printStackTrace();
            Log.e(TAG, "addMessageListener() : Exception : " + tr);
        }
    }

    public static void addRejectedNode(String node) {
        Set<String> set = sRejectedNodeList;
        synchronized (set) {
            set.add(node);
        }
        Log.i(TAG, "addRejectedNode() : " + node + ", size=" + set.size());
    }

    /**
     * Differs from sendMessage only in the last argument given to DataLayerByteSendTask.
     */
    public static void forceSendMessage(String nodeId, String path, byte[] bytes, ResponseCallback callback) {
        sWorker.post(new DataLayerByteSendTask(nodeId, path, bytes, callback, 1));
    }

    /**
     * Queues a separate task for each node, all sharing one callback, so the callback may be
     * answered once per node; an empty array queues nothing.
     */
    public static void forceSendMessageToEachNode(String[] nodes, String path, byte[] bytes, ResponseCallback callback) {
        for (String node : nodes) {
            MessageLog.logInfo("sendMessageToNodes() : node=", node, TAG);
            forceSendMessage(node, path, bytes, callback);
        }
    }

    /**
     * Unlike forceSendMessageToEachNode, this posts one task that holds the whole node array.
     */
    public static void forceSendMessageToNodes(String[] nodes, String path, byte[] bytes, ResponseCallback callback) {
        sWorker.post(new DataLayerNodesSendTask(nodes, path, bytes, callback, 0));
    }

    public static WorkerHandler getWorker() {
        return sWorker;
    }

    private static boolean isRejectedNode(String nodeId) {
        Set<String> set = sRejectedNodeList;
        synchronized (set) {
            boolean contains = set.contains(nodeId);
            return contains;
        }
    }

    /**
     * filter is the node filter passed to getAllCapabilities; the worker is also the listener
     * executor, so both the request and its result run there.
     */
    public static void logAllCapability(final int filter) {
        DataLayerUtil.getWorker().post(() -> {
            try {
                Log.i(DataLayerUtil.TAG, "logAllCapability() : " + filter);
                // Request every capability for the node filter and log the result on the worker
                CapabilityClient client = DataLayerUtil.getCapabilityClient();
                Task resultTask = client.getAllCapabilities(filter);

                WorkerHandler worker = DataLayerUtil.getWorker();
                resultTask.addOnSuccessListener(worker, new MessengerCallbackDispatcher(20));
                resultTask.addOnFailureListener(worker, new MessengerCallbackDispatcher(21));
            } catch (Throwable tr) {
                tr.printStackTrace();
                Log.e(TAG, "logAllCapability() : Exception : " + tr);
            }
        });
    }

    /**
     * Keys are cast to String and values to CapabilityInfo; a null value makes requireNonNull
     * throw, which stops logging of the remaining entries and is logged as a warning.
     */
    private static void logCapabilitiesMap(Map map) {
        try {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                CapabilityInfo capabilityInfo = (CapabilityInfo) map.get(key);
                Objects.requireNonNull(capabilityInfo);
                for (final Node node : capabilityInfo.getNodes()) {
                    Log.i(TAG, "capability=" + key + ", " + node);
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            Log.w(TAG, "logAllCapability() : addOnSuccessListener() : Exception : " + tr);
        }
    }

    public static void logCapabilities(Map map) {
        logCapabilitiesMap(map);
    }

    /** The capability request failed; only logged. */
    public static void logCapabilityFailure(Exception e) {
        Log.w(TAG, "logAllCapability() : addOnFailureListener() : Exception : " + e);
    }

    /**
     * Success is signalled by response(null) with the request id as the extra object; the failure
     * reporters below pass the exception as the extra object and its text as the response.
     */
    private static void onSendSuccess(ResponseCallback callback, Integer requestId) {
        callback.setExtraObject(requestId);
        callback.response(null);
    }

    public static void notifySendSuccess(ResponseCallback callback, Integer requestId) {
        onSendSuccess(callback, requestId);
    }

    private static void onSendFailure(ResponseCallback callback, Exception tr) {
        callback.setExtraObject(tr);
        callback.response(tr.toString());
    }

    public static void notifySendFailure(ResponseCallback callback, Exception tr) {
        onSendFailure(callback, tr);
    }

    /**
     * Reports in the same way as onSendSuccess, through a separate entry point.
     */
    private static void onForceSendSuccess(ResponseCallback callback, Integer requestId) {
        callback.setExtraObject(requestId);
        callback.response(null);
    }

    public static void notifyForceSendSuccess(ResponseCallback callback, Integer requestId) {
        onForceSendSuccess(callback, requestId);
    }

    private static void onForceSendFailure(ResponseCallback callback, Exception tr) {
        callback.setExtraObject(tr);
        callback.response(tr.toString());
    }

    public static void notifyForceSendFailure(ResponseCallback callback, Exception tr) {
        onForceSendFailure(callback, tr);
    }

    private static void removeRejectedNode(String nodeId) {
        Set<String> set = sRejectedNodeList;
        synchronized (set) {
            set.remove(nodeId);
        }
        Log.i(TAG, "removeRejectedNode() : " + nodeId + ", size=" + set.size());
    }

    /**
     * The lock is held across the check and the removal so no other thread can change the set
     * between them; Java monitors are reentrant, so the helpers' nested locks do not block.
     */
    public static void releaseRejectedNode(String nodeId) {
        synchronized (sRejectedNodeList) {
            if (isRejectedNode(nodeId)) {
                removeRejectedNode(nodeId);
            }
        }
    }

    public static void removeMessageListener(OnMessageListener listener) {
        try {
            Log.i(TAG, "removeMessageListener() : " + HearableMgrUtil.toSimpleString(listener));
            getMessageClient().removeListener(listener);
        } catch (Throwable tr) {
            tr.printStackTrace();
            Log.e(TAG, "removeMessageListener() : Exception : " + tr);
        }
    }

    /**
     * Sends without checking the rejected set, and listener outcomes arrive on the worker. If the
     * call throws, a non-null callback gets the error text with no extra object set. bytes must
     * not be null, because logging reads its length and decodes it with the platform charset.
     */
    private static void sendMessageBytes(final String nodeId, final String path, final byte[] bytes, final ResponseCallback callback) {
        try {
            Log.i(TAG, "sendMessage() : node=" + nodeId + ", path=" + path + ", bytes=" + HearableMgrUtil.toLogString(bytes) + ", callback=" + HearableMgrUtil.toSimpleString(callback));
            Log.i(TAG, "sendMessage() : string=" + new String(bytes));

            MessageClient messageClient = getMessageClient();
            Task task = messageClient.sendMessage(nodeId, path, bytes);
            if (callback != null) {
                task.addOnSuccessListener(sWorker, new DataLayerTaskListener(callback, 1));
                task.addOnFailureListener(sWorker, new DataLayerTaskListener(callback, 2));
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            Log.e(TAG, "sendMessage() : Exception : " + tr);
            if (callback != null) {
                callback.response(tr.toString());
            }
        }
    }

    /**
     * Posts the send to the worker and returns at once, whereas sendMessageImmediate calls the
     * client on the caller's thread.
     */
    public static void sendMessage(String nodeId, String path, byte[] bytes, ResponseCallback callback) {
        sWorker.post(new DataLayerByteSendTask(nodeId, path, bytes, callback, 2));
    }

    public static void sendMessageImmediate(String nodeId, String path, byte[] bytes, ResponseCallback callback) {
        sendMessageBytes(nodeId, path, bytes, callback);
    }

    /**
     * Works like sendMessageBytes but first throws for any node in the rejected set, so that
     * node's callback receives the exception text and no message is sent.
     */
    private static void sendMessageInternal(final String nodeId, final String path, final byte[] bytes, final ResponseCallback callback) {
        try {
            Log.i(TAG, "sendMessage() : node=" + nodeId + ", path=" + path + ", bytes=" + HearableMgrUtil.toLogString(bytes) + ", callback=" + HearableMgrUtil.toSimpleString(callback));
            Log.i(TAG, "sendMessage() : string=" + new String(bytes));

            if (isRejectedNode(nodeId)) {
                throw new Exception("isRejectedNode() == true");
            }

            MessageClient messageClient = getMessageClient();
            Task task = messageClient.sendMessage(nodeId, path, bytes);
            if (callback != null) {
                task.addOnSuccessListener(sWorker, new DataLayerTaskListener(callback, 3));
                task.addOnFailureListener(sWorker, new DataLayerTaskListener(callback, 4));
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            Log.e(TAG, "sendMessage() : Exception : " + tr);
            if (callback != null) {
                callback.response(tr.toString());
            }
        }
    }

    public static void sendMessageChecked(String nodeId, String path, byte[] bytes, ResponseCallback callback) {
        sendMessageInternal(nodeId, path, bytes, callback);
    }

    /**
     * Looks up only reachable nodes that advertise the capability; the success listener receives
     * the path, bytes and callback, and the callback receives any lookup failure. An exception
     * thrown here is only logged and the callback is not called.
     */
    private static void sendMessageToCapabilityInternal(final String capability, final String path, final byte[] bytes, final ResponseCallback callback) {
        try {
            Log.i(TAG, "sendMessageToCapability() : capability=" + capability + ", path=" + path + ", bytes=" + HearableMgrUtil.toLogString(bytes) + ", callback=" + HearableMgrUtil.toSimpleString(callback));
            Log.i(TAG, "sendMessageToCapability() : string=" + new String(bytes));

            Task task = getCapabilityClient().getCapability(capability, CapabilityClient.FILTER_REACHABLE);
            task.addOnSuccessListener(sWorker, new androidx.transition.a_2(path, 15, bytes, callback));
            task.addOnFailureListener(sWorker, new DataLayerTaskListener(callback, 0));
        } catch (Throwable tr) {
            tr.printStackTrace();
            Log.e(TAG, "sendMessageToCapability() : Exception : " + tr);
        }
    }

    /**
     * Posts a DataLayerByteSendTask with the capability name in the node position and 0 as the
     * last argument.
     */
    public static void sendMessageToCapability(String capability, String path, byte[] bytes, ResponseCallback callback) {
        sWorker.post(new DataLayerByteSendTask(capability, path, bytes, callback, 0));
    }

    public static void sendMessageToCapabilityImmediate(final String capability, final String path, final byte[] bytes, final ResponseCallback callback) {
        sendMessageToCapabilityInternal(capability, path, bytes, callback);
    }

    /**
     * Posts one DataLayerNodesSendTask and differs from forceSendMessageToNodes only in the last
     * argument.
     */
    public static void sendMessageToNodes(String[] nodes, String path, byte[] bytes, ResponseCallback callback) {
        sWorker.post(new DataLayerNodesSendTask(nodes, path, bytes, callback, 1));
    }

    /**
     * Runs the per-node loop on the caller's thread, although each send inside it is still queued
     * on the worker.
     */
    public static void sendMessageToNodesImmediate(final String[] nodes, final String path, final byte[] bytes, final ResponseCallback callback) {
        sendToNodesInternal(nodes, path, bytes, callback);
    }

    private static void onLogAllCapabilityFailure(Exception tr) {
        Log.i(TAG, "logAllCapability() : onFailure() : " + tr);
    }

    public static void notifyLogAllCapabilityFailure(Exception tr) {
        onLogAllCapabilityFailure(tr);
    }

    /**
     * Each node found gets its own queued sendMessage with the same callback, so the callback may
     * answer once per node, and never when no node is reachable.
     */
    private static void onCapabilityNodesFound(String path, byte[] bytes, ResponseCallback callback, CapabilityInfo capabilityInfo) {
        for (final Node node : capabilityInfo.getNodes()) {
            Log.i(TAG, "sendMessageToCapability() : onSuccess() : name=" + capabilityInfo.getName() + ", node=" + node.toString());
            sendMessage(node.getId(), path, bytes, callback);
        }
    }

    public static void sendToCapabilityNodes(String path, byte[] bytes, ResponseCallback callback, CapabilityInfo capabilityInfo) {
        onCapabilityNodesFound(path, bytes, callback, capabilityInfo);
    }

    /**
     * Unlike the other failure reporters, this one tolerates a null callback.
     */
    private static void onCapabilitySendFailure(ResponseCallback callback, Exception tr) {
        Log.i(TAG, "sendMessageToCapability() : onFailure() : Exception=" + tr);
        if (callback != null) {
            callback.setExtraObject(tr);
            callback.response(tr.toString());
        }
    }

    public static void notifyCapabilitySendFailure(ResponseCallback callback, Exception tr) {
        onCapabilitySendFailure(callback, tr);
    }

    /**
     * Each node is queued separately through sendMessage, so a failing node does not stop sends to
     * the others.
     */
    private static void sendToNodesInternal(String[] nodes, String path, byte[] bytes, ResponseCallback callback) {
        for (String node : nodes) {
            MessageLog.logInfo("sendMessageToNodes() : node=", node, TAG);
            sendMessage(node, path, bytes, callback);
        }
    }
}
