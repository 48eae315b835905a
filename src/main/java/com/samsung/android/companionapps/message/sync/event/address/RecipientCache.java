/*
 * Keeps recipient-id-to-address mappings in a concurrent map and asks the telephony threads table
 * only for ids it does not already hold. Cached entries are never refreshed; only clear() drops
 * them.
 */
package com.samsung.android.companionapps.message.sync.event.address;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class RecipientCache {
    private static final String TAG = "WMP/RecipientCache";
    private final ConcurrentHashMap<Long, String> mRecipientIdAddressMap;

    public RecipientCache() {
        mRecipientIdAddressMap = new ConcurrentHashMap<>();
    }

    public void clear() {
        mRecipientIdAddressMap.clear();
    }

    @NonNull
    public List<String> getAddresses(Set<Long> recipientIdSet) {
        List<String> addresses = new ArrayList<>();

        for (Long id : recipientIdSet) {
            if (mRecipientIdAddressMap.containsKey(id)) {
                String addr = mRecipientIdAddressMap.get(id);
                addresses.add(addr);
            }
        }

        return addresses;
    }

    /**
     * Only ids missing from the map are fetched. The database call is still made when every id is
     * cached and the list is empty. putAll adds new entries and leaves existing ones as they were.
     */
    public void updateCache(Context context, Set<Long> recipientIdSet) {
        List<Long> newRecipientIds = new ArrayList<>();

        for (Long id : recipientIdSet) {
            if (mRecipientIdAddressMap.containsKey(id)) {
                continue;
            }

            newRecipientIds.add(id);
        }

        Log.v(TAG, "updateCache() load new " + newRecipientIds.size() + " recipients=" + newRecipientIds);
        HashMap<Long, String> updatedRecipientIdAddressMap =
                TelephonyDbThreads.getCanonicalAddressMapByRecipientIds(context, newRecipientIds);

        mRecipientIdAddressMap.putAll(updatedRecipientIdAddressMap);
    }

}
