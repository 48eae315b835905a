package com.samsung.android.companionapps.message.sync.event.address;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The cache for a thread's address list.
 */
public interface ISyncAddressCache {
    /** Initialize the cache instance */
    void init();

    /**
     * Get the address list from a thread_id
     * @param threadId a thread_id
     * @return a thread's address list
     */
    @Nullable
    List<String> getAddressList(long threadId);

    /** Update the cache with the latest telephony DB */
    void updateAll();
}
