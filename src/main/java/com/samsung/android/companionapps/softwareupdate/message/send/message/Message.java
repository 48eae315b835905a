package com.samsung.android.companionapps.softwareupdate.message.send.message;

import java.util.HashMap;
import java.util.Map;

/**
 * One part of a message to the watch: its id (listed in the message's msgId) and the key/value
 * pairs it adds to the message's data.
 */
public abstract class Message {
    protected Map<String, String> messages = new HashMap<>();

    public abstract String getMsgId();

    public Map<String, String> getMessages() {
        return messages;
    }
}
