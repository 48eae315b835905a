/*
 * Groups three contracts that supply message paths and payload strings for RAM usage, battery info
 * and battery usage requests. Two of them also check whether an incoming MessageEvent is a
 * matching request.
 */
package com.samsung.android.companionservice.watchstatus.devicecare

import com.google.android.gms.wearable.MessageEvent

interface ICompatibleRequest {
    interface IRamUsage {
        fun getRamPath(nodeId: String): String
        fun getRamPathData(nodeId: String): String
        fun isCorrectRamRequest(messageEvent: MessageEvent): Boolean
    }

    interface IBatteryInfo {
        fun getSyncPath(): String
        fun getSyncPathData(syncState: Int): String
        fun getRefreshPath(): String
        fun getRefreshPathData(): String
    }

    interface IBatteryUsage {
        fun getPSMPath(nodeId: String): String
        fun getPSMPathData(psmMode: Int, nodeId: String): String
        fun isCorrectBatteryRequest(messageEvent: MessageEvent): Boolean
    }
}
