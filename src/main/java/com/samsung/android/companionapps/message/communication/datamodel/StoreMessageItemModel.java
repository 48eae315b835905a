/*
 * Carries a batch of StoreMessageItem entries with a type string and a send id, under the same
 * "StoreMessageReq" action as StoreMMSMessageItemModel but with plain message items. fromJSON
 * requires sendId and "list" and builds each item from that element's string form. toJSON writes
 * type, sendId, list and action.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreMessageItemModel implements DataModel {

    private static final String MSG_TYPE = "type";
    private static final String LIST = "list";
    private static final String SEND_ID = "sendId";
	
    private String mType;
    private List<StoreMessageItem> mMsgItemList;
    private long mSendId;

    @Override
    public long getRetrySendId() {
        // Returns a fixed -1; the parsed send id is read through getStoreItemSendId instead.
        return -1;
    }

    @Override
    public void fromJSON(String data) throws JSONException {
        JSONObject dataJsonObject = new JSONObject(data);

        // Yields "" when type is absent.
        mType = dataJsonObject.optString(MSG_TYPE);
        // Unlike the MMS model, sendId is mandatory here: getLong throws JSONException when it is
        // missing, and parsing stops before the list is read.
        mSendId = dataJsonObject.getLong(SEND_ID);

        JSONArray valueJsonArray = dataJsonObject.getJSONArray(LIST);
        mMsgItemList = new ArrayList<StoreMessageItem>();

        int totalSize = valueJsonArray.length();
        for (int count = 0; count < totalSize; count++) {
            JSONObject jsonObject = valueJsonArray.getJSONObject(count);

            StoreMessageItem messageItem = new StoreMessageItem();
            // The element is re-serialized because StoreMessageItem.fromJSON parses a string, so
            // any missing required key inside an item fails the whole batch.
            messageItem.fromJSON(jsonObject.toString());
            mMsgItemList.add(messageItem);
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject dataJsonObject = new JSONObject();
        dataJsonObject.put(MSG_TYPE, mType);
        dataJsonObject.put(SEND_ID, mSendId);

        JSONArray storeListJsonArray = new JSONArray();
        // mMsgItemList exists only after fromJSON, so toJSON expects a populated instance.
        for (StoreMessageItem messageItem : mMsgItemList) {
            storeListJsonArray.put(messageItem.toJSON());
        }
        dataJsonObject.put(LIST, storeListJsonArray);

        dataJsonObject.put("action", getAction());
        return dataJsonObject;
    }

    @Override
    public String getAction() {
        return "StoreMessageReq";
    }

    public List<StoreMessageItem> getStoreGearItemList() {
        return mMsgItemList;
    }

    public String getStoreItemMsgType() {
        return mType;
    }

    public long getStoreItemSendId() {
        return mSendId;
    }
}
