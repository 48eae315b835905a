/*
 * Handles a "copy" message. It stores the firmware size in DownloadDescriptor and the peer address
 * in WIFIDirectManager, then restarts the copy from the received size. Both values are set before
 * retryCopy, so the retry sees this message's values.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.copy.WIFIDirectManager;
import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;

import org.json.JSONObject;

public class CopyAction extends MessageAction {
    private static final String DATA_SUB_KEY_P2P_ADDRESS = "p2p_Address";
    private static final String DATA_SUB_KEY_RECEIVED_FILESIZE = "received_fileSize";
    private static final String DATA_SUB_KEY_FIRMWARE_SIZE = "firmware_size";

    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) {
        // A missing address yields an empty string, and that still replaces the stored address.
        String p2PAddress = messageData.optString(DATA_SUB_KEY_P2P_ADDRESS);
        // A missing firmware_size falls back to the size already held, so the setter below writes
        // the same value back.
        long firmwareSize = messageData.optLong(DATA_SUB_KEY_FIRMWARE_SIZE, DownloadDescriptor.getInstance().getObjectFileSize());
        // A missing received_fileSize yields 0, which retryCopy receives unchanged.
        long receivedFileSize = messageData.optLong(DATA_SUB_KEY_RECEIVED_FILESIZE);

        DownloadDescriptor.getInstance().setObjectFileSize(firmwareSize);
        WIFIDirectManager.get().setP2pAddress(p2PAddress);
        WIFIDirectManager.get().retryCopy(appContext, receivedFileSize);
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "copy";
    }
}
