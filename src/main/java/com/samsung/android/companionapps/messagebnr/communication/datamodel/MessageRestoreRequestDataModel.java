/*
 * Describes a restore request made of six message counts (SMS, MMS, spam and draft kinds, draft
 * parts), a source string, a session time string, and a sendId taken from the clock at
 * construction. toJSON writes every field together with the sendId and the action, and fromJSON
 * reads them back. getRetrySendId returns that sendId, so this model, unlike most here, carries a
 * retry id. There is no no-argument constructor, so parsing needs an instance built with the full
 * constructor first.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRestoreRequestDataModel extends DataModel {

    private static final String KEY_SMS_COUNT = "smsCount";
    private static final String KEY_MMS_COUNT = "mmsCount";
    private static final String KEY_SPAM_SMS_COUNT = "spamSmsCount";
    private static final String KEY_DRAFT_SMS_COUNT = "draftSmsCount";
    private static final String KEY_DRAFT_PARTS_COUNT = "draftPartsCount";
    private static final String KEY_SPAM_MMS_COUNT = "spamMmsCount";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_SESSION_TIME = "sessionTime";

    private int mSmsCount;
    private int mMmsCount;
    private int mSpamSmsCount;
    private int mDraftSmsCount;
    private int mDraftPartsCount;
    private int mSpamMmsCount;
    private String mSource;
    private String mSessionTime;

    public MessageRestoreRequestDataModel(int smsCount, int mmsCount, int spamSmsCount, int draftSmsCount, int draftPartsCount, int spamMmsCount, String source,
                                          String sessionTime) {
        mSmsCount = smsCount;
        mMmsCount = mmsCount;
        mSpamSmsCount = spamSmsCount;
        mDraftSmsCount = draftSmsCount;
        mDraftPartsCount = draftPartsCount;
        mSpamMmsCount = spamMmsCount;
        mSource = source;
        mSessionTime = sessionTime;
        // The current time in milliseconds becomes the retry id. Two requests built within the
        // same millisecond therefore get the same id.
        mSendId = System.currentTimeMillis();
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        // The counts are read with getInt, so a missing count throws JSONException and the fields
        // after it are not updated from this payload.
        mSmsCount = json.getInt(KEY_SMS_COUNT);
        mMmsCount = json.getInt(KEY_MMS_COUNT);
        mSpamSmsCount = json.getInt(KEY_SPAM_SMS_COUNT);
        mDraftSmsCount = json.getInt(KEY_DRAFT_SMS_COUNT);
        mDraftPartsCount = json.getInt(KEY_DRAFT_PARTS_COUNT);
        mSpamMmsCount = json.getInt(KEY_SPAM_MMS_COUNT);
        // optString gives an empty string when the key is absent, so after parsing the source and
        // session time hold text instead of null.
        mSource = json.optString(KEY_SOURCE);
        mSessionTime = json.optString(KEY_SESSION_TIME);
        // If the payload has no sendId, the constructor's timestamp is kept, so the retry id stays
        // usable.
        mSendId = json.optLong(KEY_SEND_ID, mSendId);
    }

    @Override
    public String getAction() {
        return ACTION_MESSAGE_RESTORE_REQUEST;
    }

    @Override
    public long getRetrySendId() {
        return mSendId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_SMS_COUNT, mSmsCount);
        json.put(KEY_MMS_COUNT, mMmsCount);
        json.put(KEY_SPAM_SMS_COUNT, mSpamSmsCount);
        json.put(KEY_DRAFT_SMS_COUNT, mDraftSmsCount);
        json.put(KEY_DRAFT_PARTS_COUNT, mDraftPartsCount);
        json.put(KEY_SPAM_MMS_COUNT, mSpamMmsCount);
        json.put(KEY_SOURCE, mSource);
        json.put(KEY_SESSION_TIME, mSessionTime);
        json.put(KEY_SEND_ID, mSendId);
        json.put(KEY_ACTION, getAction());
        return json;
    }
}
