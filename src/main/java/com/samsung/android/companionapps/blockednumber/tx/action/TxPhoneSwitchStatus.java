/*
 * Reports the phone switch status to a device. action reads DEVICE_ID from the bundle and builds
 * JSON carrying only the action name and a fresh send id. It sends that JSON through the send
 * manager and forwards the result bundle to the transaction's Response.
 */
package com.samsung.android.companionapps.blockednumber.tx.action;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.tx.TxSendManagerImpl;
import com.samsung.android.companionapps.blockednumber.tx.jsonbuilder.TxPhoneSwitchStatusJsonBuilder;

public class TxPhoneSwitchStatus extends TxAction {

    private static final String TAG = "TxPhoneSwitchStatus";

    /**
     * Needs no input, because the send id comes from the clock at create time, so getSendId
     * returns 0 until create has run.
     */
    public static class JsonCreator implements TxAction.JsonCreator {

        private TxPhoneSwitchStatusJsonBuilder mBuilder;

        public JsonCreator() {
            mBuilder = new TxPhoneSwitchStatusJsonBuilder();
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public String create() {
            Log.i(TAG, "create: JsonCreator");
            return mBuilder.build();
        }

        @Override
        public long getSendId() {
            return mBuilder.getSendId();
        }
    }

    @Override
    public void action(long transactionId, Bundle bundle) {
        Log.i(TAG, "Run PHONE_SWITCH_STATUS action.");

        String deviceId = bundle.getString("DEVICE_ID");
        JsonCreator jsonCreator = new JsonCreator();

        Bundle result = TxSendManagerImpl.getInstance().send(deviceId, jsonCreator.create());

        sendResponse(transactionId, result);
    }
}
