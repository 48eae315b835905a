/*
 * Takes a raw JSON message from the watch, checks that it comes from the connected device and runs
 * one action per message id. The msgId field is split on commas, and each part is resolved by
 * MessageActionFactory. Every action receives the same parsed data object, in list order. Parse
 * failures, missing keys and unknown ids are printed and the message is dropped.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.message.MessageDefinition;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.MessageAction;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.exception.UnknownMessageException;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;
import com.samsung.android.companionapps.softwareupdate.util.GeneralUtils;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageExecutor implements MessageDefinition {

    public static void execute(Context context, String message) {
        JSONObject jsonData = parseMessage(message);
        try {
            // parseMessage returns null for invalid JSON; this line turns that into a
            // NullPointerException, which is caught below.
            Objects.requireNonNull(jsonData);
            String messageIds = jsonData.getString(KEY_MSG_ID);
            // For example, "a,b" gives two ids. Parts are not trimmed, but the factory's contains
            // matching still finds an id that has surrounding spaces.
            ArrayList<String> msgIdList = new ArrayList<>(Arrays.asList(messageIds.split(",")));
            String remoteDeviceId = jsonData.getString(KEY_DEVICE_ID);
            // data is read as a string and parsed again. A nested object also works, because
            // getString returns its JSON text.
            JSONObject data = new JSONObject(jsonData.getString(KEY_DATA));
            if (remoteDeviceId.equals(DeviceUtils.getConnectDeviceId(context))) {
                for (String msgId : msgIdList) {
                    // An unknown id throws and ends the loop, so later ids are skipped while
                    // earlier actions have already run.
                    MessageAction messageAction = MessageActionFactory.getBy(msgId);
                    messageAction.execute(context, data);
                }
            } else {
                Log.I("Device ID does not match - " + GeneralUtils.maskBluetoothAddress(remoteDeviceId));
            }
        } catch (NullPointerException | JSONException | UnknownMessageException e) {
            e.printStackTrace();
        }
    }

    /**
     * Invalid JSON is printed and returns null instead of throwing.
     */
    private static JSONObject parseMessage(@NonNull String message) {
        JSONObject messageObject;
        try {
            messageObject = new JSONObject(message);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return messageObject;
    }
}
