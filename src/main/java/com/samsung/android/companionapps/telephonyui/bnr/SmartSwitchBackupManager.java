/*
 * Runs call-settings backup and restore work on background threads and reports results as
 * permission-guarded broadcasts. A single shared instance comes from getInstance, which also
 * stores the Context that the broadcasts and threads use. Static thread references allow only one
 * live backup and one live restore at a time; a new request is ignored while one is running.
 * Backup copies a DataStore.csv from the temp backup directory to the first granted URI. Restore
 * gathers URIs into a temp directory when any are given, checks for DataStore.csv, and either
 * broadcasts INVALID_DATA or hands the file to a RestoreFileSenderThread.
 */
package com.samsung.android.companionapps.telephonyui.bnr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.companionapps.telephonyui.bnr.sync.RestoreFileSenderThread;
import com.samsung.android.companionapps.telephonyui.bnr.util.BnRDocumentStorageAccessHelper;
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SmartSwitchBackupManager {
    private static final String ACCESS_WEAR_PROVIDER_PERMISSION = "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER";
    private static final String RESPONSE_BACKUP_CALL_SETTING_FOR_WATCH = "com.samsung.android.intent.action.RESPONSE_BACKUP_CALL_SETTING_FOR_WATCH";
    private static final String RESPONSE_RESTORE_CALL_SETTING_FOR_WATCH = "com.samsung.android.intent.action.RESPONSE_RESTORE_CALL_SETTING_FOR_WATCH";
    private static final String RESPONSE_RESTORE_CALL_SETTINGS_STAND_ALONE = "com.samsung.android.intent.action.RESPONSE_RESTORE_CALL_SETTINGS_STAND_ALONE";
    private static final String TAG = "SmartSwitchBackupManager";
    private static final String REQUEST_RESTORE_CALL_SETTINGS_STAND_ALONE = "com.samsung.android.intent.action.REQUEST_RESTORE_CALL_SETTINGS_STAND_ALONE";
    private static final String REQUEST_RESTORE_CALL_SETTING_FOR_WATCH = "com.samsung.android.intent.action.REQUEST_RESTORE_CALL_SETTING_FOR_WATCH";
    /**
     * Replaced on every getInstance call. broadcastResult reads it directly, so getInstance must
     * have run before any result is broadcast.
     */
    private static Context mContext;

    /**
     * Kept static so that later startBackup and cancelBackup calls can see the worker that is
     * currently running.
     */
    private static Thread sBackupThread;

    private static Thread sRestoreThread;
    /**
     * Set by RestoreThread on the shared instance to the DataStore.csv it expects to find and
     * forward.
     */
    private File mRestoredDataStoreFile;

    /**
     * RESULT is derived from errCode: only 0 maps to SUCCESS (0), and anything else maps to FAILED
     * (1). For example, INVALID_DATA (3) sends RESULT 1 with ERR_CODE 3. REQ_SIZE is always 0.
     * Only receivers holding ACCESS_WEAR_PROVIDER_PERMISSION get the broadcast.
     */
    public static void broadcastResult(String action, int errCode, String source, String exportSessionTime) {
        Intent intent = new Intent(action);
        intent.putExtra(ResultExtra.RESULT, errCode == 0 ? ResultCode.SUCCESS : ResultCode.FAILED);
        intent.putExtra(ResultExtra.ERR_CODE, errCode);
        intent.putExtra(ResultExtra.REQ_SIZE, 0);
        intent.putExtra(ResultExtra.SOURCE, source);
        intent.putExtra(ResultExtra.EXPORT_SESSION_TIME, exportSessionTime);
        mContext.sendBroadcast(intent, ACCESS_WEAR_PROVIDER_PERMISSION);
        Log.d(TAG, "broadcastResult: " + action);
    }

    /**
     * Returns the same holder instance every time, but overwrites the static context with the
     * caller's context on each call.
     */
    public static SmartSwitchBackupManager getInstance(Context context) {
        mContext = context;
        return InstanceHolder.sInstance;
    }

    /**
     * The interrupt is sent only to a live thread. The temp backup directory is deleted whether or
     * not a backup was running.
     */
    public void cancelBackup() {
        Thread thread = sBackupThread;
        if (thread != null && thread.isAlive()) {
            sBackupThread.interrupt();
        }
        RejectMsgUtils.deleteDirectory(BnRDocumentStorageAccessHelper.getTempBackupDirPath(mContext));
    }

    /**
     * If a backup thread is still alive, the request and all its arguments are dropped and only a
     * log line is written.
     */
    public void startBackup(String filepath, String source, String exportSessionTime, List<Uri> uris) {
        Log.d(TAG, "start backup");
        if (sBackupThread != null && sBackupThread.isAlive()) {
            Log.d(TAG, "startBackup: backupThread is already running");
        } else {
            sBackupThread = new BackupThread(mContext, filepath, source, exportSessionTime, uris);
            sBackupThread.start();
        }
    }

    public void startRestore(String filePath, String action, String source, String exportSessionTime, List<Uri> uris, String watchDeviceId) {
        Thread thread = sRestoreThread;
        if (thread != null && thread.isAlive()) {
            Log.d(TAG, "restoreBackup: restoreThread is already running");
            return;
        }
        sRestoreThread = new RestoreThread(mContext, filePath, action, source, exportSessionTime, uris, watchDeviceId);
        sRestoreThread.start();
    }

    public interface ResultCode {
        public static final int FAILED = 1;
        public static final int SUCCESS = 0;
    }

    public interface ResultExtra {
        public static final String ERR_CODE = "ERR_CODE";
        public static final String EXPORT_SESSION_TIME = "EXPORT_SESSION_TIME";
        public static final String REQ_SIZE = "REQ_SIZE";
        public static final String RESULT = "RESULT";
        public static final String SOURCE = "SOURCE";
    }

    /**
     * The holder idiom creates the singleton when InstanceHolder is first accessed, and the JVM's
     * class-initialization locking makes that creation happen once even under concurrent
     * getInstance calls.
     */
    public static class InstanceHolder {
        final static SmartSwitchBackupManager sInstance = new SmartSwitchBackupManager();

        private InstanceHolder() {
        }
    }

    public interface ErrorCode {
        public static final int INVALID_DATA = 3;
        public static final int SUCCESS = 0;
        public static final int UNKNOWN_ERROR = 1;
    }


    /**
     * Inner class, so each instance is tied to the enclosing singleton. The URIs are copied into
     * its own list, so later changes to the caller's list do not affect a running backup.
     */
    public class BackupThread extends Thread {
        private final Context mContext;
        private final List<Uri> mUris;
        private String filepath;
        private final String source;
        private final String sessionTime;
        private static final String TAG = "BackupThread";

        private BackupThread(Context context, String filepath, String source, String exportSessionTime, List<Uri> uris) {
            this.mUris = new ArrayList<>();
            this.mContext = context;
            this.filepath = filepath;
            this.source = source;
            this.sessionTime = exportSessionTime;
            mUris.clear();
            mUris.addAll(uris);
        }

        /**
         * Copies to the first URI only when URIs exist; the copy count is logged, not checked.
         * Every path returns true.
         */
        private boolean backupFile(File file, boolean canUseUri) {
            Log.d(TAG, "backupFile");
            if (canUseUri) {
                int count = BnRDocumentStorageAccessHelper.copyFileToDirUri(this.mContext, file, this.mUris.get(0));
                Log.d(TAG, "backup cpDone to Uri : " + this.mUris.get(0) + ",  cpCount : " + count);
            }
            Log.d(TAG, "backupFile: success. fileName=" + file.getName() + ", fileSize=" + file.length());
            return true;
        }

        @Override
        public void run() {
            super.run();
            Log.d(TAG, "Backup Thread Start.");
            boolean canUseUri = !mUris.isEmpty();
            Log.d(TAG, "canUseUri : " + canUseUri);
            // The source is always DataStore.csv inside the temp backup directory, whatever path
            // came with the request.
            File localBackupFile = new File(BnRDocumentStorageAccessHelper.getTempBackupDirPath(this.mContext) + "/DataStore.csv");
            Log.d(TAG, "backupFile length " + localBackupFile.length());
            if (!backupFile(localBackupFile, canUseUri)) {
                SmartSwitchBackupManager.broadcastResult(RESPONSE_BACKUP_CALL_SETTING_FOR_WATCH, ErrorCode.UNKNOWN_ERROR, source, sessionTime);
                Log.d(TAG, "run: backup is failed. fileName=" + localBackupFile.getName());
            }
            Log.d(TAG, "run: backup Success! fileName=" + localBackupFile.getName());
            SmartSwitchBackupManager.broadcastResult(RESPONSE_BACKUP_CALL_SETTING_FOR_WATCH, ErrorCode.SUCCESS, source, sessionTime);
        }
    }


    /**
     * Holds a private copy of the URIs plus the request's action and watch device id. The action
     * decides which response broadcasts are sent on failure.
     */
    public class RestoreThread extends Thread {
        private final Context mContext;
        private final List<Uri> mUris;
        private String action;
        private String filepath;
        private final String source;
        private final String sessionTime;
        private final String watchDeviceId;
        private static final String TAG = "RestoreThread";

        public RestoreThread(Context context, String filePath, String action, String source, String exportSessionTime, List<Uri> uris, String watchDeviceId) {
            this.mUris = new ArrayList<>();
            this.mContext = context;
            this.filepath = filePath;
            this.action = action;
            this.source = source;
            this.sessionTime = exportSessionTime;
            this.watchDeviceId = watchDeviceId;
            mUris.clear();
            mUris.addAll(uris);
        }

        @Override
        public void run() {
            super.run();
            Log.d(TAG, "Restore Thread Start.");
            boolean canUseUri = !mUris.isEmpty();
            Log.d(TAG, "canUseUri : " + canUseUri);
            // The first URI is the directory and the rest are items to move. For example, with
            // URIs [dir, a, b], a and b are moved into the temp restore directory, and filepath is
            // then replaced with that directory's absolute path. Without URIs, the request's
            // filepath is used as given.
            if (canUseUri) {
                String tempRestoreDirPath = BnRDocumentStorageAccessHelper.getTempRestoreDirPath(this.mContext);
                BnRDocumentStorageAccessHelper.createDirectoryIfNotExist(tempRestoreDirPath);
                File tempRestoreDir = new File(tempRestoreDirPath);
                // the first URI is the source directory, the rest are the files to move
                int count = BnRDocumentStorageAccessHelper.moveUrisToDir(this.mContext, this.mUris.get(0), this.mUris.subList(1, this.mUris.size()), tempRestoreDir);
                this.filepath = tempRestoreDir.getAbsolutePath();
                Log.d(TAG, "restore cpCount : " + count + ", filePath : " + this.filepath);
            }
            // For a filepath of "/x", this looks for "/x/DataStore.csv".
            SmartSwitchBackupManager.this.mRestoredDataStoreFile = new File(filepath + "/DataStore.csv");

            Log.d(TAG, "mRestoredDataStoreFile : " + mRestoredDataStoreFile.getAbsolutePath());
            if (SmartSwitchBackupManager.this.mRestoredDataStoreFile == null || !SmartSwitchBackupManager.this.mRestoredDataStoreFile.exists()) {
                Log.d(TAG, "run: file restoring error.");
                String str = this.action;
                // A failed watch restore reports on both the watch and the stand-alone response
                // actions. A failed stand-alone restore reports only on its own action. Any other
                // action sends nothing.
                if (str.equals(REQUEST_RESTORE_CALL_SETTING_FOR_WATCH)) {
                    SmartSwitchBackupManager.broadcastResult(RESPONSE_RESTORE_CALL_SETTING_FOR_WATCH, ErrorCode.INVALID_DATA, source, sessionTime);
                    SmartSwitchBackupManager.broadcastResult(RESPONSE_RESTORE_CALL_SETTINGS_STAND_ALONE, ErrorCode.INVALID_DATA, source, sessionTime);
                } else if (str.equals(REQUEST_RESTORE_CALL_SETTINGS_STAND_ALONE)) {
                    SmartSwitchBackupManager.broadcastResult(RESPONSE_RESTORE_CALL_SETTINGS_STAND_ALONE, ErrorCode.INVALID_DATA, source, sessionTime);
                }
                return;
            }
            Log.d(TAG, "restoredFile size: " + SmartSwitchBackupManager.this.mRestoredDataStoreFile.length());
            // Forwarding is delegated to a separate thread, so this thread ends without
            // broadcasting a success result itself.
            new RestoreFileSenderThread(SmartSwitchBackupManager.this.mRestoredDataStoreFile, this.mContext, this.watchDeviceId).start();
        }
    }


}
