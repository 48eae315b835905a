/*
 * Message with id "dialog" whose single data entry holds the given free-form operation text,
 * unchecked against any fixed set and possibly null.
 */
package com.samsung.android.companionapps.softwareupdate.message.send.message;

import androidx.annotation.Nullable;

public class DialogMessage extends Message {
    static final String MSG_ID = "dialog";
    static final String DATA_SUB_KEY_DIALOG_OPERATION = "dialog_operation";

    public DialogMessage(@Nullable String operation) {
        this.messages.put(DATA_SUB_KEY_DIALOG_OPERATION, operation);
    }

    @Override
    public String getMsgId() {
        return MSG_ID;
    }
}
