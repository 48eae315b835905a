/*
 * Holds a message type and a list of message ids, and converts them to a JSON object with the type
 * string and an id array, and back again. Ids are appended through addMessageIds, while fromJSON
 * replaces the whole list. MessagesSyncDataModel nests these objects in its delete array, and no
 * action key is written for them.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDeleteDataModel extends DataModel {

    private static final String KEY_MESSAGE_TYPE = "messageType";
    private static final String KEY_MESSAGE_IDS = "messageIds";
    /**
     * Never null, because both constructors create it and fromJSON clears it instead of replacing
     * it.
     */
    private List<Long> mMessageIdList;
    private String mMessageType;

    public MessageDeleteDataModel() {
        mMessageIdList = new ArrayList<>();
    }

    public MessageDeleteDataModel(String messageType) {
        mMessageType = messageType;
        mMessageIdList = new ArrayList<>();
    }

    public void addMessageIds(List<Long> ids) {
        // Appends in order and keeps duplicates; passing a null list makes addAll throw
        // NullPointerException.
        mMessageIdList.addAll(ids);
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);

        mMessageType = json.getString(KEY_MESSAGE_TYPE);
        // Cleared first, so that parsing into a reused object yields only the ids in this payload.
        // Without the clear, the old ids would stay and the new ones would be added after them.
        mMessageIdList.clear();
        JSONArray idArr = json.getJSONArray(KEY_MESSAGE_IDS);
        for (int i = 0; i < idArr.length(); i++) {
            mMessageIdList.add(idArr.getLong(i));
        }
    }

    @Override
    public String getAction() {
        return ACTION_MESSAGE_DELETE_DATA_MODEL;
    }

    public List<Long> getMessageIdList() {
        return mMessageIdList;
    }

    public String getMessageType() {
        return mMessageType;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_MESSAGE_TYPE, mMessageType);
        JSONArray idList = new JSONArray();
        for (long id : mMessageIdList) {
            idList.put(id);
        }
        json.put(KEY_MESSAGE_IDS, idList);
        return json;
    }
}
