/*
 * Builds the JSON payload sent to watch nodes; true gives
 * {"msgId":"block_unknown","block_unknown_data":true}. It returns null if a put throws
 * JSONException, and BlockUnknownCallerMessageSender skips sending on null.
 */
package com.samsung.android.companionapps.telephonyui.callsettings.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockUnknownInfoJsonData {
    private static final String TAG = "BlockUnknownInfoJsonData";

    public static JSONObject generateBlockUnknownInfoJsonData(boolean blockInfo) {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonData = null;

        try {
            jsonObj.put(BlockUnknownInfoConstants.MSG_ID, BlockUnknownInfoConstants.BLOCK_UNKNOWN_DETAIL);

            // jsonData refers to the same object as jsonObj, so both puts go into one JSON object.
            jsonData = jsonObj;
            jsonData.put(BlockUnknownInfoConstants.BLOCK_UNKNOWN, blockInfo);
        } catch (JSONException exception) {
            Log.e(TAG, "Exception: " + exception.getMessage());
            return null;
        }
        return jsonData;
    }
}
