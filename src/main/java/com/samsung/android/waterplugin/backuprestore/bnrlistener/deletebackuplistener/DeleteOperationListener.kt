/*
 * Joins the two delete-backup response callbacks and the timeout callback under identical
 * signatures, so one listener can handle both responses and timeouts.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener

import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupResponseTimeOutType

import org.json.JSONArray

interface DeleteOperationListener {
    fun onReceivedResponse(msgId: String, result: Int, reason: Int, data: JSONArray)
    fun onReceivedStateResponse(state: String, data: JSONArray)
    fun onResult(type: DeleteBackupResponseTimeOutType)
}
