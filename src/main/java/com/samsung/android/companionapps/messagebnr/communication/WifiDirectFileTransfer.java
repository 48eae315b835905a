/*
 * Queues Wi-Fi Direct transfer tasks and reports their results through each task's callback.
 * Adding a task also posts an init to WifiDirectManager. The queue is drained by nextTask, by
 * hasNextRetryTask dropping tasks past their retry count, or by allTaskFailed failing all of them
 * at once.
 */
package com.samsung.android.companionapps.messagebnr.communication;

import android.util.Log;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.messagebnr.MessageBnRCompanion;
import com.samsung.android.companionapps.messagebnr.communication.wifi.WifiDirectTransferTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WifiDirectFileTransfer {
    private static final String TAG = "MBR/WifiDirectFileTransfer";
    private static WifiDirectFileTransfer sInstance;
    /**
     * A thread-safe FIFO queue of pending tasks; tasks leave it only through poll or removeAll.
     */
    private final ConcurrentLinkedQueue<WifiDirectTransferTask> mTaskMap = new ConcurrentLinkedQueue<>();

    public static synchronized WifiDirectFileTransfer getsInstance() {
        if (sInstance != null) {
            return sInstance;
        }

        sInstance = new WifiDirectFileTransfer();
        return sInstance;
    }

    private void addNewTask(WifiDirectTransferTask task) {
        mTaskMap.offer(task);
        // Every added task triggers an init post, even when earlier tasks are still queued.
        WifiDirectManager.getInstance().init(MessageBnRCompanion.getContext());
    }

    /**
     * Every queued task is taken from the queue and receives the same result, until the queue is empty.
     */
    public void allTaskFailed(WifiDirectTransferTask.RESULT result) {
        WifiDirectTransferTask task;
        while ((task = mTaskMap.poll()) != null) {
            // Callbacks run on the caller's thread while draining, and tasks added concurrently
            // during the loop may also be drained.
            task.getCallback().onFinished(result);
        }
    }

    /**
     * Removes the tasks that are over their retry count, reporting a file transfer failure to each,
     * and returns whether any task is still remaining.
     */
    public boolean hasNextRetryTask() {
        List<WifiDirectTransferTask> removeList = new ArrayList<>();
        // Matches are collected first and removed after the loop, and their callbacks fire before
        // removal. Example: of three tasks where one is over its retry count, that one gets
        // FAIL_FILE_TRANSFER, two remain, and true is returned.
        for (WifiDirectTransferTask task : mTaskMap) {
            if (task.isRetryOver()) {
                removeList.add(task);
                task.getCallback().onFinished(WifiDirectTransferTask.RESULT.FAIL_FILE_TRANSFER);
            }
        }

        if (removeList.size() > 0) {
            mTaskMap.removeAll(removeList);
        }

        Log.i(TAG, "hasNextRetryTask() current task size : " + mTaskMap.size());
        return mTaskMap.size() > 0;
    }

    public WifiDirectTransferTask nextTask() {
        // Returns null when the queue is empty.
        return mTaskMap.poll();
    }

    public void receiveFiles(@Nullable WifiDirectTransferTask.ResultCallback callback) {
        // A receive task carries only a callback and no file list.
        WifiDirectTransferTask task = new WifiDirectTransferTask(callback);
        addNewTask(task);
    }

    public void sendFiles(String[] files, @Nullable WifiDirectTransferTask.ResultCallback callback) {
        // A null or empty list is rejected before queuing, so no task is added and no init is
        // posted.
        if (files == null || files.length == 0) {
            Log.e(TAG, "sendFiles() filePath is empty!");
            if (callback != null) {
                callback.onFinished(WifiDirectTransferTask.RESULT.FAIL_INVALID_FILE_PATH);
            }
            return;
        }

        WifiDirectTransferTask task = new WifiDirectTransferTask(files, callback);
        addNewTask(task);
    }
}
