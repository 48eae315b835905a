/*
 * Runs a persistent retry queue for messages bound to wearable nodes, on its own HandlerThread.
 * Public methods post messages, and handleMessage runs the database work on this thread, so retry
 * passes, deletes and expiry cleanup run one at a time. enqueueWork instead runs on the caller's
 * thread. Each retry pass builds WearPendingRetryItem objects from LocalDbPendingQueue, and when
 * their summed results are positive it schedules another pass five minutes later. The instance is
 * a lazily created singleton whose thread starts in the constructor.
 */
package com.samsung.android.companionapps.message.communication;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.dbutil.local.communication.LocalDbJsonItem;
import com.samsung.android.companionapps.message.dbutil.local.communication.LocalDbPendingQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class WearPendingRetry extends HandlerThread implements Handler.Callback {
    private static final String TAG = "WMP/WearPendingRetry";
    private static final String BUNDLE_TAG_SEND_ID = "sendId";
    private static final String BUNDLE_TAG_DEVICE_ID = "deviceId";

    private static final int CHECK_AND_RETRY_PENDING_QUEUE = 0x0;
    private static final int CHECK_AND_DELETE_PENDING_QUEUE = 0x1;
    private static final int DELETE_ALL_EXPIRED_PENDING = 0x2;

    private static WearPendingRetry sInstance;
    /**
     * 1000 ms × 5 × 60 = 300,000 ms, which is five minutes.
     */
    private static final long THREAD_DELAYED_TIME = 1000 * 5 * 60;
    private final Context mContext;
    private final Handler mHandler;
    /**
     * Passed to createRetryItemList on every pass. Within this class only that call uses it, and
     * always on the handler thread.
     */
    private HashMap<Long, String> mJsonStringCache;

    private WearPendingRetry(String tag) {
        super(tag);
        mContext = MessageCompanion.getContext();
        mJsonStringCache = new HashMap<>();
        // start() must come before getLooper(), because getLooper() returns null for a thread that
        // has not started and the handler would have no looper.
        start();
        mHandler = new Handler(getLooper(), this);
    }

    public static synchronized WearPendingRetry getInstance() {
        if (sInstance == null) {
            sInstance = new WearPendingRetry(TAG);
        }
        return sInstance;
    }

    public void onStartPendingQueue() {
        Log.i(TAG, "onStartPendingQueue()");
        // An obj of 0L marks the pass as immediate, and checkAndRetryPendingQueue reads tick 0 as
        // triggered by attach.
        Message message = mHandler.obtainMessage(CHECK_AND_RETRY_PENDING_QUEUE, 0L);
        mHandler.sendMessage(message);
    }

    public void onChangedPendingQueue() {
        Log.i(TAG, "onChangedPendingQueue()");
        // The delay also goes in as obj, so the pass sees a nonzero tick and is not treated as an
        // attach trigger.
        Message message = mHandler.obtainMessage(CHECK_AND_RETRY_PENDING_QUEUE, THREAD_DELAYED_TIME);
        mHandler.sendMessageDelayed(message, THREAD_DELAYED_TIME);
    }

    public void onDeleteAllExpiredPendingQueue() {
        Log.i(TAG, "onDeleteAllExpiredPendingQueue()");
        Message message = mHandler.obtainMessage(DELETE_ALL_EXPIRED_PENDING);
        mHandler.sendMessage(message);
    }

    /**
     * For actions that isSupportDeletePendingAction accepts, existing queue entries for that
     * action and node set are deleted first. The payload is then stored as a JSON item, and a
     * queue row linked to it is inserted. The result of that insert is returned.
     */
    public boolean enqueueWork(Context context, Set<String> nodeIdSet, long sendId, String action, String jsonString) {
        Log.i(TAG, "enqueueWork()");
        if (LocalDbPendingQueue.isSupportDeletePendingAction(action)) {
            Log.i(TAG, "deletePendingQueue() action : " + action);
            LocalDbPendingQueue.deletePendingQueue(context, action, nodeIdSet);
        }

        long jsonItemId = LocalDbJsonItem.insertNewJsonItem(context, jsonString);
        return LocalDbPendingQueue.insertNewPendingQueue(context, nodeIdSet, sendId, jsonItemId, action);
    }

    public void dequeueWork(long sendId, String deviceId) {
        Log.i(TAG, "dequeueWork()");
        // The delete is posted rather than run directly, so it is ordered with retry passes on the
        // handler thread.
        Message message = mHandler.obtainMessage(CHECK_AND_DELETE_PENDING_QUEUE);
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_TAG_SEND_ID, sendId);
        bundle.putString(BUNDLE_TAG_DEVICE_ID, deviceId);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    private void checkAndRetryPendingQueue(long tick) {
        Log.i(TAG, "checkAndRetryPendingQueue()");
        int successfulRetryCount = 0;
        ArrayList<WearPendingRetryItem> retryList = LocalDbPendingQueue.createRetryItemList(mContext, mJsonStringCache, tick);
        // Only onStartPendingQueue posts tick 0, so only those passes let AlertMessageInd items
        // rewrite their sync reason.
        boolean isTriggerByAttach = tick == 0;
        for (WearPendingRetryItem retryItem: retryList) {
            successfulRetryCount += retryItem.runRetry(isTriggerByAttach);
        }

        // A positive sum re-arms a delayed pass. With a sum of 0, no further pass runs until
        // another call posts one.
        if (successfulRetryCount > 0) {
            onChangedPendingQueue();
        }
    }

    private void checkAndDeletePendingQueue(long sendId, String deviceId) {
        Log.i(TAG, "checkAndDeletePendingQueue()");
        LocalDbPendingQueue.deletePendingQueue(mContext, sendId, deviceId);
    }

    private void deleteAllExpiredPending() {
        LocalDbPendingQueue.deleteAllExpiredPending(mContext);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        switch (message.what) {
            case CHECK_AND_RETRY_PENDING_QUEUE:
                // obj is always a boxed Long here, because both methods that post this message
                // supply one.
                checkAndRetryPendingQueue((long) message.obj);
                return true;
            case CHECK_AND_DELETE_PENDING_QUEUE:
                Bundle bundle = message.getData();
                checkAndDeletePendingQueue(bundle.getLong(BUNDLE_TAG_SEND_ID), bundle.getString(BUNDLE_TAG_DEVICE_ID));
                return true;
            case DELETE_ALL_EXPIRED_PENDING:
                deleteAllExpiredPending();
                return true;
            default:
                return false;
        }
    }
}
