/*
 * Handles a watch request to transfer a message attachment by parsing a FileTransferRequest and
 * reading its part id, companion message and part ids, file name and message type. It packs these
 * into a Bundle together with the device's GIF and audio support flags from WatchSyncPreference,
 * then hands a FileTransferRetryTask to RetryTaskExecutor.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;

import androidx.constraintlayout.widget.a_2;

import com.samsung.android.companionapps.message.communication.datamodel.request.file.FileTransferRequest;
import com.samsung.android.companionapps.message.service.retryService.FileTransferRetryTask;
import com.samsung.android.companionapps.message.service.retryService.RetryTask;
import com.samsung.android.companionapps.message.service.retryService.RetryTaskExecutor;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;

import org.json.JSONException;

public class FileTransferRequestRunnable implements Runnable {

    private final static String TAG = "WMP/FileTransferRequestRunnable";
    private final Context mContext;
    private final String mJsonString;
    private final String mDeviceId;

    public FileTransferRequestRunnable(Context context, String jsonString, String deviceId) {
        mContext = context;
        mJsonString = jsonString;
        mDeviceId = deviceId;
    }

    private void processFileTransfer(String jsonString) {
        FileTransferRequest fileTransferRequest = new FileTransferRequest();
        try {
            fileTransferRequest.fromJSON(jsonString);
        } catch (SQLiteException | JSONException e) {
            // Parse errors are printed and no transfer is queued.
            e.printStackTrace();
            return;
        }

        // These values are passed to sendFiles by position, and companionMsgId lands in its msgId
        // parameter, so reordering the arguments silently swaps ids.
        long partId = fileTransferRequest.getPartId();
        long companionMsgId = fileTransferRequest.getCompanionMsgId();
        long companionPartId = fileTransferRequest.getCompanionPartId();
        String fileName = fileTransferRequest.getFileName();
        String msgType = fileTransferRequest.getMsgType();

        a_2.v(companionMsgId, "processFileTransfer msgid ", TAG);
        sendFiles(partId, companionMsgId, companionPartId, fileName, msgType);
    }

    private void sendFiles(long partId, long msgId, long companionPartId, String fileName, String msgType) {

        Log.i(TAG, "sendFiles");
        Bundle bundle = new Bundle();
        // The Bundle keys are the handoff to FileTransferRetryTask and must match what it reads.
        bundle.putString("fileName", fileName);
        bundle.putLong("partId", partId);
        bundle.putLong("companionMsgId", msgId);
        bundle.putLong("companionPartId", companionPartId);
        bundle.putString("msgType", msgType);
        // Both flags are read when the request is queued; supportOriginalFtGif is true only if an
        // earlier file path request from this device had a non-empty reqType.
        bundle.putBoolean("supportOriginalFtGif", WatchSyncPreference.getPref(mContext, mDeviceId).isSupportOriginalFtGif());
        bundle.putBoolean("supportAudioMessage", WatchSyncPreference.getPref(mContext, mDeviceId).getSupportAudioMessage());
        // No retry limit or spacing is set here, unlike in FilePathRequestRunnable.
        RetryTask taskRetry = new FileTransferRetryTask(mContext, bundle);
        RetryTaskExecutor.run(taskRetry);
    }

    @Override
    public void run() {
        processFileTransfer(mJsonString);
    }
}
