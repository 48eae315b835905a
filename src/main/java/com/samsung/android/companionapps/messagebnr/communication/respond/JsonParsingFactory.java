/*
 * Turns one JSON message received from a device into a Runnable that handles it. The message is
 * parsed once here only to read its "action" field, and that action picks the parser class. The
 * parser gets the raw string and reparses it when it runs. Null means the action was missing,
 * unreadable or unknown, and the caller gets no work to schedule.
 */
package com.samsung.android.companionapps.messagebnr.communication.respond;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.messagebnr.common.Logger;
import com.samsung.android.companionapps.messagebnr.communication.respond.parser.AckStatusParser;
import com.samsung.android.companionapps.messagebnr.communication.respond.parser.MessageRestoreResponseDataModelParser;
import com.samsung.android.companionapps.messagebnr.communication.respond.parser.MessageSettingDataModelParser;
import com.samsung.android.companionapps.messagebnr.communication.respond.parser.MessageSyncDataModelParser;
import com.samsung.android.companionapps.messagebnr.communication.respond.parser.WatchConnectDataModelParser;
import com.samsung.android.companionapps.messagebnr.communication.respond.parser.WifiDirectReadyDataModelParser;

import org.json.JSONException;
import org.json.JSONObject;

class JsonParsingFactory {
    private static final String TAG = "MBR/JsonParsingFactory";
    private static final String TAG_RECV = "MBR/RECV";

    /**
     * Returns a new parser for jsonString, or null. Context and deviceID are only handed on, and
     * only the sync and ack parsers get deviceID.
     */
    public static Runnable createRunnable(Context context, String jsonString, String deviceID) {
        String action = parseRecvJsonString(jsonString);
        // Covers both a JSON parse failure and a missing "action" key, because parseRecvJsonString
        // returns "" in either case.
        if (TextUtils.isEmpty(action)) {
            Log.e(TAG, "Invalid action : " + action);
            return null;
        }
        Log.i(TAG, "Phone receive json - " + action);
        // Matching is exact and case-sensitive, so "messageSetting" falls through to the default
        // branch and yields null.
        switch (action) {
            case "MessageSyncDataModel":
                return new MessageSyncDataModelParser(context, jsonString, deviceID);
            case "AckStatusDataModel":
                return new AckStatusParser(context, jsonString, deviceID);
            case "WatchConnectDataModel":
                return new WatchConnectDataModelParser(context, jsonString);
            case "MessageRestoreResponse":
                return new MessageRestoreResponseDataModelParser(context, jsonString);
            case "MessageSetting":
                return new MessageSettingDataModelParser(context, jsonString);
            case "WifiDirectReadyDataModel":
                return new WifiDirectReadyDataModelParser(context, jsonString);
            default:
                Log.e(TAG, "***********************");
                Log.e(TAG, "received invalid action");
                Log.e(TAG, "***********************");
                break;
        }
        return null;
    }

    /**
     * Reads "action" and, only for the log line, "sendId". It returns "" rather than null when the
     * text is not valid JSON, so the empty check in createRunnable sees every failure.
     */
    @NonNull
    private static String parseRecvJsonString(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String action = jsonObject.optString("action", "");
            // -1 stands for a missing or non-numeric sendId and is only logged.
            long sendId = jsonObject.optLong("sendId", -1);
            Logger.log(TAG_RECV, "ACTION : " + action + ", SEND_ID : " + sendId);
            return action;
        } catch (JSONException e) {
            Log.e(TAG, "Error : " + e.getMessage());
        }
        return "";
    }
}
