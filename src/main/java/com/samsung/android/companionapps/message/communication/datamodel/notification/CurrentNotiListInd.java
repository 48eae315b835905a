/*
 * Builds the "CurrentNotiListInd" message, a JSON object whose "notiList" array holds one entry
 * per NotiList. Each entry carries a type string and an optional list of dismissal ids. toJSON
 * serializes the outer list in order and then adds the action key. The nested NotiList class
 * converts each entry to and from JSON on its own. Every retry id here is -1.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CurrentNotiListInd implements DataModel {
    private static final String NOTI_LIST = "notiList";
    private List<NotiList> mNotiList;

    /**
     * Constructor
     */
    public CurrentNotiListInd(List<NotiList> notiList) {
        // The caller's list is kept by reference, so changes made to it before toJSON appear in
        // the output. A null list throws NullPointerException in toJSON.
        mNotiList = notiList;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject root = new JSONObject(jsonString);
        root.put("action", getAction());
    }

    @Override
    public String getAction() {
        return "CurrentNotiListInd";
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject root = new JSONObject();

        JSONArray array = new JSONArray();
        // Array order follows the list order.
        for (NotiList message : mNotiList) {
            array.put(message.toJSON());
        }
        root.put(NOTI_LIST, array);

        root.put("action", getAction());

        return root;
    }

    /**
     * Describes one entry of the notiList array: a type and optional dismissal ids. Its getAction
     * returns null because the entry is embedded in the outer message's JSON and carries no action
     * key of its own.
     */
    public static final class NotiList implements DataModel {
        private static final String DISMISSAL_ID = "dismissalId";
        private static final String TYPE = "type";
        String mType;
        ArrayList<String> mDismissalIds;

        /**
         * Constructor
         */
        public NotiList(String type, @Nullable ArrayList<String> dismissalIds) {
            mType = type;
            mDismissalIds = dismissalIds;
        }

        @Override
        public void fromJSON(String jsonString) throws JSONException {
            JSONObject root = new JSONObject(jsonString);
            // A missing type becomes an empty string rather than null.
            mType = root.optString(TYPE, "");

            // After parsing, the list is always non-null; it is empty when the dismissalId key is
            // absent.
            mDismissalIds = new ArrayList<>();
            JSONArray jsonArray = root.optJSONArray(DISMISSAL_ID);
            if (jsonArray != null) {
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    // Every element is converted to a string, so a numeric id 42 becomes "42".
                    Object element = jsonArray.get(i);
                    mDismissalIds.add(element.toString());
                }
            }
        }

        @Override
        public String getAction() {
            return null;
        }

        @Override
        public long getRetrySendId() {
            return -1;
        }

        @Override
        public JSONObject toJSON() throws JSONException {
            JSONObject root = new JSONObject();
            root.put(TYPE, mType);

            // A null or empty list writes no dismissalId key at all. Both cases therefore parse
            // back as an empty list.
            if (mDismissalIds != null && !mDismissalIds.isEmpty()) {
                JSONArray array = new JSONArray();
                for (String message : mDismissalIds) {
                    array.put(message);
                }
                root.put(DISMISSAL_ID, array);
            }

            return root;
        }
    }

}
