package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signals a phone switch. toJSON writes only the action.
 */
public class PhoneSwitchingDataModel extends DataModel {

    public PhoneSwitchingDataModel() {
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        // sendId is required here, and it becomes the retry id.
        JSONObject obj = new JSONObject(jsonString);

        mSendId = obj.getLong(KEY_SEND_ID);
    }

    @Override
    public String getAction() {
        return ACTION_PHONE_SWITCHING;
    }

    @Override
    public long getRetrySendId() {
        return mSendId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(KEY_ACTION, getAction());

        return json;
    }
}
