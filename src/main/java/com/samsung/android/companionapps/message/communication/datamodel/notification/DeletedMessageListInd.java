/*
 * Wraps a list of DeletedList entries into the "DeletedMessageListInd" message, along with a count
 * and a send id. Callers append entries with setDeletedMessageList and set the count separately
 * with setDeletedListCnt. The count is not derived from the list, so the two can differ. toJSON
 * writes action, deletedList, count and sendId. fromJSON rebuilds the list from deletedList, reads
 * count, and reads sendId when it is present.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeletedMessageListInd implements DataModel {
    private static final String COUNT = "count";
    private static final String DELETED_LIST = "deletedList";
    private static final String SEND_ID = "sendId";
    /**
     * The list starts non-null, so setDeletedMessageList can append right after construction.
     */
    private ArrayList<DeletedList> mDeletedList = new ArrayList<>();
    private int mCount;
    private long mSendId;

    public DeletedMessageListInd() {
        // This nanoTime value stays in place unless fromJSON finds a sendId key.
        this.mSendId = System.nanoTime();
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject root = new JSONObject(jsonString);

        // deletedList and count are required; a missing one throws JSONException.
        JSONArray array = root.getJSONArray(DELETED_LIST);
        // Parsing replaces any entries added earlier instead of appending to them.
        mDeletedList = new ArrayList<>();
        for (int i = 0, len = array.length(); i < len; i++) {
            JSONObject item = array.getJSONObject(i);
            DeletedList parser = new DeletedList();
            parser.fromJSON(item.toString());
            mDeletedList.add(parser);
        }

        mCount = root.getInt(COUNT);
        // When sendId is absent, the id stamped by the constructor is kept.
        if (root.has(SEND_ID)) {
            mSendId = root.getLong(SEND_ID);
        }
        root.put("action", getAction());
    }

    @Override
    public String getAction() {
        return "DeletedMessageListInd";
    }

    public ArrayList<DeletedList> getDeleteMessageList() {
        return mDeletedList;
    }

    public int getDeleteMessageListSize() {
        if (mDeletedList == null) {
            return 0;
        }

        return mDeletedList.size();
    }

    public int getDeletedListCnt() {
        return mCount;
    }

    /**
     * This returns the same id as getSendId, so retries carry the value written under sendId.
     */
    @Override
    public long getRetrySendId() {
        return mSendId;
    }

    public long getSendId() {
        return this.mSendId;
    }

    public void setDeletedListCnt(int deletedCnt) {
        this.mCount = deletedCnt;
    }

    /**
     * The entry is appended without changing mCount, so callers must update the count themselves.
     */
    public void setDeletedMessageList(DeletedList list) {
        this.mDeletedList.add(list);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject root = new JSONObject();
        JSONArray array = new JSONArray();
        root.put("action", getAction());

        for (DeletedList item : mDeletedList) {
            array.put(item.toJSON());
        }
        root.put(DELETED_LIST, array);
        root.put(COUNT, mCount);
        root.put(SEND_ID, mSendId);
        return root;
    }
}
