/*
 * Parses an "UpdateMessageInd" payload: a message id, a count, an optional send id and an array of
 * entries. Each array element is turned back into text and handed to
 * NotificationUpdatedList.fromJSON, and the entries are kept in order. toJSON writes msgId, count,
 * the entries and the action, but not sendId. Call fromJSON first, because toJSON loops over the
 * entry list.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUpdatedListMessageRequest implements DataModel {

    private static final String MSG_COUNT = "count";

    public static final String MSG_ID = "msgId";
    private static final String MSG_UPDATED_LIST = "updatedList";
    private static final String SEND_ID = "sendId";
    private int mMsgCount;
    private String mMsgId;
    private List<NotificationUpdatedList> mMsgUpdatedList;
    private long mSendId;

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject updateListObject = new JSONObject(jsonString);
        // "updatedList" and "count" are required; the list is fetched first, so a missing list
        // throws before any field changes.
        JSONArray updateListArray = updateListObject.getJSONArray(MSG_UPDATED_LIST);
        int listSize = updateListArray.length();
        mMsgId = updateListObject.optString(MSG_ID, "");
        // The count is stored as sent and never checked against the list: a count of 5 with 2
        // entries keeps both numbers. A missing count throws after mMsgId has already been
        // replaced.
        mMsgCount = updateListObject.getInt(MSG_COUNT);
        // The list is assigned before the loop, so if an element throws, the field keeps the
        // entries parsed before it.
        mMsgUpdatedList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            // Throws JSONException when an element is not a JSON object.
            JSONObject element = updateListArray.getJSONObject(i);
            NotificationUpdatedList msgUpdateListObj = new NotificationUpdatedList();
            // NotificationUpdatedList.fromJSON takes a string, so the element is serialized and
            // parsed again; missing keys in it fall back to that class's defaults.
            msgUpdateListObj.fromJSON(element.toString());
            mMsgUpdatedList.add(msgUpdateListObj);
        }
        if (updateListObject.has(SEND_ID)) {
            // Stays 0, or the value from an earlier parse, when the key is absent; getRetrySendId
            // returns -1 regardless of this value.
            mSendId = updateListObject.getLong(SEND_ID);
        }
    }

    @Override
    public String getAction() {
        return "UpdateMessageInd";
    }

    public int getMsgCount() {
        return mMsgCount;
    }

    public List<NotificationUpdatedList> getMsgUpdatedList() {
        return mMsgUpdatedList;
    }

    @Override
    public long getRetrySendId() {
        return -1L;
    }

    public long getSendId() {
        return mSendId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(MSG_ID, mMsgId);
        object.put(MSG_COUNT, mMsgCount);

        JSONArray jsonArray = new JSONArray();
        for (NotificationUpdatedList obj : mMsgUpdatedList) {
            jsonArray.put(obj.toJSON());
        }

        // sendId is not written, so a parse followed by toJSON drops it.
        object.put(MSG_UPDATED_LIST, jsonArray);
        object.put("action", getAction());

        return object;
    }
}
