/*
 * Carries a notification clear request under the action "NotiClearInd": a clear type, a list of
 * dismissal ids and a send id. toJSON writes action and type, and writes dismissalId only when the
 * list has entries. fromJSON reads type, dismissalId and sendId, each only when present. The retry
 * id is a fixed -1, independent of mSendId.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotiClearUpdate implements DataModel {
    private static final String DISMISSAL_ID = "dismissalId";
    private static final String SEND_ID = "sendId";
    private static final String TYPE = "type";
    /**
     * The list starts empty rather than null, and toJSON relies on that when it calls isEmpty.
     */
    private ArrayList<String> mDismissalIds = new ArrayList<>();
    private String mClearType;
    /**
     * No constructor sets this field. It is 0 until fromJSON finds a sendId key.
     */
    private long mSendId;

    public NotiClearUpdate() {
    }

    public NotiClearUpdate(String type) {
        mClearType = type;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject root = new JSONObject(jsonString);
        // When type is absent, the previous value is kept, which is null for the no-argument
        // constructor.
        if (root.has(TYPE)) {
            mClearType = root.getString(TYPE);
        }

        JSONArray jsonArray = root.optJSONArray(DISMISSAL_ID);
        if (jsonArray != null) {
            // Ids are appended to the current list, so a second fromJSON call adds to the ids
            // already held. Each element is stored as its string form, so [3, "a"] gives "3" and
            // "a".
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                Object dismissalId = jsonArray.get(i);
                mDismissalIds.add(dismissalId.toString());
            }
        }

        if (root.has(SEND_ID)) {
            mSendId = root.getLong(SEND_ID);
        }
    }

    @Override
    public String getAction() {
        return "NotiClearInd";
    }

    public ArrayList<String> getDismissalIds() {
        return mDismissalIds;
    }

    public String getNotiClearType() {
        return mClearType;
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }

    public long getSendId() {
        return mSendId;
    }

    /**
     * The list is stored by reference. It must be non-null because toJSON calls isEmpty on it.
     */
    public void setDismissalIds(@NonNull ArrayList<String> dismissalIds) {
        mDismissalIds = dismissalIds;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject root = new JSONObject();

        root.put("action", getAction());
        // A null clear type leaves the type key out, because JSONObject.put with a null value
        // removes the key.
        root.put(TYPE, mClearType);

        if (!mDismissalIds.isEmpty()) {
            JSONArray array = new JSONArray();
            for (String item : mDismissalIds) {
                array.put(item);
            }
            root.put(DISMISSAL_ID, array);
        }
        return root;
    }
}
