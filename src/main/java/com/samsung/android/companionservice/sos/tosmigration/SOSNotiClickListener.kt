/*
 * Handles a tap on the migration notification by removing it, collapsing the notification shade
 * and opening the contacts app's emergency group screen. onNotificationClicked runs the three
 * steps in that order, and each step catches its own exceptions, so a failure in one does not stop
 * the others.
 */
package com.samsung.android.companionservice.sos.tosmigration

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.logutil.sosI

class SOSNotiClickListener {

    private val tag = "SOSNotiClickListener"

    private fun deleteNotification(mContext: Context) {
        try {
            // Cancels id 1547, the same id under which SOSEmergencyMigrator posts the
            // notification.
            val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager?
            notificationManager?.cancel(1547)
        } catch (e: Exception) {
            sosE(tag + " deleteNotification: error occurs $e")
            e.printStackTrace()
        }
    }

    private fun hideNotificationDrawer(mContext: Context) {
        try {
            // Asks the system to close the notification shade; any exception the platform throws
            // here is logged and swallowed.
            val intentToCollapseNotiPanel = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            mContext.sendBroadcast(intentToCollapseNotiPanel)
        } catch (e: Exception) {
            sosE(tag + " hideNotificationDrawer: error occurs $e")
            e.printStackTrace()
        }
    }

    private fun openEmergencyContactPage(mContext: Context) {
        try {

            val intent = Intent()
            intent.action = "com.samsung.contacts.action.SHOW_EMERGENCY_GROUP"
            // NEW_TASK allows the start from a context that may not be an activity, and CLEAR_TASK
            // opens the screen in a fresh task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            mContext.startActivity(intent)

            sosI(tag + " openEmergencyContactPage: open successfully")
        } catch (e: Exception) {
            sosE(tag + " openEmergencyContactPage: error occurs $e")
            e.printStackTrace()
        }
    }

    public fun onNotificationClicked(context: Context) {

        sosI("$tag broadcast receiver gets called")

        deleteNotification(context)
        hideNotificationDrawer(context)
        openEmergencyContactPage(context)
    }
}
