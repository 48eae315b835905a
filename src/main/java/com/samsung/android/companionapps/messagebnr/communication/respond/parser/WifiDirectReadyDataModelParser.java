/*
 * Handles the watch's report that Wi-Fi Direct is ready. It records the device name on the shared
 * WifiDirectManager and then starts a peer request. When the name is null or empty, the message is
 * only logged and nothing else happens.
 */
package com.samsung.android.companionapps.messagebnr.communication.respond.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.messagebnr.communication.WifiDirectManager;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.WifiDirectReadyDataModel;

import org.json.JSONException;

public class WifiDirectReadyDataModelParser extends RunnableJsonParser {
    private static final String TAG = "MBR/WifiDirectReadyDataModelParser";

    private final Context mContext;
    private final String mJsonString;

    public WifiDirectReadyDataModelParser(Context context, String jsonString) {
        mContext = context;
        mJsonString = jsonString;
    }

    @Override
    public String getParserName() {
        return getClass().getName();
    }

    @Override
    public void parsingJson() throws JSONException {
        WifiDirectReadyDataModel wifiDirectReadyDataModel = new WifiDirectReadyDataModel();
        wifiDirectReadyDataModel.fromJSON(mJsonString);

        String deviceName = wifiDirectReadyDataModel.getDeviceName();
        Log.i(TAG, "parsingJson() deviceName : " + deviceName);
        // TextUtils.isEmpty treats null and "" alike, so neither reaches WifiDirectManager.
        if(!TextUtils.isEmpty(deviceName)) {
            // The device is set before requestPeers, so the peer search that follows can use the
            // name just set.
            WifiDirectManager.getInstance().setDevice(wifiDirectReadyDataModel.getDeviceName());
            WifiDirectManager.getInstance().requestPeers();
        }
    }
}
