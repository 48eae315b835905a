/*
 * Handles a tap on the fall detection notification by cancelling that notification through the
 * system NotificationManager; any failure is logged rather than thrown.
 */
package com.samsung.android.companionservice.sos.fdalert

import android.app.NotificationManager
import android.content.Context
import com.samsung.android.companionservice.sos.logutil.SOSLogManager

class FallDetectionNotiClickListener(private val context: Context) {

    private val mTag = "FallDetectionNotiClickListener"
    /**
     * Must match the id the notification was posted with, or cancel removes nothing.
     */
    private val gwFDNotificationId = 1550

    private fun deleteNotification(mContext: Context) {
        SOSLogManager.i(mTag, "deleteNotification:  invoke")

        try {
            // A null service result is tolerated, and cancel is then skipped.
            val notiManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notiManager?.cancel(gwFDNotificationId)
        } catch (e: Exception) {
            SOSLogManager.e(mTag, "deleteNotification: error occurs $e")
            e.printStackTrace()
        }
    }

    fun onNotificationClicked() {
        SOSLogManager.i(mTag, "onNotificationClicked: broadcast receiver gets called")
        deleteNotification(context)
    }
}
