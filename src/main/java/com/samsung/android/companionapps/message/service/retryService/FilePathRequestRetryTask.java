/*
 * Retry task that reads one file-transfer row from the telephony database, by remote ID, and sends
 * the watch a FilePathRespond. The response carries the file's name, a source path, the path where
 * a copy is expected in the cache, the content type, a completion flag and the sef type. While the
 * row's status is not 3, it asks RetryTask.run to try again, as long as attempts remain. Once they
 * run out, it sends the response anyway with the completion flag false.
 */
package com.samsung.android.companionapps.message.service.retryService;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.mms.ContentType;
import com.samsung.android.companionapps.message.common.util.FileUtils;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.request.file.FilePathRespond;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbFt;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.io.File;

public class FilePathRequestRetryTask extends RetryTask {
    private static final String TAG = "WMP/FilePathRequestRetryTask";
    public static final String KEY_REMOTE_ID = "KEY_REMOTE_ID";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_SUPPORT_AUDIO_MESSAGE = "KEY_SUPPORT_AUDIO_MESSAGE";

    private final boolean mSupportAudioMessage;

    public static final long RETRY_TIME_DISTANCE = 10000L;
    public static final int MAX_RETRY_COUNT = 3;

    private final Context mContext;
    private final long mRemoteId;
    private final String mType;

    public static final String PATH_NAME_SAPROVIDERS = "SAProviders";
    public static final String PATH_NAME_FILE_TRANSFER = "FileTransfer";
    /**
     * A missing remote ID reads as 0, a missing type as null, and missing audio support as false.
     */
    public FilePathRequestRetryTask(Context context, Bundle workParams) {
        super(context, workParams);
        mContext = context;
        mRemoteId = workParams.getLong(KEY_REMOTE_ID, 0);
        mType = workParams.getString(KEY_TYPE);
        mSupportAudioMessage = workParams.getBoolean(KEY_SUPPORT_AUDIO_MESSAGE, false);

        Log.i(TAG, "FilePathRequestWork is created!! remoteId : " + mRemoteId + ", type : " + mType);
    }

    /**
     * Builds <cache dir>/SAProviders/FileTransfer/<SyncEventType.NAME[content]>/<id>/<fileName>.
     * For example, content 8, id 42 and fileName a.jpg give <cache
     * dir>/SAProviders/FileTransfer/<NAME[8]>/42/a.jpg. A content index outside the NAME array
     * throws.
     */
    private String getCopiedFilePath(Context context, String fileName, int content, long id) {
        return FileUtils.getCacheDirAbsolutePath(context) + File.separatorChar
                + PATH_NAME_SAPROVIDERS + File.separatorChar
                + PATH_NAME_FILE_TRANSFER + File.separatorChar
                + SyncEventType.NAME[content] + File.separatorChar
                + String.valueOf(id) + File.separatorChar
                + fileName;
    }

    @NonNull
    @Override
    public RetryTaskResult doWork() {
        // try-with-resources closes the cursor on every return. A null or empty cursor returns
        // FAIL, and run then stops without another attempt.
        try(Cursor cursor = TelephonyDbFt.getFtInfoById(mContext, mRemoteId)){
            if(cursor == null || !cursor.moveToFirst()){
                return RetryTaskResult.FAIL;
            }
            // getColumnIndex returns -1 for a missing column. The getter that follows may then
            // throw, and run catches that as a failed attempt.
            int columnIndexContentType = cursor.getColumnIndex("content_type");
            int colStatusIndex = cursor.getColumnIndex("status");
            int colFileNameIndex = cursor.getColumnIndex("file_name");
            int colThumbnailPathIndex = cursor.getColumnIndex("thumbnail_path");
            int colFilePathIndex = cursor.getColumnIndex("file_path");

            String contentType = cursor.getString(columnIndexContentType);
            int status = cursor.getInt(colStatusIndex);
            String fileName = cursor.getString(colFileNameIndex);

            String filePath;
            // The full file path is sent only when the watch supports audio messages and the
            // content type is a supported audio type; otherwise the thumbnail path is sent.
            if(mSupportAudioMessage && ContentType.isSupportedAudioType(contentType)) {
                filePath = cursor.getString(colFilePathIndex);
            } else {
                // Default: thumbnail
                filePath = cursor.getString(colThumbnailPathIndex);
            }

            // The fixed index 8 picks the SyncEventType.NAME entry used as a folder in the copied
            // path.
            int content = 8;
            String copiedFilePath = getCopiedFilePath(mContext, fileName, content, mRemoteId);

            // Sef file type
            int sefType = 0;

            // sef_type is read only when TelephonyUtils reports that the column exists; otherwise
            // 0 is sent.
            if (TelephonyUtils.isSefTypeExist(mContext)) {
                int colSefType = cursor.getColumnIndex("sef_type");
                sefType = cursor.getInt(colSefType);
            }

            // Status 3 is logged as completed. For any other status, RETRY is returned while
            // isPossibleRetry holds. With the default maximum of 1, it does not hold on the first
            // attempt, so the response is sent at once with the flag false.
            boolean isCompletedStatus = false;
            if(status == 3){
                Log.i(TAG, "ft itemId : " + mRemoteId + " completed");
                isCompletedStatus = true;
            } else if (isPossibleRetry()){
                return RetryTaskResult.RETRY;
            }
            final boolean thumbnailDownloadCompleted = isCompletedStatus;
            // Reached when the status is 3, or when no attempt remains; only in the first case is
            // the completion flag true.
            WearClientManager.getInstance().sendData(new FilePathRespond(mRemoteId, mType, fileName, filePath, copiedFilePath, contentType, thumbnailDownloadCompleted, sefType));
            return RetryTaskResult.SUCCESS;
        }
    }
}
