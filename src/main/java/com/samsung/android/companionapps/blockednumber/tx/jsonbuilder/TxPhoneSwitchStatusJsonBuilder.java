/*
 * Serialises a phone switch status message holding the action name and a send id taken from the
 * current time at build.
 */
package com.samsung.android.companionapps.blockednumber.tx.jsonbuilder;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.tx.constant.TxConstant;

import org.json.JSONObject;

public class TxPhoneSwitchStatusJsonBuilder implements TxJsonBuilder {

    private long mSendId;

    public TxPhoneSwitchStatusJsonBuilder() {

    }

    @Override
    public long getSendId() {
        return mSendId;
    }

    @Override
    public String build() {
        // On a JSON failure the exception is logged and an empty string is returned, and mSendId
        // may already hold the new time by then.
        String jsonString = "";

        try {
            JSONObject jsonObject = new JSONObject();

            // set action
            jsonObject.put(TxConstant.KEY_ACTION, TxConstant.PhoneSwitchStatus.ACTION);

            mSendId = System.currentTimeMillis();
            jsonObject.put(TxConstant.PhoneSwitchStatus.KEY_SEND_ID, mSendId);

            jsonString = jsonObject.toString();
        } catch (Exception e) {
            Log.msgPrintStacktrace(e);
        }

        return jsonString;
    }
}
