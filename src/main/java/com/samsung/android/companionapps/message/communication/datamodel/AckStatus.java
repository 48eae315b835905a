/*
 * Carries an acknowledgement made of a send id and a type string, which toJSON tags with the
 * AckStatus action and fromJSON reads back from the same two keys.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class AckStatus implements DataModel {

    private static final String SEND_ID = "sendId";
    private static final String TYPE = "type";

    private long mSendId;
    private String mType;

    public AckStatus() {
    }

    public AckStatus(long sendId, String type) {
        mSendId = sendId;
        mType = type;
    }

    /**
     * Both keys are required: if sendId is missing or is not a number, or type is missing, getLong
     * or getString throws JSONException.
     */
    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        mSendId = jsonObject.getLong(SEND_ID);
        mType = jsonObject.getString(TYPE);
    }

    @Override
    public String getAction() {
        return ACTION_NOTIFICATION_ACK_STATUS;
    }

    /**
     * Returns the no-retry sentinel rather than mSendId, so the send id carried here is payload
     * only.
     */
    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    public long getSendId() {
        return mSendId;
    }

    public String getType() {
        return mType;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_ACTION, getAction());
        jsonObject.put(SEND_ID, mSendId);
        jsonObject.put(TYPE, mType);
        return jsonObject;
    }
}
