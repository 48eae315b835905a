/*
 * Keeps an in-memory set of watch devices that callers record as connected, looks up nodes that
 * advertise the "blocked_number_watch" capability, and sends a string payload to one node on the
 * Wearable message path "/w_apps_blocked_number". The device set is filled only by
 * addConnectedNodeId and emptied by initConnectedNodeIdSet, while isConnected and
 * getConnectedDeviceIds read it. Both getConnectedNodes and sendDataToOneDevice block on
 * Tasks.await, so they must run off the main thread, where Tasks.await throws.
 */
package com.samsung.android.companionapps.blockednumber.tx;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.blockednumber.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * MessageClient for BlockedNumber
 */
public class BlockedNumberMessageClient {
    private static final String TAG = BlockedNumberMessageClient.class.getSimpleName();
    /**
     * Context for the message client in sendDataToOneDevice; getConnectedNodes uses the context
     * passed to it instead.
     */
    private final Context mContext;

    /**
     * Connection kinds stored per device; addConnectedNodeId only ever stores 1 or 2, never 0.
     */
    public final static class ConnectType {
        public static final int CONNECTION_STATUS_NOT_CONNECTED = 0;
        public static final int CONNECTION_STATUS_CONNECTED_BT = 1;
        public static final int CONNECTION_STATUS_CONNECTED_REMOTE = 2;
    }
    private Set<WearConnectedDevice> mConnectedDeviceSet;

    /**
     * Default constructor for BlockedNumberMessageClient.
     *
     * @param context In order to send data using Data Layer API, you need context.
     */
    public BlockedNumberMessageClient(Context context) {
        mContext = context;
        mConnectedDeviceSet = new HashSet<>();
    }

    public static class WearConnectedDevice {
        private String mDeviceId;
        private int mConnectType;

        private WearConnectedDevice() {}

        public WearConnectedDevice(String deviceId, int connectType) {
            mDeviceId = deviceId;
            mConnectType = connectType;
        }

        @NonNull
        public String getDeviceId() {
            return mDeviceId;
        }
    }

    public void addConnectedNodeId(String nodeId, boolean isNearby) {
        // A nearby node is stored as CONNECTION_STATUS_CONNECTED_BT (1), and any other node as
        // CONNECTION_STATUS_CONNECTED_REMOTE (2).
        int connectType = (isNearby) ? ConnectType.CONNECTION_STATUS_CONNECTED_BT : ConnectType.CONNECTION_STATUS_CONNECTED_REMOTE;
        mConnectedDeviceSet.add(new WearConnectedDevice(nodeId, connectType));
    }

    /**
     * Get connected node list.
     *
     * @return node list.
     */
    public Set<Node> getConnectedNodes(Context context) {
        // Starts empty so that a failed or interrupted lookup returns an empty set rather than
        // null.
        Set<Node> nodes = new HashSet<>();

        try {
            // Block on a task and get the result synchronously
            nodes = Tasks.await(Wearable.getCapabilityClient(context).getCapability("blocked_number_watch", 1)).getNodes();

        } catch (ExecutionException exception) {
            Log.e(TAG, "Task failed: " + exception);
        } catch (InterruptedException exception) {
            Log.e(TAG, "Interrupt occurred: " + exception);
        }
        Log.i(TAG, "nodes size: " + nodes.size());
        return nodes;
    }

    /**
     * Copies just the IDs into a new set, so changing the returned set leaves the recorded devices
     * as they are.
     */
    public Set<String> getConnectedDeviceIds() {
        Set<String> ids = new HashSet<>();
        for (WearConnectedDevice device : mConnectedDeviceSet) {
            ids.add(device.getDeviceId());
        }
        return ids;
    }

    public void initConnectedNodeIdSet() {
        mConnectedDeviceSet.clear();
    }

    public boolean isConnected() {
        // True as soon as one device has been recorded since the last clear.
        return mConnectedDeviceSet.size() > 0;
    }

    public boolean sendDataToOneDevice(String data, String deviceId) {
        // The payload is encoded with the platform default charset, and the byte count logged
        // below is computed the same way.
        Task sendMessageTask = Wearable.getMessageClient(mContext)
                .sendMessage(deviceId, "/w_apps_blocked_number", data.getBytes());

        Log.i(TAG, "sendDataToOneDevice() - deviceId : " + deviceId +
                ", size : " + data.getBytes().length);

        try {
            Integer resultCode = (Integer) Tasks.await(sendMessageTask);  // Block on a task and get the result synchronously
            Log.i(TAG, "sendMessageTask ret: " + resultCode);
            // Success means only that the send task completed; the returned result code is logged
            // but not checked.
            return true;

        } catch (ExecutionException | InterruptedException e) {
            // Either failure is logged and reported to the caller as false.
            Log.msgPrintStacktrace(e);
            return false;
        }
    }
}
