/*
 * Wraps a batch of MMS store items plus a send id for JSON exchange under the action
 * "StoreMessageReq". fromJSON reads the "list" array and hands each element, as a JSONObject, to
 * StoreMMSMessageItem.fromJSON. toJSON rebuilds the same shape and adds the action key.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreMMSMessageItemModel implements DataModel {

    private static final String MSG_TYPE = "type";
    private static final String MSG_ITEM_LIST = "list";
    private static final String SEND_ID = "sendId";

    private String mType;
    private List<StoreMMSMessageItem> mMsgItemList;
    private long mSendId;

    @Override
    public long getRetrySendId() {
        // Returns a fixed -1; the send id read in fromJSON is exposed only through getSendId.
        return -1;
    }

    @Override
    public void fromJSON(String data) throws JSONException {
        JSONObject dataJsonObject = new JSONObject(data);

        // A missing "type" becomes "", so a later toJSON writes an empty string rather than
        // leaving the key out.
        mType = dataJsonObject.optString(MSG_TYPE, "");

        // getJSONArray throws JSONException when "list" is absent or not an array, so the list is
        // required while type and sendId are optional.
        JSONArray msgItemList = dataJsonObject.getJSONArray(MSG_ITEM_LIST);
        mMsgItemList = new ArrayList<>();

        int totalSize = msgItemList.length();
        for (int count = 0; count < totalSize; count++) {
            JSONObject msgItemObj = msgItemList.getJSONObject(count);

            StoreMMSMessageItem StoreMMSMessageItem = new StoreMMSMessageItem();
            StoreMMSMessageItem.fromJSON(msgItemObj);
            mMsgItemList.add(StoreMMSMessageItem);
        }

        // When sendId is absent, mSendId keeps its previous value, which is 0 on a fresh instance.
        if (dataJsonObject.has(SEND_ID)) {
            mSendId = dataJsonObject.getLong(SEND_ID);
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject dataJsonObject = new JSONObject();
        dataJsonObject.put(MSG_TYPE, mType);

        JSONArray msgItemList = new JSONArray();
        // mMsgItemList is assigned only in fromJSON, so toJSON expects an instance that has
        // already been filled from JSON.
        for (StoreMMSMessageItem StoreMMSMessageItem : mMsgItemList) {
            msgItemList.put(StoreMMSMessageItem.toJSON());
        }
        dataJsonObject.put(MSG_ITEM_LIST, msgItemList);

        dataJsonObject.put("action", getAction());
        dataJsonObject.put(SEND_ID, mSendId);

        return dataJsonObject;
    }

    @Override
    public String getAction() {
        return "StoreMessageReq";
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in the next toJSON.
     */
    public List<StoreMMSMessageItem> getStoreGearItemList() {
        return mMsgItemList;
    }

    public long getSendId() {
        return mSendId;
    }
}
