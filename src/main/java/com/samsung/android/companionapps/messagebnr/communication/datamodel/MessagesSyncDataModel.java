/*
 * Bundles a batch of message inserts (MessageJsonDataModel) and deletes (MessageDeleteDataModel)
 * into one JSON object with two arrays, a sendId and the action. Items are appended with
 * addInsertJsonItem and addDeleteJsonItem. toJSON serializes each item through its own toJSON, and
 * fromJSON rebuilds both lists by parsing each array element into a fresh item. The sendId comes
 * from the clock at construction and is returned as the retry id.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesSyncDataModel extends DataModel {

    private static final String KEY_INSERT_LIST = "messageInsertList";
    private static final String KEY_DELETE_LIST = "messageDeleteList";
    /**
     * Both lists start empty, so toJSON writes empty arrays rather than leaving out the keys when
     * nothing was added.
     */
    private ArrayList<MessageJsonDataModel> mInsertJsonList;
    private ArrayList<MessageDeleteDataModel> mDeleteJsonList;

    public MessagesSyncDataModel() {
        mInsertJsonList = new ArrayList<>();
        mDeleteJsonList = new ArrayList<>();
        // Milliseconds since the epoch at construction. fromJSON replaces it with the payload's
        // value.
        mSendId = System.currentTimeMillis();
    }

    @NonNull
    private ArrayList<MessageDeleteDataModel> fromJsonDeleteDataModel(final JSONObject obj, final String keyName) throws JSONException {
        ArrayList<MessageDeleteDataModel> result = new ArrayList<>();
        JSONArray arr = obj.getJSONArray(keyName);
        for (int i = 0; i < arr.length(); i++) {
            JSONObject itemObj = arr.getJSONObject(i);
            MessageDeleteDataModel item = new MessageDeleteDataModel();
            // Each element is turned back into text and parsed by the item's own fromJSON, so that
            // item's required keys apply to every element. A single bad element makes the whole
            // call fail.
            item.fromJSON(itemObj.toString());
            result.add(item);
        }
        return result;
    }

    @NonNull
    private ArrayList<MessageJsonDataModel> fromJsonMessageDataModel(final JSONObject obj, final String keyName) throws JSONException {
        ArrayList<MessageJsonDataModel> result = new ArrayList<>();
        JSONArray arr = obj.getJSONArray(keyName);
        for (int i = 0; i < arr.length(); i++) {
            JSONObject itemObj = arr.getJSONObject(i);
            MessageJsonDataModel item = new MessageJsonDataModel();
            item.fromJSON(itemObj.toString());
            result.add(item);
        }
        return result;
    }

    @NonNull
    private JSONArray toJsonDeleteDataModel(final List<MessageDeleteDataModel> list) throws JSONException {
        JSONArray arr = new JSONArray();
        // Items are written in list order, so the array order matches the order the items were
        // added.
        for (DataModel item : list) {
            arr.put(item.toJSON());
        }
        return arr;
    }

    @NonNull
    private JSONArray toJsonMessageDataModel(final List<MessageJsonDataModel> list) throws JSONException {
        JSONArray arr = new JSONArray();
        for (DataModel item : list) {
            arr.put(item.toJSON());
        }
        return arr;
    }

    public void addDeleteJsonItem(MessageDeleteDataModel item) {
        mDeleteJsonList.add(item);
    }

    public void addInsertJsonItem(MessageJsonDataModel item) {
        mInsertJsonList.add(item);
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject obj = new JSONObject(jsonString);

        // The lists are replaced, not merged. For example,
        // {"messageInsertList":[],"messageDeleteList":[{"messageType":"sms","messageIds":[3,4]}],"sendId":42}
        // gives no inserts, one delete item for ids 3 and 4, and sendId 42. All three keys are
        // required. If a later key fails to parse, the lists already assigned stay replaced.
        mInsertJsonList = fromJsonMessageDataModel(obj, KEY_INSERT_LIST);
        mDeleteJsonList = fromJsonDeleteDataModel(obj, KEY_DELETE_LIST);
        mSendId = obj.getLong(KEY_SEND_ID);
    }

    @Override
    public String getAction() {
        return ACTION_MESSAGE_SYNC_DATA_MODEL;
    }

    public ArrayList<MessageDeleteDataModel> getDeleteJsonList() {
        return mDeleteJsonList;
    }

    public ArrayList<MessageJsonDataModel> getInsertJsonList() {
        return mInsertJsonList;
    }

    @Override
    public long getRetrySendId() {
        return mSendId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(KEY_INSERT_LIST, toJsonMessageDataModel(mInsertJsonList));
        json.put(KEY_DELETE_LIST, toJsonDeleteDataModel(mDeleteJsonList));
        json.put(KEY_SEND_ID, mSendId);
        json.put(KEY_ACTION, getAction());

        return json;
    }
}
