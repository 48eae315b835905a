/*
 * Holds an array of item ids for the StopCmasAlertInd action, set through the constructor or read
 * from an "itemId" JSON array, and writes them back as that array.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StopCmasAlertInd implements DataModel {
    private static final String ITEM_ID = "itemId";

    private long[] mItemIds;

    public StopCmasAlertInd(long[] itemId) {
        mItemIds = itemId;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        // optJSONArray yields null when itemId is missing or not an array; mItemIds then keeps
        // whatever the constructor set.
        JSONArray jsonArray = jsonObject.optJSONArray(ITEM_ID);

        if (jsonArray != null) {
            mItemIds = new long[jsonArray.length()];
            int arrayCount = jsonArray.length();
            for (int i = 0; i < arrayCount; i++) {
                // Each element must convert to a long, otherwise getLong throws JSONException and
                // leaves the new array only partly filled.
                mItemIds[i] = jsonArray.getLong(i);
            }
        }
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }

    @Override
    public String getAction() {
        return "StopCmasAlertInd";
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (long id : mItemIds) {
            jsonArray.put(id);
        }
        jsonObject.put(ITEM_ID, jsonArray);
        jsonObject.put("action", getAction());
        return jsonObject;
    }
}
