/*
 * Turns a watch's battery statistics into BatteryLevelData and delivers them to named listeners,
 * one subscription per listener and watch. registerForBatteryStatistics keys both maps by listener
 * name joined to the watch MAC address. It stores the listener, keeps the value returned by the
 * battery stream's g call, and its callback maps each BatteryStatistics through
 * createBatteryLevelData before passing the result to the listener. Unregistering disposes and
 * drops a single key, while destroy empties both maps. getCurrentBatteryStatistics reads one value
 * with the stream's a call and maps it the same way, without touching the maps.
 */
package com.samsung.android.companionservice.watchstatus

import android.content.Context
import android.text.format.DateUtils

import com.google.android.libraries.wear.common.stream.b
import com.google.android.libraries.wear.companion.battery.BatteryStatistics
import com.google.android.libraries.wear.companion.battery.BatteryStatus
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.IBatteryLevelListener
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BatteryLevelData

import java.util.concurrent.ConcurrentHashMap

class BatteryStatisticsModule(val context: Context) {

    private val TAG = BatteryStatisticsModule::class.java.simpleName

    /**
     * Holds, per "listenerName-deviceId" key, the object returned when the callback was passed to
     * the stream; dispose is called on it when the key is replaced, unregistered or destroyed.
     */
    private val batteryStatisticsSubscribers = ConcurrentHashMap<String, b>()
    /**
     * Shares keys with batteryStatisticsSubscribers. The callback looks the listener up here on
     * every value instead of capturing it, so whatever this map holds for the key at that moment
     * receives the data.
     */
    private val batteryStatisticsListeners = ConcurrentHashMap<String,IBatteryLevelListener>()

    /**
     * Copies the numeric fields unchanged and converts status and saver mode through
     * WatchStatusUtility; deviceId comes from the caller, not from the statistics.
     */
    private fun createBatteryLevelData(deviceId : String,data : BatteryStatistics): BatteryLevelData {
        WSTSLog.I(TAG, "createBatteryLevelData()", "$deviceId, $data")
        val batteryChargingStatus = WatchStatusUtility.getBatteryStatisticsChargingStatus(data.batteryStatus)
        val batterySaverMode = WatchStatusUtility.getBatteryStatisticsSaverMode(data.batterySaverMode)
        // Every status other than DISCHARGING gives isCharging true, so FULL yields isCharging
        // true together with isBatteryFull true.
        val output = BatteryLevelData(
            batteryLevel = data.batteryLevel,
            timeRemainingMillis = data.timeRemainingMillis,
            timeSinceLastChargedMillis = data.timeSinceLastChargedMillis,
            lowBatteryLevel = data.lowBatteryLevel,
            criticalBatteryLevel = data.criticalBatteryLevel,
            deviceId = deviceId,
            batteryStatus = batteryChargingStatus,
            batterySaver = batterySaverMode,
            isCharging = (data.batteryStatus != BatteryStatus.DISCHARGING),
            isBatteryFull = (data.batteryStatus == BatteryStatus.FULL)
        )
        WSTSLog.I(TAG, "createBatteryLevelData()", "output : $output")
        return output
    }

    private fun destroyBatteryStatistics() {
        WSTSLog.I(TAG, "destroyBatteryStatistics()", "")
        try {
            batteryStatisticsSubscribers.let {
                // Each entry is disposed in its own try, so one failing dispose is logged and the
                // loop still reaches the remaining keys.
                it.forEach { (k,v) ->
                    try {
                        v.dispose()
                    }catch (e: Exception){
                        WSTSLog.I(TAG, "destroyBatteryStatistics()", "error when disposing $k, ${e.localizedMessage}")
                        e.printStackTrace()
                    }
                }
                // Both maps are emptied only after the loop, so a later registration starts with
                // no stale keys.
                it.clear()
                batteryStatisticsListeners.clear()
            }
        }catch (e: Exception){
            WSTSLog.I(TAG, "destroyBatteryStatistics()", "error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * Public teardown; after it no key has a stored subscriber or listener in this module.
     */
    fun destroy() {
        destroyBatteryStatistics()
    }

    /**
     * Returns null when the watch is null, it has no MAC address, the stream yields no statistics,
     * or any exception is thrown; otherwise the mapped data for that MAC address.
     */
    fun getCurrentBatteryStatistics(
        watchObject: Watch?
    ): BatteryLevelData? {
        return try {
            var output: BatteryLevelData? = null
            if (watchObject != null) {
                val deviceId: String? = watchObject.macAddress.orNull()
                deviceId?.let {
                    WSTSLog.I(TAG, "getCurrentBatteryStatistics()", it)
                    // Goes through the companion's handleBatteryStatistics, which only forwards to
                    // createBatteryLevelData, so this result matches what registered listeners
                    // receive.
                    val statistics: BatteryStatistics? =
                        watchObject.batteryModel.batteryStatisticsColdStream.a()
                    val data = statistics?.let { batteryStatistics ->
                        handleBatteryStatistics(this, it, batteryStatistics)
                    }
                    output = data
                }
                WSTSLog.I(TAG, "getCurrentBatteryStatistics()", "output : $output")
            } else {
                WSTSLog.I(TAG, "getCurrentBatteryStatistics()", "watchObject is null")
            }
            output
        }catch (e: Exception){
            WSTSLog.I(TAG, "getCurrentBatteryStatistics()", "Error ${e.localizedMessage}")
            e.printStackTrace()
            null
        }
    }

    /**
     * Only calls refreshBatteryData on the watch's battery model; nothing is returned, and a null
     * watch or an exception is logged and ignored.
     */
    fun refreshForBatteryStatistics(
        watchObject: Watch?
    ) {
        try {
            watchObject?.let {
                WSTSLog.I(TAG, "refreshBatteryStatistics()", "${it.macAddress.orNull()}")
                it.batteryModel.refreshBatteryData()
            } ?: kotlin.run {
                WSTSLog.I(TAG, "refreshBatteryStatistics()", "Failed because watchObject is null")
            }
        }catch (e: Exception){
            WSTSLog.I(TAG, "refreshBatteryStatistics()", "Error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * A null watch, a missing MAC address or a failure inside the try is only logged, so the
     * caller gets no signal that registration did not happen.
     */
    fun registerForBatteryStatistics(
        watchObject: Watch?,
        listenerName: String,
        listener: IBatteryLevelListener
    ) {
        if(watchObject != null) {
            val deviceId: String? = watchObject.macAddress.orNull()
            deviceId?.let {
                // For example, listener "home" on watch "AA:BB" gives key "home-AA:BB"; the same
                // listener on another watch gets its own key.
                val key = "$listenerName-$deviceId"
                try {
                    // Re-registering the same key disposes and removes the previous subscription
                    // first, so a key never holds two live subscriptions.
                    if (batteryStatisticsSubscribers.containsKey(key)) {
                        batteryStatisticsSubscribers[key]?.dispose()
                        batteryStatisticsSubscribers.remove(key)
                        WSTSLog.I(TAG, "registerForBatteryStatistics()", "$key was already added which is removed")
                    }
                    // Sets the interval on the watch's shared battery model on every registration,
                    // to DateUtils.DAY_IN_MILLIS (86,400,000 ms).
                    watchObject.batteryModel.setUpdateIntervalInMillis(
                        DateUtils.DAY_IN_MILLIS
                    )
                    // The listener is stored before the callback is handed to g, so a value
                    // delivered during that call passes the containsKey check below.
                    batteryStatisticsListeners[key] = listener
                    val subscriber =
                        watchObject.batteryModel.batteryStatisticsColdStream.g { batteryStatistics: BatteryStatistics ->
                            try {
                                // A key missing here, for example after unregister or destroy,
                                // skips the value with a log line.
                                if(batteryStatisticsListeners.containsKey(key)){
                                    // the key is "<listenerName>-<deviceId>"
                                    val responseDeviceId = deviceId ?: ""
                                    val value = createBatteryLevelData(responseDeviceId, batteryStatistics)
                                    val response = batteryStatisticsListeners[key]
                                    response?.onBatteryLevelChange(value)
                                    WSTSLog.I(TAG, "registerForBatteryStatistics()", "> subscribe responded to $key and device id : $responseDeviceId with value $value")
                                }else{
                                    WSTSLog.I(TAG, "registerForBatteryStatistics()", "$key is not registered yet")
                                }
                            }catch (e: Exception){
                                WSTSLog.I(TAG, "registerForBatteryStatistics()", "error inside subscribe for $key, ${e.localizedMessage}")
                                e.printStackTrace()
                            }
                        }
                    // Stored only after g returns, so the key is present in the subscribers map
                    // only if subscribing succeeded.
                    batteryStatisticsSubscribers[key] = subscriber
                    WSTSLog.I(TAG, "registerForBatteryStatistics()", "$key subscribed successfully")
                } catch (e: Exception) {
                    WSTSLog.I(TAG, "registerForBatteryStatistics()", "error key : $key : ${e.localizedMessage}")
                    e.printStackTrace()
                }
            } ?: kotlin.run {
                WSTSLog.I(TAG, "registerForBatteryStatistics()", "failed because mac address is null")
            }
        }else{
            WSTSLog.I(TAG, "registerForBatteryStatistics()", "failed because watchObject is not found")
        }
    }

    /**
     * Works only when the key has a stored subscriber. A key with no subscriber is logged as
     * missing, and its listener entry, if any, stays.
     */
    fun unregisterForBatteryStatistics(watchObject: Watch?, listenerName: String) {
        if(watchObject != null){
            val deviceId = watchObject.macAddress.orNull()
            deviceId?.let {
                val key = "$listenerName-$deviceId"
                WSTSLog.I(TAG, "unregisterForBatteryStatistics()", "listenerName : $listenerName, deviceId : $deviceId, key : $key")
                try {
                    if(batteryStatisticsSubscribers.containsKey(key)){
                        batteryStatisticsSubscribers[key]?.dispose()
                        batteryStatisticsSubscribers.remove(key)

                        if(batteryStatisticsListeners.containsKey(key)){
                            batteryStatisticsListeners.remove(key)
                        }
                        WSTSLog.I(TAG, "unregisterForBatteryStatistics()", "unregistered $key successfully")
                    }else{
                        WSTSLog.I(TAG, "unregisterForBatteryStatistics()", "$key does not exists")
                    }
                }catch (e: Exception){
                    WSTSLog.I(TAG, "unregisterForBatteryStatistics()", "error key : $key ${e.localizedMessage}")
                    e.printStackTrace()
                }
            }?: kotlin.run {
                WSTSLog.I(TAG, "unregisterForBatteryStatistics()", "failed because mac address is null")
            }
        }else{
            WSTSLog.I(TAG, "unregisterForBatteryStatistics()", "watchObject is null")
        }
    }

    /**
     * Exposes the private createBatteryLevelData as a static call that takes the module instance
     * explicitly.
     */
    companion object {
        /** The watch's battery statistics as level data for its device id (GoogleSetupResultHandler kind 4). */
        @JvmStatic
        fun handleBatteryStatistics(module: BatteryStatisticsModule, deviceId: String, statistics: BatteryStatistics): BatteryLevelData =
            module.createBatteryLevelData(deviceId, statistics)
    }
}
