/*
 * Process-wide singleton that holds the package download URL and a required-byte figure, and works
 * out where the update package lives on disk. The storage root is the static FOTA_DIR_PATH, which
 * is filled on first use from the app's internal files directory. The folder is that root plus
 * "/afota", and the package is "update.zip" inside it. Progress checks read the file's current
 * length against the download descriptor's object size. Most methods need a Context so the root
 * can be resolved.
 */
package com.samsung.android.companionapps.softwareupdate.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.io.File;
import java.util.Locale;

public class DownloadInfo {
    /**
     * Public and static, and shared by the single instance, so any non-empty value assigned before
     * first use replaces the files-directory default.
     */
    public static String FOTA_DIR_PATH;
    public String DownloadUrl;

    /**
     * Stays -1 until set; only a positive value makes isInsufficientMemory true, so zero and
     * negatives both mean no shortage is recorded.
     */
    private long requiredBytes = -1;

    private DownloadInfo() {
        super();
    }

    public static DownloadInfo get() {
        return DownloadInfo.InstanceLazyHolder.getInstance();
    }

    /**
     * The JVM initializes this holder class once, and thread-safely, on the first get(), so
     * INSTANCE is built lazily without explicit locking.
     */
    public static class InstanceLazyHolder {
        private static final DownloadInfo INSTANCE = new DownloadInfo();

        private InstanceLazyHolder() {
        }

        public static DownloadInfo getInstance() {
            return INSTANCE;
        }
    }

    /**
     * When FOTA_DIR_PATH is null or empty, falls back to the app's files directory and caches that
     * path back into the static, so later calls skip the lookup.
     */
    private String getStoragePath(Context context) {
        String path = FOTA_DIR_PATH;
        if (TextUtils.isEmpty(path)) {
            path = context.getFilesDir().getAbsolutePath();
            FOTA_DIR_PATH = path;
        }

        if (TextUtils.isEmpty(path)) {
            Log.E("getStoragePath is empty");
        }

        return path;
    }

    public void deleteDeltaFile(Context context) {
        String fotaPath = this.getFotaFilePath(context);
        File fotaFile = new File(fotaPath);
        // A missing file or a failed delete is not reported; only success is logged.
        boolean result = fotaFile.delete();
        if (result) {
            Log.I("fota file delete");
        }
    }

    @Nullable
    public String getDownloadUrl() {
        return this.DownloadUrl;
    }

    public long getDownloadedFileLength(Context context) {
        File downloadFile = new File(this.getFotaFilePath(context));
        return downloadFile.exists() ? downloadFile.length() : 0L;
    }

    public String getFotaFilePath(Context context) {
        return String.format(Locale.US, "%s/update.zip", this.getFotaFolderPath(context));
    }

    public String getFotaFolderPath(Context context) {
        return String.format(Locale.US, "%s/afota", this.getStoragePath(context));
    }

    public long getRequiredBytes() {
        return this.requiredBytes;
    }

    /**
     * Needs exact equality with the descriptor's size: a missing file has length 0 and counts as
     * complete only when the expected size is 0, and a file longer than expected is not complete.
     */
    public boolean isDownloadCompleted(@NonNull Context context) {
        return this.getDownloadedFileLength(context) == DownloadDescriptor.getInstance().getObjectFileSize();
    }

    /**
     * Any non-zero length counts as in progress, including a file that is already complete.
     */
    public boolean isDownloadInProgress(@NonNull Context context) {
        return this.getDownloadedFileLength(context) != 0L;
    }

    public boolean isInsufficientMemory() {
        return this.requiredBytes > 0L;
    }

    public void setDownloadUrl(String url) {
        this.DownloadUrl = url;
    }

    public void setRequiredBytes(long targetRequiredBytes) {
        this.requiredBytes = targetRequiredBytes;
    }
}
