/*
 * Runs one full sync pass to a single watch by chaining per-purpose batches. The batches share the
 * watch's preferences, an event collector and a sync condition built from the sync reason. Message
 * batches run first, after the address cache is refreshed, in the order read and received, sent,
 * then deleted. RCS info, fallback and block phrase batches follow.
 */
package com.samsung.android.companionapps.message.sync;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.message.sync.batch.BlockPhraseSyncBatch;
import com.samsung.android.companionapps.message.sync.batch.DeleteSyncBatch;
import com.samsung.android.companionapps.message.sync.batch.FallbackSyncBatch;
import com.samsung.android.companionapps.message.sync.batch.RcsInfoSyncBatch;
import com.samsung.android.companionapps.message.sync.batch.ReadAndRecvSyncBatch;
import com.samsung.android.companionapps.message.sync.batch.SentSyncBatch;
import com.samsung.android.companionapps.message.sync.event.address.SyncAddressCache;

public class WatchSyncBatch {
    private static final String TAG = "WMP/" + WatchSyncBatch.class.getSimpleName();

    private Context mContext;
    private String mDeviceId;
    private WatchSyncPreference mSyncPreference;
    private WatchSyncCondition mSyncCondition;
    private WatchSyncEvents mSyncEvents;

    /**
     * All dependent objects are built here from the device id and reason, so every batch of this
     * instance sees the same preference, event and condition objects.
     */
    public WatchSyncBatch(Context context, String deviceId, int syncReason) {
        mContext = context;
        mDeviceId = deviceId;
        mSyncPreference = new WatchSyncPreference(context, deviceId);
        mSyncEvents = new WatchSyncEvents(mContext, mSyncPreference, syncReason);
        mSyncCondition = WatchSyncCondition.create(syncReason, deviceId, mSyncPreference);
        Log.i(TAG, "syncConditions = " + mSyncCondition);
    }

    /**
     * Synchronized on this instance, so concurrent sync() calls on the same batch object run one
     * at a time.
     */
    public synchronized void sync() {
        Log.d(TAG, "dbSync start");

        syncMessages();

        syncOthers();

        Log.d(TAG, "dbSync end");
    }

    private void syncMessages() {
        // The cache is refreshed before any message batch runs.
        SyncAddressCache.getInstance().updateAll();

        new ReadAndRecvSyncBatch(mContext, mDeviceId, mSyncPreference, mSyncEvents, mSyncCondition).runBatch();
        new SentSyncBatch(mContext, mDeviceId, mSyncPreference, mSyncEvents, mSyncCondition).runBatch();
        new DeleteSyncBatch(mContext, mDeviceId, mSyncPreference, mSyncEvents, mSyncCondition).runBatch();
    }

    private void syncOthers() {
        new RcsInfoSyncBatch(mContext, mDeviceId, mSyncPreference, mSyncEvents, mSyncCondition).runBatch();
        new FallbackSyncBatch(mContext, mDeviceId, mSyncCondition).runBatch();
        new BlockPhraseSyncBatch(mContext, mDeviceId, mSyncPreference, mSyncCondition).runBatch();
    }
}
