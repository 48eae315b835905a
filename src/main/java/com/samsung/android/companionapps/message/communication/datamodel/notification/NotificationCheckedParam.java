/*
 * Holds an application name and an array of item database ids, serialized as a JSON object with
 * the keys application, itemId and action. toJSON writes every id in array order and adds the
 * action "NotificationCheckedParam". fromJSON reads the application, defaulting to an empty
 * string, and converts each itemId element to a long.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationCheckedParam implements DataModel {
    private static final String ITEM_ID = "itemId";
    private static final String PACKAGE = "application";
    private String mPackageName;
    private long[] mItemDbId;

    public NotificationCheckedParam() {
    }

    /**
     * The id array is stored by reference, so later writes to the caller's array show up in
     * toJSON.
     */
    public NotificationCheckedParam(String Pkg, long[] Id) {
        mPackageName = Pkg;
        this.mItemDbId = Id;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject root = new JSONObject(jsonString);
        mPackageName = root.optString(PACKAGE, "");

        // itemId must be present. optJSONArray returns null when it is missing, and length() would
        // then throw NullPointerException.
        JSONArray jsonArray = root.optJSONArray(ITEM_ID);
        int length = jsonArray.length();
        mItemDbId = new long[length];
        // Each element must be numeric. A string element such as "5" throws ClassCastException at
        // the Number cast.
        for (int i = 0; i < length; ++i) {
            // Parsed numbers may be Integer or Long
            mItemDbId[i] = ((Number) jsonArray.get(i)).longValue();
        }
    }

    @Override
    public String getAction() {
        return "NotificationCheckedParam";
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject root = new JSONObject();
        root.put(PACKAGE, mPackageName);

        JSONArray array = new JSONArray();
        for (long id : mItemDbId) {
            array.put(id);
        }
        root.put(ITEM_ID, array);
        // The action key travels inside this nested object, so the parent message's "param"
        // carries it too.
        root.put("action", getAction());
        return root;
    }
}
