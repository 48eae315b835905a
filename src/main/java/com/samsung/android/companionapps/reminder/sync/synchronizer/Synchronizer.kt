/*
 * Serializes reminder sync work onto one background HandlerThread owned by a singleton and routes
 * incoming watch messages to sync actions. processMessage, sendSettingInfo,
 * requestSyncWithWReminder and sendSpaceCategoryChanged queue Runnables on that thread, so they
 * run one at a time in posting order. The other public methods run on the caller's thread, or on a
 * Dispatchers.Default coroutine for one data-clear overload. Each path gets the local
 * CompanionRepository and the remote ReminderRepository from Injection. processMessage and
 * requestSyncWithWReminderIfChanged fall back to smart-switch backup data when the remote
 * repository is null or the node is not out of kids mode. SyncPreference supplies the first-sync
 * time, phone app version and per-node sync times that decide when a sync is pushed.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import com.samsung.android.companionapps.reminder.data.injection.Injection
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.sync.DataLayerUtil
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.RequestControl
import com.samsung.android.companionapps.reminder.utils.CompanionServiceManager
import com.samsung.android.companionapps.reminder.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Synchronizer : Handler.Callback {

    /**
     * Bound to the looper of the thread started in init; every post goes through it.
     */
    val mHandler: Handler

    companion object {
        // The queued work under the names SynchronizerTask calls it by.
        /** Asks every connected watch's reminder app to sync. */
        @JvmStatic
        fun runRequestSyncWithWReminder(context: Context) {
            // Any exception, including one from a single node's sync, ends the loop, so the
            // remaining connected nodes are not synced on this call.
            try {
                Logger.i(TAG, "requestSyncWithWReminder")
                val rm = Injection.provideRemoteRepository(context)
                if (rm != null) {
                    for (peerId in DataLayerUtil.getConnectedNodes(context)) {
                        WatchSynchronizer.getInstance().requestSync(context, rm, peerId)
                    }
                } else {
                    Logger.w(TAG, "[requestSyncWithWReminder] reminderRepository is null")
                }
            } catch (e: Exception) {
                Logger.i(TAG, "requestSyncWithWReminder failed " + e.message)
                e.printStackTrace()
            }
        }

        /** Tells the watches that the space categories changed. */
        @JvmStatic
        fun runSpaceCategoryChanged(context: Context) {
            try {
                Logger.i(TAG, "sendSpaceCategoryChanged")
                val cp = Injection.provideLocalRepository(context)
                val rm = Injection.provideRemoteRepository(context)
                if (rm != null) {
                    val jsonData = "changed"
                    RequestControl.getInstance(context, cp, rm).sendRequest(null, "space_item_change", jsonData)
                } else {
                    Logger.w(TAG, "[sendSpaceCategoryChanged] reminderRepository is null")
                }
            } catch (e: Exception) {
                Logger.i(TAG, "sendSpaceCategoryChanged failed " + e.message)
                e.printStackTrace()
            }
        }

        private const val TAG = "Synchronizer"
        /**
         * Created eagerly when the class initializes, so the one handler thread belongs to the
         * single instance that getInstance returns.
         */
        private var INSTANCE: Synchronizer = Synchronizer()

        fun getInstance(): Synchronizer {
            return INSTANCE
        }
    }

    init {
        // The thread is held only by the handler and is never quit here, so it stays alive for the
        // life of the process.
        val handlerThread = HandlerThread("Synchronizer", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()
        mHandler = Handler(handlerThread.looper, this)
    }

    /**
     * Runs on the caller's thread, unlike the overload below. Uses an empty remote repository for
     * both the local-repository sync and the sync to the given node.
     */
    fun requestDataClearWReminder(context: Context, nodeId: String) {
        Logger.w(TAG, "requestDataClearWReminder: $nodeId")
        try {
            val emptyRemote = Injection.provideEmptyRemoteRepository()
            val cp = Injection.provideLocalRepository(context)
            ReminderSynchronizer.getInstance().requestSync(context, emptyRemote, cp)
            WatchSynchronizer.getInstance().requestSync(context, emptyRemote, nodeId)
        } catch (e: Exception) {
            Logger.w(TAG, "requestDataClearWReminder($nodeId) failed " + e.message)
            e.printStackTrace()
        }
    }

    fun requestDataClearWReminder(context: Context) {
        Logger.w(TAG, "requestDataClearWReminder")
        // Runs on a Default coroutine rather than the handler thread, so it can overlap with
        // queued handler work. The connected nodes are looked up inside the coroutine.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val emptyRemote = Injection.provideEmptyRemoteRepository()
                val cp = Injection.provideLocalRepository(context)
                ReminderSynchronizer.getInstance().requestSync(context, emptyRemote, cp)
                for (peerId in DataLayerUtil.getConnectedNodes(context)) {
                    WatchSynchronizer.getInstance().requestSync(context, emptyRemote, peerId)
                }
            } catch (e: Exception) {
                Logger.w(TAG, "requestDataClearWReminder failed " + e.message)
                e.printStackTrace()
            }
        }
    }

    // A full sync is needed when the phone app crosses one of these versions
    private fun needFullSyncByVersionChange(prevVersion: Int, currentVersion: Int): Boolean {
        Logger.i(TAG, "Reminder version - prev: $prevVersion, current: $currentVersion")
        // A negative previous version means none was recorded, so no full sync is forced.
        if (prevVersion < 0) {
            Logger.w(TAG, "prev version info empty")
            return false
        }
        // Each branch is true when prevVersion < threshold < currentVersion, since prevVersion + 1
        // <= T is the same as prevVersion < T. Example: prev 1199000000 and current 1210000000
        // fail the first check and pass the second. A prev equal to a threshold does not count as
        // crossing it. A downgrade never matches, because current must exceed a threshold that
        // prev is below.
        if (prevVersion + 1 <= 1160000000
            && 1160000000 < currentVersion
        ) {
            return true
        } else if (prevVersion + 1 <= 1200000000
            && 1200000000 < currentVersion
        ) {
            return true
        } else if (prevVersion + 1 <= 1220000000
            && 1220000000 < currentVersion
        ) {
            return true
        } else if (prevVersion + 1 <= 1230500000
            && 1230500000 < currentVersion
        ) {
            return true
        }
        return false
    }

    private fun processMessageWithPReminder(androidContext: Context, cp: CompanionRepository, rm: ReminderRepository, keyPath: String, nodeId: String, jsonData: String?) {
        Logger.i(TAG, "[processMessage] $keyPath with P_Reminder")
        val requestControl = RequestControl.getInstance(androidContext, cp, rm)
        // A zero first-sync time marks first contact: a full sync, then setting info and the
        // condition preset. sendSettingInfo posts to this same handler thread, so its work runs
        // only after the current message finishes.
        if (0L == SyncPreference.phoneFirstSyncTime) {
            Logger.w(TAG, "first sync with phone app")
            ReminderSynchronizer.getInstance().requestSync(androidContext, rm, cp)
            sendSettingInfo(androidContext, null)
            WatchSynchronizer.getInstance().sendConditionPreset(androidContext)
        } else {
            // Otherwise only crossing one of the listed version thresholds forces a full sync.
            val prevVersion = SyncPreference.phoneAppVersion
            val currentVersion = rm.dataSourceVersion
            if (needFullSyncByVersionChange(prevVersion, currentVersion)) {
                Logger.w(TAG, "phone app version changed: $prevVersion to $currentVersion")
                ReminderSynchronizer.getInstance().requestSync(androidContext, rm, cp)
            }
        }
        // Key paths containing "_v2" go through processReceivedData, whose result can veto the
        // watch sync; all others are executed directly. A null jsonData throws at !!, and
        // processMessage catches it.
        if (keyPath.contains("_v2")) {
            val syncControlParam = requestControl.processReceivedData(keyPath, nodeId, jsonData!!)
            // A null result means nothing more is done for this message.
            if (syncControlParam != null) {
                if (!syncControlParam.requestSync) {
                    Logger.w(TAG, "[processMessage] requestSync is false")
                } else {
                    WatchSynchronizer.getInstance().requestSync(androidContext, rm, nodeId)
                    if ("condition_preset_v2" == keyPath) {
                        WatchSynchronizer.getInstance().sendConditionPreset(androidContext)
                    }
                }
            }
        } else {
            requestControl.executeRequest(nodeId, keyPath, jsonData!!)
        }
    }

    private fun requestSmartSwitchToWatch(context: Context, cp: CompanionRepository, nodeId: String) {
        // Built with a null remote repository. If createSendData returns null, nothing is sent.
        RequestControl.getInstance(context, cp, null).createSendData("smart_switch_backup_v2")?.let { smartSwitchBackupData ->
            WatchSynchronizer.getInstance().syncSmartSwitchBackup(context, nodeId, smartSwitchBackupData)
        }
    }

    fun post(runnable: Runnable?) {
        if (runnable != null) {
            mHandler.post(runnable)
        }
    }

    /**
     * Returning true marks any plain Message as handled without acting on it. Runnables queued
     * through post are run by the Handler itself and never reach this method.
     */
    override fun handleMessage(msg: Message): Boolean {
        return true
    }

    fun processMessage(context: Context, nodeId: String, name: String, json: String?) {
        // Runs on the handler thread, so incoming messages are handled one at a time in arrival
        // order.
        post(Runnable {
            try {
                Logger.i(TAG, "processMessage")
                val cp = Injection.provideLocalRepository(context)
                val rm = Injection.provideRemoteRepository(context)
                // Comparing with false sends any result other than exactly false down the fallback
                // branch.
                if (rm != null && CompanionServiceManager.isKidsMode(nodeId) == false) {
                    processMessageWithPReminder(context, cp, rm, name, nodeId, json)
                } else {
                    Logger.i(TAG, "processMessage: without P_Reminder repository")
                    // Without the remote path, only sync_operation_v2 is acted on; every other
                    // message is only logged.
                    if ("sync_operation_v2" == name) {
                        requestSmartSwitchToWatch(context, cp, nodeId)
                    }
                }
            } catch (e: Exception) {
                Logger.i(TAG, "processMessage failed " + e.message)
                e.printStackTrace()
            }
        })
    }

    /**
     * Runs synchronously on the caller's thread and hands both repositories to
     * ReminderSynchronizer.
     */
    fun requestSyncWithPhoneApp(context: Context) {
        try {
            Logger.i(TAG, "requestSyncWithPhoneApp")
            val cp = Injection.provideLocalRepository(context)
            val rm = Injection.provideRemoteRepository(context)
            if (rm != null) {
                ReminderSynchronizer.getInstance().requestSync(context, rm, cp)
            } else {
                Logger.w(TAG, "[requestSyncWithPhoneApp] reminderRepository is null")
            }
        } catch (e: Exception) {
            Logger.i(TAG, "requestSyncWithPhoneApp failed " + e.message)
            e.printStackTrace()
        }
    }

    fun requestSyncWithWReminder(context: Context) {
        // Queued, so it runs after any work already waiting on the handler thread.
        post(Runnable { runRequestSyncWithWReminder(context) })
    }

    fun requestSyncWithWReminderIfChanged(context: Context, nodeId: String) {
        // Runs on the caller's thread, not the handler thread.
        try {
            val cp = Injection.provideLocalRepository(context)
            val lastSyncTime = SyncPreference.getLastSyncTime(nodeId)
            Logger.i(TAG, "requestSyncWithWReminderIfChanged: $lastSyncTime")
            val rm = Injection.provideRemoteRepository(context)
            // Same kids-mode rule as processMessage: anything but false takes the smart-switch
            // path.
            if (rm == null || CompanionServiceManager.isKidsMode(nodeId) != false) {
                Logger.w(TAG, "[requestSyncWithWReminderIfChanged] without P_Reminder repository")
                requestSmartSwitchToWatch(context, cp, nodeId)
            } else if (cp.hasChangedSpaceItem(nodeId) || cp.hasChangedItem(nodeId) || 0L == SyncPreference.getLastSyncTime(nodeId)) {
                WatchSynchronizer.getInstance().requestSync(context, rm, nodeId)
            } else {
                Logger.i(TAG, "[requestSyncWithWReminderIfChanged] nothing changed")
            }
        } catch (e: Exception) {
            Logger.i(TAG, "requestSyncWithWReminderIfChanged failed " + e.message)
            e.printStackTrace()
        }
    }

    fun sendSettingInfo(context: Context, nodeIdList: List<String>?) {
        post(Runnable {
            try {
                Logger.i(TAG, "sendSettingInfo")
                val cp = Injection.provideLocalRepository(context)
                val rm = Injection.provideRemoteRepository(context)
                if (rm != null) {
                    // A null nodeIdList is handed unchanged to sendRequest, as in the first-sync
                    // path.
                    RequestControl.getInstance(context, cp, rm).sendRequest(nodeIdList, "setting_item", "request_sorting_info")
                } else {
                    Logger.w(TAG, "[sendSettingInfo] reminderRepository is null")
                }
            } catch (e: Exception) {
                Logger.i(TAG, "sendSettingInfo failed " + e.message)
                e.printStackTrace()
            }
        })
    }

    fun sendSpaceCategoryChanged(context: Context) {
        // Queued on the handler thread; the work itself is runSpaceCategoryChanged, which sends
        // the fixed payload "changed".
        post(Runnable { runSpaceCategoryChanged(context) })
    }
}
