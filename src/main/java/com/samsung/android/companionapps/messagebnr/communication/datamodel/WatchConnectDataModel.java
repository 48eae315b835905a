/*
 * Reports a watch connection as an integer connect type plus a flag saying whether the connection
 * is new, written to JSON together with the action. One constructor takes the values directly. The
 * other parses a JSON string during construction and throws JSONException on bad input.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchConnectDataModel extends DataModel {

    private static final String KEY_CONNECT_TYPE = "connectType";
    private static final String KEY_IS_NEW_CONNECTED = "isNewConnected";
    private int mConnectType;
    private boolean mIsNewConnected;

    public WatchConnectDataModel(int type, boolean isNewConnected) {
        mConnectType = type;
        mIsNewConnected = isNewConnected;
    }

    public WatchConnectDataModel(String jsonString) throws JSONException {
        fromJSON(jsonString);
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        // connectType is required and throws JSONException when missing. isNewConnected falls back
        // to false through optBoolean, so payloads without it still parse, as not new.
        mConnectType = json.getInt(KEY_CONNECT_TYPE);
        mIsNewConnected = json.optBoolean(KEY_IS_NEW_CONNECTED);
    }

    @Override
    public String getAction() {
        return ACTION_WATCH_CONNECTED_DATA_MODEL;
    }

    public int getConnectType() {
        return mConnectType;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_CONNECT_TYPE, mConnectType);
        json.put(KEY_IS_NEW_CONNECTED, mIsNewConnected);
        json.put(KEY_ACTION, getAction());
        return json;
    }
}
