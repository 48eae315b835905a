/*
 * Maps thread ids to lists of recipient addresses. It fills entries on demand from the telephony
 * threads table and resolves recipient ids to addresses through a shared RecipientCache. get loads
 * a thread only the first time it is asked for, and updateAll re-reads recipient ids just for
 * threads already in the map. Because RecipientCache never refreshes a known id, an address change
 * for an existing recipient is not picked up until clear() runs.
 */
package com.samsung.android.companionapps.message.sync.event.address;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class ThreadAddressCache {
    private static final String TAG = "WMP/AddressCache";

    @NonNull
    final ConcurrentHashMap<Long, List<String>> mThreadIdRecipientListMap;

    @NonNull
    final Context mContext;

    @NonNull
    final RecipientCache mRecipientCache;

    public ThreadAddressCache(@NonNull Context context) {
        mContext = context;
        mThreadIdRecipientListMap = new ConcurrentHashMap<>();
        mRecipientCache = new RecipientCache();
    }

    @Nullable
    private Set<Long> getRecipientIdsFromTelephonyDb(Long threadId) {
        HashSet<Long> threadIdSet = new HashSet<>();
        threadIdSet.add(threadId);

        Map<Long, Set<Long>> threadIdRecipientIdsMap =
                TelephonyDbThreads.getThreadRecipientIdsMap(mContext, threadIdSet);

        // Returns null when the query gives no entry for the thread; load then leaves the thread
        // uncached.
        return threadIdRecipientIdsMap.get(threadId);
    }

    private void load(Long threadId) {
        // A thread already in the map is not queried again, even if its recipients have since
        // changed.
        if (!mThreadIdRecipientListMap.containsKey(threadId)) {
            Set<Long> recipientIdSet = getRecipientIdsFromTelephonyDb(threadId);
            if (recipientIdSet != null) {
                updateCache(threadId, recipientIdSet);
            }
        }
    }

    /**
     * The recipient cache must be updated before getAddresses is called, since getAddresses
     * silently drops ids that have no cached address.
     */
    private void updateCache(long threadId, Set<Long> recipientIdSet) {
        mRecipientCache.updateCache(mContext, recipientIdSet);
        List<String> addresses = mRecipientCache.getAddresses(recipientIdSet);
        mThreadIdRecipientListMap.put(threadId, addresses);

        Log.v(TAG, "updateCacheInner() SUCCESS! - threadId=" + threadId + ", addresses=" + addresses);
    }

    public void clear() {
        mThreadIdRecipientListMap.clear();
        mRecipientCache.clear();
    }

    /**
     * Returns null when the telephony database has no recipients for the thread. In that case the
     * next call queries the database again, because nothing was stored.
     */
    @Nullable
    public List<String> get(long threadId) {
        load(threadId);
        if (!mThreadIdRecipientListMap.containsKey(threadId)) {
            Log.e(TAG, "get() FAIL! - thread's addresses not cached, threadId=" + threadId);
            return null;
        }

        Log.v(TAG, "get() SUCCESS! - threadId=" + threadId + ", cached addresses=" +
                mThreadIdRecipientListMap.get(threadId));

        return mThreadIdRecipientListMap.get(threadId);
    }

    public void updateAll() {
        // Only threads already cached are re-queried. A thread missing from the returned map keeps
        // its previous address list.
        Map<Long, Set<Long>> threadIdRecipientIdSetMap =
                TelephonyDbThreads.getThreadRecipientIdsMap(mContext, mThreadIdRecipientListMap.keySet());

        for (Map.Entry<Long, Set<Long>> entry : threadIdRecipientIdSetMap.entrySet()) {
            updateCache(entry.getKey(), entry.getValue());
        }

        Log.i(TAG, "updateAll() size : " + mThreadIdRecipientListMap.size());

    }
}
