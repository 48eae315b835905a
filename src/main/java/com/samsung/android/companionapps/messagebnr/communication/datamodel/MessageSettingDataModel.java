/*
 * Carries one messaging setting, whether call-forwarding messages are blocked, as a boolean under
 * a key that getKeyName exposes. fromJSON fills the flag, and toJSON writes it together with the
 * action.
 */
package com.samsung.android.companionapps.messagebnr.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSettingDataModel extends DataModel {

    private static final String KEY_BLOCK_CALL_FORWARDING_MESSAGES = "pref_key_block_call_forwarding_messages";
    private boolean mBlockCallForwardingMessages;

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);

        // getBoolean throws JSONException when the key is missing or its value is neither a
        // boolean nor a "true"/"false" string.
        mBlockCallForwardingMessages = json.getBoolean(KEY_BLOCK_CALL_FORWARDING_MESSAGES);
    }

    @Override
    public String getAction() {
        return ACTION_MESSAGE_SETTING;
    }

    public boolean getBlockCallForwardingMessages() {
        return mBlockCallForwardingMessages;
    }

    /**
     * Returns the JSON key itself, not the stored flag.
     */
    public String getKeyName() {
        return KEY_BLOCK_CALL_FORWARDING_MESSAGES;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_BLOCK_CALL_FORWARDING_MESSAGES, mBlockCallForwardingMessages);
        json.put(KEY_ACTION, getAction());
        return json;
    }

}
