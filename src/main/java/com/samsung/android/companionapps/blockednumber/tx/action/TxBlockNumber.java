/*
 * Sends the pending block and unblock changes for a device. Unlike the other two actions, action
 * passes only the type and device id to the send manager and builds no JSON itself. The
 * JsonCreator here, which builds JSON from numbers not yet synced and exposes their latest sync
 * timestamp, is the one TxJsonBuilderFactory returns for BLOCK_NUMBER.
 */
package com.samsung.android.companionapps.blockednumber.tx.action;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.tx.TxSendManagerImpl;
import com.samsung.android.companionapps.blockednumber.tx.jsonbuilder.TxBlockJsonBuilder;

public class TxBlockNumber extends TxAction {

    private static final String TAG = "TxBlockNumber";

    public static class JsonCreator implements TxAction.JsonCreator {

        private String mDeviceId;
        private TxBlockJsonBuilder mBuilder;

        public JsonCreator(String deviceId) {
            mDeviceId = deviceId;
            mBuilder = new TxBlockJsonBuilder();
        }

        /**
         * create must run before getSendId or getLastSyncTimeStamp, because the builder fills its
         * lists and stamps the send id only while building.
         */
        @Override
        @RequiresApi(api= Build.VERSION_CODES.N)
        public String create() {
            Log.i(TAG, "create: JsonCreator");
            return mBuilder.setBlockUnblockNumberList(mDeviceId).build();
        }

        public long getLastSyncTimeStamp() {
            return mBuilder.getLastSyncTimeStamp();
        }

        @Override
        public long getSendId() {
            return mBuilder.getSendId();
        }
    }

    @Override
    public void action(long transactionId, Bundle bundle) {
        Log.i(TAG, "Run BLOCK_NUMBER action.");

        String deviceId = bundle.getString("DEVICE_ID");

        Bundle result = TxSendManagerImpl.getInstance().send(TxActionType.BLOCK_NUMBER, deviceId);

        sendResponse(transactionId, result);
    }
}
