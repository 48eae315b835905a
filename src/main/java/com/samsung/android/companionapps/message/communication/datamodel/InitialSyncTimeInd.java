/*
 * Sends an initial sync time with the InitialSyncTimeInd action and a nanoTime send id as its
 * retry id; contentEquals compares parsed JSON against it by time alone.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import com.samsung.android.companionapps.message.communication.datamodel.interfaces.JsonModelComparable;

import org.json.JSONException;
import org.json.JSONObject;

public class InitialSyncTimeInd implements DataModel, JsonModelComparable {

    public static final String KEY_SEND_ID = "sendId";
    public static final String KEY_TIME = "time";

    private long mTime;
    private long mSendId;

    /**
     * Used by contentEquals as an empty target for fromJSON.
     */
    private InitialSyncTimeInd() {
    }

    public InitialSyncTimeInd(long time) {
        mTime = time;
        mSendId = System.nanoTime();
    }

    /**
     * Example: this object holds time 1000 and send id 42, and the text {"time":1000,"sendId":7}
     * gives true because send ids are not compared. Both keys must be present or fromJSON throws.
     */
    @Override
    public boolean contentEquals(String jsonString) throws JSONException {
        InitialSyncTimeInd model = new InitialSyncTimeInd();
        model.fromJSON(jsonString);
        return  (this.mTime == model.mTime);
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject obj = new JSONObject(jsonString);
        mTime = obj.getLong(KEY_TIME);
        mSendId  = obj.getLong(KEY_SEND_ID);
    }

    @Override
    public String getAction() {
        return ACTION_INIT_SYNC_TIME;
    }

    @Override
    public long getRetrySendId() {
        return mSendId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(KEY_ACTION, getAction());
        obj.put(KEY_TIME, mTime);
        obj.put(KEY_SEND_ID, mSendId);
        return obj;
    }
}
