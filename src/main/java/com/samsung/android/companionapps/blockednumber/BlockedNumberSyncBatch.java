/*
 * Starts block-number syncs. run first calls SyncDbUtils.syncBNPDbWithSyncDb. It then queues one
 * BLOCK_NUMBER work item with CompanionMgrImpl, paired with its own BlockNumberSyncResponse, for
 * each given device whose OOBE flag is set. sendPhoneSwitched queues a PHONE_SWITCH_STATUS item
 * whose response only logs the returned bundle.
 */
package com.samsung.android.companionapps.blockednumber;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.work.impl.e_2;

import com.samsung.android.companionapps.blockednumber.database.SyncDbUtils;
import com.samsung.android.companionapps.blockednumber.tx.action.TxActionType;
import com.samsung.android.companionapps.blockednumber.tx.response.BlockNumberSyncResponse;

import java.util.Set;

public class BlockedNumberSyncBatch {
    private static final String TAG = "BlockedNumberSyncBatch";

    public static void logPhoneSwitchStatus(Bundle bundle) {
        Log.i(TAG, "Send Phone Switch Status : " + bundle.toString());
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void run(Set<String> deviceIdSet) {
        // A null set throws NullPointerException here, before any syncing happens.
        Log.i(TAG, "BlockedNumberSync run() !!! deviceId size :" + deviceIdSet.size());
        // The local database sync runs even when no device is given. Only the per-device queueing
        // is skipped.
        SyncDbUtils.syncBNPDbWithSyncDb();
        if (deviceIdSet.size() == 0) {
            Log.w(TAG, "No device!!, return!!!");
            return;
        }
        for (String deviceId : deviceIdSet) {
            if (BlockNumberPreference.isOobeFinished(BlockedNumberCompanion.getAppContext(), deviceId)) {
                BlockNumberSyncResponse response = new BlockNumberSyncResponse(deviceId);
                Bundle data = e_2.f("DEVICE_ID", deviceId);
                data.putSerializable("ACTION_TYPE", TxActionType.BLOCK_NUMBER);
                // CompanionMgrImpl drops any still-queued BLOCK_NUMBER item for the same device
                // before adding this one. Repeated runs therefore leave at most one pending item
                // per device.
                CompanionMgrImpl.getInstance().enqueueWork(data, response);
            } else {
                Log.e(TAG, "OOBE is not finished! device : " + deviceId);
            }
        }
    }

    public static void sendPhoneSwitched(String deviceId) {
        Bundle data = e_2.f("DEVICE_ID", deviceId);
        data.putSerializable("ACTION_TYPE", TxActionType.PHONE_SWITCH_STATUS);
        // Selector 0 routes the response to logPhoneSwitchStatus.
        CompanionMgrImpl.getInstance().enqueueWork(data, new ResponseDispatcher(0));
    }
}
