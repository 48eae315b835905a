/*
 * Retry task that sends one file to the watch. Its Bundle input is read once, in the constructor,
 * into a WearFileSenderParam. The message type then chooses the sender: "ft", "mms", or a fallback
 * for anything else. doWork fails only on an empty file name, and otherwise reports SUCCESS once
 * sendFile returns.
 */
package com.samsung.android.companionapps.message.service.retryService;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.service.retryService.file.FtFileSender;
import com.samsung.android.companionapps.message.service.retryService.file.InvalidFileSender;
import com.samsung.android.companionapps.message.service.retryService.file.MmsFileSender;
import com.samsung.android.companionapps.message.service.retryService.file.WearFileSender;
import com.samsung.android.companionapps.message.service.retryService.file.WearFileSenderParam;

public class FileTransferRetryTask extends RetryTask {
    private static final String TAG = "WMP/FileTransferRetryTask";

    /**
     * Bundle keys the caller must use. The ID keys default to -1 and the boolean keys to false
     * when absent.
     */
    public static final String KEY_WATCH_PART_ID = "partId";
    public static final String KEY_COMPANION_PART_ID = "companionPartId";
    public static final String KEY_COMPANION_MSG_ID = "companionMsgId";
    public static final String KEY_FILE_NAME = "fileName";
    public static final String KEY_MSG_TYPE = "msgType";
    public static final String KEY_SUPPORT_ORIGINAL_FT_GIF = "supportOriginalFtGif";
    public static final String KEY_SUPPORT_AUDIO_MESSAGE = "supportAudioMessage";

    public static final String MSG_TYPE_FT = "ft";
    public static final String MSG_TYPE_MMS = "mms";

    private final WearFileSenderParam mFileSenderParam;

    public FileTransferRetryTask(@NonNull Context context, @NonNull Bundle inputData) {
        super(context, inputData);

        long watchPartId = inputData.getLong(KEY_WATCH_PART_ID, -1);
        long companionPartId = inputData.getLong(KEY_COMPANION_PART_ID, -1);
        long companionMsgId = inputData.getLong(KEY_COMPANION_MSG_ID, -1);
        String filename = inputData.getString(KEY_FILE_NAME);
        String msgType = inputData.getString(KEY_MSG_TYPE);
        boolean supportOriginalFtGif = inputData.getBoolean(KEY_SUPPORT_ORIGINAL_FT_GIF, false);
        boolean supportAudioMessage = inputData.getBoolean(KEY_SUPPORT_AUDIO_MESSAGE, false);

        mFileSenderParam = new WearFileSenderParam(watchPartId, companionPartId, companionMsgId, filename, msgType, supportOriginalFtGif, supportAudioMessage);
    }

    /**
     * Any message type other than "ft" or "mms" gets InvalidFileSender. A null message type makes
     * the string switch throw NullPointerException, which RetryTask.run catches as a failed
     * attempt.
     */
    private WearFileSender createWearFileSender() {
        switch (mFileSenderParam.getMsgType()) {
            case MSG_TYPE_FT:
                return new FtFileSender(mFileSenderParam);

            case MSG_TYPE_MMS:
                return new MmsFileSender(mFileSenderParam);

            default:
                return new InvalidFileSender(mFileSenderParam);
        }
    }
    @NonNull
    @Override
    public RetryTaskResult doWork() {
        // Both a null and an empty file name return FAIL, which ends run with no further attempts.
        if(TextUtils.isEmpty(mFileSenderParam.getFileName())){
            Log.e(TAG, "fileName is empty!");
            return RetryTaskResult.FAIL;
        }
        WearFileSender sender = createWearFileSender();
        // SUCCESS is returned once sendFile returns normally. Only an exception it throws leads
        // run to try again.
        sender.sendFile();
        return RetryTaskResult.SUCCESS;
    }
}
