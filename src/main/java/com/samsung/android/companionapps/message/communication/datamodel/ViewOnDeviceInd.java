/*
 * Carries a single URL under action "ViewOnDeviceInd", read from and written back to a JSON object
 * with the keys "url" and "action".
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewOnDeviceInd implements DataModel {
    private static final String URL = "url";
    private String mUrl;

    @Override
    public long getRetrySendId() {
        // Fixed -1; this message carries no send id.
        return -1;
    }

    @Override
    public void fromJSON(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        // A missing url becomes "", so a parsed instance always writes a string value back.
        mUrl = jsonObject.optString(URL, "");
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", getAction());
        jsonObject.put(URL, mUrl);

        return jsonObject;
    }

    @Override
    public String getAction() {
        return "ViewOnDeviceInd";
    }

    public String getUrl() {
        return mUrl;
    }
}
