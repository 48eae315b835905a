/*
 * Packages a NotificationCheckedParam and a sync reason into the "UpdateMessageInd" message,
 * together with a send id. The constructor stamps the send id from System.nanoTime(). toJSON nests
 * the param's own JSON under "param", and fromJSON rebuilds a new NotificationCheckedParam from
 * that nested object. The send id is also returned as the retry id.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationCheckedMessage implements DataModel {
    private static final String MSG_PARAM = "param";
    private static final String SEND_ID = "sendId";
    private static final String SYNC_REASON = "syncReason";
    NotificationCheckedParam mMsgCheckParam;
    private Integer mSyncReason;
    private long mSendId;

    /**
     * Constructor
     */
    public NotificationCheckedMessage(NotificationCheckedParam param, int syncReason) {
        mMsgCheckParam = param;
        mSyncReason = syncReason;
        this.mSendId = System.nanoTime();
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject root = new JSONObject(jsonString);
        // syncReason is required; a missing key throws JSONException.
        mSyncReason = root.getInt(SYNC_REASON);
        // The param object must be present. optJSONObject returns null when it is missing, and
        // items.toString() would then throw NullPointerException.
        JSONObject items = root.optJSONObject(MSG_PARAM);
        mMsgCheckParam = new NotificationCheckedParam();
        mMsgCheckParam.fromJSON(items.toString());
        // When sendId is absent, the constructor's nanoTime value is kept.
        if (root.has(SEND_ID)) {
            mSendId = root.getLong(SEND_ID);
        }
    }

    @Override
    public String getAction() {
        return "UpdateMessageInd";
    }

    @Override
    public long getRetrySendId() {
        return this.mSendId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject root = new JSONObject();
        root.put("action", getAction());
        // The nested object includes the param's own "action" key along with its application and
        // itemId.
        root.put(MSG_PARAM, mMsgCheckParam.toJSON());
        root.put(SYNC_REASON, mSyncReason);
        root.put(SEND_ID, mSendId);
        return root;
    }

    public long getSendId() {
        return mSendId;
    }
}
