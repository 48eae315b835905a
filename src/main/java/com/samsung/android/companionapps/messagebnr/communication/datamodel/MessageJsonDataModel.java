/*
 * Pairs a message type with a message body that is already encoded as JSON text, and carries both
 * as plain string fields of a JSON object. Because the body is kept as text, it is nested as a
 * quoted string rather than a parsed object. MessagesSyncDataModel nests these objects in its
 * insert array, and no action key is written for them.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageJsonDataModel extends DataModel {

    private static final String KEY_MESSAGE_TYPE = "messageType";
    private static final String KEY_MESSAGE_JSON = "messageJson";
    private String mMessageJson;
    private String mMessageType;

    public MessageJsonDataModel() {
    }

    public MessageJsonDataModel(String messageType, String messageJson) {
        mMessageType = messageType;
        mMessageJson = messageJson;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);

        mMessageType = json.getString(KEY_MESSAGE_TYPE);
        // Both keys are required: getString throws JSONException when either one is missing, and
        // the body text is not parsed here.
        mMessageJson = json.getString(KEY_MESSAGE_JSON);
    }

    @Override
    public String getAction() {
        return ACTION_MESSAGE_JSON_DATA_MODEL;
    }

    public String getMessageJson() {
        return mMessageJson;
    }

    public String getMessageType() {
        return mMessageType;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_MESSAGE_TYPE, mMessageType);
        json.put(KEY_MESSAGE_JSON, mMessageJson);
        return json;
    }
}
