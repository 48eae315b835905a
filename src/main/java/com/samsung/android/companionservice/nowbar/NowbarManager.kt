/*
 * Keeps the phone's now bar package list in step with one watch. A permission-guarded broadcast
 * receiver turns UI changes or a pending restore into PhoneNowbarSettingsEvent posts on the
 * EventBus. setWatchNodeId fixes which watch those events and the NowbarMessageSender target, and
 * nothing is posted until it has run. Backups go through NowbarDbManager or plain files, and a
 * restored list waits in restoredJsonArrayStr until a restore broadcast sends it.
 */
package com.samsung.android.companionservice.nowbar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.android.companionservice.nowbar.database.NowbarDbManager
import com.samsung.android.companionservice.nowbar.message.NowbarMessageReceiver
import com.samsung.android.companionservice.nowbar.message.NowbarMessageSender
import com.samsung.android.companionservice.nowbar.message.event.NowbarListUpdateEvent
import com.samsung.android.companionservice.nowbar.message.event.PhoneNowbarSettingsEvent
import com.samsung.android.companionservice.nowbar.utils.mergeJsonArrays
import com.samsung.android.companionservice.nowbar.utils.MessageConstants
import com.samsung.android.companionservice.nowbar.utils.NowbarLog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

class NowbarManager(private val context: Context) {
    private val TAG = NowbarManager::class.java.simpleName
    /**
     * Only ever replaced, never cleared, so a second restore broadcast resends the same text.
     */
    private var restoredJsonArrayStr: String = ""
    private var nodeId: String? = null
    private var nowbarSender: NowbarMessageSender? = null
    private val receiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            // A broadcast with the restore extra sends the stored list and ignores any app lists
            // it carries. It then clears NowbarMessageReceiver's restore flag.
            if (extras != null && extras.getBoolean("INTENT_NOWBAR_RESTORE")) {
                NowbarLog.d(TAG, "onReceive need to send restored")
                sendPhoneNowbarSettings(
                    restoredJsonArrayStr.replace("com.samsung.android.dialer", "com.samsung.android.incallui"))
                NowbarMessageReceiver.setNeedBackupRestore(false)
            } else {
                NowbarLog.d(TAG, "onReceive UI change")
                val samSungAppList = intent.extras?.getString("samsungapplist")?.replace("com.samsung.android.dialer", "com.samsung.android.incallui")
                val nonSamSungAppList = intent.extras?.getString("nonsamsungapplist")
                // Nothing is sent unless both lists are present. Only the first list gets the
                // dialer renaming before mergeJsonArrays joins them.
                if (samSungAppList != null && nonSamSungAppList != null) {
                    sendPhoneNowbarSettings(mergeJsonArrays(samSungAppList, nonSamSungAppList))
                }
            }
        }
    }

    fun init() {
        NowbarLog.enter(TAG, "init")
        registerReceiver()
    }
    fun registerReceiver() {
        val filter = IntentFilter("com.samsung.android.waterplugin.nowbar.REQUEST_TO_NOTIFY_NOWBAR_UPDATE")
        // From API 33 the overload taking an export flag is used. Both branches require senders to
        // hold the now bar permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                receiver,
                filter,
                "com.samsung.android.companionservice.permission.NOWBAR_PERMISSION",
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                receiver,
                filter,
                "com.samsung.android.companionservice.permission.NOWBAR_PERMISSION",
                null
            )
        }
    }
    fun unregisterReceiver() {
        // Android throws IllegalArgumentException for a receiver that is not registered, so this
        // and terminate need init to have run first.
        context.unregisterReceiver(receiver)
    }

    fun setWatchNodeId(newNodeId: String) {
        // nodeId is set before requestListUpdate because that method reads it. The old sender is
        // terminated before it is replaced.
        this.nodeId = newNodeId
        nowbarSender?.terminate()
        nowbarSender = NowbarMessageSender(context, newNodeId)
        requestListUpdate()
    }

    private fun requestListUpdate() {
        NowbarLog.i(TAG, "requestListUpdate")
        // With no node id the request is dropped silently.
        nodeId?.let {
            EventBus.getDefault().post(NowbarListUpdateEvent(it, 0, "request_package_list_update"))
        }
    }

    private fun sendPhoneNowbarSettings(jsonArrayStr: String) {
        NowbarLog.i(TAG, "sendPhoneNowbarSettings")
        nodeId?.let {
            EventBus.getDefault().post(PhoneNowbarSettingsEvent(it, 1, "update_package_list_to_watch", jsonArrayStr))
        }
    }
    fun onPreparingBackUp(savePath: String?, source: String?, sessionKey: String?, securityLevel: Int,
                          exportSessionTime: String?, deviceID: String?, intent: Intent) {
        val nowbarNodeId = nodeId
        // Without a node id the backup is skipped with only a debug log.
        if (nowbarNodeId == null) {
            NowbarLog.d(TAG, "preparingBackup", "watch not found")
            return
        }
        NowbarLog.i(TAG, "onPreparingBackUp")
        NowbarDbManager.saveBackup(context, nowbarNodeId, savePath, source, sessionKey, securityLevel, exportSessionTime, intent)
    }

    fun onRestoreCompleted(savePath: String?, source: String?, sessionKey: String?, securityLevel: Int,
                           exportSessionTime: String?, deviceID: String?, intent: Intent,
                           isStandAlone: Boolean) {
        val nowbarNodeId = nodeId
        if (nowbarNodeId == null) {
            NowbarLog.d(TAG, "onRestoreCompleted", "watch not found")
            return
        }
        NowbarLog.i(TAG, "onRestoreCompleted")
        restoredJsonArrayStr = NowbarDbManager.loadBackup(context, nowbarNodeId, savePath, source,
            sessionKey, securityLevel, exportSessionTime, intent, isStandAlone)
        // Only a non-empty list marks a restore as pending in NowbarMessageReceiver. An empty load
        // still overwrites any earlier restored list.
        if (restoredJsonArrayStr.isNotEmpty()) {
            NowbarMessageReceiver.setNeedBackupRestore(true)
        }
    }

    /**
     * Sends a now card request of the host to the watch in the settings messages' form; the
     * card's package, instance, device, mode and uuid (and arguments when given) are its data.
     */
    fun sendNowCardRequest(msgId: String, msgType: Int, packageName: String, instanceId: String, deviceId: String,
                           setMode: String, uuid: String, arguments: String?) {
        val data = JSONObject()
            .put("packageName", packageName)
            .put("instanceId", instanceId)
            .put("deviceId", deviceId)
            .put("setMode", setMode)
            .put("uuid", uuid)
        arguments?.let { data.put("arguments", it) }
        val json = JSONObject()
            .put(MessageConstants.Attribute.MessageId, msgId)
            .put(MessageConstants.Attribute.Sender, MessageConstants.Sender.Mobile)
            .put(MessageConstants.Attribute.MessageType, msgType)
            .put(MessageConstants.Attribute.Data, data)
        // With no sender, which is the state until setWatchNodeId runs, the log records "no watch"
        // against the message id.
        val result = nowbarSender?.sendMessage(json) ?: "no watch"
        NowbarLog.d(TAG, msgId, result)
    }

    /** Writes the watch's now bar settings to the file at path, for the host's backup. */
    fun backupNowCards(path: String) {
        try {
            // A null nodeId is passed on to loadSettings as is. Any read or write failure is only
            // logged, so the caller cannot tell that the backup failed.
            File(path).writeText(NowbarDbManager.loadSettings(context, nodeId))
        } catch (e: Exception) {
            NowbarLog.e(TAG, "backupNowCards", "Exception : ${e.message}")
        }
    }

    /**
     * Takes the now bar settings from the backup file at path; like a restore from Smart Switch,
     * they go to the watch with the next restore broadcast.
     */
    fun restoreNowCards(path: String) {
        try {
            restoredJsonArrayStr = File(path).readText()
            // An empty file leaves the flag as it was but still empties restoredJsonArrayStr.
            if (restoredJsonArrayStr.isNotEmpty()) {
                NowbarMessageReceiver.setNeedBackupRestore(true)
            }
        } catch (e: Exception) {
            NowbarLog.e(TAG, "restoreNowCards", "Exception : ${e.message}")
        }
    }

    fun terminate() {
        // The receiver is unregistered even when no sender exists.
        nowbarSender?.terminate()
        unregisterReceiver()
    }
}
