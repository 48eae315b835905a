/*
 * One per-item result record: an id under the "msgId" key, an id under the "itemId" key, a status
 * code and an application name, which are parsed from and written to JSON.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultRespondList implements DataModel {
    private static final String GEAR_MSG_ID = "msgId";
    private static final String ITEM_ID = "itemId";
    private static final String STATUS = "status";
    private static final String APPLICATION = "application";

    /**
     * Status 0 marks success and 1 marks failure. New objects start at success.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAIL = 1;

    private long mGearMsgId;
    private long mMsgId;

    private int mStatus = STATUS_SUCCESS;
    private String mApplication;

    public ResultRespondList() {

    }

    /**
     * Status is derived from msgId alone: msgId 0 or -5 gives STATUS_FAIL (1), and msgId 42 keeps
     * STATUS_SUCCESS (0).
     */
    public ResultRespondList(long gearMsgId, long msgId, String application) {
        mGearMsgId = gearMsgId;
        mMsgId = msgId;
        mApplication = application;
        if (mMsgId <= 0) {
            mStatus = STATUS_FAIL;
        }
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        // The "msgId" key fills mGearMsgId and the "itemId" key fills mMsgId, which getMsgId
        // returns. Status is taken as sent rather than derived, and application falls back to an
        // empty string when absent.
        mGearMsgId = jsonObject.getLong(GEAR_MSG_ID);
        mMsgId = jsonObject.getLong(ITEM_ID);
        mStatus = jsonObject.getInt(STATUS);
        mApplication = jsonObject.optString(APPLICATION, "");
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }

    @Override
    public String getAction() {
        return "StoreMessageResult";
    }

    public long getMsgId() {
        return mMsgId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(GEAR_MSG_ID, mGearMsgId);
        jsonObject.put(ITEM_ID, mMsgId);
        jsonObject.put(STATUS, mStatus);
        jsonObject.put(APPLICATION, mApplication);
        return jsonObject;
    }

}
