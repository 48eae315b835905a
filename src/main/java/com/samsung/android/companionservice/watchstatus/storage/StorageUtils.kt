/*
 * Process-wide holder for the Context and StorageUsage shared by the channel and message handlers;
 * both stay set until reset clears them.
 */
package com.samsung.android.companionservice.watchstatus.storage

import android.content.Context

object StorageUtils {
    private var mContext: Context? = null
    private var storageUsage: StorageUsage? = null

    fun getContext(): Context? {
        return mContext
    }

    fun getStorageUsage(): StorageUsage? {
        return storageUsage
    }

    fun reset() {
        mContext = null
        storageUsage = null
    }

    fun setContext(context: Context) {
        mContext = context
    }

    fun setStorageUsage(storageUsage: StorageUsage) {
        this.storageUsage = storageUsage
    }
}
