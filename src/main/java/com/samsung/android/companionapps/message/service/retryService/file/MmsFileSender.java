/*
 * Sends an MMS part to the watch by copying it from the telephony part URI into a private cache
 * folder and passing the copy's URI to the wear client, on a channel built from the request
 * fields. Each copy is named with the request's unique id. A FileSendRunnable of type 1 goes with
 * the send and, when run, deletes the copy through deleteFile.
 */
package com.samsung.android.companionapps.message.service.retryService.file;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.util.FileUtils;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.protocol.WearChannelUtil;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbMms;

import java.io.File;

public class MmsFileSender implements WearFileSender {
    private final static String TAG = "WMP/MmsFileSender";
    private static final String MMS_FILE_PATH = "MmsFileSender";

    private final WearFileSenderParam mFileSenderParam;

    public MmsFileSender(WearFileSenderParam fileSenderParam) {
        mFileSenderParam = fileSenderParam;
    }

    @Override
    public void sendFile() {

        Uri fileUri = getMmsFileUri();
        String channel = WearChannelUtil.getFileSendChannel(mFileSenderParam.getWatchPartId(), mFileSenderParam.getCompanionPartId(), mFileSenderParam.getCompanionMsgId(), mFileSenderParam.getFileName(), mFileSenderParam.getMsgType());

        // A null URI ends the send with only a log, so neither a transfer nor a cleanup task is
        // started.
        if (fileUri == null) {
            Log.e(TAG, "fileUri is empty!");
            return;
        }

        WearClientManager.getInstance().sendFile(channel, fileUri, new FileSendRunnable(fileUri, 1));
    }

    @NonNull
    public String getMmsFilePath() {
        return FileUtils.getCacheDirAbsolutePath(MessageCompanion.getContext()) + File.separatorChar + MMS_FILE_PATH + File.separatorChar;
    }

    @NonNull
    private String getMmsFileName() {
        // For example, unique id 42 and file name img.jpg give 42_img.jpg, so repeated sends of
        // the same part use separate files.
        return mFileSenderParam.getUniqueId() + "_" + mFileSenderParam.getFileName();
    }

    @Nullable
    private Uri getMmsFileUri() {
        File cacheFileDir = FileUtils.getOrCreateFileDirectory(getMmsFilePath());

        // The part is looked up by companion part id. Unlike the FT path, there is no choice
        // between an original and a thumbnail.
        return FileUtils.getOrCreateFileUri(MessageCompanion.getContext(), cacheFileDir, getMmsFileName(), TelephonyDbMms.getMmsPartUri(mFileSenderParam.getCompanionPartId()));
    }

    private static void removeFile(Uri fileUri) {
        FileUtils.deleteFile(fileUri.getPath());
    }

    public static void deleteFile(Uri fileUri) {
        removeFile(fileUri);
    }
}
