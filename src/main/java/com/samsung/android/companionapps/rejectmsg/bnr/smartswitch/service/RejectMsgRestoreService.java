/*
 * Runs one restore of stored rejection messages on its own thread. The constructor reads the save
 * path and the source from the request intent. run() prepares the data directory, copies the
 * documents named by the intent into the backup data directory, unzips the backup, reads its JSON
 * message list and replaces every stored message with that list. The finally block then clears the
 * backup zip and the extracted files. A restore response goes back through
 * RejectMsgBnRResponseHelper, tagged with the intent's source: result 0 on success, or result 1
 * with error number 1 on failure.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.service;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.RejectMsgBnRDocumentStorageAccessHelper;
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.RejectMsgBnRResponseHelper;
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.model.RejectMsgRestoreDataModel;
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils.RejectMsgBnRUtils;
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils.RejectMsgBnRZipUtils;
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils.RejectMsgFileUtils;
import com.samsung.android.companionapps.rejectmsg.model.RejectMsgModel;
import com.samsung.android.companionapps.rejectmsg.model.RejectMsgRepository;
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class RejectMsgRestoreService extends Thread {
    private static final String TAG = "RejectMsgRestoreService";
    private final Context mContext;
    private Intent mIntent;
    private String mSource;
    private String mSourcePath;
    private String mPath;
    private RejectMsgRestoreDataModel mRejectMsgRestoreDataModel;
    private RejectMsgBnRDocumentStorageAccessHelper mRejectMsgBnRDocumentStorageAccessHelper;
    private RejectMsgRepository mRejectMsgRepository;


    public RejectMsgRestoreService(Context context, Intent intent) {
        mContext = context;
        mIntent = intent;
        mRejectMsgRestoreDataModel = new RejectMsgRestoreDataModel();
        mRejectMsgRepository = new RejectMsgRepository(context);
        mRejectMsgBnRDocumentStorageAccessHelper = new RejectMsgBnRDocumentStorageAccessHelper();
        setMSDGData(intent);
    }

    /**
     * Uses the app data directory as the restore root. If the directory exists, leftover encrypted
     * and plain backup zips are deleted and true is returned. Otherwise it tries to create the
     * directory and returns whether mkdir succeeded.
     */
    private boolean createRestoreDirectory() {
        File rejectMsgBackupDir = mContext.getDataDir();
        if (rejectMsgBackupDir.exists()) {
            RejectMsgFileUtils.deleteFile(RejectMsgBnRUtils.getBackupEncryptedZipFilePath(mContext));
            RejectMsgFileUtils.deleteFile(RejectMsgBnRUtils.getBackupZipFilePath(mContext));
            return true;
        } else {
            return rejectMsgBackupDir.mkdir();
        }
    }

    /**
     * Runs from run()'s finally block. Cleanup therefore happens after success, after a caught
     * SQLiteException and after the early return for an empty list.
     */
    private void delete() {
        RejectMsgLogger.i(TAG, "Start deleteFile");

        RejectMsgFileUtils.deleteFile(RejectMsgBnRUtils.getBackupZipFilePath(mContext));
        RejectMsgFileUtils.clearFile(RejectMsgBnRUtils.getBackupDataDirPath(mContext));
    }

    /**
     * The result of makeDBPath is not checked, so unzipping goes ahead even if the database
     * directory could not be made. A separator is appended so entries land inside the backup data
     * directory.
     */
    private void extractRejectMsgDBFile() {
        makeDBPath();
        RejectMsgBnRZipUtils.unZipFile(RejectMsgBnRUtils.getBackupZipFilePath(mContext), RejectMsgBnRUtils.getBackupDataDirPath(mContext) + File.separator);
    }

    /**
     * Returns true only when the parent directory of "rejectmsg.db" exists or could be created. It
     * returns false when the path has no parent or mkdir fails.
     */
    private boolean makeDBPath() {
        File dbFile = mContext.getDatabasePath("rejectmsg.db").getParentFile();
        if (dbFile == null) {
            return false;
        }

        if (!dbFile.exists()) {
            if (!dbFile.mkdir()) {
                return false;
            }
        }
        return dbFile.exists();
    }

    /**
     * Sends result code 1 with the given error number. sendSuccessResponse below sends 0 for both.
     */
    private void sendFailResponse(int error) {
        RejectMsgLogger.w(TAG, "sendFailResponse: " + error);
        RejectMsgBnRResponseHelper.sendRestoreResponse(mContext, mSource, mIntent, 1, error, 0);
    }

    private void sendSuccessResponse() {
        RejectMsgLogger.w(TAG, "sendSuccessResponse");
        RejectMsgBnRResponseHelper.sendRestoreResponse(mContext, mSource, mIntent, 0, 0, 0);
    }

    /**
     * Gets the URIs carried by the intent. The first URI and the remaining ones are passed to the
     * helper separately; for example, with three URIs, uris.get(0) goes alone and subList(1, 3)
     * holds the other two. An empty list returns before anything is copied.
     */
    public void moveUrisToFile() {
        List<Uri> uris = mRejectMsgBnRDocumentStorageAccessHelper.getPathUris(mContext, mIntent);
        if (uris.isEmpty()) return;
        File newDestination = new File(RejectMsgBnRUtils.getBackupDataDirPath(mContext));
        int cpCount = mRejectMsgBnRDocumentStorageAccessHelper.moveUrisToDir(mContext, uris.get(0), uris.subList(1, uris.size()), newDestination);
        RejectMsgLogger.i(TAG, "doRestore cpCount[" + cpCount + "]");
        mSourcePath = RejectMsgBnRUtils.getBackupDataDirPath(mContext);
    }

    @Override
    public void run() {
        super.run();
        boolean success = true;
        int errorNumber = 0;

        // A failed directory setup marks the run as failed but does not stop it. The remaining
        // steps still execute, and the failure is reported only at the end.
        if (!createRestoreDirectory()) {
            RejectMsgLogger.e(TAG, "RejectMsg RestoreService fail : createRestoreDirectory");
            success = false;
            errorNumber = 1;
        }
        moveUrisToFile();
        try {
            extractRejectMsgDBFile();

            // The restore depends entirely on the extracted JSON file. If it is absent, the stored
            // messages are left untouched and error 1 is reported.
            if (RejectMsgFileUtils.fileExist(RejectMsgBnRUtils.getBackupDBJsonPath(mContext))) {
                List<RejectMsgModel> rejectMsgs = mRejectMsgRestoreDataModel.getRejectMsgList(RejectMsgBnRUtils.getBackupDBJsonPath(mContext));
                // With an empty list the stored messages are kept and a success response is sent
                // here; delete() still runs.
                if (rejectMsgs.isEmpty()) {
                    RejectMsgLogger.w(TAG, "[insertRejectMsg] rejectMsgList is empty");
                    sendSuccessResponse();
                    return;
                }
                // All current rows are removed before any insert. The list is reversed, so
                // messages are inserted from the last JSON entry to the first.
                mRejectMsgRepository.deleteAllItems();
                Collections.reverse(rejectMsgs);
                for(RejectMsgModel msg : rejectMsgs) {
                    RejectMsgLogger.d(TAG, "restoreData - message : " + msg.message);
                    mRejectMsgRepository.insertNewMessage(msg.message);
                }
            } else {
                RejectMsgLogger.w(TAG, "[restoreData] db file not found");
                success = false;
                errorNumber = 1;
            }
        } catch (
                SQLiteException e) {
            // Only SQLiteException is caught here. Any other exception skips the response,
            // although the finally cleanup still runs.
            RejectMsgLogger.e(TAG, "failed to restore files" + e.getMessage());
            success = false;
            errorNumber = 1;
        } finally {
            delete();
        }

        if (success) {
            sendSuccessResponse();
        } else {
            sendFailResponse(errorNumber);
        }
    }

    /**
     * Reads the "SAVE_PATH" and "SOURCE" extras. Each field is reset to an empty string first, so
     * a missing extra leaves it empty rather than holding an earlier value.
     */
    public void setMSDGData(Intent intent) {
        mIntent = intent;
        mSource = "";
        mPath = "";

        if (intent.hasExtra("SAVE_PATH")) {
            mPath = intent.getStringExtra("SAVE_PATH");
        }

        if (intent.hasExtra("SOURCE")) {
            mSource = intent.getStringExtra("SOURCE");
        }
    }
}
