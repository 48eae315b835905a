/*
 * Answers the watch battery-level action, replying through the callback with small JSON strings.
 * executeAction reads the watchName parameter. A blank name reports the connected watch, a name
 * matching a connected watch's alias reports that watch, and any other name gets the list of
 * paired aliases instead. sendBatteryInformation starts a refresh and reads the result six seconds
 * later on the main thread. It codes the outcome in actionResult: -1 for not connected, 0 for no
 * data, 1 for not charging and 2 for charging or full.
 */
package com.samsung.android.companionservice.bixbyrequest

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.google.android.libraries.wear.companion.watch.Watch
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BixbyBatteryData
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.linker.BixbyBatteryStatusCompanionLinker
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.sdk.bixby2.action.a_2
import com.samsung.android.sdk.bixby2.action.b

class BixbyActionHandler : a_2() {
    /**
     * Compared with outputData.chargingState. Either value selects the reply that also carries the
     * remaining charge time.
     */
    private val CHARGING: Int = 2
    private val FULL_CHARGED: Int = 5

    private fun getParameterValue(params: Bundle?, parameterKey: String?): String? {
        var parameterValue: String? = null
        // Parameters arrive under "params" as a map from key to a list of values, and only the
        // first value of the matching key is used. A missing map yields null.
        val paramsBundle: HashMap<String?, List<String>?>? = params?.getSerializable("params") as HashMap<String?, List<String>?>?
        if (paramsBundle != null) {
            for (key in paramsBundle.keys) {
                if (key == parameterKey) {
                    parameterValue = paramsBundle.get(key)?.get(0).toString()
                }
            }
        }
        BRLog.I(TAG, "getParameterValue()", "ParameterValue : $parameterValue")
        return parameterValue
    }

    private fun getSelectedWatch(parameterValue: String): Watch? {
        for (watch in ConnectionWrapper.getPairedWatch().values) {
            // Matching is a case-insensitive substring test on the alias, so "watch" selects a
            // watch aliased "My Watch". Disconnected watches are skipped, and the first connected
            // match in iteration order wins.
            if (SharedCommonUtils.getAliasName(watch.getMacAddress().orNull())?.contains(parameterValue, true) == true
                && watch.isConnected().a()?.isConnected() == true
            ) {
                BRLog.I(
                    TAG,
                    "getSelectedWatch()",
                    "getMacAddress() : ${watch.getMacAddress().get()}, getAliasName() : ${SharedCommonUtils.getAliasName(watch.getMacAddress().get())}"
                )
                return watch
            }
        }
        BRLog.I(TAG, "getSelectedWatch()", "No watch selected according to parameter value")
        return null
    }

    private fun printBatteryLog(output: BixbyBatteryData?) {
        BRLog.I(TAG, "printBatteryLog()", output.toString())
    }

    private fun sendBatteryInformation(watch: Watch?, callback: b?) {
        // The refresh is started before the address check, so it runs even when no address is found.
        BixbyBatteryStatusCompanionLinker.startBixbyRefresh()
        val macAddress: String? = watch?.getMacAddress()?.get()
        BRLog.I(TAG, "sendBatteryInformation()", "macAddress.toString() : ${macAddress?.toString()}")
        // Without an address the not-connected result is sent at once.
        if (macAddress == null) {
            if (callback != null) {
                (callback as com.samsung.android.sdk.bixby2.provider.b).a("{\"actionResult\": -1}")
            }
            return
        }
        // Read the battery data after the refresh started above has had time to run
        Handler(Looper.getMainLooper()).postDelayed({
            // The delay is 3000 * 2 = 6000 ms. Connection is rechecked after it, so a watch that
            // disconnected in the meantime is reported as -1.
            val connectionState: ConnectionStatus = ConnectionCompanionLinker.isConnected(macAddress)
            BRLog.I(TAG, "sendBatteryInformation()", "connectionState.isConnected : ${connectionState.isConnected}")
            var outputString: String
            val outputData: BixbyBatteryData? = BixbyBatteryStatusCompanionLinker.getBixbyBatteryInfo()
            printBatteryLog(outputData)
            if (connectionState.isConnected) {
                if (outputData != null) {
                    // In power-saving mode the remaining time for that mode is reported instead.
                    var lifeTime: Int = if (outputData.isPSM) outputData.remainingTimeInPSM else outputData.remainingTime
                    // Positive times are divided by 1000 and then by 60, so 5400000 becomes 90.
                    // Zero or negative values pass through unchanged.
                    lifeTime = if (lifeTime > 0) lifeTime / 1000 / 60 else lifeTime
                    outputString = if (outputData.chargingState == CHARGING || outputData.chargingState == FULL_CHARGED) {
                        "{\"level\": ${outputData.batteryLevel}, \"life\": $lifeTime, \"rct\": ${outputData.remainingChargeTime}, \"actionResult\": 2}"
                    } else {
                        "{\"level\": ${outputData.batteryLevel}, \"life\": $lifeTime, \"actionResult\": 1}"
                    }
                } else {
                    outputString = "{\"actionResult\": 0}"
                }
            } else {
                outputString = "{\"actionResult\": -1}"
            }
            BRLog.I(TAG, "sendBatteryInformation()", "resultJsonString : $outputString")
            if (callback != null) {
                (callback as com.samsung.android.sdk.bixby2.provider.b).a(outputString)
            }
        }, 3000 * 2L)
    }

    private fun sendPairedWatchesInformation(callback: b?) {
        val watchList: ArrayList<String> = ArrayList<String>()
        var connectedAliasName: String? = null
        for (watch in ConnectionWrapper.getPairedWatch().values) {
            BRLog.I(
                TAG,
                "sendPairedWatchesInformation()",
                "getMacAddress() : ${watch.getMacAddress().get()}, getAliasName() : ${SharedCommonUtils.getAliasName(watch.getMacAddress().get())}"
            )
            // Watches without an alias are listed as empty strings, keeping one entry per paired
            // watch.
            watchList.add(SharedCommonUtils.getAliasName(watch.getMacAddress().orNull()).orEmpty())
            if (watch.isConnected().a()?.isConnected() == true) {
                // If several watches are connected, the last one in iteration order ends up as
                // connected.
                connectedAliasName = SharedCommonUtils.getAliasName(watch.getMacAddress().orNull())
            }
        }
        // actionResult 3 marks the paired-list reply, apart from the battery replies' -1 to 2.
        val outputData: PairedWatch = PairedWatch(watchList, connectedAliasName, 3)
        val outputString: String? = Gson().toJson(outputData)
        BRLog.I(TAG, "sendPairedWatchesInformation()", "jsonString : $outputString")
        if (callback != null) {
            (callback as com.samsung.android.sdk.bixby2.provider.b).a(outputString)
        }
    }

    override fun executeAction(
        context: Context,
        actionId: String,
        params: Bundle?,
        callback: b?
    ) {
        BRLog.I(TAG, "executeAction()", "actionId : $actionId")

        when (actionId) {
            GET_BATTERY_LEVEL_ACTION_ID -> {
                val parameterValue: String? = getParameterValue(params, PARAMETER_KEY)
                BRLog.I(TAG, "executeAction()", "parameterValue: $parameterValue")
                // A missing or blank name falls back to the connected watch.
                // sendBatteryInformation then replies -1 if there is none.
                if (parameterValue == null || parameterValue.isEmpty() || parameterValue.isBlank()) {
                    sendBatteryInformation(WatchStatusCompanionLinker.getConnectedWatch(), callback)
                    return
                }
                val selectedWatch: Watch? = getSelectedWatch(parameterValue)
                if (selectedWatch != null) {
                    sendBatteryInformation(selectedWatch, callback)
                } else {
                    // A name that matches no connected watch gets the paired-watch list instead of
                    // a battery reading.
                    sendPairedWatchesInformation(callback)
                }
            }

            else -> {
                // Any other action id gets the plain string NotSupported rather than JSON.
                BRLog.I(TAG, "executeAction()", "Not supported")
                if (callback != null) {
                    (callback as com.samsung.android.sdk.bixby2.provider.b).a("NotSupported")
                }
            }
        }

    }

    companion object {
        val TAG: String = "BixbyActionHandler"
        const val GET_BATTERY_LEVEL_ACTION_ID: String = "watchBattery.GetBatteryLevel"
        const val PARAMETER_KEY: String = "watchName"
    }
}
