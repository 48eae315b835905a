/*
 * Download-status message with id "DL"; each constructor records the operation under
 * "dl_operation" and adds the string fields that fit its case: an error code, progress figures or
 * a port. Some fields appear only when global download or version state asks for them.
 */
package com.samsung.android.companionapps.softwareupdate.message.send.message;

import com.samsung.android.companionapps.softwareupdate.download.DownloadInfo;
import com.samsung.android.companionapps.softwareupdate.factory.appversion.VersionCodeFactory;

public class DLInfoMessage extends Message {
    static final String MSG_ID = "DL";
    static final String DATA_SUB_KEY_DL_OPERATION = "dl_operation";

    static final String DATA_SUB_KEY_REMAINING_TIME = "remaining_time";
    static final String DATA_SUB_KEY_PERCENT = "percent";
    static final String DATA_SUB_KEY_PORT = "port";
    static final String DATA_SUB_KEY_POSSIBLE_APPEND = "isPossibleAppend";
    static final String DATA_SUB_KEY_ERROR = "error";
    static final String DATA_SUB_KEY_REQUIRED_SPACE = "requiredSpace";

    public enum OPERATION {
        update_download_progress,
        start_download,
        download_complete,
        occur_error;
    }

    /**
     * The required byte count is read from the shared DownloadInfo and included only when it
     * reports insufficient memory; otherwise only the operation and error code are sent.
     */
    public DLInfoMessage(OPERATION operation, int error) {
        this.messages.put(DATA_SUB_KEY_DL_OPERATION, operation.name());
        this.messages.put(DATA_SUB_KEY_ERROR, String.valueOf(error));

        if (DownloadInfo.get().isInsufficientMemory()) {
            this.messages.put(DATA_SUB_KEY_REQUIRED_SPACE,
                    String.valueOf(DownloadInfo.get().getRequiredBytes()));
        }
    }

    public DLInfoMessage(OPERATION operation) {
        this.messages.put(DATA_SUB_KEY_DL_OPERATION, operation.name());
    }

    public DLInfoMessage(OPERATION operation, long remainingTime, int percent) {
        this.messages.put(DATA_SUB_KEY_DL_OPERATION, operation.name());
        this.messages.put(DATA_SUB_KEY_REMAINING_TIME, String.valueOf(remainingTime));
        // Numbers are sent as decimal strings, e.g. percent 42 becomes "42".
        this.messages.put(DATA_SUB_KEY_PERCENT, String.valueOf(percent));
    }

    public DLInfoMessage(OPERATION operation, String port) {
        this.messages.put(DATA_SUB_KEY_DL_OPERATION, operation.name());
        this.messages.put(DATA_SUB_KEY_PORT, port);

        // The append flag is only ever added as "true"; when not needed the key is left out
        // instead of sent as false.
        if (VersionCodeFactory.get().needsPossibleAppendValue()) {
            this.messages.put(DATA_SUB_KEY_POSSIBLE_APPEND, String.valueOf(true));
        }
    }

    @Override
    public String getMsgId() {
        return MSG_ID;
    }
}
