/*
 * Callback contract for responses that arrive during backup, passed on as coded results or state
 * strings. Five callbacks share one shape: result and reason codes, a nullable data string and a
 * message id.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener

interface BackupBroadcastReceiverHandlerListener {
    fun onReceivedCloudBackupResponse(result: Int, errorCode: Int)
    fun onReceivedGetItemResponse(result: Int, reason: Int, data: String?, msgId: String)
    /**
     * Unlike the coded callbacks, this one carries a state string instead of result and reason
     * codes; data may still be null.
     */
    fun onReceivedStateResponse(state: String, data: String?)
    fun onReceivedJsonMessageResponse(result: Int, reason: Int)
    fun onReceivedBackupStartResponse(result: Int, reason: Int, data: String?, msgId: String)
    fun onReceivedBackupSizeResponse(result: Int, reason: Int, data: String?, msgId: String)
    fun onReceivedProgressResponse(result: Int, reason: Int, data: String?, msgId: String)
    fun onReceivedCompleteResponse(result: Int, reason: Int, data: String?, msgId: String)
    fun onCompletedWatchSASync()
}
