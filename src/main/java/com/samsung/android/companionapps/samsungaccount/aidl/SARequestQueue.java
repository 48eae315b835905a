/*
 * Holds pending requests, each a type, an id and its Bundle, in arrival order. addRequest appends
 * at the tail and pollRequest removes from the head, so callers check hasItem and then poll until
 * the queue is empty.
 */
package com.samsung.android.companionapps.samsungaccount.aidl;

import android.os.Bundle;

import com.samsung.android.companionapps.samsungaccount.utils.SALog;

import java.util.Deque;
import java.util.LinkedList;

public class SARequestQueue {
    private static final String TAG = "SARequestQueue";

    private Deque<SARequestQueueItem> mQueue;

    public SARequestQueue() {
        mQueue = new LinkedList<>();
    }

    public void addRequest(SARequestQueueItemType itemType, SARequestQueueItemId itemId, Bundle request) {
        SALog.i(TAG, "addRequest()");
        SARequestQueueItem queueItem = new SARequestQueueItem(itemType, itemId, request);
        mQueue.add(queueItem);
    }

    public boolean hasItem() {
        return mQueue.isEmpty() != true;
    }

    public SARequestQueueItem pollRequest() {
        SALog.i(TAG, "pollRequest()");
        // Returns null when the queue is empty.
        return mQueue.poll();
    }
}
