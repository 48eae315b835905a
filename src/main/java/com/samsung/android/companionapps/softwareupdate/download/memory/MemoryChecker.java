/*
 * Decides whether the data partition has room for a firmware download and reports a shortfall by
 * exception. get picks a subclass from DownloadInfo's in-progress flag. Each subclass's check
 * works out the bytes still needed from the DownloadDescriptor singleton's object file size and
 * hands that to checkDownloadable. checkDownloadable compares the figure with StatFs free bytes,
 * records any deficit in DownloadInfo and throws. The descriptor must already hold the image size
 * before check runs, or the need is zero and the check passes.
 */
package com.samsung.android.companionapps.softwareupdate.download.memory;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.download.DownloadInfo;
import com.samsung.android.companionapps.softwareupdate.download.exception.insufficientmemory.InsufficientMemoryException;
import com.samsung.android.companionapps.softwareupdate.download.exception.insufficientmemory.InsufficientMemoryToDownloadException;
import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.io.File;

public abstract class MemoryChecker {

    /**
     * Chooses the resuming checker when DownloadInfo reports an unfinished download for this
     * context, otherwise the full-size checker.
     */
    public static MemoryChecker get(@NonNull final Context context) {
        return DownloadInfo.get().isDownloadInProgress(context) ? new Resumable(context) : new Downloadable();
    }

    public abstract void check() throws InsufficientMemoryException;

    public void checkDownloadable(final long needSpace) throws InsufficientMemoryException {
        File dataDirectory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDirectory.getPath());
        long availBytes = statFs.getAvailableBytes();
        Log.I("### need : " + needSpace + ", now has : " + availBytes);

        // The comparison is strict, so equal need and free space counts as insufficient: need 500
        // with 800 free returns, but need 800 with 800 free throws and records 0 required bytes.
        if (needSpace < availBytes) {
            return;
        }

        Log.I("... Memory INSUFFICIENT...");
        // Only the missing amount is stored before the throw, e.g. need 1200 with 800 free records
        // 400.
        DownloadInfo.get().setRequiredBytes(needSpace - availBytes);
        throw new InsufficientMemoryToDownloadException("Memory NOT SUFFICIENT to download");
    }

    public static class Resumable extends MemoryChecker {
        protected Context context;

        public Resumable(@NonNull final Context context) {
            this.context = context;
        }

        @Override
        public void check() throws InsufficientMemoryException {
            Log.I("");
            // Subtracts what is already on disk, so a 1000-byte image with 300 bytes downloaded
            // needs 700 more.
            long needSpace = DownloadDescriptor.getInstance().getObjectFileSize() - DownloadInfo.get().getDownloadedFileLength(context);

            checkDownloadable(needSpace);
        }
    }

    public static class Downloadable extends MemoryChecker {

        @Override
        public void check() throws InsufficientMemoryException {
            Log.I("");
            // A fresh download needs the whole image size.
            long needSpace = DownloadDescriptor.getInstance().getObjectFileSize();

            checkDownloadable(needSpace);
        }
    }
}
