/*
 * Receives delete-backup responses: a coded result keyed by message id, or a state string, both
 * with a JSONArray payload.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener

import org.json.JSONArray

interface DeleteBackupBroadcastReceiverHandlerListener {
    fun onReceivedResponse(msgId: String, result: Int, reason: Int, data: JSONArray)
    fun onReceivedStateResponse(state: String, data: JSONArray)
}
