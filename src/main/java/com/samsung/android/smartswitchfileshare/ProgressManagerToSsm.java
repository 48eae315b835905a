/*
 * Walks a local file tree, creates matching directories through FileShareHelper, records each
 * regular file with its destination parent URI and sums the file sizes. The constructor runs the
 * walk once, which fills files and totalSize.
 */
package com.samsung.android.smartswitchfileshare;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public final class ProgressManagerToSsm extends ProgressManager {
    /**
     * FileEntry records that pair a source file with its destination directory URI, in traversal
     * order.
     */
    public final ArrayList files;

    public ProgressManagerToSsm(FileShareHelper helper, File srcFile, Uri dstUri) {
        super("ProgressManagerToSSM");
        SystemClock.elapsedRealtime();
        this.totalSize = 0L;
        this.files = new ArrayList();

        updateFileListAndSize(helper, srcFile, dstUri);
        this.files.size();
    }

    public final void updateFileListAndSize(FileShareHelper helper, File srcFile, Uri dstUri) {
        if (srcFile == null || !srcFile.exists()) {
            Log.e(tag, "updateFileListNsize - no srcFile");
            return;
        }

        if (dstUri == null) {
            Log.e(this.tag, "updateFileListNsize - no dstDir");
            return;
        }

        if (srcFile.isDirectory()) {
            // if Dir, -> create
            Uri dstDirUri = helper.createFile(dstUri, srcFile.getName(), "vnd.android.document/directory");
            File[] children = srcFile.listFiles();
            if (children != null) {
                File[] files = children;
                for (File child : files) {
                    updateFileListAndSize(helper, child, dstDirUri);
                }
            }
        } else {
            // if file, -> store
            FileEntry srcFileInfo = new FileEntry();
            srcFileInfo.srcFile = srcFile;
            srcFileInfo.dstUri = dstUri;
            this.files.add(srcFileInfo);

            this.totalSize += srcFile.length();
        }
    }
}
