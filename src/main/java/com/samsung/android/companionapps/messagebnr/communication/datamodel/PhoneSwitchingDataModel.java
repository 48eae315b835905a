/*
 * Signals a phone switch with a payload that holds only the action. The sendId used for retry
 * comes from a parsed payload when one is present; otherwise it keeps its previous value, which is
 * 0 for a new object.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneSwitchingDataModel extends DataModel {

    public PhoneSwitchingDataModel() {
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        // toJSON writes no sendId, so it is optional here; it becomes the retry id.
        JSONObject json = new JSONObject(jsonString);

        mSendId = json.optLong(KEY_SEND_ID, mSendId);
    }

    @Override
    public String getAction() {
        return ACTION_PHONE_SWITCHING;
    }

    @Override
    public long getRetrySendId() {
        // Unlike most models here, this returns a real id rather than DO_NOT_RETRY_MODEL.
        return mSendId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(KEY_ACTION, getAction());

        return json;
    }
}
