/*
 * Holds one lazily created instance, built with the application context from MessageCompanion on
 * the first getInstance call. It forwards every call to a ThreadAddressCache: init empties the
 * thread and recipient caches, getAddressList loads a thread's addresses on first request, and
 * updateAll re-reads the recipients of threads already cached.
 */
package com.samsung.android.companionapps.message.sync.event.address;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.MessageCompanion;

import java.util.List;

/**
 * The cache class for a thread's address list.
 * Each thread's addresses are looked up and cached for group messages.
 */
public class SyncAddressCache implements ISyncAddressCache {
    private static SyncAddressCache sInstance;

    @NonNull
    private final ThreadAddressCache mThreadAddressCache;

    private SyncAddressCache() {
        Context context = MessageCompanion.getContext();
        mThreadAddressCache = new ThreadAddressCache(context);
    }

    public static ISyncAddressCache getInstance() {
        if (sInstance == null) {
            sInstance = new SyncAddressCache();
        }
        return sInstance;
    }

    @Override
    public void init() {
        mThreadAddressCache.clear();
    }

    @Override
    @Nullable
    public List<String> getAddressList(long threadId) {
        return mThreadAddressCache.get(threadId);
    }

    @Override
    public void updateAll() {
        mThreadAddressCache.updateAll();
    }
}
