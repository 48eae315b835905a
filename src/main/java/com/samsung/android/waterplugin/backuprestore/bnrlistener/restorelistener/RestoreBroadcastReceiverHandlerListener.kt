/*
 * Restore response contract with three entry points: a state string with data, a cloud result with
 * error code, and a watch response in WatchResponseData, each with a nullable Context.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.restorelistener

import android.content.Context

import com.samsung.android.waterplugin.backuprestore.utils.WatchResponseData

interface RestoreBroadcastReceiverHandlerListener {

    fun onReceivedStateResponse(context: Context?, data: String, state: String)

    fun onReceivedRestoreResponseFromCloud(context: Context?, result: Int, errorCode: Int)

    fun onReceivedRestoreResponseFromWatch(context: Context?, watchResponseData: WatchResponseData)
}
