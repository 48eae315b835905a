/*
 * Wi-Fi Direct request with no fields. toJSON writes only the action, and fromJSON reads nothing,
 * so it accepts any string, even one that is not valid JSON, without throwing.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiDirectRequestDataModel extends DataModel {

    public WifiDirectRequestDataModel() {
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
    }

    @Override
    public String getAction() {
        return ACTION_WIFI_DIRECT_REQUEST_DATA_MODEL;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(KEY_ACTION, getAction());

        return json;
    }
}
