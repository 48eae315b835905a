/*
 * Static helpers for FirstNet number sync; the class keeps no state between calls. They read a
 * watch's FirstNet capability string and pull string or boolean fields from the first object of a
 * JSON message array, falling back to a default. They also choose a watch id from a chain of
 * fallbacks and broadcast twinning activation or status changes behind a permission. Finally, they
 * fetch the local Wearable node id by blocking on a Play services task.
 */
package com.samsung.android.companionservice.FirstNetNumberSync;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.basicdata.WearData;
import com.samsung.android.basicdata.capability.CapabilityDataCategory;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker;
import com.samsung.android.companionservice.manager.WearableDeviceFactory;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.common.NumberSyncUtil;

import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

public class FirstNetNumberSyncUtil {
    private static final String TAG = FirstNetNumberSyncUtil.class.getSimpleName();
    /**
     * The JSON helpers read only element 0 of the message array and ignore any further elements.
     */
    private static final int MESSAGE_ARRAY_FIRST_INDEX = 0;
    /**
     * This is the intent extra under which receivers of both broadcasts find the watch id.
     */
    private static final String KEY_DEVICE_ID = "deviceID";

    /**
     * Returns "" for a null id; otherwise it asks data category 1 of that watch, whose cast to
     * CapabilityDataCategory throws ClassCastException if category 1 holds another type.
     */
    public static String getFirstNetNumberSyncCapability(Context context, String deviceId) {
        NSLog.i(TAG, "getFirstNetNumberSyncCapability", ">> Enter");
        NSLog.i(TAG, "getFirstNetNumberSyncCapability", "deviceId: " + NumberSyncUtil.maskDeviceId(deviceId));
        String firstNetNumberSyncCapability = "";

        if(deviceId != null) {
            CapabilityDataCategory capabilityDataCategory = (CapabilityDataCategory) new WearData().getWatchData(deviceId).getDataCategory(1);
            firstNetNumberSyncCapability = capabilityDataCategory.getFirstNetNumberSyncCapability(context);
        } else {
            NSLog.i(TAG, "getFirstNetNumberSyncCapability", "deviceId is null");
        }

        NSLog.i(TAG, "getFirstNetNumberSyncCapability", "deviceId: " + NumberSyncUtil.maskDeviceId(deviceId) +
                " returning firstNetNumberSyncCapability: " + firstNetNumberSyncCapability);
        return firstNetNumberSyncCapability;
    }

    /**
     * Any JSONException leaves defaultValue, including an empty array, element 0 not being an
     * object, or a missing key. For example, with [{"k":"v"}], key "k" yields "v" and key "x"
     * yields the default. A null message is not caught.
     */
    public static String getStringValueFromData(JSONArray message, String key, String defaultValue) {
        NSLog.i(TAG, "getStringValueFromData", ">> Enter");
        NSLog.i(TAG, "getStringValueFromData", "key" + key + " defaultValue: " + defaultValue);
        String value = defaultValue;
        try {
            value = message.getJSONObject(MESSAGE_ARRAY_FIRST_INDEX).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            NSLog.i(TAG, "getStringValueFromData", "error occured while parsing : " + e.getMessage());
        }
        MessageLog.logNumberSync("returning value: ",value, TAG, "getStringValueFromData");
        return value;
    }

    /**
     * Follows the same rules as getStringValueFromData: with [{"on":true}], key "on" yields true,
     * while a missing key or an empty array returns defaultValue.
     */
    public static boolean getBooleanValueFromData(JSONArray message, String key, boolean defaultValue) {
        NSLog.i(TAG, "getBooleanValueFromData", ">> Enter");
        NSLog.i(TAG, "getBooleanValueFromData", "key" + key + " defaultValue: " + defaultValue);
        boolean value = defaultValue;
        try {
            value = message.getJSONObject(MESSAGE_ARRAY_FIRST_INDEX).getBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
            NSLog.i(TAG, "getBooleanValueFromData", "error occured while parsing : " + e.getMessage());
        }
        MessageLog.logNumberSyncFlag("returning value: ",TAG, "getBooleanValueFromData", value);
        return value;
    }

    /**
     * Tries three sources in order, moving on when a value is null or only whitespace: the
     * connected device of type "Gear", then the activated watch, then the user's last selected
     * device. That last result is returned unchecked.
     */
    public static  String getDeviceId(Context context) {
        NSLog.i(TAG, "FirstNetNumberSyncUtil.getDeviceId", ">> Enter");
        String deviceId = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
        NSLog.i(TAG, "FirstNetNumberSyncUtil.getDeviceId", "deviceId from WearableDeviceFactory.getInstance().getConnectedDeviceIdByType: "
                + NumberSyncUtil.maskDeviceId(deviceId));
        if (deviceId == null || deviceId.trim().isEmpty()) {
            deviceId = WatchData.INSTANCE.getActivatedDevice(context);
            NSLog.i(TAG, "FirstNetNumberSyncUtil.getDeviceId ", "deviceId from WatchData.INSTANCE.getActivatedDevice: "
                    + NumberSyncUtil.maskDeviceId(deviceId));
        }
        if (deviceId == null || deviceId.trim().isEmpty()) {
            deviceId = ConnectionCompanionLinker.INSTANCE.getUserLastSelectedDevice();
            NSLog.i(TAG, "FirstNetNumberSyncUtil.getDeviceId ", "deviceId from ConnectionCompanionLinker.INSTANCE.getUserLastSelectedDevice: "
                    + NumberSyncUtil.maskDeviceId(deviceId));
        }
        NSLog.i(TAG, "FirstNetNumberSyncUtil.getDeviceId", "returning deviceId: " + NumberSyncUtil.maskDeviceId(deviceId));
        return deviceId;
    }

    /**
     * The broadcast carries "numbersync_register", while the status broadcast uses the same action
     * but carries "numbersync_state"; receivers tell them apart by which extra is present.
     */
    public static void sendFNNumbersyncTwinningActivationStateBroadcast(Context context, String deviceId, boolean state) {
        NSLog.i(TAG, "sendFNNumbersyncTwinningActivationStateBroadcast", ">> Enter");
        Intent eventIntent = new Intent("com.samsung.android.companionservice.numbersync");
        eventIntent.putExtra(KEY_DEVICE_ID, deviceId);
        eventIntent.putExtra("numbersync_register", state);
        // Passing a receiver permission limits delivery to receivers that hold that permission.
        context.sendBroadcast(eventIntent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
        NSLog.i(TAG, "sendFNNumbersyncTwinningActivationStateBroadcast", ">> Complete <<");
    }

    /**
     * It is sent under the same action and permission as the activation broadcast.
     */
    public static void sendFNNumbersyncTwninningStatusStateBroadcast(Context context, String deviceId, boolean state) {
        NSLog.i(TAG, "sendFNNumbersyncTwninningStatusStateBroadcast", ">> Enter");
        Intent eventIntent = new Intent("com.samsung.android.companionservice.numbersync");
        eventIntent.putExtra(KEY_DEVICE_ID, deviceId);
        eventIntent.putExtra("numbersync_state", state);
        context.sendBroadcast(eventIntent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
        NSLog.i(TAG, "sendFNNumbersyncTwninningStatusStateBroadcast", ">> Complete <<");
    }

    public static String getPluginNodeId(Context context) {
        NSLog.i(TAG, "getPluginNodeId", ">> Enter");
        Node capabilityInfo = null;
        try {
            // Tasks.await blocks the calling thread until the task finishes and throws
            // IllegalStateException on the main thread, so callers must run this off it.
            capabilityInfo = Tasks.await(Wearable.getNodeClient(context).getLocalNode());
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // If the node lookup failed or was interrupted, the method returns "" rather than null.
        String nodeId = "";
        if(capabilityInfo != null) {
            nodeId = capabilityInfo.getId();
        }
        MessageLog.logNumberSync("returning nodeId ", nodeId, TAG, "getPluginNodeId");
        return nodeId;
    }
}
