/*
 * Holds the response to a store-message request: a sendId and a list of ResultRespondList results
 * parsed from the "result" array. toJSON writes both back with an "action" of "StoreMessageRsp", a
 * key that fromJSON ignores.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RespondStoreMessageItem implements DataModel {
    private static final String SEND_ID = "sendId";
    private static final String RESULT = "result";

    private long mSendId;
    private List<ResultRespondList> mResultList;

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        // sendId and the result array are required and throw JSONException when missing. A throw
        // on the array leaves the new sendId stored beside the previous result list.
        mSendId = jsonObject.getLong(SEND_ID);
        JSONArray jsonArray = jsonObject.getJSONArray(RESULT);
        // Each parse starts a new list, so repeated parsing replaces the results instead of adding
        // to them.
        mResultList = new ArrayList<ResultRespondList>();
        int arrayCount = jsonArray.length();
        for (int i = 0; i < arrayCount; i++) {
            JSONObject itemJson = jsonArray.getJSONObject(i);
            ResultRespondList item = new ResultRespondList();
            // Each element is turned back into text and parsed again by
            // ResultRespondList.fromJSON, which needs msgId, itemId and status in every element.
            item.fromJSON(itemJson.toString());
            mResultList.add(item);
        }
    }


    @Override
    public long getRetrySendId() {
        return -1;
    }

    @Override
    public String getAction() {
        return "StoreMessageRsp";
    }

    // Returns the current result list, creating an empty one if none is set yet
    public List<ResultRespondList> getResultStoreMessageItemList() {
        if (mResultList == null) {
            mResultList = new ArrayList<ResultRespondList>();
        }
        return mResultList;
    }

    public void setResultStoreMessageItemList(List<ResultRespondList> resultStoreMessageItemList) {
        mResultList = resultStoreMessageItemList;
    }

    public long getSendId() {
        return mSendId;
    }

    /**
     * Returns the same value it stores, so a caller can assign and use the id in one expression.
     */
    public long setSendId(long id) {
        mSendId = id;
        return id;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(SEND_ID, mSendId);
        jsonObject.put("action", getAction());
        JSONArray array = new JSONArray();
        for (ResultRespondList model : mResultList) {
            array.put(model.toJSON());
        }
        jsonObject.put(RESULT, array);
        return jsonObject;
    }

}
