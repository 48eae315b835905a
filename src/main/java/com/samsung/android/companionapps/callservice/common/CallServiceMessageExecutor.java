/*
 * Turns a JSON reject-message payload into a DataMap and runs the command that
 * CallServiceCommandFactory picks for the given identifier. The node id is added as the target
 * device. Any parse or lookup failure is printed and ends the call without running a command.
 */
package com.samsung.android.companionapps.callservice.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionapps.callservice.command.CallServiceCommandFactory;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class CallServiceMessageExecutor {
    private static final String TAG = CallServiceMessageExecutor.class.getSimpleName();

    /**
     * Returns null instead of throwing when the text is not valid JSON, and execute checks for
     * that first.
     */
    private JSONObject parseMessage(@NonNull String messageString) {
        try {
            return new JSONObject(messageString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void execute(Context context, String message, String nodeId, String identifier) {
        try {
            JSONObject messageObject = parseMessage(message);
            if (messageObject == null) {
                CallServiceLogger.i(TAG, "execute, Json for message is null");
                return;
            }

            DataMap data = new DataMap();
            // getString and getInt throw JSONException for a missing key, which the catch below
            // handles. getInt also converts a numeric string, so "sub_id":"2" yields 2.
            data.putString("reject_message", messageObject.getString("reject_message"));
            data.putString("reject_message_number", messageObject.getString("reject_message_number"));
            data.putInt("sub_id", messageObject.getInt("sub_id"));
            data.putString("target_device_id", nodeId);

            CallServiceCommandFactory.create(identifier).runCommand(context, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
