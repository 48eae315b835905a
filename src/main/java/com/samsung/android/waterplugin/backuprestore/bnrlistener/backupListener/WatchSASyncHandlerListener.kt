/*
 * Callbacks marking the start of syncing and completion of the watch login state.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener

interface WatchSASyncHandlerListener {
    fun onStartedSASyncing()
    fun onCompletedWatchLoginState()
}
