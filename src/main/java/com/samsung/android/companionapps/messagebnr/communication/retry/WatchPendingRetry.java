/*
 * Keeps outgoing watch messages in a database-backed retry queue and resends them on a single
 * handler thread. enqueueWork posts a RetryDispatchRunnable carrying the send. Storing one row per
 * device happens in runEnqueueWork, and a successful insert schedules a check five minutes later.
 * Each check resends every due row for a connected device, then bumps that row's retry count and
 * timestamp. It schedules another check whenever a row was updated, so checks keep chaining while
 * rows remain. onStartPendingQueue runs an immediate check with no age limit, and dequeueWork
 * deletes the rows for one send id and device.
 */
package com.samsung.android.companionapps.messagebnr.communication.retry;

import android.util.Log;

import com.google.android.gms.common.util.CollectionUtils;
import com.samsung.android.companionapps.message.communication.RetryDispatchRunnable;
import com.samsung.android.companionapps.messagebnr.common.Logger;
import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;
import com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryItem;
import com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryRepository;
import com.samsung.android.companionapps.messagebnr.communication.service.CommonHandlerThread;

import java.util.List;
import java.util.Set;

public class WatchPendingRetry {
    private static final String TAG = "MBR/WatchPendingRetry";
    private static final String TAG_RETRY = "MBR/RETRY";

    /**
     * A zero age limit makes the start-up check pick rows stamped before the current time,
     * whatever their last attempt.
     */
    public static final long ATTACH_TIME_DISTANCE = 0L;
    /**
     * Five minutes in milliseconds. It is used both as the delay before a scheduled check and as
     * the minimum age a row must reach before that check resends it.
     */
    private static final long THREAD_DELAYED_TIME = 300000L;

    /**
     * Created lazily by the synchronized getInstance, so all callers share one repository and one
     * handler thread.
     */
    private static WatchPendingRetry sInstance;

    private RetryRepository mRetryRepository;
    private CommonHandlerThread mHandlerThread;

    private WatchPendingRetry() {
        mRetryRepository = new RetryRepository();
        mHandlerThread = new CommonHandlerThread();
    }

    public static synchronized WatchPendingRetry getInstance() {
        if (sInstance == null) {
            sInstance = new WatchPendingRetry();
        }
        return sInstance;
    }

    /**
     * Deletion runs on the handler thread, so it is ordered after enqueue and retry work posted
     * earlier.
     */
    public void dequeueWork(final long sendId, final String deviceKey) {
        Log.i(TAG, "dequeueWork()");
        mHandlerThread.post(() -> mRetryRepository.deleteRetryItems(sendId, deviceKey));
    }

    public void enqueueWork(Set<String> deviceIdSet, long sendId, String action, String jsonObject) {
        Log.i(TAG, "enqueueWork()");
        // CollectionUtils.isEmpty is true for null as well as for an empty set, so neither case
        // posts anything.
        if (CollectionUtils.isEmpty(deviceIdSet)) {
            Log.e(TAG, "enqueueWork() deviceIdSet is empty!");
            return;
        }

        mHandlerThread.post(new RetryDispatchRunnable(this, deviceIdSet, sendId, action, jsonObject));
    }

    /**
     * Static so a posted runnable can reach the private repository. A check is scheduled only when
     * the insert reported new row ids.
     */
    public static void runEnqueueWork(WatchPendingRetry watchPendingRetry, Set<String> deviceIdSet, long sendId, String action, String jsonObject) {
        boolean isInsertNewRetryItemSuccess = watchPendingRetry.mRetryRepository.insertNewRetryItem(deviceIdSet, sendId, action, jsonObject);
        if(isInsertNewRetryItemSuccess) {
            watchPendingRetry.onChangedPendingQueue();
        }
    }

    public void onChangedPendingQueue() {
        Log.i(TAG, "onChangedPendingQueue()");
        // Each call adds its own delayed task, so calls made close together each schedule a
        // separate check.
        mHandlerThread.postDelayed(new PendingQueueTask(this, 0), THREAD_DELAYED_TIME);
    }

    public static void runOnChangedPendingQueue(WatchPendingRetry watchPendingRetry) {
        watchPendingRetry.checkAndRetryPendingQueue(THREAD_DELAYED_TIME);
    }

    /**
     * timeDistance is how old a row's timestamp must be before it is resent. For example, at time
     * 1000000 with 300000, rows stamped before 700000 are due.
     */
    private void checkAndRetryPendingQueue(long timeDistance) {
        Log.i(TAG, "checkAndRetryPendingQueue()");
        int retryCount = 0;
        List<RetryItem> retryItems = mRetryRepository.getRetryItemList(timeDistance);

        for (RetryItem retryItem : retryItems) {
            Logger.log(TAG_RETRY, retryItem.toString());

            // The row's stored action, device and payload are resent to that one device.
            WatchClientManager.getInstance().sendDataToOneDevice(
                    -1L, retryItem.getAction(), retryItem.getDeviceId(), retryItem.getJsonString());

            // The new count and fresh timestamp push the row out of the next five-minute window.
            // The repository returns changed rows, so retryCount totals updated rows rather than
            // send attempts.
            retryCount += mRetryRepository.updateRetryItems(retryItem.getId(), retryItem.getRetryCount() + 1);
        }

        // Rows whose count reaches 5 are no longer selected, so the chain stops once no due row is
        // left to update.
        if (retryCount > 0) {
            onChangedPendingQueue();
        }
    }

    public void onStartPendingQueue() {
        Log.i(TAG, "onStartPendingQueue()");
        // Posted without delay and with task type 1, so it runs the zero-age check.
        mHandlerThread.post(new PendingQueueTask(this, 1));
    }

    public static void runOnStartPendingQueue(WatchPendingRetry watchPendingRetry) {
        watchPendingRetry.checkAndRetryPendingQueue(ATTACH_TIME_DISTANCE);
    }
}
