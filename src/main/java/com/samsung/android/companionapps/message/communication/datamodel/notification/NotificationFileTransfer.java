/*
 * Reads and writes a JSON message that carries a transfer type string and an array of numeric
 * message ids. fromJSON fills the two fields. getType, getMsgIds and toJSON then read them. Call
 * fromJSON first: toJSON loops over the id array, so on a fresh instance it hits a null array and
 * throws NullPointerException.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFileTransfer implements DataModel {
    private static final String GEAR_MSG_ID = "msgId";

    private static final String MSG_TYPE = "ftType";
    private long[] mGearMsgIds;

    private String mType;

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jObject = new JSONObject(jsonString);

        // A missing "ftType" key gives an empty string instead of an exception, so after parsing
        // mType is never null.
        mType = jObject.optString(MSG_TYPE, "");

        // The id array is required: getJSONArray throws JSONException when the key is absent or is
        // not an array, and by then mType has already been replaced.
        JSONArray jsonMsgIds = jObject.getJSONArray(GEAR_MSG_ID);
        int length = jsonMsgIds.length();
        mGearMsgIds = new long[length];
        for (int i = 0; i < length; i++) {
            // getLong also accepts numeric strings, so ["12", 7] gives {12, 7}. A non-numeric
            // entry throws partway through, and the new array keeps zeros in the slots not yet
            // filled.
            mGearMsgIds[i] = jsonMsgIds.getLong(i);
        }
    }

    @Override
    public String getAction() {
        return "FileTransferReadyReq";
    }

    /**
     * Returns the field itself, so a caller that edits the array changes what toJSON later writes.
     */
    public long[] getMsgIds(){
        return mGearMsgIds;
    }

    @Override
    public long getRetrySendId() {
        return -1L;
    }

    public String getType(){
        return mType;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jObject = new JSONObject();


        // The "action" key is written but fromJSON never reads it, so a round trip ignores it.
        jObject.put("action", getAction());
        jObject.put(MSG_TYPE, mType);

        JSONArray jsonMsgIds = new JSONArray();
        for (long mGearMsgId : mGearMsgIds) {
            jsonMsgIds.put(mGearMsgId);
        }

        jObject.put(GEAR_MSG_ID, jsonMsgIds);
        return jObject;
    }
}
