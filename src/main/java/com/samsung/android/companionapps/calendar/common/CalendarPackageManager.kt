/*
 * Builds a package message holding the current install flag and sends it through MessageSender on
 * a background coroutine. sendCalendarPackageInfo refreshes CalendarPackageInfo first, so the flag
 * reflects the package manager at call time. It then sets the message type path and launches the
 * send. The send's callback passes a node id and a success flag to onPackageInfo, which only logs
 * them.
 */
package com.samsung.android.companionapps.calendar.common

import android.content.Context
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.calendar.common.message.MessageSender
import com.samsung.android.companionapps.calendar.common.message.PackageMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CalendarPackageManager(
    private val context: Context
) {
    /**
     * SupervisorJob keeps one failed send from cancelling other coroutines launched in this scope.
     */
    private val mCoroutineScope = CoroutineScope(
        Dispatchers.Default + SupervisorJob()
    )
    private val mMessageSender = MessageSender(
        context
    )

    fun sendCalendarPackageInfo() {
        CalendarPackageInfo.initInfo(
            context
        )
        val calendarInfo = PackageMessage()
        calendarInfo.isInstall =
            CalendarPackageInfo.INSTANCE.isInstalled
        calendarInfo.type = "/c_calendar/calendar_package"
        mCoroutineScope.launch {
            mMessageSender.sendMessage(
                calendarInfo
            ) { nodeId, success -> onPackageInfo(nodeId, success) }
        }
    }

    companion object {
        const val TAG = "CalendarPackageManager"

        /** The send's result for one node (also called by PackageInfoFunction). */
        @JvmStatic
        fun onPackageInfo(nodeId: String?, success: Boolean?): Unit? {
            CLogger.i(
                TAG,
                LogHelper.concatWithBoolean(
                    "send to ",
                    nodeId,
                    " success: ",
                    success
                )
            )
            return Unit
        }
    }
}
