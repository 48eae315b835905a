/*
 * Tracks which watch nodes are connected for the blocked-number feature, holding the ids in a
 * BlockedNumberMessageClient, and starts a sync for devices that newly appear. initWearConnection
 * checks the Samsung flag and the stored application context, creates the callback on first use,
 * and runs initSingleWearConnection on a new thread. Both init methods lock
 * INIT_WEAR_CONNECTION_LOCK, snapshot the previous ids, reset the client's set and add the
 * reported nodes. They then pass only the ids missing from the snapshot to onPeerConnected, which
 * runs BlockedNumberSyncBatch.
 */
package com.samsung.android.companionapps.blockednumber;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;
import com.samsung.android.companionapps.blockednumber.tx.BlockedNumberMessageClient;

import java.util.HashSet;
import java.util.Set;

public class ConnectionManager {
    private static final String TAG = "ConnectionManager";
    private final BlockedNumberMessageClient mBlockedNumberMessageClient;
    private DeviceConnectionCallback mCallback;
    private CompanionMgr mCompanionMgr;
    private static final Object INIT_WEAR_CONNECTION_LOCK = new Object();

    public static class Singleton {
        /**
         * Created on the first getInstance call through the int constructor.
         */
        private static final ConnectionManager INSTANCE = new ConnectionManager(0);

        private Singleton() {
        }

        public static ConnectionManager get() {
            return INSTANCE;
        }
    }

    public interface DeviceConnectionCallback {
        void onPeerConnected(Set<String> set);

        void onPeerDisconnected();
    }

    private ConnectionManager() {
        Log.i(TAG, "ConnectionManager created");
        // Reads BlockedNumberCompanion's context at construction. If getInstance runs before a
        // context is stored, the client receives null.
        this.mBlockedNumberMessageClient = new BlockedNumberMessageClient(BlockedNumberCompanion.getAppContext());
        this.mCompanionMgr = CompanionMgrImpl.getInstance();
    }

    /**
     * Only forwards to the private constructor, and the argument is unused.
     */
    public ConnectionManager(int i) {
        this();
    }

    public static synchronized ConnectionManager getInstance() {
        return Singleton.get();
    }

    private void initCallback() {
        // Created once and reused. Only initWearConnection calls this, so mCallback stays null
        // until that method has run.
        if (this.mCallback == null) {
            this.mCallback = new DeviceConnectionCallback() {
                @Override // com.samsung.android.companionapps.blockednumber.ConnectionManager.DeviceConnectionCallback
                @RequiresApi(api = Build.VERSION_CODES.N)
                public void onPeerConnected(Set<String> deviceId) {
                    Log.i(ConnectionManager.TAG, "onPeerConnected() !!! deviceId size :" + deviceId.size());
                    BlockedNumberSyncBatch.run(deviceId);
                }

                @Override // com.samsung.android.companionapps.blockednumber.ConnectionManager.DeviceConnectionCallback
                public void onPeerDisconnected() {
                    Log.i(ConnectionManager.TAG, "onPeerDisconnected() !!! ");
                }
            };
        }
    }

    public Set<String> getConnectedDeviceIdSet() {
        return this.mBlockedNumberMessageClient.getConnectedDeviceIds();
    }

    public void initMultiWearConnection(Set<Node> set) {
        synchronized (INIT_WEAR_CONNECTION_LOCK) {
            // A null set counts as zero nodes and takes the not-connected branch.
            int connectedDeviceCount = set != null ? set.size() : 0;
            // The snapshot is taken before the reset so that newly seen ids can be found by
            // comparing against it afterwards.
            Set<String> beforeConnectedDeviceIds = this.mBlockedNumberMessageClient.getConnectedDeviceIds();
            Set<String> newConnectedDeviceIds = new HashSet<>();
            // Runs even when no node is reported, so an empty or null set still resets the client.
            this.mBlockedNumberMessageClient.initConnectedNodeIdSet();
            if (connectedDeviceCount > 0) {
                for (Node node : set) {
                    Log.i(TAG, "\tpeerConnectedNode: " + node.getDisplayName() + "[" + node.getId() + "] isNearBy:" + node.isNearby());
                    this.mBlockedNumberMessageClient.addConnectedNodeId(node.getId(), node.isNearby());
                    // For example, with {A, B} before and {B, C} now, only C is added, so only C
                    // gets a sync.
                    if (!beforeConnectedDeviceIds.contains(node.getId())) {
                        newConnectedDeviceIds.add(node.getId());
                    }
                }
                Log.i(TAG, "Total connected device count : " + set.size());
                Log.i(TAG, "Connected Device count is changed " + beforeConnectedDeviceIds.size() + " to " + connectedDeviceCount);
                if (newConnectedDeviceIds.size() > 0) {
                    // Relies on mCallback having been created by initWearConnection.
                    this.mCallback.onPeerConnected(newConnectedDeviceIds);
                }
            } else {
                Log.i(TAG, "node size is 0, device is not connected");
            }
        }
    }

    public void initSingleWearConnection(String deviceId, boolean isConnected, boolean isNearby) {
        synchronized (INIT_WEAR_CONNECTION_LOCK) {
            Set<String> beforeConnectedDeviceIds = this.mBlockedNumberMessageClient.getConnectedDeviceIds();
            Set<String> newConnectedDeviceIds = new HashSet<>();
            this.mBlockedNumberMessageClient.initConnectedNodeIdSet();
            // When not connected, nothing is added after the reset and no sync starts.
            if (isConnected) {
                Log.i(TAG, "\tpeerConnectedNode: [" + deviceId + "] isNearBy:" + isNearby);
                this.mBlockedNumberMessageClient.addConnectedNodeId(deviceId, isNearby);
                if (!beforeConnectedDeviceIds.contains(deviceId)) {
                    newConnectedDeviceIds.add(deviceId);
                }
                Log.i(TAG, "new Device count is " + newConnectedDeviceIds.size());
                if (newConnectedDeviceIds.size() > 0) {
                    this.mCallback.onPeerConnected(newConnectedDeviceIds);
                }
            } else {
                Log.i(TAG, "node size is 0, device is not connected");
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void initWearConnection(final String deviceId, final boolean isConnected, final boolean isNearby) {
        if (!AccessoryConfig.isSecDevice()) {
            Log.i(TAG, "init: Blocked Number Provide Not supported for non Samsung devices, Return!!!");
            return;
        }
        if (this.mCallback == null) {
            initCallback();
        }
        if (BlockedNumberCompanion.getAppContext() != null) {
            // A new thread is started for every call. The lock inside initSingleWearConnection
            // makes concurrent calls run one after another.
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ConnectionManager.this.runInitWearConnection(deviceId, isConnected, isNearby);
                }
            }).start();
        } else {
            Log.e(TAG, "context null could not init connection ");
        }
    }

    // Runs on the worker thread started by initWearConnection.
    private void runInitWearConnection(String deviceId, boolean isConnected, boolean isNearby) {
        initSingleWearConnection(deviceId, isConnected, isNearby);
    }

    public boolean isPeerConnected() {
        return this.mBlockedNumberMessageClient.isConnected();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public synchronized void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        // Any other capability name is ignored. For blocked_number_watch the change is only
        // logged.
        if (!capabilityInfo.getName().equals("blocked_number_watch")) {
            return;
        }
        Log.i(TAG, "onCapabilityChanged: " + capabilityInfo.getName());
    }

    /**
     * Returns false for empty data or an empty device id, and also when the client throws.
     * Otherwise it returns the client's own result.
     */
    public boolean sendDataToOneDevice(String data, String deviceId) {
        try {
            Log.i(TAG, "******** sendDataToWatch ********");
            if (TextUtils.isEmpty(data)) {
                Log.i(TAG, "sendData: Empty data, return!");
                return false;
            } else if (TextUtils.isEmpty(deviceId)) {
                Log.i(TAG, "sendData: Empty deviceId, return!");
                return false;
            } else {
                return this.mBlockedNumberMessageClient.sendDataToOneDevice(data, deviceId);
            }
        } catch (Exception e) {
            Log.msgPrintStacktrace(e);
            return false;
        }
    }
}
