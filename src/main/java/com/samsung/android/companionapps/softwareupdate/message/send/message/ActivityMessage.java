/*
 * Message with id "activity" carrying one user choice under the "activity_operation" key.
 */
package com.samsung.android.companionapps.softwareupdate.message.send.message;

public class ActivityMessage extends Message {
    static final String MSG_ID = "activity";
    static final String DATA_SUB_KEY_USERINPUT_OPERATION = "activity_operation";


    /**
     * Constant names are sent verbatim via name(), so renaming one changes the value on the wire.
     */
    public enum OPERATION {
        download_confirm_cancel,
        download_confirm_download,
        install_confirm_postpone,
        install_confirm_install;
    }

    public ActivityMessage(OPERATION operation) {
        this.messages.put(DATA_SUB_KEY_USERINPUT_OPERATION, operation.name());
    }

    @Override
    public String getMsgId() {
        return MSG_ID;
    }
}
