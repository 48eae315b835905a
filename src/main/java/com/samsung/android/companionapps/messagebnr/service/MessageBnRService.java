/*
 * Runs message backup and restore for a watch as a started service: onStartCommand routes each
 * request by intent action, and all work runs on one worker thread, so backup and restore tasks
 * never overlap. Backup copies the local message database, deletes rows of other devices from the
 * copy and hands the copy plus its attachments to the URIs carried by the intent. Restore pulls
 * the intent's files into a working directory, builds JSON files from message_bnr.db when none are
 * present and sends them over Wi-Fi Direct, or passes a parsed settings file to
 * WatchClientManager. Outcomes go out through sendResult with error code 0 or 3. Each submitted
 * task ends with stopSelf for its start id, and requests that submit nothing are stopped through
 * the same thread, so the stop lands after queued work.
 */
package com.samsung.android.companionapps.messagebnr.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.messagebnr.common.BnRResult;
import com.samsung.android.companionapps.messagebnr.common.BnRUtil;
import com.samsung.android.companionapps.messagebnr.common.FileShareHelperWrapper;
import com.samsung.android.companionapps.messagebnr.common.FileUtils;
import com.samsung.android.companionapps.messagebnr.common.Logger;
import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;
import com.samsung.android.companionapps.messagebnr.communication.WifiDirectFileTransfer;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.MessageSettingDataModel;
import com.samsung.android.companionapps.messagebnr.provider.MessageBnRDbHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Started-only service whose two futures record the latest backup and restore submissions, so a
 * second request of the same kind is refused while one is still queued or running.
 */
public class MessageBnRService extends Service {
    private static final String LOG_TAG = "MBR/BnR";
    private static final String TAG = "MBR/MessageBnRService";
    private static final String XMS_DATA = "data";
    /**
     * Captured on every start command before any task is submitted; worker tasks read it to build
     * their MessageBnRInfo and helpers.
     */
    private Context mContext;
    /**
     * Rebuilt for every backup or restore from that request's intent; the single worker thread
     * keeps two operations from using it at once.
     */
    private FileShareHelperWrapper mFileShareHelper;
    /**
     * Checked by doBackup to refuse overlapping backups and by cancelBackup to interrupt the one
     * in progress.
     */
    private Future<?> mBackupFuture;
    /**
     * Shared by message and setting restore, so either kind is refused while any restore is still
     * pending.
     */
    private Future<?> mRestoreFuture;
    /**
     * A single thread runs tasks in submission order, so a restore submitted during a backup waits
     * for it, and stops queued here run after earlier work.
     */
    private final ExecutorService mWorkerExecutor = Executors.newSingleThreadExecutor();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients drive the service only with start intents.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        // Interrupts the running task and drops queued ones, including pending stopSelf calls.
        mWorkerExecutor.shutdownNow();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // A null intent or a missing action returns without stopping; START_NOT_STICKY keeps the
        // system from restarting the service after it is killed.
        if (intent == null || intent.getAction() == null) {
            Log.d(TAG, "onStartCommand invalid intent");
            return Service.START_NOT_STICKY;
        }

        mContext = getBaseContext();
        // handleIntent returns true when no submitted task will stop this start id itself, such as
        // an unknown action or a request refused because the same kind is pending.
        if (handleIntent(intent, startId)) {
            stopSelfOrdered(startId);
        }
        return Service.START_NOT_STICKY;
    }

    private boolean handleIntent(final Intent intent, final int taskId) {
        String action = intent.getAction();
        Log.i(TAG, "handleIntent : " + action);
        switch (action) {
            case "com.samsung.android.intent.action.REQUEST_BACKUP_MESSAGE_FOR_WATCH":
                return backupMessage(intent, taskId);
            case "com.samsung.android.intent.action.REQUEST_RESTORE_MESSAGE_STAND_ALONE":
            case "com.samsung.android.intent.action.REQUEST_RESTORE_MESSAGE_FOR_WATCH":
                return restoreMessage(intent, taskId);
            case "com.samsung.android.intent.action.REQUEST_RESTORE_MESSAGE_SETTING":
                return restoreSetting(intent, taskId);
            default:
                // Unknown actions do nothing and are stopped by the caller.
                return true;
        }
    }

    /**
     * cancel(true) interrupts the backup thread if it is running; the delete and stop are queued
     * behind it on the same thread, so they run only after the cancelled task leaves the worker.
     * The delete targets the path from this cancel request's own info, and no result is sent for
     * the cancel itself. Returns false because the queued task already calls stopSelf.
     */
    public boolean cancelBackup(final MessageBnRInfo bnrInfo) {
        Log.i(TAG, "cancelBackup");
        if (mBackupFuture != null && !mBackupFuture.isDone()) {
            mBackupFuture.cancel(true);
        }
        mWorkerExecutor.execute(() -> {
            FileUtils.delete(bnrInfo.getFilePath());
            stopSelf(bnrInfo.getStartId());
        });
        return false;
    }

    private boolean backupMessage(final Intent intent, final int taskId) {
        final MessageBnRInfo bnrInfo = new MessageBnRInfo(mContext, intent, taskId);

        // extra action 2 cancels a running backup
        if (bnrInfo.getExtraAction() == 2) {
            return cancelBackup(bnrInfo);
        }
        // Any other extra action value starts a normal backup.
        return doBackup(intent, bnrInfo);
    }

    private boolean doBackup(final Intent intent, final MessageBnRInfo bnrInfo) {
        // A backup that is still queued or running makes this request a no-op; returning true then
        // stops its start id with no response sent.
        if (mBackupFuture == null || mBackupFuture.isDone()) {
            mBackupFuture = mWorkerExecutor.submit(() -> {
                int errorCode = backupData(intent, bnrInfo);
                // The response is sent on failure too, carrying the 0 or 3 returned by backupData.
                sendResult("com.samsung.android.intent.action.RESPONSE_BACKUP_MESSAGE_FOR_WATCH",
                        errorCode, bnrInfo.getSource(), bnrInfo.getSessionTime());
                // stopSelf with a start id stops the service only if no newer start command has
                // arrived, so overlapping requests keep it alive.
                stopSelf(bnrInfo.getStartId());
            });
            return false;
        }
        return true;
    }

    /**
     * Steps run in order: copy and trim the database, read the attachment list from the trimmed
     * copy, then hand over the copy and each attachment. Any exception in any step yields error 3,
     * and steps already done are not undone.
     */
    private int backupData(final Intent intent, final MessageBnRInfo bnrInfo) {
        int errorCode = 0;
        try {
            String filePath = bnrInfo.getFilePath();
            String deviceId = bnrInfo.getWatchDeviceId();
            // Rebuilt per call so it carries this intent's destination URIs.
            mFileShareHelper = new FileShareHelperWrapper(mContext, LOG_TAG);
            mFileShareHelper.setPathUris(intent);
            // filePath is concatenated directly, so it must end with a path separator.
            String srcPath = filePath + "message_bnr.db";

            backupDatabase(srcPath, deviceId);
            // The list is read from the trimmed copy while it is still at srcPath, before that
            // file is handed to moveFileToDirUri.
            Set<String> attachmentFileNames = getAttachments(srcPath, deviceId);

            // backup database using request file
            mFileShareHelper.moveFileToDirUri(new File(srcPath));

            // backup attachment file using request file
            for (String path : attachmentFileNames) {
                // Each path comes straight from a file_path row of the trimmed database.
                mFileShareHelper.copyFileToDirUri(new File(path));
            }
        } catch (Exception e) {
            Logger.log(LOG_TAG, "backup fail e : " + e);
            e.printStackTrace();
            errorCode = 3;
        }
        Logger.log(LOG_TAG, "backup errorCode " + errorCode);
        return errorCode;
    }

    /**
     * Trimming runs on the copy at destDbPath, so the local database keeps the rows of every
     * device.
     */
    private void backupDatabase(final String destDbPath, String deviceId) {
        final String localDBPath = FileUtils.getLocalDBPath(mContext) + "message_bnr.db";
        // close database for copy
        MessageBnRDbHelper.getInstance(mContext).getWritableDatabase().close();
        FileUtils.fileCopy(localDBPath, destDbPath);
        deleteUnnecessaryMessage(destDbPath, deviceId);
    }

    @NonNull
    private Set<String> getAttachments(final String destDbPath, String deviceId) {
        // Returns the stored file_path values of deviceId's attachment rows, with duplicate paths
        // collapsed by the set; the database is closed in finally even if the query throws.
        HashSet<String> fileNames = new HashSet<>();
        String where = "device_id=?";
        String[] args = {deviceId};
        SQLiteDatabase db = SQLiteDatabase.openDatabase(destDbPath, null, SQLiteDatabase.OPEN_READONLY);
        try (final Cursor c = db.query("attachment",
                new String[]{"file_path"},
                where, args, null, null, null)) {
            if (c != null) {
                int filePathIndex = c.getColumnIndex("file_path");
                while (c.moveToNext()) {
                    fileNames.add(c.getString(filePathIndex));
                }
            }
        } finally {
            db.close();
        }
        return fileNames;
    }

    /**
     * Keeps only rows whose device_id equals deviceId in each of the seven tables; a missing table
     * makes delete throw and the backup fail with 3. Rows with a NULL device_id are kept, since
     * NULL != value is not true in SQL.
     */
    private void deleteUnnecessaryMessage(final String destDbPath, String deviceId) {
        String where = "device_id!=?";
        String[] args = {deviceId};
        SQLiteDatabase db = SQLiteDatabase.openDatabase(destDbPath, null, SQLiteDatabase.OPEN_READWRITE);

        db.delete("sms", where, args);
        db.delete("mms", where, args);
        db.delete("spam_sms", where, args);
        db.delete("spam_mms", where, args);
        db.delete("draft_sms", where, args);
        db.delete("draft_parts", where, args);
        db.delete("attachment", where, args);
        db.close();
    }

    /**
     * Mode 1 selects message restore in MessageBnRTask; returns false once work is submitted,
     * since runRestoreMessageData ends with stopSelf, and true when a restore is already pending.
     */
    private boolean restoreMessage(final Intent intent, final int taskId) {
        if (mRestoreFuture == null || mRestoreFuture.isDone()) {
            mRestoreFuture = mWorkerExecutor.submit(new MessageBnRTask(this, intent, taskId, 1));
            return false;
        }
        return true;
    }

    // The restore tasks' work on the worker thread (MessageBnRTask modes 1 and 0).
    static void runRestoreMessageData(MessageBnRService service, Intent intent, int taskId) {
        final MessageBnRInfo bnrInfo = new MessageBnRInfo(service.mContext, intent, taskId);
        service.restoreData(intent, bnrInfo);
        // Uses the start id given to the task, so a newer start command keeps the service running.
        service.stopSelf(taskId);
    }

    static void runRestoreSettingData(MessageBnRService service, Intent intent, int taskId) {
        final MessageBnRInfo bnrInfo = new MessageBnRInfo(service.mContext, intent, taskId);
        service.restoreSettingData(intent, bnrInfo);
        service.stopSelf(taskId);
    }

    /**
     * Works in a scratch directory: clears it, pulls the intent's files into it, then either
     * reuses JSON files found there or builds them from message_bnr.db. If any table produced
     * items, the JSON files and attachments go to WifiDirectFileTransfer with a FileSendCallBack
     * holding the counts; otherwise success is reported at once under the response action matching
     * the request. Any exception reports 3 under that same action.
     */
    private void restoreData(final Intent intent, final MessageBnRInfo bnrInfo) {
        String filePath = bnrInfo.getFilePath();

        // delete history
        FileUtils.clearDirectory(filePath);

        mFileShareHelper = new FileShareHelperWrapper(mContext, LOG_TAG);
        mFileShareHelper.setPathUris(intent);
        // Brings in the files the intent points at, filling the just-cleared directory.
        mFileShareHelper.moveUrisToDir(new File(filePath));

        String smsJson = filePath + "sms_restore.json";
        String mmsJson = filePath + "mms_restore.json";
        String spamSmsJson = filePath + "spam_sms_restore.json";
        String spamMmsJson = filePath + "spam_mms_restore.json";
        String draftSmsJson = filePath + "draft_sms_restore.json";
        String draftPartJson = filePath + "draft_parts_restore.json";

        HashSet<String> totalNames = new HashSet<>();
        int smsCount;
        int mmsCount;
        int spamSmsCount;
        int spamMmsCount;
        int draftSmsCount;
        int draftPartCount;
        String[] sendFiles;
        try {
            // Either an sms or an mms JSON selects this branch; the other four files are then
            // optional, since getCount returns 0 for a missing file.
            boolean jsonFileExists = new File(smsJson).exists() || new File(mmsJson).exists();
            Log.d(TAG, "restoreData jsonFileExists = " + jsonFileExists);
            if (jsonFileExists) {
                smsCount = getCount(smsJson);
                mmsCount = getCount(mmsJson);
                spamSmsCount = getCount(spamSmsJson);
                spamMmsCount = getCount(spamMmsJson);
                draftSmsCount = getCount(draftSmsJson);
                draftPartCount = getCount(draftPartJson);
                // In this form attachments are recognised by the PART_ prefix of file names in the
                // directory.
                totalNames = getAttachmentFileNamesFromJsonDir(filePath);
            } else {
                // Used only when neither JSON exists; a missing or unreadable database throws and
                // ends as error 3.
                SQLiteDatabase db = SQLiteDatabase.openDatabase(filePath + "message_bnr.db", null, SQLiteDatabase.OPEN_READONLY);
                try {
                    smsCount = makeJsonFile(db, "sms", smsJson);
                    mmsCount = makeJsonFile(db, "mms", mmsJson);
                    spamSmsCount = makeJsonFile(db, "spam_sms", filePath + "spam_sms_restore.json");
                    draftSmsCount = makeJsonFile(db, "draft_sms", filePath + "draft_sms_restore.json");
                    draftPartCount = makeJsonFile(db, "draft_parts", filePath + "draft_parts_restore.json");
                    spamMmsCount = makeJsonFile(db, "spam_mms", filePath + "spam_mms_restore.json");
                    // Each makeJsonFile call writes its file even for an empty table, so
                    // getSendFiles later includes it.
                    totalNames = getAttachmentFileNamesFromDatabase(db);
                } finally {
                    db.close();
                }
            }

            // Only files that exist are sent; attachment names not present in the directory are
            // skipped.
            sendFiles = getSendFiles(filePath + "", totalNames);

            // Example: six counts of 0 skip the transfer and report 0 at once, while a single item
            // in any table, say one draft part, starts the Wi-Fi Direct send.
            if (hasMessageData(smsCount, mmsCount, spamSmsCount, draftSmsCount, draftPartCount, spamMmsCount)) {
                FileSendCallBack callback = new FileSendCallBack(mContext, smsCount, mmsCount, spamSmsCount,
                        draftSmsCount, draftPartCount, spamMmsCount, bnrInfo);
                // No result is sent from this branch; the callback is given the counts and
                // bnrInfo.
                WifiDirectFileTransfer.getsInstance().sendFiles(sendFiles, callback);

            } else if (intent.getAction().equals("com.samsung.android.intent.action.REQUEST_RESTORE_MESSAGE_STAND_ALONE")){
                sendResult("com.samsung.android.intent.action.RESPONSE_RESTORE_MESSAGE_STAND_ALONE",
                        0,
                        bnrInfo.getSource(), bnrInfo.getSessionTime());

            } else {
                sendResult("com.samsung.android.intent.action.RESPONSE_RESTORE_MESSAGE_FOR_WATCH",
                        0,
                        bnrInfo.getSource(), bnrInfo.getSessionTime());
            }

            Logger.log(LOG_TAG, "sms : " + smsCount + ", mms : " + mmsCount + ", spam : " + spamSmsCount
                    + ", draft_sms : " + draftSmsCount + ", draft_parts : " + draftPartCount + ", files : " + sendFiles.length);
        } catch (Exception e) {
            // JSON, database and directory-listing failures all end here.
            Log.e(TAG, "restore fail e : " + e);
            if (intent.getAction().equals("com.samsung.android.intent.action.REQUEST_RESTORE_MESSAGE_STAND_ALONE")) {
                sendResult("com.samsung.android.intent.action.RESPONSE_RESTORE_MESSAGE_STAND_ALONE",
                        3,
                        bnrInfo.getSource(), bnrInfo.getSessionTime());
            } else {
                sendResult("com.samsung.android.intent.action.RESPONSE_RESTORE_MESSAGE_FOR_WATCH",
                        3,
                        bnrInfo.getSource(), bnrInfo.getSessionTime());
            }
        }
    }

    /**
     * Counts are never negative here, so a positive sum means at least one table had items.
     */
    private boolean hasMessageData(final int smsCount, final int mmsCount, final int spamSmsCount,
                                   final int draftSmsCount, final int draftPartCount, final int spamMmsCount) {
        int totalCount = smsCount + mmsCount + spamSmsCount + draftSmsCount + draftPartCount + spamMmsCount;
        return (totalCount > 0);
    }

    /**
     * Order is the six table files in a fixed sequence, then attachments in hash-set order, which
     * is unspecified. Names are appended directly, so filePath must end with a separator.
     */
    private String[] getSendFiles(String filePath, HashSet<String> totalNames) {
        List<String> sendFiles = new ArrayList<>();
        if (new File(filePath + "sms_restore.json").exists()) {
            sendFiles.add(filePath + "sms_restore.json");
        }
        if (new File(filePath + "mms_restore.json").exists()) {
            sendFiles.add(filePath + "mms_restore.json");
        }
        if (new File(filePath + "spam_sms_restore.json").exists()) {
            sendFiles.add(filePath + "spam_sms_restore.json");
        }
        if (new File(filePath + "spam_mms_restore.json").exists()) {
            sendFiles.add(filePath + "spam_mms_restore.json");
        }
        if (new File(filePath + "draft_sms_restore.json").exists()) {
            sendFiles.add(filePath + "draft_sms_restore.json");
        }
        if (new File(filePath + "draft_parts_restore.json").exists()) {
            sendFiles.add(filePath + "draft_parts_restore.json");
        }
        for(String fileName : totalNames) {
            if(new File(filePath + fileName).exists()) {
                sendFiles.add(filePath + fileName);
            }
        }

        return sendFiles.toArray(new String[0]);
    }

    @NonNull
    private HashSet<String> getAttachmentFileNamesFromDatabase(final SQLiteDatabase db) {
        // Collects the FileUtils.getFilename result for every attachment row with no device
        // filter; duplicates collapse in the set.
        HashSet<String> totalNames = new HashSet<>();

        try (final Cursor c = db.query("attachment",
                new String[]{"file_path"},
                null,
                null,
                null,
                null,
                null)) {
            if (c != null) {
                int id = c.getColumnIndex("file_path");
                while (c.moveToNext()) {
                    totalNames.add(FileUtils.getFilename(c.getString(id)));
                }
            }
        }
        return totalNames;
    }

    private HashSet<String> getAttachmentFileNamesFromJsonDir(String filePath) {
        HashSet<String> totalNames = new HashSet<>();
        File file = new File(filePath);

        // Get list of file
        String[] files = file.list();

        for (String f : files) {
            String fileName = FileUtils.getFilename(f);
            // Only PART_-prefixed names count as attachments, so the JSON files and the database
            // are left out.
            if(fileName.startsWith("PART_")){
                totalNames.add(fileName);
            }
        }
        return totalNames;
    }

    /**
     * Returns the length of the top-level JSON array, e.g. [1,2] gives 2; a missing file, bad JSON
     * or a root that is not an array is logged and counted as 0.
     */
    private int getCount(String filePath) {
        try (FileReader fileReader = new FileReader(filePath)) {
            // The file holds one JSON array of the backed-up items.
            int count = com.google.gson.JsonParser.parseReader(fileReader).getAsJsonArray().size();
            Log.d(TAG, "getCount itemList.size() = " + count);
            return count;
        } catch (Exception e) {
            Log.w(TAG, "getCount fail e : " + e);
        }
        return 0;
    }

    /**
     * Streams each row's data column verbatim into one array, so the file parses as JSON only if
     * every value is itself JSON. Example: rows a, b, c produce [a,b,c] and return 3; an empty
     * table produces [] and returns 0. A row whose write throws, such as a null value, is logged,
     * skipped and not counted. A missing table makes the query throw out of this method, and a
     * writer failure is rethrown unchecked; both fail the restore.
     */
    private int makeJsonFile(final SQLiteDatabase db, String table, final String filePath) {
        int count = 0;
        try (final Cursor c = db.query(table, new String[]{XMS_DATA}, null, null, null, null, null)) {
            if (c == null) {
                Log.i(TAG, "none data of " + table);
                return count;
            }

            int index = c.getColumnIndex(XMS_DATA);

            // Passing false truncates any file already at filePath.
            try(final FileWriter fileWriter = new FileWriter(new File(filePath), false);
                final BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
                bufferedWriter.write("[");
                while (c.moveToNext()) {
                    try {
                        bufferedWriter.write(c.getString(index));
                        if (!c.isLast()) {
                            bufferedWriter.write(",");
                        }
                        count++;
                    } catch (Exception e) {
                        Log.e(TAG, table + " write e : " + e);
                    }
                }
                bufferedWriter.write("]");

            } catch (Exception e) {
                Log.e(TAG, table + " makeJsonFile e : " + e);
                throw new RuntimeException(e);
            }
        }
        return count;
    }

    /**
     * Mode 0 selects setting restore; it shares mRestoreFuture with message restore, so it is
     * refused while a message restore is pending.
     */
    private boolean restoreSetting(final Intent intent, final int taskId) {
        if (mRestoreFuture == null || mRestoreFuture.isDone()) {
            mRestoreFuture = mWorkerExecutor.submit(new MessageBnRTask(this, intent, taskId, 0));
            return false;
        }
        return true;
    }

    /**
     * Prepares the scratch directory as restoreData does. When setting.json is present its content
     * is parsed into MessageSettingDataModel and passed to WatchClientManager, with no result sent
     * from here; when it is absent, success is reported at once. Exceptions in reading, parsing or
     * sending report 3.
     */
    private void restoreSettingData(final Intent intent, final MessageBnRInfo bnrInfo) {
        String filePath = bnrInfo.getFilePath();

        // delete history
        FileUtils.clearDirectory(filePath);
        mFileShareHelper = new FileShareHelperWrapper(mContext, LOG_TAG);
        mFileShareHelper.setPathUris(intent);
        mFileShareHelper.moveUrisToDir(new File(filePath));

        try {
            String[] sendFiles = getSettingFiles(filePath);
            if(sendFiles.length == 1) {
                String json = readJsonFromPath(sendFiles[0]);
                // readJsonFromPath returns a string or throws, so this branch is taken whenever
                // the file exists.
                if (json != null) {
                    MessageSettingDataModel datModel = new MessageSettingDataModel();
                    datModel.fromJSON(json);
                    WatchClientManager.getInstance().sendData(datModel);
                }
            } else {
                sendResult("com.samsung.android.intent.action.RESPONSE_RESTORE_MESSAGE_SETTING",
                        0,
                        bnrInfo.getSource(), bnrInfo.getSessionTime());
            }
            Logger.log(LOG_TAG, "files : " + sendFiles.length);
        } catch (Exception e) {
            Log.e(TAG, "restore fail e : " + e);
            sendResult("com.samsung.android.intent.action.RESPONSE_RESTORE_MESSAGE_SETTING",
                    3,
                    bnrInfo.getSource(), bnrInfo.getSessionTime());
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read before decoding as UTF-8;
     * an IOException is rethrown unchecked so restoreSettingData reports 3.
     */
    private String readJsonFromPath(String jsonPath) {
        try {
            InputStream is = new FileInputStream(jsonPath);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns zero or one path, so the length check in restoreSettingData tells a present file
     * from an absent one.
     */
    private String[] getSettingFiles(String filePath) {
        List<String> sendFiles = new ArrayList<>();
        if (new File(filePath + "setting.json").exists()) {
            sendFiles.add(filePath + "setting.json");
        }
        return sendFiles.toArray(new String[0]);
    }

    /**
     * The result state is derived from the error code by BnRUtil.getResult; this file passes 0 on
     * success and 3 on failure, and echoes the request's source and session time.
     */
    private void sendResult(final String action, final int errorCode, final String source, final String sessionTime) {
        Log.i(TAG, "sendResult errorCode : " + errorCode);
        BnRResult.Builder builder = new BnRResult.Builder(action, source, sessionTime);
        builder.setResult(BnRUtil.getResult(errorCode));
        builder.setErrorCode(errorCode);
        BnRUtil.sendBnRResult(mContext, builder.build());
    }

    /**
     * Queued instead of called directly, so the stop runs after every task already on the worker;
     * if the service is destroyed first, shutdownNow drops it.
     */
    private void stopSelfOrdered(final int startId) {
        mWorkerExecutor.execute(() -> stopSelf(startId));
    }
}
