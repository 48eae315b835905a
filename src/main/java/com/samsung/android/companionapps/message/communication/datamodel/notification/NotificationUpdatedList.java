/*
 * One entry of an update list: a package name, an array of item ids and a notification id.
 * fromJSON accepts missing keys and keeps defaults for them. toJSON always writes the id array and
 * the notification id, and writes the package name only when it is non-null.
 * NotificationUpdatedListMessageRequest builds one of these for each array element, and its own
 * toJSON calls this toJSON for each entry.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationUpdatedList implements DataModel {

    private static final String ITEM_ID = "itemId";
    private static final String NOTIFICATION_ID = "notificationId";

    private static final String PACKAGE = "application";
    /**
     * Stays null when "itemId" is missing or not an array, so getItemId can return null.
     */
    private Integer[] mItemDbIdArray;
    /**
     * Keeps 0, or its value from an earlier parse, when the key is absent.
     */
    private int mNotificationId;

    private String mPackageName;

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject info = new JSONObject(jsonString);

        mPackageName = info.optString(PACKAGE, "");

        // optJSONArray returns null instead of throwing, which is why allocation sits inside the
        // null check below.
        JSONArray items = info.optJSONArray(ITEM_ID);

        if (items != null) {
            mItemDbIdArray = new Integer[items.length()];

            int length = items.length();
            for (int i = 0; i < length; i++) {
                // Parsed numbers may come back as either Long or Integer
                Object o = items.get(i);
                // A long is cut to its low 32 bits: 4294967297 becomes 1. Entries of any other
                // type, such as the string "5" or 5.0, leave their slot null.
                if (o instanceof Long) {
                    mItemDbIdArray[i] = (int) (long) o;
                } else if (o instanceof Integer) {
                    mItemDbIdArray[i] = (int) o;
                }
            }
        }

        if (info.has(NOTIFICATION_ID)) {
            // getInt also converts numeric strings and truncates decimals, so "3" and 3.9 both
            // give 3.
            mNotificationId = info.getInt(NOTIFICATION_ID);
        }
    }

    @Override
    public String getAction() {
        return "NotificationUpdatedList";
    }

    public Integer[] getItemId() {
        return mItemDbIdArray;
    }

    public String getPkgName() {
        return mPackageName;
    }

    @Override
    public long getRetrySendId() {
        return -1L;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject info = new JSONObject();
        // Before fromJSON runs the package name is null, and org.json put with null drops the key.
        info.put(PACKAGE, mPackageName);

        JSONArray items = new JSONArray();
        // Without this check, toJSON on an unparsed entry would throw; instead it writes an empty
        // "itemId" array.
        if (mItemDbIdArray != null) {
            for (Integer item : mItemDbIdArray) {
                items.put(item);
            }
        }
        info.put(ITEM_ID, items);

        info.put(NOTIFICATION_ID, mNotificationId);
        return info;
    }
}
