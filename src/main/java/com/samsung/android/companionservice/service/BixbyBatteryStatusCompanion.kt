/*
 * Keeps one cached BixbyBatteryData record for the connected watch and passes every change to
 * listeners registered by hash. Updates come from Wearable data items (onDataChanged for the
 * activated node, onNodeMigrated for a migrated node), from connection-state callbacks, and from
 * the capability level once the data-sync setup step finishes. Each of these paths ends in
 * notifyChanged, which stamps mUpdatedTime. While data is awaited, a cycle on a private
 * HandlerThread asks WRCompanionServiceInterface for base battery info at most twice, a minute
 * apart, and a matching data event cancels it. init(lifeCycle) must run before refreshes can be
 * scheduled, and getBixbyBatteryInfo hands out the cache only while it is under 30 minutes old.
 */
package com.samsung.android.companionservice.service

import android.os.Handler
import android.os.HandlerThread
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.IBixbyBatteryDataListener
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BixbyBatteryData
import com.samsung.android.companionservice.bixbyrequest.BRLog
import com.samsung.android.companionservice.linker.BixbyBatteryStatusCompanionLinker
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.util.concurrent.ConcurrentHashMap

/**
 * Receives connection and lifecycle callbacks as a BaseCompanion, and data events as a DataClient
 * listener once init(lifeCycle) registers it.
 */
class BixbyBatteryStatusCompanion : BaseCompanion(), DataClient.OnDataChangedListener {
    companion object {
        /** The scheduled battery refresh (BatteryStatusRunnable kind 0). */
        @JvmStatic
        fun invokeRequestBatteryRefresh(companion: BixbyBatteryStatusCompanion) {
            // Lets code outside the instance run the private refresh step, which still obeys the
            // two-request limit per cycle.
            companion.requestBatteryRefresh()
        }

        private const val PATH_BATTERY_STATS = "/battery/blame/battery/sippers"
        private const val PATH_BATTERY_CHANGED = "/w_module_sec_watch_setting/battery_changed"
        /**
         * Connection codes stored in both mConnectionState and mBatteryInfo.connectionType;
         * startBatteryRefresh refuses to run only for DISCONNECTED.
         */
        private const val CONNECTED_CLOUD = 2
        private const val CONNECTED_BT = 1
        private const val DISCONNECTED = 3
        /**
         * Caps the requests in one refresh cycle. With 2, a cycle sends at most two requests, at 0
         * s and about 60 s, and the third scheduled pass is ignored.
         */
        private const val BATTERY_REFRESH_COUNT = 2
        private const val BATTERY_REFRESH_INTERVAL = 60 * 1000L
        /**
         * Cache lifetime for getBixbyBatteryInfo: 1,800,000 ms, so data stamped 31 minutes ago is
         * returned as null.
         */
        private const val USING_UPDATE_TIME_LIMITATION: Int = 30 * 60 * 1000
        /**
         * Minimum gap between two base battery requests; a second request 2,000 ms after the first
         * is dropped.
         */
        private const val USING_REFRESH_TIME_LIMITATION: Int = 3 * 1000
        /**
         * Their product, 60,000, converts between minutes and milliseconds in updateBatteryInfo.
         */
        private const val SECOND_IN_MINUTE: Int = 60
        private const val MILLIS_IN_SECOND: Int = 1000
    }

    private val TAG = "BixbyBatteryStatusCompanion"
    private val setupWizardEventHandler = SetupWizardEventHandler()
    /**
     * -1 means no update has been stamped yet, which makes getBixbyBatteryInfo return null.
     */
    private var mUpdatedTime: Long = -1
    private var mDataClient: DataClient? = null
    /**
     * Keyed by the caller's hash; registering the same hash again replaces the earlier listener.
     */
    private var mListener: ConcurrentHashMap<String, IBixbyBatteryDataListener> = ConcurrentHashMap()
    /**
     * Single mutable record that every path updates in place and that getBixbyBatteryInfo hands
     * out. The placeholder values are never returned, because reads are refused until
     * notifyChanged first stamps mUpdatedTime.
     */
    private var mBatteryInfo: BixbyBatteryData = BixbyBatteryData("", false, DISCONNECTED, -1, -1, -1L, -1, -1, false, -1)
    private lateinit var mHandlerThread: HandlerThread
    /**
     * Null until initBatteryHandlerThread succeeds; until then the ?. calls skip scheduling and
     * cancelling.
     */
    private var mBatteryHandler: Handler? = null
    private var mNodeId: String? = null
    /**
     * Starts at 0, which matches none of the three connection codes, so startBatteryRefresh is not
     * blocked before the first connection callback.
     */
    private var mConnectionState: Int = 0
    /**
     * Time of the last request sent by requestBaseBatteryInfo; 0 lets the next request pass the
     * 3-second throttle.
     */
    private var mRefreshedTime: Long = 0L
    /**
     * Requests counted in the current cycle; removeBatteryRefresh resets it to 0.
     */
    private var mBatteryRefreshCount: Int = 0
    /**
     * MAC of the last connected watch. It is not cleared on disconnect, so a later disconnect from
     * a different watch leaves isConnected unchanged.
     */
    private var mDeviceId: String? = null

    init {
        BRLog.I(TAG, "init()", "")
        // Registers with the linker at construction, before init(lifeCycle). A refresh requested
        // through the linker before the handler thread exists can send only the immediate request
        // and schedules nothing.
        BixbyBatteryStatusCompanionLinker.create(object : BixbyBatteryStatusCompanionLinker.IBixbyBatteryCompanionLinkerListener {
            override fun onGetBixbyBatteryInfo(): BixbyBatteryData? {
                return getBixbyBatteryInfo()
            }

            override fun onStartBatteryRefresh() {
                startBatteryRefresh()
            }
        })
    }

    // check data type and call update method
    private fun checkDataMapType(dataMap: DataMap?) {
        if (dataMap != null) {
            // A missing id reads as 0 and matches no branch, so nothing is updated and no listener
            // is notified.
            val dataMapId = dataMap.getInt("dataMapId", 0)
            BRLog.I(TAG, "checkDataMapType()", "dataMapId $dataMapId")
            when (dataMapId) {
                // For ids 202 and 209 the fields sit one level deeper, under data.battery_info;
                // for 200 they sit directly under data. A missing nested map yields null, and
                // updateBatteryInfo still notifies.
                202, 209 -> {
                    val setupDataMap = dataMap.getDataMap("data")
                    updateBatteryInfo(setupDataMap?.getDataMap("battery_info"))
                }
                200 -> {
                    val setupDataMap = dataMap.getDataMap("data")
                    updateBatteryInfo(setupDataMap)
                }
            }
        } else {
            BRLog.I(TAG, "checkDataMapType()", "dataMap is null")
        }
    }

    /**
     * Reads the level that the capability exchange recorded for the given BT address. Needs
     * mContext to be set, since it is asserted non-null.
     */
    private fun getBatteryInfoFromCapability(btAddress: String): Int {
        val watchData = WearData().getWatchData(btAddress)
        val capabilityDataCategory: CapabilityDataCategory =
            watchData.getDataCategory(1) as CapabilityDataCategory
        val batteryLevel = capabilityDataCategory.getLevelForLowBatteryCheckWhileCapabilityExchange(mContext!!)
        BRLog.I(TAG, "getBatteryInfoFromCapability()", "$btAddress - level - $batteryLevel")
        return batteryLevel
    }

    /**
     * Only the end of the data-sync setup step is acted on; the other setup events are ignored.
     */
    private fun registerSetupStepListener() {
        SetupWizardCompanionLinker.registerSetupWizardEventHandler(setupWizardEventHandler, object : SetupWizardEventHandler.SetupWizardEventHandlerListener {
            override fun onStartDataSync(btAddress: String) {
            }

            override fun onSetupStepFinished(currentStep: SetupStep?, btAddress: String) {
                if (currentStep is DataSyncSetupStep) {
                    BRLog.I(TAG, "onSetupStepFinished()", "Setup wizard finished, storing battery level from capability")
                    val batteryLevel = getBatteryInfoFromCapability(btAddress)
                    // Only the level and charging state change here; every other field keeps its
                    // previous value.
                    updateBatteryInfoFromCapability(batteryLevel)
                }
            }

            override fun onRequestReservationNeedToSyncForFinalStep() {
            }

            override fun onSetupStepChanged(currentStep: SetupStep?, btAddress: String) {
            }

        })
    }

    /**
     * Cancels every pending post on the battery handler, not only refresh runnables. It also
     * resets the count, so the next cycle may send two requests again.
     */
    private fun removeBatteryRefresh() {
        mBatteryHandler?.removeCallbacksAndMessages(null)
        mBatteryRefreshCount = 0
        BRLog.I(TAG, "removeBatteryRefresh()", "Called successfully")
    }

    /**
     * Sends a request only when a device id is known and the previous request is more than 3,000
     * ms old. Example: with the last request at t, a call at t+2,000 is logged IGNORE; a call at
     * t+3,001 goes out and moves mRefreshedTime to the new time.
     */
    private fun requestBaseBatteryInfo() {
        BRLog.I(TAG, "requestBaseBatteryInfo()", "")
        val deviceId = mDeviceId
        if (deviceId != null) {
            val now = System.currentTimeMillis()
            if (mRefreshedTime == 0L || now - mRefreshedTime > USING_REFRESH_TIME_LIMITATION) {
                BRLog.I(TAG, "requestBaseBatteryInfo()", "REQUEST DONE")
                WRCompanionServiceInterface.requestBaseBatteryInfo(deviceId)
                mRefreshedTime = now
            } else {
                BRLog.I(TAG, "requestBaseBatteryInfo()", "IGNORE")
            }
        } else {
            BRLog.I(TAG, "requestBaseBatteryInfo()", "NULL")
        }
    }

    private fun requestBatteryRefresh() {
        // Each pass sends one request, subject to the throttle, increments the count and schedules
        // the next pass 60 s later. The third pass finds the count at 2 and stops without
        // rescheduling. The count rises even when the throttle drops the request.
        if (mBatteryRefreshCount < BATTERY_REFRESH_COUNT) {
            requestBaseBatteryInfo()
            mBatteryRefreshCount++
            mBatteryHandler?.postDelayed(BatteryStatusRunnable(this, 0), BATTERY_REFRESH_INTERVAL)
            BRLog.I(TAG, "requestBatteryRefresh()", "Called with refresh count $mBatteryRefreshCount")
        } else {
            BRLog.I(TAG, "requestBatteryRefresh()", "Ignored because refresh count crossed")
        }
    }

    /**
     * Routes by data path. Battery stats go through the SDK handler, the psm path only changes
     * isPSM, and battery_changed fields are read at the top level. Every other path, the
     * /c_devicecare/battery/ prefix, is decoded by dataMapId. Exceptions are logged and swallowed,
     * so one bad item does not stop the caller's loop.
     */
    private fun setBatteryDataItem(dataItem: DataItem, path: String) {
        BRLog.I(TAG, "setBatteryDataItem()", "called")
        try {
            val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
            when (path) {
                PATH_BATTERY_STATS -> updateBatteryInfoFromSDK(dataMap)
                "/w_module_sec_watch_setting/psm" -> updatePSmStatus(dataMap)
                PATH_BATTERY_CHANGED -> updateBatteryInfo(dataMap)
                else -> checkDataMapType(dataMap)
            }
            BRLog.I(TAG, "setBatteryDataItem()", "called successfully")
        } catch (e: Exception) {
            BRLog.I(TAG, "setBatteryDataItem()", "exception occurred, path = $path, ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * Always restarts the cycle from zero. Pending posts are cleared first, so two quick calls do
     * not stack two schedules.
     */
    private fun startBatteryRefresh() {
        BRLog.I(TAG, "startBatteryRefresh()", "")
        if (mConnectionState == DISCONNECTED) {
            BRLog.I(TAG, "startBatteryRefresh()", "Ignoring because watch is disconnected")
            return
        }
        removeBatteryRefresh()
        requestBatteryRefresh()
    }

    /**
     * Overwrites every battery field from the map, defaulting missing keys to 0 or false. Example:
     * a time_remaining of 5,400,000 gives 90 after dividing by 60,000, a rut_psm_off of 120 gives
     * 7,200,000, and a negative rut value stores -1.
     */
    private fun updateBatteryInfo(dataMap: DataMap?, isFromSDK: Boolean = false) {
        BRLog.I(TAG, "updateBatteryInfo()", "dataMap: ${dataMap?.toString()}")
        if (dataMap != null) {
            mBatteryInfo.isConnected = true
            mBatteryInfo.batteryLevel = dataMap.getInt("battery_level", 0)
            mBatteryInfo.chargingState = dataMap.getInt("status", 0)
            mBatteryInfo.remainingChargeTime = dataMap.getLong("time_remaining", 0) / (SECOND_IN_MINUTE * MILLIS_IN_SECOND)
            if (dataMap.getInt("rut_psm_off", 0) < 0) {
                mBatteryInfo.remainingTime = -1
            } else {
                mBatteryInfo.remainingTime = dataMap.getInt("rut_psm_off", 0) * (SECOND_IN_MINUTE * MILLIS_IN_SECOND)
            }
            if (dataMap.getInt("rut_psm_on", 0) < 0) {
                mBatteryInfo.remainingTimeInPSM = -1
            } else {
                mBatteryInfo.remainingTimeInPSM = dataMap.getInt("rut_psm_on", 0) * (SECOND_IN_MINUTE * MILLIS_IN_SECOND)
            }
            mBatteryInfo.isPSM = dataMap.getBoolean("psm_status", false)
            mBatteryInfo.usageSinceLastCharge = (dataMap.getLong("time_remaining", 0) / (SECOND_IN_MINUTE * MILLIS_IN_SECOND)).toInt()
        }
        // Runs even for a null map, so listeners are called and mUpdatedTime is refreshed although
        // no field changed.
        notifyChanged(if (isFromSDK) "updateBatteryInfoFromSDK" else "updateBatteryInfo")
    }

    private fun updateBatteryInfoFromCapability(batteryLevel: Int) {
        mBatteryInfo.batteryLevel = batteryLevel
        // Charging state is set to -1 here, alongside the capability level.
        mBatteryInfo.chargingState = -1
        BRLog.I(TAG, "updateBatteryInfoFromCapability()", "${mBatteryInfo.batteryLevel}")
        notifyChanged("updateBatteryInfoFromCapability")
    }

    /**
     * The stats item nests its fields under stats_info. Only a positive level stops the refresh
     * cycle; a level of 0 or less leaves it running, so the next scheduled request can retry.
     * onDataChanged cancels the cycle anyway, so this check decides the outcome only for
     * onNodeMigrated.
     */
    private fun updateBatteryInfoFromSDK(dataMap: DataMap) {
        BRLog.I(TAG, "updateBatteryInfoFromSDK()", "Called : $dataMap")
        updateBatteryInfo(dataMap.getDataMap("stats_info"), true)
        if (mBatteryInfo.batteryLevel > 0) {
            BRLog.I(TAG, "updateBatteryInfoFromSDK()", "Called successfully")
            removeBatteryRefresh()
        } else {
            BRLog.I(TAG, "updateBatteryInfoFromSDK()", "Battery level - ${mBatteryInfo.batteryLevel}" + " is 0 or less, not updated")
        }
    }

    private fun updatePSmStatus(dataMap: DataMap?) {
        BRLog.I(TAG, "updatePSmStatus()", "with DataMap : ${dataMap?.toString()}")
        // A status of 1 turns PSM on, and any other value turns it off. Listeners are not notified
        // and mUpdatedTime is not stamped, so the change shows only on the next notification or
        // read.
        mBatteryInfo.isPSM = (dataMap?.getInt("key_psm_status", 0) ?: mBatteryInfo.isPSM) == 1
    }

    /**
     * quit() stops the looper, so pending refresh posts are dropped; registered listeners stay in
     * mListener.
     */
    override fun destroy() {
        removeBatteryListener()
        mHandlerThread.quit()
        BRLog.I(TAG, "destroy()", "Called successfully")
    }

    @Suppress("WEAKER_ACCESS")
    fun getBixbyBatteryInfo(): BixbyBatteryData? {
        BRLog.I(TAG, "getBixbyBatteryInfo()", mBatteryInfo.toString())
        // Example: a record stamped 10 minutes ago is returned as the live record itself, not a
        // copy. A record stamped 31 minutes ago, or never stamped (-1), gives null.
        return if (mUpdatedTime > 0 && (System.currentTimeMillis() - mUpdatedTime) < USING_UPDATE_TIME_LIMITATION) {
            BRLog.I(TAG, "getBixbyBatteryInfo()", "battery level - ${mBatteryInfo.batteryLevel}")
            mBatteryInfo
        } else {
            BRLog.I(TAG, "getBixbyBatteryInfo()", "time over!!")
            null
        }
    }

    /**
     * super.init runs first, then the data listener is added, the setup listener is registered and
     * the handler thread is created. A failing addListener is only logged, which leaves the
     * companion without data events.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        mDataClient = Wearable.getDataClient(context)
        try {
            mDataClient!!.addListener(this)
        } catch (e: Exception) {
            BRLog.I(TAG, "init()", "Error on addListener ${e.localizedMessage}")
            e.printStackTrace()
        }
        registerSetupStepListener()
        initBatteryHandlerThread()
        mRefreshedTime = 0L
        BRLog.I(TAG, "init()", "Called successfully")
    }

    @Suppress("WEAKER_ACCESS")
    fun initBatteryHandlerThread() {
        try {
            // This thread runs all delayed refresh posts and lives until destroy quits it.
            mHandlerThread = HandlerThread("THR:BixbyBatteryStatusCompanion").apply {
                start()
            }
            mBatteryHandler = Handler(mHandlerThread.looper)
            BRLog.I(TAG, "initBatteryHandlerThread()", "Created thread successfully")
        } catch (e: Exception) {
            BRLog.I(TAG, "initBatteryHandlerThread()", "Exception occurred ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    @Suppress("WEAKER_ACCESS")
    fun notifyChanged(sourceData: String) {
        try {
            // Stamped before the listener check, so the cache counts as fresh even when nobody
            // listens.
            mUpdatedTime = System.currentTimeMillis()
            BRLog.I(TAG, "notifyChanged()", "$sourceData - $mBatteryInfo")
            BRLog.I(TAG, "notifyChanged()", "last updated time - $mUpdatedTime")
            if (mListener.size == 0) {
                BRLog.I(TAG, "notifyChanged()", "no listeners added")
                return
            }
            // Listeners run synchronously on the caller's thread. One that throws ends the loop,
            // so later listeners miss this change.
            mListener.forEach {
                it.value.onBatteryLevelChange(mBatteryInfo)
            }
            BRLog.I(TAG, "notifyChanged()", "all listeners notified successfully")
        } catch (e: Exception) {
            BRLog.I(TAG, "notifyChanged()", "error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        if (SharedCommonUtils.isEngBuild()) {
            Log.i(TAG, "onConnectionStateChanged - $status, address: ${watch?.getMacAddress()?.get()}")
        } else {
            BRLog.I(TAG, "onConnectionStateChanged()", "$status, address: ${watch?.getMacAddress()?.get()}")
        }

        // Covers all three ConnectionState values, with no else branch.
        val newWatchState = when (status) {
            ConnectionState.BLUETOOTH -> CONNECTED_BT
            ConnectionState.CLOUD -> CONNECTED_CLOUD
            ConnectionState.DISCONNECTED -> DISCONNECTED
        }
        mConnectionState = newWatchState
        mBatteryInfo.connectionType = mConnectionState
        // Any connected state, Bluetooth or cloud, records the watch's MAC and peer id and
        // restarts the refresh cycle.
        if (mConnectionState != DISCONNECTED) {
            mDeviceId = watch?.getMacAddress()?.get()
            mNodeId = watch?.getPeerId()
            mBatteryInfo.btAddress = mDeviceId ?: ""
            mBatteryInfo.isConnected = true
            startBatteryRefresh()
        } else if (mDeviceId == watch?.getMacAddress()?.get()) {
            mBatteryInfo.isConnected = false
        }
        // Listeners hear every state change, including disconnects of other watches.
        notifyChanged("onConnectionStateChanged - ${status.name}")
    }

    /**
     * Handles only type-1 events on the four battery paths. The URI host is the sending node, and
     * items from any node other than the activated one are dropped. A processed item also ends the
     * refresh cycle, since data has arrived.
     */
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        val eventIterator = dataEvents.iterator()
        while (eventIterator.hasNext()) {
            val event = eventIterator.next()
            if (event.getType() == 1) {
                val path = event.getDataItem().getUri().path
                if (path != null) {
                    if (path == PATH_BATTERY_STATS || path == PATH_BATTERY_CHANGED || path == "/w_module_sec_watch_setting/psm" ||
                            path.startsWith("/c_devicecare/battery/")) {
                        val eventNodeId = event.getDataItem().getUri().host
                        BRLog.I(TAG, "onDataChanged()", "$eventNodeId -> $path", eventNodeId ?: "")
                        if (ConnectionCompanionLinker.getActivatedNodeId() == eventNodeId) {
                            setBatteryDataItem(event.getDataItem(), path)
                            removeBatteryRefresh()
                        }
                    }
                }
            }
        }
    }

    /**
     * Replays stored items from a migrated node without the activated-node check. Unlike
     * onDataChanged, it skips the psm path and does not cancel the refresh cycle.
     */
    fun onNodeMigrated(nodeId: String, dataItemBuffer: DataItemBuffer) {
        val dataItemsIterator = dataItemBuffer.iterator()
        while (dataItemsIterator.hasNext()) {
            val dataItem = dataItemsIterator.next()
            val path = dataItem.getUri().path
            if (path != null) {
                if (path == PATH_BATTERY_STATS || path == PATH_BATTERY_CHANGED || path.startsWith("/c_devicecare/battery/")) {
                    BRLog.I(TAG, "onNodeMigrated()", "[migratedNodeId:$nodeId] -> [PATH:$path]", nodeId)
                    setBatteryDataItem(dataItem, path)
                }
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        BRLog.I(TAG, "onTrimMemory()", "Level: $level")
    }

    /**
     * Resetting mRefreshedTime lets the refresh started here pass the 3-second throttle, so each
     * new listener triggers a request unless the watch is disconnected.
     */
    fun registerBixbyBatteryInfoListener(listenerHash: String, listener: IBixbyBatteryDataListener) {
        mRefreshedTime = 0L
        mListener[listenerHash] = listener
        startBatteryRefresh()
        BRLog.I(TAG, "registerBixbyBatteryInfoListener()", "Called successfully")
    }

    @Suppress("WEAKER_ACCESS")
    fun removeBatteryListener() {
        try {
            mDataClient?.removeListener(this)
            BRLog.I(TAG, "removeBatteryListener()", "called succcessfully")
        } catch (e: Exception) {
            BRLog.I(TAG, "removeBatteryListener()", "Error on removeListener ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * Removing the last listener cancels the refresh cycle; an unknown hash changes nothing.
     */
    fun unregisterBixbyBatteryInfoListener(listenerHash: String) {
        if (mListener.containsKey(listenerHash)) {
            if (mListener.size == 1) {
                removeBatteryRefresh()
            }
            mListener.remove(listenerHash)
        }
        BRLog.I(TAG, "unregisterBixbyBatteryInfoListener()", "Called successfully")
    }
}
