/*
 * Carries a device name for the Wi-Fi Direct ready step; fromJSON fills it, and toJSON writes it
 * together with the action.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiDirectReadyDataModel extends DataModel {

    private static final String KEY_DEVICE_NAME = "deviceName";
    private String mDeviceName;

    public WifiDirectReadyDataModel() {
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);

        // Required: getString throws JSONException when deviceName is absent.
        mDeviceName = json.getString(KEY_DEVICE_NAME);
    }

    @Override
    public String getAction() {
        return ACTION_WIFI_DIRECT_READY_DATA_MODEL;
    }

    /**
     * Null until fromJSON has succeeded.
     */
    public String getDeviceName() {
        return mDeviceName;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(KEY_DEVICE_NAME, mDeviceName);
        json.put(KEY_ACTION, getAction());

        return json;
    }
}
