/*
 * Parses and writes a show-on-device indication carrying a message id, a message type, a number
 * and a session id, with "ShowOnDeviceInd" as its action.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowOnDeviceRequest implements DataModel {
    private static final String MSG_ID = "msgId";
    private static final String MSG_TYPE = "msgType";
    private static final String NUMBER = "number";
    private static final String SESSION_ID = "sessionId";

    private long mMessageId;
    private String mMsgType;
    private String mNumber;
    private String mSessionId;

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        // msgId and msgType are required and throw JSONException when missing. number and
        // sessionId fall back to an empty string, number through the caught exception and
        // sessionId through optString.
        mMessageId = jsonObject.getLong(MSG_ID);
        mMsgType = jsonObject.getString(MSG_TYPE);
        try {
            mNumber = jsonObject.getString(NUMBER);
        } catch (Exception e) {
            mNumber = "";
        }
        mSessionId = jsonObject.optString(SESSION_ID, "");
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }

    @Override
    public String getAction() {
        return "ShowOnDeviceInd";
    }

    public String getSessionId() {
        return mSessionId;
    }

    public long getShowOnDeviceMessageId() {
        return mMessageId;
    }

    public String getShowOnDeviceMessageType() {
        return mMsgType;
    }

    public String getShowOnDeviceNumber() {
        return mNumber;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", getAction());
        jsonObject.put(MSG_ID, mMessageId);
        jsonObject.put(MSG_TYPE, mMsgType);
        jsonObject.put(NUMBER, mNumber);
        return jsonObject;
    }
}
