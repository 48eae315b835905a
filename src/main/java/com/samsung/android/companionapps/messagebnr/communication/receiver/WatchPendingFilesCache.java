/*
 * Tracks files received from watches that are not yet acknowledged, in a two-level map from device
 * id to channel path to File, held by one process-wide instance. A receiver registers a file with
 * addPending. When a file-transfer channel's input closes, onTransferCompleted finds the file,
 * sends an attachment ack to that device and drops the entry. If the channel path also yields a
 * positive pdu id, it records the file as an attachment in the database. Every accessor first
 * inserts an empty per-device map, so the lookup after it never meets null.
 */
package com.samsung.android.companionapps.messagebnr.communication.receiver;

import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.messagebnr.MessageBnRCompanion;
import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;
import com.samsung.android.companionapps.messagebnr.communication.client.WatchChannelUtil;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.AckStatusDataModel;
import com.samsung.android.companionapps.messagebnr.dbutil.MessageBnRDbUtil;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class of cache for Pending Files(=received No ACK)
 */

public class WatchPendingFilesCache {
    private static final String TAG = "MBR/PendingFileManager";
    private static final String CACHE_FOLDER_NAME = "bnr_pending_files";

    /**
     * Both map levels are concurrent. putIfAbsent followed by get keeps a single PendingFiles per
     * device even when two threads race to create it.
     */
    private ConcurrentHashMap<String /* deviceID */, PendingFiles> mPendingFilesMap = new ConcurrentHashMap<>();

    public static class PendingFiles {
        private ConcurrentHashMap<String /* channel path */, File> mPendingFileMap = new ConcurrentHashMap<>();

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

    public static class Holder {
        /**
         * Built when Holder is first loaded, that is on the first getInstance call; class
         * initialization guarantees one instance without explicit locking.
         */
        private static final WatchPendingFilesCache INSTANCE = new WatchPendingFilesCache();

        private Holder() {}

        public static WatchPendingFilesCache getInstance() {
            return INSTANCE;
        }
    }

    public static WatchPendingFilesCache getInstance() {
        return Holder.getInstance();
    }

    /**
     * Creates the cache folder under the app files directory, and this needs
     * MessageBnRCompanion.getContext() to be usable by the first getInstance call.
     */
    private WatchPendingFilesCache() {
        File file = new File(getPath());
        file.mkdir();
    }

    public void addPending(String deviceId, String channelPath, @NonNull File file) {
        Log.i(TAG, "addPendingFile() DeviceId : " + deviceId + ", path : " + channelPath);
        mPendingFilesMap.putIfAbsent(deviceId, new PendingFiles());
        mPendingFilesMap.get(deviceId).add(channelPath, file);
    }

    public boolean isExistChannelPath(String deviceId, String channelPath) {
        // Even this pure lookup leaves an empty entry behind for a device id it has not seen
        // before.
        mPendingFilesMap.putIfAbsent(deviceId, new PendingFiles());
        final boolean isExist = mPendingFilesMap.get(deviceId).findFile(channelPath) != null;
        
        Log.i(TAG, "isExistChannelPath() DeviceId : " + deviceId + ", path : " + channelPath
                + ", isExist : " + isExist);
        return isExist;
    }

    public void onTransferCompleted(String deviceId, String channelPath) {
        Log.i(TAG, "onTransferCompleted() DeviceId : " + deviceId + ", path : " + channelPath);
        mPendingFilesMap.putIfAbsent(deviceId, new PendingFiles());
        File file = mPendingFilesMap.get(deviceId).findFile(channelPath);

        // With no matching file there is no ack and no database write; the call only logs.
        if (file == null) {
            Log.e(TAG, "onTransferCompleted() Error!! - File was not found");
            return;
        }

        // case 1. found the matching file in pending files. 
        // 1-1. send ack
        WatchClientManager.getInstance().sendDataToOneDevice(deviceId,
                new AckStatusDataModel(WatchChannelUtil.getSendIdFromChannel(channelPath), "FileSendAttachment"));

        // 1-2. remove pending
        removePending(deviceId, channelPath);

        // 1-3. save data
        final long pduId = WatchChannelUtil.getPduIdFromChannel(channelPath);       
        // The ack and the removal happen before this check, so a path yielding pdu id 0 or a
        // negative value is still acked and cleared but stores nothing; a pdu id of 42 stores the
        // file path under 42 for this device.
        if (isValidId(pduId)) {
            MessageBnRDbUtil.insertAttachment(MessageBnRCompanion.getContext(), pduId, file.getPath(), deviceId);
        }
    }

    private boolean isValidId(long id) {
        // Only strictly positive ids pass: 1 is valid, while 0 and -1 are not.
        return id > 0L;
    }

    public void removePending(String deviceId, String channelPath) {
        Log.i(TAG, "removePendingFile() DeviceId : " + deviceId + ", path : " + channelPath);
        mPendingFilesMap.putIfAbsent(deviceId, new PendingFiles());
        mPendingFilesMap.get(deviceId).remove(channelPath);
    }

    public static String getPath() {
        // Resolves to the folder bnr_pending_files inside the app files directory; the constructor
        // creates it.
        return MessageBnRCompanion.getContext().getFilesDir().toString() + File.separator + CACHE_FOLDER_NAME;
    }
}
