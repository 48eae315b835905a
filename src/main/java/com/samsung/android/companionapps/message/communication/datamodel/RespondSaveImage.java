/*
 * Holds the response to a save-image request: a sendId plus a list of per-item results, each a
 * ResultRespondList. fromJSON builds a fresh list from the "result" array by passing each
 * element's text to ResultRespondList.fromJSON. toJSON writes the list back along with an "action"
 * key of "SaveImageRsp", which fromJSON does not read.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RespondSaveImage implements DataModel {
    private static final String SEND_ID = "sendId";
    private static final String RESULT = "result";

    private long mSendId;
    private List<ResultRespondList> mResultList;

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        // sendId and result are both required, and a missing key or wrong type makes getLong or
        // getJSONArray throw JSONException. If getJSONArray throws, mSendId already holds the new
        // value while mResultList still holds the old list.
        mSendId = jsonObject.getLong(SEND_ID);
        JSONArray jsonArray = jsonObject.getJSONArray(RESULT);
        // A new list replaces any earlier one on each parse, so parsing twice does not append
        // results.
        mResultList = new ArrayList<ResultRespondList>();
        int arrayCount = jsonArray.length();
        for (int i = 0; i < arrayCount; i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            ResultRespondList item = new ResultRespondList();
            item.fromJSON(obj.toString());
            mResultList.add(item);
        }
    }

    @Override
    public long getRetrySendId() {
        // Returns -1 whatever mSendId holds.
        return -1;
    }

    @Override
    public String getAction() {
        return "SaveImageRsp";
    }

    // Returns the current result list, creating an empty one if none is set yet
    public List<ResultRespondList> getResultSaveImageItemList() {
        if (mResultList == null) {
            mResultList = new ArrayList<ResultRespondList>();
        }
        return mResultList;
    }

    public void setResultSaveImageItemList(List<ResultRespondList> resultSaveImageItemList) {
        mResultList = resultSaveImageItemList;
    }

    public long getSendId() {
        return mSendId;
    }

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
