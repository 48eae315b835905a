/*
 * Carries an acknowledgement made of an earlier message's sendId and a type string, and converts
 * it to and from a JSON object that also holds the action name.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class AckStatusDataModel extends DataModel {

    private static final String KEY_TYPE = "type";
    /**
     * This field hides DataModel's mSendId, so the constructor, fromJSON, toJSON and getSendId all
     * read and write this copy.
     */
    private long mSendId;
    private String mType;

    public AckStatusDataModel() {
    }

    public AckStatusDataModel(long sendId, String type) {
        mSendId = sendId;
        mType = type;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);

        // Both keys are required: getLong and getString throw JSONException when either one is
        // absent.
        mSendId = json.getLong(KEY_SEND_ID);
        mType = json.getString(KEY_TYPE);
    }

    @Override
    public String getAction() {
        return ACTION_ACK_STATUS_DATA_MODEL;
    }

    public long getSendId() {
        return mSendId;
    }

    public String getType() {
        return mType;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(KEY_ACTION, getAction());
        json.put(KEY_SEND_ID, mSendId);
        json.put(KEY_TYPE, mType);

        return json;
    }
}
