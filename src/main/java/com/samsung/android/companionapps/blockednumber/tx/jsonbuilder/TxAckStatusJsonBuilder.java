/*
 * Serialises an acknowledgement as a JSON object holding the action name and the send id given at
 * construction or by setSendId.
 */
package com.samsung.android.companionapps.blockednumber.tx.jsonbuilder;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.tx.constant.TxConstant;

import org.json.JSONObject;

public class TxAckStatusJsonBuilder implements TxJsonBuilder {

    private static final String TAG = "TxAckStatusJsonBuilder";

    private long mSendId;

    public TxAckStatusJsonBuilder(long sendId) {
        mSendId = sendId;
    }

    @Override
    public long getSendId() {
        return mSendId;
    }

    /**
     * Returns the builder itself so the call can chain straight into build.
     */
    public TxJsonBuilder setSendId(long sendId) {
        mSendId = sendId;

        return this;
    }

    @Override
    public String build() {
        // If a JSON put fails, the exception is logged and an empty string is returned instead of
        // being thrown.
        String jsonString = "";

        try {
            JSONObject jsonObject = new JSONObject();

            // set action
            jsonObject.put(TxConstant.KEY_ACTION, TxConstant.AckStatus.ACTION);
            jsonObject.put(TxConstant.AckStatus.KEY_SEND_ID, mSendId);

            jsonString = jsonObject.toString();
        } catch (Exception e) {
            Log.msgPrintStacktrace(e);
        }

        return jsonString;
    }
}
