/*
 * Captures the values that one start request carries: the service start id, the ACTION extra, the
 * source, session time and watch device id extras, and a working directory chosen from the intent
 * action. The constructor reads them all once and exposes them through getters. As a side effect,
 * getBnRPath also creates that directory on disk.
 */
package com.samsung.android.companionapps.messagebnr.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.companionapps.messagebnr.common.FileUtils;

import java.io.File;

public class MessageBnRInfo {
    private static final String TAG = "MBR/MessageBnRInfo";

    private Context mContext;

    private int mStartId;
    private int mExtraAction;
    private String mSource;
    private String mSessionTime;
    private String mWatchDeviceId;

    private String mFilePath;

    public MessageBnRInfo(Context context, Intent intent, int startId) {
        mContext = context;

        mStartId = startId;
        // A missing string extra leaves its field null, and a missing ACTION gives 0; nothing here
        // checks them.
        mExtraAction = intent.getIntExtra(MessageBnRConstants.Extra.EXTRA_ACTION, 0);
        mSource = intent.getStringExtra(MessageBnRConstants.Extra.EXTRA_SOURCE);
        mSessionTime = intent.getStringExtra(MessageBnRConstants.Extra.EXTRA_EXPORT_SESSION_TIME);
        mWatchDeviceId = intent.getStringExtra(MessageBnRConstants.Extra.EXTRA_WATCH_DEVICE_ID);
        // This must run after mContext is set, since getBnRPath reads the files directory through
        // it.
        mFilePath = getBnRPath(intent.getAction());
    }

    /**
     * Produces filesDir, separator, folder, separator. A backup request gives
     * <filesDir>/message_backup/, and any other action, null included, gives
     * <filesDir>/message_restore/. The trailing separator lets callers append a file name
     * directly.
     */
    private String getBnRPath(String action) {
        StringBuilder BnRPath = new StringBuilder(mContext.getFilesDir().toString());
        BnRPath.append(File.separator);
        if (MessageBnRConstants.Backup.REQUEST_BACKUP_MESSAGE.equals(action)) {
            BnRPath.append(MessageBnRConstants.Backup.PATH);
        } else {
            BnRPath.append(MessageBnRConstants.Restore.PATH);
        }
        BnRPath.append(File.separator);
        // If the directory cannot be created, the failure is only logged and the path is still
        // returned.
        if (!FileUtils.createDirIfNotExists(BnRPath.toString())) {
            Log.v(TAG, "Backup directory not created");
        }
        Log.v(TAG, "getBnrPath : " + BnRPath.toString());
        return BnRPath.toString();
    }

    public int getExtraAction() {
        return mExtraAction;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getSessionTime() {
        return mSessionTime;
    }

    public String getSource() {
        return mSource;
    }

    public int getStartId() {
        return mStartId;
    }

    public String getWatchDeviceId() {
        return mWatchDeviceId;
    }
}
