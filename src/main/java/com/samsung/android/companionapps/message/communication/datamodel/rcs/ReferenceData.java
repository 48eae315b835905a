/*
 * Carries details of a referenced message that accompany an RCS send request, held as a type code,
 * several strings and two flags. fromJSON reads them from a flat JSON object, supplying a default
 * for every missing key, and derives validity from the type. toJSON writes the same keys back with
 * an added action field. RequestSendRcsModel builds one from its whole incoming message, so these
 * keys sit beside the send request's own keys.
 */
package com.samsung.android.companionapps.message.communication.datamodel.rcs;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferenceData implements DataModel {
    private static final String RE_TYPE = "reType";
    private static final String RE_VALUE = "reValue";
    private static final String RE_ORIGINAL_BODY = "reOriginalBody";
    private static final String RE_ORIGINAL_KEY = "reOriginalKey";
    private static final String RE_BODY = "reBody";
    private static final String RE_CONTENT_URI = "reContentUri";
    private static final String RE_RECIPIENT_ADDRESS = "reRecipientAddress";
    private static final String RE_CONTENT_TYPE = "reContentType";
    private static final String RE_FILE_NAME = "reFileName";
    private static final String RE_COUNT_INFO = "reCountInfo";
    /**
     * The selected flag is stored under the reIsCanceled key, both when reading and when writing.
     */
    private static final String RE_IS_SELECTED = "reIsCanceled";
    private static final String RE_IS_LOCKED = "reIsLocked";
    private int mReType;
    private String mReValue;
    private String mReOriginalBody;
    private String mReOriginalKey;
    private String mReBody;
    private String mReContentUri;
    private String mReRecipientAddress;
    private String mReContentType;
    private String mReFileName;
    private String mReCountInfo;
    private boolean mReIsSelected;
    private boolean mReIsLocked;

    /**
     * Set only by fromJSON, so an object that was never parsed reports false.
     */
    private boolean mIsValid;

    @Override
    public void fromJSON(String msg) throws JSONException {
        JSONObject root = new JSONObject(msg);
        // A missing type becomes -1, and each missing string becomes an empty string rather than
        // null, so after parsing the string getters return non-null values.
        mReType = root.optInt(RE_TYPE, -1);
        mReValue = root.optString(RE_VALUE, "");
        mReOriginalBody = root.optString(RE_ORIGINAL_BODY, "");
        mReOriginalKey = root.optString(RE_ORIGINAL_KEY, "");
        mReBody = root.optString(RE_BODY, "");
        mReContentUri = root.optString(RE_CONTENT_URI, "");
        mReRecipientAddress = root.optString(RE_RECIPIENT_ADDRESS, "");
        mReContentType =  root.optString(RE_CONTENT_TYPE, "");
        mReFileName = root.optString(RE_FILE_NAME, "");
        mReCountInfo = root.optString(RE_COUNT_INFO, "");
        // Missing flags read as false.
        mReIsSelected = root.optBoolean(RE_IS_SELECTED);
        mReIsLocked = root.optBoolean(RE_IS_LOCKED);
        // Only a positive type counts as valid: a missing type (-1) or a type of 0 gives false,
        // while 1 gives true.
        mIsValid = mReType > 0;
    }

    @Override
    public String getAction() {
        return "ReferenceData";
    }

    public String getReBody() {
        return mReBody;
    }

    public String getReContentType() {
        return mReContentType;
    }

    public String getReContentUri() {
        return mReContentUri;
    }

    public String getReCountInfo() {
        return mReCountInfo;
    }

    public String getReFileName() {
        return mReFileName;
    }

    public String getReOriginalBody() {
        return mReOriginalBody;
    }

    public String getReOriginalKey() {
        return mReOriginalKey;
    }

    public String getReRecipientAddress() {
        return mReRecipientAddress;
    }

    public int getReType() {
        return mReType;
    }

    public String getReValue() {
        return mReValue;
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }

    public boolean isLocked() {
        return mReIsLocked;
    }

    public boolean isSelected() {
        return mReIsSelected;
    }

    public boolean isValid() {
        return mIsValid;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // Writes every field under the same keys that fromJSON reads, so a parsed object
        // round-trips. Validity is not written and is recomputed from reType on the next parse.
        JSONObject root = new JSONObject();
        root.put(RE_TYPE, mReType);
        root.put(RE_VALUE, mReValue);
        root.put(RE_ORIGINAL_BODY, mReOriginalBody);
        root.put(RE_ORIGINAL_KEY, mReOriginalKey);
        root.put(RE_BODY, mReBody);
        root.put(RE_CONTENT_URI, mReContentUri);
        root.put(RE_RECIPIENT_ADDRESS, mReRecipientAddress);
        root.put(RE_CONTENT_TYPE, mReContentType);
        root.put(RE_FILE_NAME, mReFileName);
        root.put(RE_COUNT_INFO, mReCountInfo);
        root.put(RE_IS_SELECTED, mReIsSelected);
        root.put(RE_IS_LOCKED, mReIsLocked);
        root.put("action", getAction());
        return root;
    }
}
