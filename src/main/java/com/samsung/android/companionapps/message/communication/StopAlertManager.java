/*
 * Notifies watches about CMAS alerts that were stopped on this device. For each device id, it
 * reads the stopped message ids from LocalDbStopAlert and keeps only those that
 * LocalDbSyncedMessages lists as synced to that device with type 3. It sends those ids in one
 * StopCmasAlertInd through WearClientManager and then deletes exactly those ids.
 */
package com.samsung.android.companionapps.message.communication;

import android.content.Context;

import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.communication.datamodel.StopCmasAlertInd;
import com.samsung.android.companionapps.message.dbutil.local.stopalert.LocalDbStopAlert;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;

import java.util.HashSet;
import java.util.Set;

public class StopAlertManager {

    /**
     * Sends a StopCmasAlertInd for the stopped CMAS alerts already synced to the given device
     * and removes them from the stop-alert table.
     */
    public static void checkStopAlert(Context context, String deviceNodeId) {
        // Wraps the single node id in a set so both overloads follow one path. A null id still
        // produces a one-element set.
        Set<String> secondDeviceSet = new HashSet<>();
        secondDeviceSet.add(deviceNodeId);

        checkStopAlert(context, secondDeviceSet);
    }

    /**
     * Sends a StopCmasAlertInd for the stopped CMAS alerts already synced to each of the given
     * devices and removes them from the stop-alert table.
     */
    public static void checkStopAlert(Context context, Set<String> deviceIdSet) {
        // Nothing runs unless PhoneDeviceConfig.isSecDevice() is true and the set is non-null and
        // non-empty.
        if (!PhoneDeviceConfig.isSecDevice() || deviceIdSet == null || deviceIdSet.isEmpty()) {
            return;
        }

        for (String deviceId : deviceIdSet) {
            Set<Long> stopMsgIdSet = LocalDbStopAlert.getStopCmasAlert(context, deviceId);
            if (stopMsgIdSet.isEmpty()) {
                continue;
            }

            // Stopped ids that are not yet synced to this device are neither sent nor deleted, so
            // they stay for a later call. For example, stopped {5, 8} with only 5 synced sends [5]
            // and deletes only 5.
            final Set<Long> cmasMsgIdSet = getSyncedCmasMsgId(context, stopMsgIdSet, deviceId);
            if (cmasMsgIdSet.isEmpty()) {
                continue;
            }

            // Copies the boxed set into a primitive long array, in the set's iteration order.
            int i = 0;
            long[] ids = new long[cmasMsgIdSet.size()];
            for (Long msgId : cmasMsgIdSet) {
                ids[i++] = msgId;
            }

            WearClientManager.getInstance().sendDataToOneDevice(deviceId, new StopCmasAlertInd(ids));
            LocalDbStopAlert.deleteStopCmasAlert(context, cmasMsgIdSet, deviceId);
        }
    }

    public static Set<Long> getSyncedCmasMsgId(Context context, Set<Long> stopMsgIdSet,
            String deviceId) {
        // The selection is "type=3 AND " followed by SqlUtil's msg_id IN clause for the stopped
        // ids. The device id is passed separately to the query.
        String selection = "type=3"
                + " AND " + SqlUtil.getSelectionIdsIn("msg_id", stopMsgIdSet);

        return LocalDbSyncedMessages.getSyncedMsgIdSetByDeviceId(context, selection, deviceId);
    }
}
