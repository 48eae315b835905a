/*
 * Reply form of the file-transfer message, holding the same type string and id array. An instance
 * is filled either by the constructor or by fromJSON, and toJSON writes both fields under the
 * "FileTransferReadyRsp" action. toJSON loops over the id array, so it needs a non-null array from
 * one of those two paths.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFileTransferReady implements DataModel {
    private static final String GEAR_MSG_ID = "msgId";

    private static final String MSG_TYPE = "ftType";
    private long[] mGearMsgId;

    private String mType;

    /**
     * Stores the caller's array without copying it, so later edits to gearIdList show up in toJSON
     * output. A null array makes toJSON throw.
     */
    public NotificationFileTransferReady(String type, long[] gearIdList) {

        mGearMsgId = gearIdList;
        mType = type;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jObject = new JSONObject(jsonString);

        // A missing type becomes "", but a type passed as null to the constructor stays null until
        // fromJSON runs.
        mType = jObject.optString(MSG_TYPE, "");

        // "msgId" is required here: when it is absent, getJSONArray throws and leaves the previous
        // id array in place.
        JSONArray jsonMsgIds = jObject.getJSONArray(GEAR_MSG_ID);
        int length = jsonMsgIds.length();
        mGearMsgId = new long[length];
        for (int i = 0; i < length; i++) {
            mGearMsgId[i] = jsonMsgIds.getLong(i);
        }
    }

    @Override
    public String getAction() {
        return "FileTransferReadyRsp";
    }

    @Override
    public long getRetrySendId() {
        return -1L;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jObject = new JSONObject();


        jObject.put("action", getAction());
        // A null mType removes the key from the org.json object instead of writing null, so the
        // output then lacks "ftType".
        jObject.put(MSG_TYPE, mType);

        JSONArray jsonMsgIds = new JSONArray();
        // The loop variable hides the field of the same name; each element is written as a long.
        for (long mGearMsgId : mGearMsgId) {
            jsonMsgIds.put(mGearMsgId);
        }

        jObject.put(GEAR_MSG_ID, jsonMsgIds);
        return jObject;
    }
}
