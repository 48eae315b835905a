/*
 * Signals whether the database sync is done, as a boolean under "status" with the DbSyncDoneInd
 * action, and reports no retry id.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class DbSyncDoneInd implements DataModel {

    private static final String STATUS = "status";

    private boolean mIsDone;

    public DbSyncDoneInd(boolean isDone) {
        mIsDone = isDone;
    }

    /**
     * "status" must hold a boolean or a "true"/"false" string, else getBoolean throws. There is no
     * no-argument constructor, so fromJSON runs on an instance whose constructor flag it replaces.
     */
    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject obj = new JSONObject(jsonString);
        mIsDone = obj.getBoolean(STATUS);
    }

    @Override
    public String getAction() {
        return ACTION_DB_SYNC_DONE_IND;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(KEY_ACTION, getAction());
        obj.put(STATUS, mIsDone);
        return obj;
    }
}
