package com.samsung.android.companionservice.linker

import android.content.Context

/**
 * Companion linker for synchronize alias name.
 */
object AliasNameCompanionLinker : BaseCompanionLinker() {
    /**
     * Public and writable, so it can be set or cleared without create(); isCreated reflects
     * whatever is stored here.
     */
    var mListener: IAliasNameCompanionLinkerListener? = null

    override val listener: IBaseCompanionLinkerListener?
        get() = mListener

    /**
     * Alias Name Companion Linker Create
     * @param listener IAliasNameCompanionLinkerListener
     */
    fun create(listener: IAliasNameCompanionLinkerListener) {
        mListener = listener
    }

    /**
     * Asks the listener to sync the alias name of the given device
     */
    fun syncAliasName(deviceId: String, context: Context) {
        // With no listener registered the sync request is dropped, not queued for later.
        if (mListener != null) {
            mListener?.onSyncAliasName(deviceId, context)
        }
    }

    /**
     * Alias Name Companion Linker Listener Interface
     */
    interface IAliasNameCompanionLinkerListener : IBaseCompanionLinkerListener {
        /**
         * Syncs the alias name of the given device
         * @param deviceId String
         * @param context Context
         */
        fun onSyncAliasName(deviceId: String, context: Context)
    }
}
