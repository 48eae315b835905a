/*
 * Carries the reply to a restore request: an integer result, an error code, a request size, and
 * the source and session time strings. Only the implicit no-argument constructor exists, so values
 * arrive through fromJSON. toJSON writes the same five fields and the action. No sendId is read,
 * and getRetrySendId returns DO_NOT_RETRY_MODEL.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRestoreResponseDataModel extends DataModel {

    private static final String KEY_RESULT = "result";
    private static final String KEY_ERROR_CODE = "errorCode";
    private static final String KEY_REQ_SIZE = "reqSize";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_SESSION_TIME = "sessionTime";

    private int mResult;
    private int mErrorCode;
    private int mReqSize;
    private String mSource;
    private String mSessionTime;

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        // result, errorCode and reqSize are required and throw JSONException when absent. source
        // and sessionTime fall back to empty strings through optString, so a payload like
        // {"result":1,"errorCode":0,"reqSize":5} parses with both strings empty.
        mResult = json.getInt(KEY_RESULT);
        mErrorCode = json.getInt(KEY_ERROR_CODE);
        mReqSize = json.getInt(KEY_REQ_SIZE);
        mSource = json.optString(KEY_SOURCE);
        mSessionTime = json.optString(KEY_SESSION_TIME);
    }

    @Override
    public String getAction() {
        return ACTION_MESSAGE_RESTORE_RESPONSE;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getReqSize() {
        return mReqSize;
    }

    public int getResult() {
        return mResult;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    public String getSessionTime() {
        return mSessionTime;
    }

    public String getSource() {
        return mSource;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_RESULT, mResult);
        json.put(KEY_ERROR_CODE, mErrorCode);
        json.put(KEY_REQ_SIZE, mReqSize);
        json.put(KEY_SOURCE, mSource);
        json.put(KEY_SESSION_TIME, mSessionTime);
        json.put(KEY_ACTION, getAction());
        return json;
    }
}
