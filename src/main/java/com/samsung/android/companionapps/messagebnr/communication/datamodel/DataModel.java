/*
 * Base of the JSON messages: each subclass names its action, converts itself to and from JSON, and
 * reports either a retry id or DO_NOT_RETRY_MODEL (-1).
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataModel implements DataModelAction {
    public static final String KEY_ACTION = "action";
    public static final long DO_NOT_RETRY_MODEL = -1;
    public static final String KEY_SEND_ID = "sendId";
    long mSendId;

    public abstract void fromJSON(String jsonString) throws JSONException;
    public abstract String getAction();
    public abstract long getRetrySendId();
    public abstract JSONObject toJSON() throws JSONException;
}
