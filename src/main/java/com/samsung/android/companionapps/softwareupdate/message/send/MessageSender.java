/*
 * Bundles one or more Message objects into a single JSON envelope and sends its bytes to the
 * companion through WearableCommunicator. The comma-joined id list is fixed at construction, while
 * the envelope, including the device id and the merged data, is rebuilt on each send() call.
 */
package com.samsung.android.companionapps.softwareupdate.message.send;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.message.MessageDefinition;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;
import com.samsung.android.companionapps.softwareupdate.util.WearableCommunicator;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSender implements MessageDefinition {
    private final Context context;
    /**
     * Computed once in the constructor; it does not follow later changes to the messages array.
     */
    private final String msgIds;
    private final Message[] messages;

    /**
     * Generate message with multiple messageIds and sends it to Phone
     */
    public MessageSender(Context context, Message... messages) {
        this.context = context;
        this.messages = messages;
        this.msgIds = getMsgIds();
    }

    /**
     * Merges every message's key/value pairs into one flat object; when two messages share a key,
     * the later one's value replaces the earlier, and with no messages the result is empty.
     */
    private JSONObject generateData() {
        JSONObject data = new JSONObject();
        for (Message message : messages) {
            for (Map.Entry<String, String> entry : message.getMessages().entrySet()) {
                try {
                    data.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    private byte[] getMessage() {
        // Encoded with the platform default charset, not a fixed one.
        return generate(msgIds).toString().getBytes(Charset.defaultCharset());
    }

    private String getMsgIds() {
        StringBuilder msgIds = new StringBuilder();
        for (Message message : messages) {
            // Only the first appended id skips the separator, e.g. ids "activity" and "DL" give
            // "activity,DL".
            if (TextUtils.isEmpty(msgIds.toString())) {
                msgIds.append(message.getMsgId());
            } else {
                msgIds.append(",").append(message.getMsgId());
            }
        }
        return msgIds.toString();
    }

    /**
     * Generate json object for the given messageId.
     */
    public JSONObject generate(@NonNull String msgId) {
        JSONObject messageToSend = new JSONObject();
        try {
            messageToSend.put("msgId", msgId);
            messageToSend.put("msgType", "4");
            messageToSend.put("deviceId", DeviceUtils.getConnectDeviceId(context));
            messageToSend.put("result", "");
            messageToSend.put("reason", "");
            // Data goes in as a JSON string, not a nested object, so receivers parse it twice.
            messageToSend.put("data", generateData().toString());
        } catch (JSONException e) {
            Log.E(e.toString());
        }
        return messageToSend;
    }

    /**
     * Sends the given messages to the connected device.
     */
    public void send() {
        WearableCommunicator.getInstance(context).sendMessageToCompanion(getMessage());
    }
}
