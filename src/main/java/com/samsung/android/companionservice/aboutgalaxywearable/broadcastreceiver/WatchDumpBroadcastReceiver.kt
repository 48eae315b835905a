/*
 * Turns incoming broadcast intents into watch log dump requests. onReceive matches the action: the
 * two IssueTracker actions start or stop a watch dump with trigger point 3. The SamsungMembers
 * action may first write a phone-side long-life log and then starts a dump with trigger point 2.
 * The device-log action opens a plugin page for the connected watch instead of starting a dump
 * itself. Starting and stopping go through WRCompanionServiceInterface, which receives only the
 * trigger point's integer value.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aboutgalaxywearable.enums.WatchDumpTriggerPoint
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.settings.ShowOnPhoneHelper
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class WatchDumpBroadcastReceiver : BroadcastReceiver() {

    /**
     * Runs on each broadcast; an action matching none of the four constants is logged and
     * otherwise ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        WatchDumpLog.i(TAG, "onReceive() : action : ${intent.action}")
        when(intent.action){
            WEARABLE_LOG_REQUEST -> {
                val watchDumpTriggerPoint = WatchDumpTriggerPoint.IssueTracker
                WatchDumpLog.LI(TAG, "onReceive()", "watchDumpTriggerPoint : ${watchDumpTriggerPoint.value}")
                runWatchDump(watchDumpTriggerPoint.value)
            }
            WEARABLE_LOG_STOP_REQUEST -> {
                val watchDumpTriggerPoint = WatchDumpTriggerPoint.IssueTracker
                WatchDumpLog.LI(TAG, "onReceive()", "stopWatchDump() watchDumpTriggerPoint : ${watchDumpTriggerPoint.value}")
                // Stop uses the same IssueTracker trigger point as the start branch, so both calls
                // carry value 3.
                WRCompanionServiceInterface.stopWatchDump(watchDumpTriggerPoint.value)
            }
            WATCH_LOG_SM_REQUEST -> {
                // The phone-side plugin dump runs only when SharedCommonUtils reports a Samsung
                // device; the watch dump below runs either way.
                if(SharedCommonUtils.isSamsungDevice()) {
                    runPluginDump()
                }
                val watchDumpTriggerPoint = WatchDumpTriggerPoint.SamsungMembers
                WatchDumpLog.LI(TAG, "onReceive()", "watchDumpTriggerPoint : ${watchDumpTriggerPoint.value}")
                runWatchDump(watchDumpTriggerPoint.value)
            }
            ACTION_RUN_DEVICE_LOG_REQUEST -> {
                WatchDumpLog.LI(TAG, "onReceive()", "ACTION_RUN_DEVICE_LOG_REQUEST")
                openHiddenMenuAndRunWatchDump()
            }
        }
    }

    private fun openHiddenMenuAndRunWatchDump() {
        // Null when no watch is connected or it has no address; isNullOrEmpty then rejects both
        // that case and an empty string, so no page is opened.
        val btAddress = WatchStatusCompanionLinker.getConnectedWatch()?.macAddress?.orNull()
        if(btAddress.isNullOrEmpty()) {
            WatchDumpLog.LI(TAG, "openHiddenMenuAndRunWatchDump()", "btAddress not found. Watch might not be connected.")
        } else {
            WatchDumpLog.LI(TAG, "openHiddenMenuAndRunWatchDump()", "btAddress: $btAddress")
            // Opens the plugin page keyed by hidden_menu_watch_dump for that address, using the
            // application context rather than the context passed to onReceive.
            ShowOnPhoneHelper.launchPluginPage(HMApplication.appContext, btAddress, "hidden_menu_watch_dump")
        }
    }

    private fun runPluginDump() {
        LongLifeLogger.generateLongLifeLog(HMApplication.appContext, LongLifeLogger.DumpType.INTENT, null)
    }

    private fun runWatchDump(watchDumpTriggerPoint: Int) {
        WRCompanionServiceInterface.runWatchDump(watchDumpTriggerPoint)
    }

    companion object {
        private const val TAG = "WatchDumpBroadcastReceiver"
        const val WEARABLE_LOG_STOP_REQUEST = "com.samsung.android.issuetracker.wearablelogstoprequest"
        const val WEARABLE_LOG_REQUEST = "com.samsung.android.issuetracker.wearablelogrequest"
        const val WEARABLE_LOG_RESULT = "com.samsung.android.samsunggear.wearablelogresult"
        const val WATCH_LOG_SM_REQUEST = "com.samsung.android.gearlog_sm_request"
        const val WATCH_LOG_SM_RESPONSE = "com.samsung.android.gearlog_sm_response"
        const val ACTION_RUN_DEVICE_LOG_REQUEST = "com.samsung.android.wearable.ACTION_RUN_DEVICE_LOG_REQUEST"
        const val PERMISSION_STRING = "samsung.permission.wearablelogrequest"
    }
}
