/*
 * Sends a file-transfer attachment to the watch by copying it into a private cache folder and
 * passing that copy's URI to the wear client, on a channel built from the request fields.
 * FtRemoteInfo reads the message's stored paths, size and content type once from the telephony FT
 * table, and those values decide between sending the original file or its thumbnail. A
 * FileSendRunnable of type 0 is passed along with each send, and when run it deletes the cached
 * copy through deleteFile. Cached names are prefixed with the request's unique id, so repeated
 * sends never share a file.
 */
package com.samsung.android.companionapps.message.service.retryService.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.google.android.mms.ContentType;
import com.samsung.android.companionapps.message.common.util.FileUtils;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.protocol.WearChannelUtil;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbFt;

import java.io.File;

public class FtFileSender implements WearFileSender {
    private final static String TAG = "WMP/FtFileSender";
    private static final String FT_FILE_PATH = "FtFileSender";
    private final WearFileSenderParam mFileSenderParam;

    /**
     * Largest original GIF, in bytes, that is sent in place of a thumbnail: 2 * 1024 * 1024 =
     * 2097152. A size exactly equal to it still passes.
     */
    public static final int LIMIT_ORIGINAL_FT_SIZE = 2 * 1024 * 1024; // 2MB

    public static final String AMR_EXTENSION = "amr";
    public static final String GIF_EXTENSION = "gif";

    public FtFileSender(WearFileSenderParam fileSenderParam) {
        mFileSenderParam = fileSenderParam;
    }

    @Override
    public void sendFile() {

        Context context = MessageCompanion.getContext();

        Uri fileUri = getFtFileUri(context);
        String channel = WearChannelUtil.getFileSendChannel(mFileSenderParam.getWatchPartId(), mFileSenderParam.getCompanionPartId(), mFileSenderParam.getCompanionMsgId(), mFileSenderParam.getFileName(), mFileSenderParam.getMsgType());

        // When getFtFileUri returns null, the send ends here with only a log, so no cleanup task
        // is created either.
        if (fileUri == null) {
            Log.e(TAG, "fileUri is empty!");
            return;
        }

        // Type 0 makes the runnable delete through this class's deleteFile, which removes the
        // cached copy at fileUri.
        WearClientManager.getInstance().sendFile(channel, fileUri, new FileSendRunnable(fileUri, 0));
    }

    @NonNull
    public String getFtFilePath() {
        // The path ends with a separator, as in <cacheDir>/FtFileSender/, and names the folder
        // that holds every FT cache copy.
        return FileUtils.getCacheDirAbsolutePath(MessageCompanion.getContext()) + File.separatorChar + FT_FILE_PATH + File.separatorChar;
    }

    private static void removeFile(Uri fileUri) {
        FileUtils.deleteFile(fileUri.getPath());
    }

    /**
     * Used by FileSendRunnable. It deletes by the URI's path component.
     */
    public static void deleteFile(Uri fileUri) {
        removeFile(fileUri);
    }

    @Nullable
    public Uri getFtFileUri(Context context) {
        // The folder is created before validation, so it exists even when the FT row turns out to
        // be invalid.
        File fileDir = FileUtils.getOrCreateFileDirectory(getFtFilePath());
        FtRemoteInfo ftRemoteInfo = new FtRemoteInfo(mFileSenderParam);

        // The row counts as invalid only when both stored paths are empty. This includes a missing
        // row, because the fields then stay null.
        if  (ftRemoteInfo.isInValid()) {
            Log.e(TAG, "FtRemoteInfo is invalid!");
            return null;
        }

        // The original is tried in two cases. The first is a GIF that the watch accepts in full
        // and that is no larger than 2MB. The second is an audio content type when the watch
        // supports audio messages. For example, a 3MB GIF fails the size check and falls through
        // to the thumbnail.
        if ((ftRemoteInfo.isGif()
                        && mFileSenderParam.isSupportOriginalFtGif()
                        && isPossibleOriginalSize(ftRemoteInfo.getOriginalSize()))
                || (ContentType.isSupportedAudioType(FtRemoteInfo.getContentType(ftRemoteInfo))
                        && mFileSenderParam.getSupportAudioMessage())) {
            Uri originalFtFileUri = getFtOriginalFileUri(context, fileDir, ftRemoteInfo);
            // If the original could not be copied or came out empty, the thumbnail below is used
            // instead.
            if (originalFtFileUri != null) {
                return originalFtFileUri;
            }
        }

        // This is both the default and the fallback. The thumbnail is copied under its own file
        // name prefixed with the unique id, so unique id 42 and thumb.jpg give 42_thumb.jpg.
        return FileUtils.getOrCreateFileUri(context, fileDir, getFtThumbnailFileName(ftRemoteInfo.getThumbnailFileName()), ftRemoteInfo.getRemoteThumbnailUri());
    }

    @NonNull
    private String getFtOriginalFileName() {
        // Takes the name from the request, not from the stored path. For example, unique id 42 and
        // file name a.gif give 42_a.gif.
        return mFileSenderParam.getUniqueId() + "_" + mFileSenderParam.getFileName();
    }

    @NonNull
    private String getFtThumbnailFileName(String thumbnailFileName) {
        return mFileSenderParam.getUniqueId() + "_" + thumbnailFileName;
    }

    @Nullable
    private Uri getFtOriginalFileUri(Context context, File fileDir, FtRemoteInfo ftRemoteInfo) {
        Uri remoteOriginalUri = ftRemoteInfo.getRemoteOriginalUri();
        // Without a remote original URI, no copy is attempted and the method logs and returns
        // null.
        Uri originalUri = remoteOriginalUri == null ? null : FileUtils.getOrCreateFileUri(context, fileDir, getFtOriginalFileName(), remoteOriginalUri);

        if (originalUri != null) {
            File originalFile = new File(originalUri.getPath());
            // A zero-length copy is treated like a missing one, so an empty original is never
            // sent.
            if (originalFile.exists() && originalFile.length() > 0) {
                return originalUri;
            }
        }

        Log.e(TAG, "getFtOriginalFileUri() Original Ft File is invalid!! path : " + ftRemoteInfo.getOriginalFilePath());
        return null;
    }

    private boolean isPossibleOriginalSize(int originalFileSize) {
        boolean isPossibleSize = (originalFileSize <= LIMIT_ORIGINAL_FT_SIZE);

        if (!isPossibleSize) {
            Log.e(TAG, "isPossibleOriginalSize() Original Ft File size is big!! : " + originalFileSize);
        }

        return isPossibleSize;
    }

    /**
     * Snapshot of one FT row, read in the constructor. Its fields stay null or 0 when no row is
     * found.
     */
    public static class FtRemoteInfo {
        private final WearFileSenderParam mFileSenderParam;
        private String mOriginalFilePath;
        private int mOriginalFileSize;
        private String mThumbnailFilePath;
        private String mContentType;
        private String mExtension;
        public FtRemoteInfo(WearFileSenderParam fileSenderParam) {
            mFileSenderParam = fileSenderParam;

            // The cursor is closed by try-with-resources. Only the first row is read, and
            // getColumnIndexOrThrow throws if a column is absent.
            try (Cursor cursor = TelephonyDbFt.getFtInfoById(MessageCompanion.getContext(), mFileSenderParam.getCompanionMsgId())) {
                if (cursor != null && cursor.moveToFirst()) {
                    mOriginalFilePath = cursor.getString(cursor.getColumnIndexOrThrow("file_path"));
                    mOriginalFileSize = cursor.getInt(cursor.getColumnIndexOrThrow("file_size"));
                    mThumbnailFilePath = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_path"));
                    mContentType = cursor.getString(cursor.getColumnIndexOrThrow("content_type"));
                }
            }

            // The extension comes from the request's file name, so isGif and isAmr do not depend
            // on the stored row.
            mExtension = FileUtils.getExtension(mFileSenderParam.getFileName());
        }

        public String getOriginalFilePath() {
            return mOriginalFilePath;
        }

        public String getThumbnailFileName() {
            return FileUtils.getFileName(mThumbnailFilePath);
        }

        public Uri getRemoteOriginalUri() {
            // Without this feature the stored path is read directly, and an empty path gives
            // null.
            if (Feature.isSupportFtOriginal()) {
                // With the feature on, the URI comes from the telephony helper by message id and
                // the stored path is ignored.
                return TelephonyDbFt.getFtOriginalUri(mFileSenderParam.getCompanionMsgId());
            }

            if (TextUtils.isEmpty(mOriginalFilePath)) {
                return null;
            }
            return Uri.fromFile(new File(mOriginalFilePath));
        }

        public Uri getRemoteThumbnailUri() {
            // Always resolved by message id, unlike the original, which may come from the stored
            // path.
            return TelephonyDbFt.getFtThumbnailUri(mFileSenderParam.getCompanionMsgId());
        }

        public int getOriginalSize() {
            return mOriginalFileSize;
        }

        public boolean isInValid() {
            return TextUtils.isEmpty(mOriginalFilePath) && TextUtils.isEmpty(mThumbnailFilePath);
        }

        public boolean isGif() {
            return GIF_EXTENSION.equalsIgnoreCase(mExtension);
        }

        public boolean isAmr() {
            return AMR_EXTENSION.equalsIgnoreCase(mExtension);
        }

        /**
         * Reads the private field. It returns null when no row was found, and that null is passed
         * on to the audio check in getFtFileUri.
         */
        public static String getContentType(FtRemoteInfo ftRemoteInfo) {
            return ftRemoteInfo.mContentType;
        }
    }
}
