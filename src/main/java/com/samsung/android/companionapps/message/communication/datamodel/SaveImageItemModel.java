/*
 * Models a save-image request: a type string, a list of SaveImageItem entries under "list", and an
 * optional sendId. fromJSON passes each array element as a JSONObject to SaveImageItem.fromJSON,
 * and toJSON serializes the items back, adding "action" as "SaveImageReq".
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveImageItemModel implements DataModel {
    private static final String MSG_TYPE = "type";
    private static final String MSG_ITEM_LIST = "list";
    private static final String SEND_ID = "sendId";

    private List<SaveImageItem> mMsgItemList;
    private String mType;
    private long mSendId;

    @Override
    public long getRetrySendId() {
        return -1;
    }

    @Override
    public String getAction() {
        return "SaveImageReq";
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        mType = jsonObject.optString(MSG_TYPE, "");
        // The "list" array is required, and every element must be an object carrying the keys
        // SaveImageItem requires. Each call builds a new item list rather than adding to the old
        // one.
        JSONArray jsonArray = jsonObject.getJSONArray(MSG_ITEM_LIST);
        mMsgItemList = new ArrayList<SaveImageItem>();
        int arrayCount = jsonArray.length();
        for (int i = 0; i < arrayCount; i++) {
            JSONObject itemJson = jsonArray.getJSONObject(i);
            SaveImageItem item = new SaveImageItem();
            item.fromJSON(itemJson);
            mMsgItemList.add(item);
        }
        // sendId is optional. When absent, mSendId keeps its current value, which is 0 on a fresh
        // object, and toJSON always writes that value, so a request without sendId comes back out
        // with sendId 0.
        if (jsonObject.has(SEND_ID)) {
            mSendId = jsonObject.getLong(SEND_ID);
        }
    }

    public List<SaveImageItem> getSaveImageItemList() {
        return mMsgItemList;
    }

    /**
     * Returns the send id of the SaveImageReq request.
     *
     * @return Long : SendId
     */
    public long getSendId() {
        return mSendId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(MSG_TYPE, mType);
        JSONArray array = new JSONArray();
        for (SaveImageItem model : mMsgItemList) {
            array.put(model.toJSON());
        }
        jsonObject.put(MSG_ITEM_LIST, array);
        jsonObject.put("action", getAction());
        jsonObject.put(SEND_ID, mSendId);
        return jsonObject;
    }
}
