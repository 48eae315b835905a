/*
 * Describes the deleted items of one application as a JSON object. It holds an application name,
 * an array of item ids under "itemId" and an optional array of ids under "msgId". toJSON writes
 * each array only when it is non-null. fromJSON fills the application name and the item ids.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeletedList implements DataModel {
    private static final String ACC_MSG_ID = "msgId";
    private static final String APPLICATION = "application";
    private static final String ITEM_ID = "itemId";
    /**
     * The arrays hold boxed Long values. toJSON unboxes each element, so a null element throws
     * NullPointerException.
     */
    String mApplication;
    Long[] mItemIds;
    Long[] mAccMsgIds;

    public DeletedList() {
    }

    public DeletedList(String application, Long[] itemId) {
        mApplication = application;
        mItemIds = itemId;
    }

    public DeletedList(String application, Long[] itemId, Long[] accMsgId) {
        mApplication = application;
        mItemIds = itemId;
        mAccMsgIds = accMsgId;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject root = new JSONObject(jsonString);
        // A missing application becomes an empty string.
        mApplication = root.optString(APPLICATION, "");

        // When itemId is absent, mItemIds keeps its previous value, which is null for an instance
        // from the no-argument constructor.
        JSONArray jsonArray = root.optJSONArray(ITEM_ID);
        if (jsonArray != null) {
            int length = jsonArray.length();
            mItemIds = new Long[length];
            for (int i = 0; i < length; ++i) {
                Object element = jsonArray.get(i);
                // org.json yields Integer for values that fit in an int and Long for larger ones.
                // For example, [7, 5000000000] gives 7L and 5000000000L. Any other element type,
                // such as a double or a string, leaves that slot null.
                if (element instanceof Long) {
                    mItemIds[i] = (Long) element;
                } else if (element instanceof Integer) {
                    mItemIds[i] = Long.valueOf((Integer) element);
                }
            }
        }
    }

    @Override
    public String getAction() {
        return null;
    }

    public String getApplication() {
        return mApplication;
    }

    public Long[] getDeletedItemId() {
        return mItemIds;
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject root = new JSONObject();
        root.put(APPLICATION, mApplication);
        if (mItemIds != null) {
            JSONArray array = new JSONArray();
            for (Long message : mItemIds) {
                // The cast unboxes each element, so an array like {1L, null} fails at the second
                // entry.
                array.put((long) message);
            }
            root.put(ITEM_ID, array);
        }

        if (mAccMsgIds != null) {
            JSONArray array = new JSONArray();
            for (Long accMsgId : mAccMsgIds) {
                array.put((long) accMsgId);
            }
            root.put(ACC_MSG_ID, array);
        }
        return root;
    }
}
