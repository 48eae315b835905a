/*
 * Process-wide singleton that tracks files being received from watches, keyed first by device ID
 * and then by channel path. A transfer registers its file with addPending. onTransferCompleted
 * later looks it up, posts a runnable built from the file to ConsumerJsonListener, and then drops
 * the entry. Both map levels are ConcurrentHashMaps, so the callbacks can arrive on different
 * threads.
 */
package com.samsung.android.companionapps.message.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.util.FileUtils;
import com.samsung.android.companionapps.message.communication.listener.ConsumerJsonFactory;
import com.samsung.android.companionapps.message.communication.listener.ConsumerJsonListener;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class WearPendingFilesCache {
    private static final String TAG = "WMP/PendingFileManager";
    private static final String CACHE_FOLDER_NAME = "pending_files";

    /**
     * Outer map from device ID to that device's pending files, keyed by channel path.
     */
    private ConcurrentHashMap<String, PendingFiles> mPendingFilesMap = new ConcurrentHashMap<>();

    /**
     * Runs once, on the first getInstance call, and creates the pending_files folder under the
     * app's files directory. mkdir creates only that last directory, and its result is ignored, so
     * an existing folder is fine.
     */
    private WearPendingFilesCache() {
        File cacheFolder = new File(getPath());
        cacheFolder.mkdir();
    }

    /**
     * Hands off to Holder, so the instance is built the first time this is called.
     */
    public static WearPendingFilesCache getInstance() {
        return Holder.getInstance();
    }

    /**
     * Example: with a files directory of /data/app/files, this returns
     * /data/app/files/pending_files.
     */
    public static String getPath() {
        return MessageCompanion.getContext().getFilesDir().toString() + File.separator + CACHE_FOLDER_NAME;
    }

    public void addPending(String deviceId, String channelPath, @NonNull File file) {
        Log.i(TAG, "addPendingFile() DeviceId : " + deviceId + ", path : " + channelPath);
        // putIfAbsent followed by get means concurrent callers for the same device share one
        // PendingFiles. A second add for the same channel path replaces the earlier file.
        mPendingFilesMap.putIfAbsent(deviceId, new PendingFiles());
        mPendingFilesMap.get(deviceId).add(channelPath, file);
    }

    /**
     * This query also creates an empty entry for a device it has not seen before.
     */
    public boolean isExistChannelPath(String deviceId, String channelPath) {
        mPendingFilesMap.putIfAbsent(deviceId, new PendingFiles());
        boolean isExist = mPendingFilesMap.get(deviceId).findFile(channelPath) != null;
        Log.i(TAG, "isExistChannelPath() DeviceId : " + deviceId + ", path : " + channelPath + ", isExist : " + isExist);
        return isExist;
    }

    /**
     * Does nothing past logging when no file is registered for the device and path, so a repeated
     * completion for the same path only logs an error.
     */
    public void onTransferCompleted(String deviceId, String channelPath) {
        Log.i(TAG, "onTransferCompleted() DeviceId : " + deviceId + ", path : " + channelPath);
        mPendingFilesMap.putIfAbsent(deviceId, new PendingFiles());
        File file = mPendingFilesMap.get(deviceId).findFile(channelPath);
        if (file == null) {
            Log.e(TAG, "onTransferCompleted() Error!! - File was not found");
            return;
        }

        String fileName = file.getName();
        if (!FileUtils.isJsonFile(fileName)) {
            Log.e(TAG, "receiveFile() - " + fileName + " is not json file!");
        }

        // The runnable is built from the file and the device ID and posted to
        // ConsumerJsonListener, which runs it.
        ConsumerJsonListener.getInstance().post(
                ConsumerJsonFactory.createRunnable(
                        MessageCompanion.getContext(),
                        file,
                        deviceId
                )
        );

        // The entry is removed right after posting, without waiting for the runnable to run, so a
        // later completion for the same path finds nothing.
        removePending(deviceId, channelPath);
    }

    public void removePending(String deviceId, String channelPath) {
        Log.i(TAG, "removePendingFile() DeviceId : " + deviceId + ", path : " + channelPath);
        mPendingFilesMap.putIfAbsent(deviceId, new PendingFiles());
        mPendingFilesMap.get(deviceId).remove(channelPath);
    }

    /**
     * Inner map from channel path to the file that receives that channel's data.
     */
    public static class PendingFiles {
        private ConcurrentHashMap<String, File> mPendingFileMap;

        public PendingFiles() {
            mPendingFileMap = new ConcurrentHashMap<>();
        }

        public void add(String channelPath, File file) {
            mPendingFileMap.put(channelPath, file);
        }

        public File findFile(String channelPath) {
            return mPendingFileMap.get(channelPath);
        }

        public void remove(String channelPath) {
            mPendingFileMap.remove(channelPath);
        }
    }

    /**
     * The JVM initialises Holder only when it is first used, so INSTANCE is created once, lazily
     * and without explicit locking.
     */
    public static class Holder {
        private static final WearPendingFilesCache INSTANCE = new WearPendingFilesCache();

        private Holder() {}

        public static WearPendingFilesCache getInstance() {
            return INSTANCE;
        }
    }
}
