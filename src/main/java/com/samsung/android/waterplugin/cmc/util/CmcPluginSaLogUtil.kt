/*
 * Sends fixed analytics events through SALogUtil.insertSALog, one helper per user action, so
 * callers pass no arguments and each event's codes and label stay in one place.
 */
package com.samsung.android.waterplugin.cmc.util

import com.samsung.android.waterplugin.utils.SALogUtil

class CmcPluginSaLogUtil {
    /**
     * Some helpers share a first code, but each has its own second code and label.
     */
    companion object {
        fun sendSALogForAgree() {
            SALogUtil.insertSALog("WCMC001", "WCMC0002", "Agree")
        }

        fun sendSALogForMoreOption() {
            SALogUtil.insertSALog("WAST035", "WCMC0003", "More option")
        }

        fun sendSALogForNotNow() {
            SALogUtil.insertSALog("WCMC003", "WCMC0006", "Not now")
        }

        fun sendSALogForPDCmcLink() {
            SALogUtil.insertSALog("WAST035", "WCMC0004", "PD CMC Link")
        }

        fun sendSALogForPDSettings() {
            SALogUtil.insertSALog("WCMC003", "WCMC0007", "PD Settings")
        }

        fun sendSALogForPnLink() {
            SALogUtil.insertSALog("WCMC001", "WCMC0001", "PPLink")
        }
    }
}
