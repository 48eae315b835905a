/*
 * Keeps an in-memory record of connected devices in one lazily created, process-wide instance.
 * Each device id is mapped both ways to a node id, with a connected flag per device id. add writes
 * all three maps and remove clears them starting from the device id. Node-id lookups go through
 * the node-to-device map before reading the flag. The "FromPreference" variants first read the
 * last selected device id from a private SharedPreferences file, then use the same maps.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SAGalleryConnectionState {
    private static final String PREF_NAME_SELECTED_DEVICE = "pref_last_selected_device_data";
    /**
     * volatile makes the double-checked locking in getInstance work: a thread that sees a non-null
     * value also sees the fully constructed maps.
     */
    private static volatile SAGalleryConnectionState sInstance = null;
    private Map<String, String> mDeviceIdMap = null;
    private Map<String, String> mNodeMap = null;
    private Map<String, Boolean> mConnectedMap = null;

    private SAGalleryConnectionState() {
        // ConcurrentHashMap rejects null keys and values, so add with a null device id or node id
        // throws NullPointerException.
        mDeviceIdMap = new ConcurrentHashMap();
        mNodeMap = new ConcurrentHashMap();
        mConnectedMap = new ConcurrentHashMap();
    }

    public static SAGalleryConnectionState getInstance() {
        if (sInstance == null) {
            synchronized (SAGalleryConnectionState.class) {
                if (sInstance == null) {
                    sInstance = new SAGalleryConnectionState();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each put replaces any earlier value for the same key, so adding a device again updates its
     * node id and connected flag.
     */
    public void add(String deviceId, String nodeId, boolean bValue) {
        mDeviceIdMap.put(nodeId, deviceId);
        mNodeMap.put(deviceId, nodeId);
        mConnectedMap.put(deviceId, bValue);
    }

    public String getDeviceIdFromNodeId(String nodeId) {
        String deviceId = null;
        if (nodeId != null) {
            deviceId = mDeviceIdMap.get(nodeId);
        }
        return deviceId;
    }

    public String getDeviceIdFromPreference(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME_SELECTED_DEVICE, Context.MODE_PRIVATE);
        // Returns null when no device id has been saved. The other preference-based lookups then
        // fall through to null or false.
        String connectedDeviceId = pref.getString("device_id", null);
        return connectedDeviceId;
    }

    public String getNodeIdFromDeviceId(String deviceId) {
        String NodeId = null;
        if (deviceId != null) {
            NodeId = mNodeMap.get(deviceId);
        }
        return NodeId;
    }

    @Nullable
    public String getNodeIdFromPreference(Context context) {
        return getNodeIdFromDeviceId(getDeviceIdFromPreference(context));
    }

    public boolean isConnected(Context context) {
        return isConnectedForDeviceId(getDeviceIdFromPreference(context));
    }

    /**
     * A null device id, or one never added, gives false. A stored Boolean is unboxed into the
     * result.
     */
    public boolean isConnectedForDeviceId(String deviceId) {
        Boolean connected = false;

        if(deviceId != null) {
            Boolean value = mConnectedMap.get(deviceId);
            if (value != null) {
                connected = value.booleanValue();
            } else {
                connected = false;
            }
        }
        return connected;
    }

    /**
     * Resolves node id to device id, then reads that device's flag. An unknown or null node id
     * reaches isConnectedForDeviceId as null and gives false.
     */
    public boolean isConnectedForNodeId(String nodeId) {
        String deviceIdFromNodeId = null;

        if(nodeId != null) {
            deviceIdFromNodeId = mDeviceIdMap.get(nodeId);
        }
        return isConnectedForDeviceId(deviceIdFromNodeId);
    }

    /**
     * deviceID must be non-null and already added. Otherwise get or remove is called with null,
     * which ConcurrentHashMap rejects with NullPointerException.
     */
    public void remove(String deviceID) {
        String nodeId = mNodeMap.get(deviceID);
        mDeviceIdMap.remove(nodeId);
        mNodeMap.remove(deviceID);
        mConnectedMap.remove(deviceID);
    }
}
