/*
 * Handles a "DL" message. It stores the download URL, a download descriptor built from the whole
 * message and the peer address. It then switches StateHandler to DownloadProgressingState and
 * calls executeMessage. The values are stored before the state change, so they are in place by the
 * time executeMessage runs.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.copy.WIFIDirectManager;
import com.samsung.android.companionapps.softwareupdate.download.DownloadInfo;
import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.DownloadProgressingState;

import org.json.JSONObject;

public class DlAndP2pInfoAction extends MessageAction {
    private static final String DATA_SUB_KEY_DL_URL = "DL_Url";
    private static final String DATA_SUB_KEY_P2P_ADDRESS = "p2p_Address";

    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) {
        setInformation(messageData);

        StateHandler stateHandler = StateHandler.getInstance(appContext);
        stateHandler.changeState(new DownloadProgressingState(appContext));
        stateHandler.executeMessage();
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "DL";
    }

    private void setInformation(@NonNull JSONObject messageData) {
        // Missing keys yield empty strings, and these still overwrite the stored URL and address.
        String downloadUrl = messageData.optString(DATA_SUB_KEY_DL_URL);
        String p2PAddress = messageData.optString(DATA_SUB_KEY_P2P_ADDRESS);

        DownloadInfo.get().setDownloadUrl(downloadUrl);
        DownloadDescriptor.getInstance().setDownloadDescriptor(messageData);
        WIFIDirectManager.get().setP2pAddress(p2PAddress);
    }
}
