/*
 * Requests a bug report for the watch node through the companion SDK's bug report API. Any
 * exception is only logged, so callers get no failure signal.
 */
package com.samsung.android.companionservice.service

import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpHelper
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog

fun runWatchDumpUsingGoogleApi() {
    try {
        WatchDumpLog.I(WatchDumpCompanion.TAG, "runWatchDumpUsingGoogleApi()", "Started")
        CompanionSdk.getApiProvider().bugReportApi.requestBugReport(WatchDumpHelper.getNodeId())
    } catch (exception: Exception) {
        WatchDumpLog.I(WatchDumpCompanion.TAG, "runWatchDumpUsingGoogleApi()", "Error : ${exception.message}")
    }
}
