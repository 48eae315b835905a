/*
 * Routes file transfers between local files and document URIs through a FileShareHelper.
 * setPathUris must be called first: it stores the URI list from an intent that every transfer
 * method reads, and before that copy and move only log an error while moveUrisToDir returns
 * quietly. The copy and move methods send one file to the first URI and differ only in the flag
 * they pass; moveUrisToDir hands the whole list and a target file to the helper. IOException and
 * IllegalArgumentException from transfers are logged, not thrown.
 */
package com.samsung.android.companionapps.messagebnr.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.smartswitchfileshare.FileShareHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FileShareHelperWrapper {
    private static final String TAG = "MBR/FileShareHelperWrapper";
    private FileShareHelper mFileShareHelper;
    private String mLogTag;
    /**
     * Null until setPathUris succeeds; copy and move use only element 0.
     */
    private List<Uri> mDocumentUris;

    public FileShareHelperWrapper(@NonNull Context context, @NonNull String tag) {
        this.mLogTag = tag;
        this.mFileShareHelper = new FileShareHelper(context, tag);
    }

    public void copyFileToDirUri(@NonNull File file) {
        if (this.mDocumentUris == null || this.mDocumentUris.size() <= 0) {
            Log.e(TAG, "copyFileToDirUri invalid documentUris");
        } else {
            try {
                // The false flag is the only difference from moveFileToDirUri, which passes true.
                int count = this.mFileShareHelper.transferFileToDirUri(file, this.mDocumentUris.get(0), false);
                Log.d(TAG, "copyFileToDirUri toUri: " + this.mDocumentUris.get(0) + ", cnt: " + count);
            } catch (IOException | IllegalArgumentException exception) {
                Log.e(TAG, "copyFileToDirUri e : " + exception.toString());
            }
        }
    }

    public void moveFileToDirUri(@NonNull File file) {
        if (this.mDocumentUris == null || this.mDocumentUris.size() <= 0) {
            Log.e(TAG, "moveFileToDirUri invalid documentUris");
        } else {
            try {
                int count = this.mFileShareHelper.transferFileToDirUri(file, this.mDocumentUris.get(0), true);
                Log.d(TAG, "moveFileToDirUri toUri: " + this.mDocumentUris.get(0) + ", cnt: " + count);
            } catch (IOException | IllegalArgumentException exception) {
                Log.e(TAG, "moveFileToDirUri e : " + exception.toString());
            }
        }
    }

    public void moveUrisToDir(@NonNull File file) {
        try {
            // Needs at least two URIs, while the single-file methods need one; with fewer it
            // returns without logging.
            if (this.mDocumentUris == null || this.mDocumentUris.size() <= 1) {
                return;
            }
            int count = this.mFileShareHelper.moveUrisToDir(file, this.mDocumentUris);
            Log.d(TAG, "moveUrisToDir toUri: " + this.mDocumentUris.get(0) + ", cnt: " + count);
        } catch (IOException | IllegalArgumentException exception) {
            Log.e(TAG, "moveUrisToDir e : " + exception.toString());
        }
    }

    public void setPathUris(@NonNull Intent intent) {
        try {
            this.mDocumentUris = this.mFileShareHelper.getDocumentUris(intent);
        } catch (Exception e) {
            // The helper may throw IOException without declaring it
            if (e instanceof IOException) {
                // Wrapping turns the undeclared checked exception into an unchecked one; on any
                // failure the previous URI list stays, since the assignment never runs.
                throw new IllegalArgumentException(e);
            }
            throw e;
        }
    }
}
