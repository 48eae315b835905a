/*
 * Receives messages from connected wearable nodes and, for package list updates, hands the device
 * id and both app lists to NowbarDbManager for storage. A flag in the companion object, shared by
 * every instance, diverts all incoming messages into a restore broadcast until it is cleared.
 */
package com.samsung.android.companionservice.nowbar.message

import android.content.Intent

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.nowbar.database.NowbarDbManager
import com.samsung.android.companionservice.nowbar.utils.convertMessageObject
import com.samsung.android.companionservice.nowbar.utils.NowbarLog

class NowbarMessageReceiver : WearableListenerService() {
    companion object {
        private const val TAG = "NowbarMessageReceiver"
        private var needBackupRestore = false

        fun setNeedBackupRestore(needBackupRestore: Boolean) {
            NowbarLog.d(TAG, "setNeedBackupRestore $needBackupRestore")
            this.needBackupRestore = needBackupRestore
        }
    }
    override fun onMessageReceived(messageEvent: MessageEvent) {
        // While restoration is pending, the message content is discarded and each arrival resends
        // the restore broadcast.
        if (needBackupRestore) {
            NowbarLog.i(TAG, "onMessageReceived dropped. need to restore backup")
            sendRestoredList()
            return
        }

        val msg = convertMessageObject(messageEvent)
        if (msg == null) {
            NowbarLog.w(TAG, "onMessageReceived", "MSG NULL")
            return
        }
        NowbarLog.d(TAG, "onMessageReceived", msg.toString())

        // Other message ids are ignored; in the first list one package name is replaced by another
        // before the update request.
        if (msg.msgId == "update_package_list_to_phone") {
            val newSamsungApp: String = msg.data.samsungAppList.toString().replace("com.samsung.android.incallui", "com.samsung.android.dialer")
            NowbarDbManager.requestDbUpdate(applicationContext, msg.deviceId, newSamsungApp, msg.data.nonSamsungAppList.toString())
        }
    }

    fun sendRestoredList() {
        val intent =
            Intent("com.samsung.android.waterplugin.nowbar.REQUEST_TO_NOTIFY_NOWBAR_UPDATE")
        intent.putExtra("INTENT_NOWBAR_RESTORE", true)
        // Only receivers holding the given permission get this broadcast.
        this.sendBroadcast(intent, "com.samsung.android.companionservice.permission.NOWBAR_PERMISSION")
    }
}
