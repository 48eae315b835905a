/*
 * Sends an acknowledgement for a given send id to a device and hands the send result back to
 * whoever waits on the transaction. action reads DEVICE_ID and SEND_ID from the bundle and wraps
 * the id in a JsonCreator whose builder serialises it. It passes that JSON string to the send
 * manager, then forwards the returned bundle through sendResponse.
 */
package com.samsung.android.companionapps.blockednumber.tx.action;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.tx.TxSendManagerImpl;
import com.samsung.android.companionapps.blockednumber.tx.jsonbuilder.TxAckStatusJsonBuilder;

public class TxAckStatus extends TxAction {

    private static final String TAG = "TxAckStatus";

    /**
     * Holds the send id fixed at construction, so create and getSendId both report the id passed
     * in rather than a freshly generated one.
     */
    public static class JsonCreator implements TxAction.JsonCreator {
        private TxAckStatusJsonBuilder mBuilder;

        public JsonCreator(long sendId) {
            mBuilder = new TxAckStatusJsonBuilder(sendId);
        }

        @Override
        @RequiresApi(api= Build.VERSION_CODES.N)
        public String create() {
            Log.i(TAG,"create: JsonCreator");
            return mBuilder.build();
        }

        @Override
        public long getSendId() {
            return mBuilder.getSendId();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void action(long transactionId, Bundle bundle) {
        Log.i(TAG, "Run ACK_STATUS action.");

        String deviceId = bundle.getString("DEVICE_ID");
        // A missing SEND_ID defaults to 0, and that 0 is then acknowledged as is.
        long sendId = bundle.getLong("SEND_ID", 0);
        JsonCreator jsonCreator = new JsonCreator(sendId);

        Bundle result = TxSendManagerImpl.getInstance().send(deviceId, jsonCreator.create());

        sendResponse(transactionId, result);
    }
}
