/*
 * Sends home-screen analytics events through SALogUtil, with one method per user action. Four of
 * them go through insertHomeSALog, which takes its page ID from PageId.MAIN and its event ID and
 * name from an Event value. The rest pass the page "MAIN001" and fixed event IDs and names
 * directly.
 */
package com.samsung.android.waterplugin.maininfo.util

import com.samsung.android.companionservice.settings.analytics.Event
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.waterplugin.utils.SALogUtil

import java.util.HashMap

object HomeSALoggingUtil {
    /**
     * Page ID and event fields all come from PageId and Event, so the settings, find-my-watch,
     * tips and store events keep their IDs in one place.
     */
    private fun insertHomeSALog(event: Event) {
        SALogUtil.insertSALog(PageId.MAIN.id, event.eventId, event.eventName)
    }

    fun launchAppsLogging() {
        SALogUtil.insertSALog("MAIN001", "MAIN0002", "Apps")
    }

    fun launchSearchLogging() {
        SALogUtil.insertSALog("MAIN001", "MAIN1001", "Search")
    }

    fun launchSettingLogging() {
        insertHomeSALog(Event.WATCH_SETTINGS)
    }

    fun launchWfInCustomLogging() {
        SALogUtil.insertSALog("MAIN001", "MAIN0001", "Watch face")
    }

    fun launchWfInHeaderLogging() {
        SALogUtil.insertSALog("MAIN001", "MAIN1004", "Watchfaces Header")
    }

    fun launchTilesLogging() {
        SALogUtil.insertSALog("MAIN001", "MAIN0003", "Tiles")
    }

    fun launchQuickPanelLogging() {
        SALogUtil.insertSALog("MAIN001", "MAIN0004", "Quick panel")
    }

    fun launchDiagnosisLogging() {
        SALogUtil.insertSALog("MAIN001", "MAIN9006", "InlineCue_ConnectionFail_Help")
    }

    fun updateSoftwareLogging() {
        SALogUtil.insertSALog("MAIN001", "MAIN0100", "FOTA update")
    }

    fun launchFMWLogging() {
        insertHomeSALog(Event.FIND_MY_WATCH)
    }

    fun launchTipsLogging() {
        insertHomeSALog(Event.TIPS_AND_USER_MANUAL)
    }

    fun launchStoreLogging() {
        insertHomeSALog(Event.STORE)
    }

    /**
     * "Buds" is tested first, so a type containing both words yields "1". Matching is
     * case-sensitive, and any other type, such as "Galaxy Watch", sends an empty detail.
     */
    fun saLoggingSwipe(deviceType: String) {
        val extraData = HashMap<String, String>()
        val eventDetailType = when {
            deviceType.contains("Buds") -> { "1" }
            deviceType.contains("Ring") -> { "4" }
            else -> { "" }
        }
        extraData["Event detail"] = eventDetailType
        SALogUtil.insertSALog("MAIN001", "SWIPE0001", "Swipe to change", extraData)
    }

    /**
     * true sends MAIN9007 with InlineCue_ConnectionFail_TryAgain; false sends MAIN9005 with
     * InlineCue_Disconnected_Connect.
     */
    fun requestConnectionLogging(tryAgainBtn: Boolean) {
        SALogUtil.insertSALog("MAIN001",
                if(tryAgainBtn) "MAIN9007"
                else "MAIN9005",
                if(tryAgainBtn) "InlineCue_ConnectionFail_TryAgain"
                else "InlineCue_Disconnected_Connect"
        )
    }
}
