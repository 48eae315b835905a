/*
 * Keeps a phone-side view of a connected watch's battery state and sends battery requests to the
 * watch over the Wearable data and message APIs. Incoming data items on battery paths are frozen
 * and applied to the shared mBatteryUsage in a coroutine that holds synchronizeObject. Incoming
 * messages must pass isCorrectBatteryRequest before a command runs. Outgoing requests build a
 * message object and pass it to sendRequestMessage with a /c_devicecare/battery path, while the
 * PSM additional-limits reads block briefly on the watch's data item. Listeners are stored per
 * type key in listenersArray, and the usage listeners are notified when an app's background
 * restriction changes.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery

import android.content.Context
import android.net.Uri
import android.os.IInterface
import android.util.Log

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.battery.BatteryStatistics
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryIssueReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryUsageLimitAppReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatterySettingChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatteryUsageChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatterySetting
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsageLimitApp
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsInfoChangedEventListener
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsInfoChangedEventHandler
import com.samsung.android.companionservice.watchstatus.devicecare.DcBaseStats
import com.samsung.android.companionservice.watchstatus.devicecare.ICompatibleRequest
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.BatteryBaseInfoMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.BatteryIssueMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.BatterySettingMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.PsmAdditionalLimitsMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.PsmMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.PutAppToSleepMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.RefreshBatteryInfoMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.RemoveAppsRestrictUsageMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.RequestAppsRestrictUsageMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.util.DeviceCareCompanionUtils
import com.samsung.android.companionservice.watchstatus.devicecare.common.util.JsonUtils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements WatchAppsInfoChangedEventListener so that onAppBackgroundUsageInfoChanged can update
 * the cached battery usage, and ICompatibleRequest.IBatteryUsage for the PSM path and payload
 * choice that depends on the watch version.
 */
class BatteryUsageStats(context: Context) : DcBaseStats(context), WatchAppsInfoChangedEventListener, ICompatibleRequest.IBatteryUsage {
    override val TAG = "DC.Stats.BatteryUsageStats"
    private var mBatteryStatistics: BatteryStatistics? = null
    private val mWatchAppsInfoChangedEventListener = WatchAppsInfoChangedEventHandler()
    /**
     * Lock shared by the data-item coroutines and onAppBackgroundUsageInfoChanged, so that
     * commands and restriction updates never change mBatteryUsage at the same time.
     */
    private val synchronizeObject = Any()

    /**
     * Only logs a coroutine failure, so an exception escaping a launched block is recorded and
     * does not propagate further.
     */
    override var mExceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e(TAG, " exception $exception")
    }
    override var mDataClient: DataClient = Wearable.getDataClient(mContext)
    override var mMessageClient: MessageClient = Wearable.getMessageClient(mContext)
    override var mNodeClient: NodeClient = Wearable.getNodeClient(mContext)
    override var mBaseJob: Job = Job()


    /**
     * Kotlin runs initializers in declaration order, so the clients and job above are already set
     * here, while mBatteryUsage and listenersArray below are not assigned until this block
     * finishes.
     */
    init {
        registerClient()
        WatchAppsCompanionLinker.registerWatchAppsInfoChangedEventListener(mWatchAppsInfoChangedEventListener, this)

    }

    /**
     * Single shared usage snapshot: data commands write into it and notifyBatteryUsageChanged
     * sends this same instance to listeners.
     */
    private var mBatteryUsage = BatteryUsage()

    /**
     * Outer key is a listener type (202, 204, 205 or 206 from the companion); inner key is the
     * caller's identifier string, mapped to its AIDL listener.
     */
    private val listenersArray: ConcurrentHashMap<Int, ConcurrentHashMap<String, IInterface>> = ConcurrentHashMap()

    /**
     * computeIfAbsent stores an empty map for an unseen key, so the caller always gets the live
     * map held in listenersArray, never null, and later registrations show up in it.
     */
    override fun getListCallBack(key: Int): ConcurrentHashMap<String, IInterface> {
        return listenersArray.computeIfAbsent(key) { createListenerMapForKey(it) }
    }

    /**
     * Newer watches accept any path under /c_devicecare/battery/, e.g. /c_devicecare/battery/psm;
     * older watches accept only the single PSM result path.
     */
    override fun isCorrectBatteryRequest(messageEvent: MessageEvent): Boolean {
        return if (DeviceCareCompanionUtils.isOverWatchR(messageEvent.sourceNodeId))
            messageEvent.path.startsWith("/c_devicecare/battery/")
        else
            messageEvent.path == "/c_battery/resultSetPSM"
    }

    /**
     * Accepts three exact paths plus anything under /c_devicecare/battery/; items with a null path
     * or any other path are ignored.
     */
    override fun processDataItem(item: DataItem) {
        val path = item.uri.path
        if (null == path) return
        if (path.equals("/battery/blame/battery/sippers") || path.equals("/w_module_sec_watch_setting/battery_changed") || path.equals("/w_module_sec_watch_setting/psm") || path.startsWith("/c_devicecare/battery/")) {
            Log.i(TAG, "[BatteryUsageStats] processDataItem - $path")
            // freeze() takes a lasting copy, so the coroutine below never reads the item after
            // this callback has returned.
            val dataItem = item.freeze()
            launch {
                // Holding the lock makes commands apply one at a time against mBatteryUsage, even
                // though each item gets its own coroutine.
                synchronized(synchronizeObject) {
                    try {
                        // A failing command is logged with its path and dropped; later items are
                        // still processed.
                        createDataCommand(mBatteryUsage, dataItem).executeCmd()
                    } catch (e: Exception) {
                        Log.e(TAG, "processDataItem : exception $e, path - $path")
                    }
                }
            }
        }
    }

    /**
     * Runs on the calling thread without synchronizeObject, unlike processDataItem.
     */
    override fun processMessageReceived(messageEvent: MessageEvent) {
        Log.d(TAG, "onMessageReceived - " + messageEvent.path)
        if (isCorrectBatteryRequest(messageEvent)) {
            Log.d(TAG, "onMessageReceived corrected - " + messageEvent.path)
            createMessageCommand(messageEvent).executeCmd()
        }
    }

    fun setPSMMode(psmMode: Int, nodeId: String) {
        Log.i(TAG, "psmMode $nodeId $psmMode")
        requestSetPSMMode(psmMode, nodeId)
    }

    fun setBatterySetting(batterySetting: BatterySetting, nodeId: String) {
        Log.i(TAG, "setBatterySetting: $nodeId")
        // The setting is sent as an int array; getBatterySetting sends the same message type with
        // no extraData to the same path.
        sendRequestMessage(nodeId, BatterySettingMessage().apply {
            extraData = batterySetting.toIntArray()
        }, BATTERY_SETTING_PATH)

    }

    fun getBatterySetting(nodeId: String) {
        Log.i(TAG, "getBatterySetting: ")
        sendRequestMessage(nodeId, BatterySettingMessage(), BATTERY_SETTING_PATH)
    }

    fun refreshBatteryData(nodeId: String) {
        Log.i(TAG, "refreshBatteryData: $nodeId")
        sendRequestMessage(nodeId, RefreshBatteryInfoMessage(), BATTERY_REFRESH_PATH)
    }

    fun requestBatteryIssue(deviceId: String) {
        Log.i(TAG, "requestBatteryIssue: $deviceId")
        sendRequestMessage(deviceId, BatteryIssueMessage(), BATTERY_ISSUE_PATH)
    }

    fun requestBatteryUsageLimitApp(deviceId: String) {
        Log.i(TAG, "requestBatteryUsageLimitApp: $deviceId")
        sendRequestMessage(deviceId, RequestAppsRestrictUsageMessage(), BATTERY_RESTRICT_PATH)
    }

    /**
     * Sends only the package names of the given apps; an empty list still sends a message with
     * empty extraData.
     */
    fun requestRemoveBatteryUsageLimitApp(deviceId: String, items: List<BatteryUsageLimitApp>) {
        Log.i(TAG, "requestBatteryIssue: $deviceId")
        sendRequestMessage(deviceId, RemoveAppsRestrictUsageMessage().apply {
            for (item in items) {
                this.extraData.add(item.pkgName)
            }
        }, BATTERY_RESTRICT_PATH)
    }

    /**
     * Does nothing for an empty list. Entries whose packageName is null or empty are skipped, so
     * pkNames and pkUids keep the same length and index i in both refers to the same app.
     */
    fun requestBatterySleepApp(deviceId: String, bis: List<BatteryIssueApp>) {
        if (bis.isNotEmpty()) {
            val pkNames = ArrayList<String>()
            val pkUids = ArrayList<Int>()
            for (issueApp in bis) {
                if (!issueApp.packageName.isNullOrEmpty()) {
                    pkNames.add(issueApp.packageName!!)
                    pkUids.add(issueApp.uid)
                }
            }
            sendRequestMessage(deviceId, PutAppToSleepMessage().apply {
                this.pkNames = pkNames
                this.pkUids = pkUids
            }, BATTERY_RESTRICT_PATH)
        }
    }

    fun requestBaseBatteryInfo(nodeId: String) {
        Log.i(TAG, "requestBaseBatteryInfo: $nodeId")
        sendRequestMessage(nodeId, BatteryBaseInfoMessage(), BATTERY_GET_BASE_INFO_PATH)
    }

    /**
     * Blocks the calling thread for up to 500 ms. It returns PSM_ADDITIONAL_LIMITS_OFF when
     * getDataItem yields null, the item is absent, the key is missing, or the wait fails, is
     * interrupted or times out.
     */
    fun requestGetPSMAdditionalLimitsStatus(nodeId: String?): Int {
        Log.i(TAG, "requestGetPSMAdditionalLimitsStatus: ")
        return this.mDataClient.getDataItem(Uri.Builder().scheme("wear").authority(nodeId).path(BATTERY_GET_ADDITIONAL_PATH).build())?.let {
            try {
                // Waits at most 500 ms for the watch's data item
                val await = Tasks.await(it, 500, TimeUnit.MILLISECONDS)
                if (await != null) {
                    val dataMap = DataMapItem.fromDataItem(await).dataMap
                    // This return leaves the whole function, not just the let block, so a found
                    // value skips the fallback below.
                    return dataMap.getInt(KEY_PSM_ADDITIONAL_LIMITS_STATUS, PSM_ADDITIONAL_LIMITS_OFF)
                }
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: TimeoutException) {
                e.printStackTrace()
            }
            PSM_ADDITIONAL_LIMITS_OFF
        } ?: PSM_ADDITIONAL_LIMITS_OFF
    }

    /**
     * Reads KEY_PSM_ADDITIONAL_AGES from the same data item as
     * requestGetPSMAdditionalLimitsStatus, with the same 500 ms limit; it yields 0 in every case
     * where no value can be read.
     */
    fun getSupportAGEs(nodeId: String?): Int {
        Log.i(TAG, "getSupportAGEs: ")
        return this.mDataClient.getDataItem(Uri.Builder().scheme("wear").authority(nodeId).path(BATTERY_GET_ADDITIONAL_PATH).build())?.let {
            try {
                // Waits at most 500 ms for the watch's data item
                val await = Tasks.await(it, 500, TimeUnit.MILLISECONDS)
                if (await != null) {
                    val dataMap = DataMapItem.fromDataItem(await).dataMap
                    return dataMap.getInt(KEY_PSM_ADDITIONAL_AGES, 0)
                }
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: TimeoutException) {
                e.printStackTrace()
            }
            0
        } ?: 0
    }

    /**
     * Writes go to the same path the two reads above use, but as a message rather than as a data
     * item.
     */
    fun requestSetPSMAdditionalLimits(value: Int, nodeId: String) {
        Log.i(TAG, "requestSetPSMAdditionalLimits: $nodeId")
        sendRequestMessage(nodeId, PsmAdditionalLimitsMessage().apply {
            extraData = value
        }, BATTERY_SET_ADDITIONAL_PATH)
    }

    /**
     * The register and unregister pairs below differ only in the type key passed, which selects
     * the inner map of listenersArray.
     */
    fun registerBatteryUsageChangeListener(listenerIdentifierKey: String, listener: IBatteryUsageChangeListener) {
        registerChangeListener(listenerIdentifierKey, listener, KEY_LISTENER_BATTERY_USAGE)
    }

    fun unregisterBatteryUsageChangeListener(listenerIdentifierKey: String) {
        unRegisterReceivedListener(listenerIdentifierKey, KEY_LISTENER_BATTERY_USAGE)
    }

    fun registerBatteryIssueReceivedListener(listenerIdentifierKey: String, listener: BatteryIssueReceivedListener) {
        registerChangeListener(listenerIdentifierKey, listener, KEY_LISTENER_BATTERY_ISSUE)
    }

    fun unRegisterBatteryIssueReceivedListener(listenerIdentifierKey: String) {
        unRegisterReceivedListener(listenerIdentifierKey, KEY_LISTENER_BATTERY_ISSUE)
    }

    fun registerBatteryUsageLimitAppReceivedListener(listenerIdentifierKey: String, listener: BatteryUsageLimitAppReceivedListener) {
        registerChangeListener(listenerIdentifierKey, listener, KEY_LISTENER_BATTERY_USAGE_LIMIT)
    }

    fun unRegisterBatteryUsageLimitApListener(listenerIdentifierKey: String) {
        unRegisterReceivedListener(listenerIdentifierKey, KEY_LISTENER_BATTERY_USAGE_LIMIT)
    }

    fun registerBatterySettingChangeListener(listenerIdentifierKey: String, listener: IBatterySettingChangeListener) {
        registerChangeListener(listenerIdentifierKey, listener, KEY_LISTENER_BATTERY_SETTING_CHANGE)
    }

    fun unregisterBatterySettingChangeListener(listenerIdentifierKey: String) {
        unRegisterReceivedListener(listenerIdentifierKey, KEY_LISTENER_BATTERY_SETTING_CHANGE)
    }

    /**
     * The job is cancelled first so that no further data-item coroutines start from it, then the
     * client is unregistered and every listener map is dropped.
     */
    override fun destroy() {
        if (mBaseJob.isActive) {
            mBaseJob.cancel(null)
        }
        unRegisterClient()
        unregisterAllBatteryUsageChangeListener()
        mBatteryStatistics = null
    }

    private fun unregisterAllBatteryUsageChangeListener() {
        listenersArray.clear()
    }

    /**
     * An unknown type or identifier is a no-op.
     */
    private fun unRegisterReceivedListener(listenerIdentifierKey: String, key: Int) {
        listenersArray.get(key)?.let {
            if (it.containsKey(listenerIdentifierKey)) {
                it.remove(listenerIdentifierKey)
            }
        }
    }

    /**
     * Runs inside sendMessage. It uses its own message client from Wearable rather than
     * mMessageClient, and both the path and the payload depend on the watch version.
     */
    private fun requestSetPSMMode(psmMode: Int, nodeId: String) {
        sendMessage {
            Log.i(TAG, "request SetPSMMode  node: $nodeId  psmMode $psmMode")
            val messageClient = Wearable.getMessageClient(mContext)
            val pSMPath: String = getPSMPath(nodeId)
            val pSMPathData: String = getPSMPathData(psmMode, nodeId)
            // Example: psmMode 1 to an older watch goes to /c_battery/requestSetPSM with the UTF-8
            // bytes of "1"; a newer watch gets BATTERY_PSM_PATH with a JSON PsmMessage.
            val sendMessageTask = messageClient.sendMessage(nodeId, pSMPath, pSMPathData.toByteArray(Charsets.UTF_8))
            // Success is logged through onPsmRequestSucceeded; failure and cancellation each get a
            // BatteryUsageTaskListener for this instance.
            sendMessageTask.addOnSuccessListener { result -> onPsmRequestSucceeded(this, result) }
            sendMessageTask.addOnFailureListener(BatteryUsageTaskListener(this))
            sendMessageTask.addOnCanceledListener(BatteryUsageTaskListener(this))
            try {
                // Blocks until the message has been handed over or failed
                val sendMessageAfterTask = Tasks.await(sendMessageTask) as Int
                Log.i(TAG, "sendMessage result: $sendMessageAfterTask")
            } catch (e: ExecutionException) {
                Log.e(TAG, "requestSetPSMMode ExecutionException $e")
            } catch (e: InterruptedException) {
                Log.e(TAG, "requestSetPSMMode InterruptedException $e")
            } catch (e: Exception) {
                // Tasks.await reports a cancelled task with a CancellationException, which reaches
                // this general handler.
                Log.e(TAG, "requestSetPSMMode Exception $e")
            }
        }
    }

    /**
     * The first listener registered under an identifier wins; a second registration with the same
     * identifier and type is ignored rather than replacing it.
     */
    private fun registerChangeListener(listenerIdentifierKey: String, listener: IInterface, type: Int) {
        listenersArray.computeIfAbsent(type) { createListenerMap(it) }.let { mapByType ->
            if (!mapByType.containsKey(listenerIdentifierKey)) {
                mapByType[listenerIdentifierKey] = listener
            }
        }
    }

    /**
     * Older watches use the legacy request path that matches the legacy result path accepted in
     * isCorrectBatteryRequest.
     */
    override fun getPSMPath(nodeId: String): String {
        return when {
            DeviceCareCompanionUtils.isOverWatchR(nodeId) -> BATTERY_PSM_PATH
            else -> "/c_battery/requestSetPSM"
        }
    }

    override fun getPSMPathData(psmMode: Int, nodeId: String): String {
        return when {
            DeviceCareCompanionUtils.isOverWatchR(nodeId) -> JsonUtils.toJson(PsmMessage()
                    .apply { extraData = psmMode }.buildRequestMessage())

            else -> psmMode.toString()
        }
    }

    /**
     * Always sends the shared mBatteryUsage instance, so listeners see whatever the last command
     * or restriction update left in it.
     */
    private fun notifyBatteryUsageChanged() {
        Log.d(TAG, "(AboutWatch) Internal prepareAndNotify() is called inside BatteryUsageStats")
        this.notifyBatteryUsageChangeListener(mBatteryUsage)
    }

    /**
     * ConcurrentHashMap iteration allows removal during the loop, so a listener that throws, for
     * example a dead remote or a wrong type, is removed and the rest are still called.
     */
    private fun notifyBatteryUsageChangeListener(batteryUsage: BatteryUsage) {
        listenersArray.get(KEY_LISTENER_BATTERY_USAGE)?.let {
            for ((key: String, value: Any?) in it) {
                try {
                    (value as IBatteryUsageChangeListener).apply {
                        Log.d(TAG, "notifyBatteryUsageChangeListener")
                        onBatteryUsageChange(batteryUsage)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "exception notifyMemoryUsage $e")
                    it.remove(key)
                }
            }
        }
    }

    /**
     * Every app in the snapshot with a matching packageName gets restrictionMode 1 when usageInfo
     * is true and 0 otherwise. Listeners are notified even if nothing matched, and notification
     * happens after the lock is released.
     */
    override fun onAppBackgroundUsageInfoChanged(deviceId: String?, packageName: String?, usageInfo: Boolean) {
        synchronized(synchronizeObject) {
            for (app in mBatteryUsage.batteryApps) {
                if (app.packageName == packageName) {
                    if (usageInfo) {
                        app.restrictionMode = 1
                    } else {
                        app.restrictionMode = 0
                    }
                }
            }
        }
        notifyBatteryUsageChanged()
    }

    companion object {
        /**
         * Fallback returned by requestGetPSMAdditionalLimitsStatus whenever the status can't be
         * read.
         */
        const val PSM_ADDITIONAL_LIMITS_OFF = 0

        /**
         * Shared by three requests: fetching the restricted apps, removing apps from it, and
         * putting apps to sleep.
         */
        const val BATTERY_RESTRICT_PATH = "/c_devicecare/battery/restrict"
        private const val BATTERY_SETTING_PATH = "/c_devicecare/battery/setting"
        private const val BATTERY_REFRESH_PATH = "/c_devicecare/battery/refresh"
        private const val BATTERY_GET_BASE_INFO_PATH = "/c_devicecare/battery/base_info"
        private const val BATTERY_ISSUE_PATH = "/c_devicecare/battery/issue"
        /**
         * Type keys into listenersArray; each register and unregister pair uses exactly one of
         * these.
         */
        private const val KEY_LISTENER_BATTERY_USAGE = 202
        private const val KEY_LISTENER_BATTERY_ISSUE = 204
        private const val KEY_LISTENER_BATTERY_USAGE_LIMIT = 205
        private const val KEY_LISTENER_BATTERY_SETTING_CHANGE = 206
        private const val BATTERY_PSM_PATH = "/c_devicecare/battery/psm"
        /**
         * Both constants hold the same path: it is read as a data item and written as a message.
         */
        private const val BATTERY_GET_ADDITIONAL_PATH = "/c_devicecare/battery/low_power_additional"
        private const val BATTERY_SET_ADDITIONAL_PATH = "/c_devicecare/battery/low_power_additional"
        private const val KEY_PSM_ADDITIONAL_LIMITS_STATUS = "key_psm_additional_limits_status"
        private const val KEY_PSM_ADDITIONAL_AGES = "key_psm_additional_ages"

        /** A new listener map for a type key (BatteryResultMapper variant 1, getListCallBack). */
        @JvmStatic
        fun createListenerMapForKey(key: Int?): ConcurrentHashMap<String, IInterface> = ConcurrentHashMap()

        /** A new listener map for a type key (BatteryResultMapper's other variants, registration). */
        @JvmStatic
        fun createListenerMap(key: Int?): ConcurrentHashMap<String, IInterface> = ConcurrentHashMap()

        /** computeIfAbsent's mapping through the Kotlin function (BatteryStreamMapper variant 0). */
        @JvmStatic
        fun getOrCreateListenerMap(mapper: (Any?) -> Any?, key: Any?): Any? = mapper(key)

        /** computeIfAbsent's mapping through the Kotlin function (BatteryStreamMapper's other variants). */
        @JvmStatic
        fun registerOrCreateListenerMap(mapper: (Any?) -> Any?, key: Any?): Any? = mapper(key)

        /** A task's result handed to its function (BatterySuccessListener's other variants). */
        @JvmStatic
        fun dispatchSuccessCallback(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        /** The PSM request was queued (BatteryUsageInvoker). */
        @JvmStatic
        fun onPsmRequestSucceeded(stats: BatteryUsageStats, result: Int?): Any {
            // Returns Unit as Any so the call can serve as the success listener's lambda body.
            Log.i(stats.TAG, "sendMessageTask OnSuccess: $result")
            return Unit
        }

        /** The PSM request was canceled (BatteryUsageTaskListener). */
        @JvmStatic
        fun onPsmRequestCanceled(stats: BatteryUsageStats) {
            Log.w(stats.TAG, "sendMessageTask OnCanceled")
        }

        /** The PSM request failed (BatteryUsageTaskListener). */
        @JvmStatic
        fun onPsmRequestFailed(stats: BatteryUsageStats, e: Exception) {
            Log.e(stats.TAG, "sendMessageTask OnFailure: $e ")
        }
    }
}
