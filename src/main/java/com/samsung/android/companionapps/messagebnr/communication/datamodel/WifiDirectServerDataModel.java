/*
 * Carries a server IP address string and a port number for Wi-Fi Direct. The two-argument
 * constructor or fromJSON sets them, and toJSON writes both together with the action.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiDirectServerDataModel extends DataModel {

    private static final String KEY_SERVER_IP_ADDRESS = "serverIpAddress";
    private static final String KEY_SERVER_PORT = "serverPort";
    private String mServerIpAddress;
    private int mServerPort;

    public WifiDirectServerDataModel() {
    }

    public WifiDirectServerDataModel(String serverIpAddress, int serverPort) {
        mServerIpAddress = serverIpAddress;
        mServerPort = serverPort;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);

        // Both keys are required. getInt also accepts a numeric string such as "8080", and throws
        // JSONException when the port is missing or not numeric.
        mServerIpAddress = json.getString(KEY_SERVER_IP_ADDRESS);
        mServerPort = json.getInt(KEY_SERVER_PORT);
    }

    @Override
    public String getAction() {
        return ACTION_WIFI_DIRECT_SERVER_DATA_MODEL;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(KEY_SERVER_IP_ADDRESS, mServerIpAddress);
        json.put(KEY_SERVER_PORT, mServerPort);
        json.put(KEY_ACTION, getAction());

        return json;
    }
}
