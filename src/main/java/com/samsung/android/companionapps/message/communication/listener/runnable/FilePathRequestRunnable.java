/*
 * Handles a watch request for a file path by parsing a FilePathRequest and accepting only the type
 * SyncEventType.NAME[8]. It records a support flag in the device's WatchSyncPreference when
 * reqType is present, then hands a FilePathRequestRetryTask to RetryTaskExecutor. The task's
 * Bundle carries the item id, the type and the device's audio-message support flag.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.communication.datamodel.request.file.FilePathRequest;
import com.samsung.android.companionapps.message.service.retryService.FilePathRequestRetryTask;
import com.samsung.android.companionapps.message.service.retryService.RetryTask;
import com.samsung.android.companionapps.message.service.retryService.RetryTaskExecutor;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import org.json.JSONException;

public class FilePathRequestRunnable implements Runnable {

    private final String mDeviceId;
    private final static String TAG = "WMP/FilePathRequestRunnable";
    private final Context mContext;
    private final String mJsonString;

    public FilePathRequestRunnable(Context context, String jsonString, String deviceId) {
        mContext = context;
        mJsonString = jsonString;
        mDeviceId = deviceId;
    }

    private void parseFilePathReq(String jsonString) {
        FilePathRequest filePathRequest = new FilePathRequest();
        try {
            filePathRequest.fromJSON(jsonString);
        } catch (JSONException | SQLiteException e) {
            Log.e(TAG, "parseFilePathReq e : " + e.getMessage());
            return;
        }

        String type = filePathRequest.getType();
        // Any type other than NAME[8] is logged and dropped before any preference is written.
        if (!SyncEventType.NAME[8].equals(type)) {
            Log.e(TAG, "filePathReq type is not ft");
            return;
        }

        // Any non-empty reqType marks this device as supporting original GIF transfer;
        // FileTransferRequestRunnable later reads that flag for its own tasks.
        if (!TextUtils.isEmpty(filePathRequest.getReqType())) {
            WatchSyncPreference.getPref(mContext, mDeviceId).setSupportOriginalFtGif(true);
        }

        startFilePathRequestWork(type, filePathRequest.getItemId(), "auto".equals(filePathRequest.getReqType()));
    }

    private void startFilePathRequestWork(String type, long remoteId, boolean isAuto) {
        Bundle bundle = new Bundle();
        // These Bundle keys are what FilePathRequestRetryTask receives; renaming one here alone
        // breaks that handoff.
        bundle.putLong("KEY_REMOTE_ID", remoteId);
        bundle.putString("KEY_TYPE", type);
        boolean supportAudio = WatchSyncPreference.getPref(mContext, mDeviceId).getSupportAudioMessage();
        bundle.putBoolean("KEY_SUPPORT_AUDIO_MESSAGE", supportAudio);

        RetryTask task = new FilePathRequestRetryTask(mContext, bundle);
        // The retry limit of 3 and the distance of 10000L are set on the task before it is handed
        // to the executor.
        task.setRetryMaxcount(3);
        task.setRetryTimeDistance(10000L);
        RetryTaskExecutor.run(task);
    }

    @Override
    public void run() {
        parseFilePathReq(mJsonString);
    }
}
