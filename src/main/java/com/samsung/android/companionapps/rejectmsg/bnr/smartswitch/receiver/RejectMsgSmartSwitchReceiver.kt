/*
 * Receives backup and restore request broadcasts and hands each one to a new worker thread that
 * carries the received intent. The backup action goes through startBackup, and either restore
 * action goes through restoreBackup. Any other action is ignored. Because each service is a Thread
 * started here, onReceive returns without waiting for the work to finish.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.service.RejectMsgBackupService
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.service.RejectMsgRestoreService
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger

class RejectMsgSmartSwitchReceiver : BroadcastReceiver() {
    companion object {
        val TAG = "RejectMsgSmartSwitchReceiver"
        /**
         * These are values of the "ACTION" int extra. 0 is also the default, so a backup request
         * without that extra still starts a backup.
         */
        private const val ACTION_BACKUP_START = 0
        private const val ACTION_BACKUP_STOP = 2
    }

    private fun restoreBackup(context : Context, intent : Intent) {
        RejectMsgLogger.i(TAG, "ACTION_RESTORE_START")
        RejectMsgRestoreService(context, intent).start()
    }

    private fun startBackup(context : Context, intent : Intent) {
        // A value of 2 only logs and starts nothing. Any value other than 0 or 2 matches no branch
        // and is silently dropped.
        when (intent.getIntExtra("ACTION", ACTION_BACKUP_START)) {
            ACTION_BACKUP_START -> {
                RejectMsgLogger.i(TAG, "ACTION_BACKUP_START")
                RejectMsgBackupService(context, intent).start()
            }

            ACTION_BACKUP_STOP -> {
                RejectMsgLogger.i(TAG, "ACTION_BACKUP_STOP")
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        RejectMsgLogger.d(TAG, "onReceive : $action")
        when (action) {
            "com.samsung.android.intent.action.REQUEST_BACKUP_REJECT_MESSAGE_FOR_WATCH" -> startBackup(context, intent)
            "com.samsung.android.intent.action.REQUEST_RESTORE_REJECT_MESSAGE_STAND_ALONE",
            "com.samsung.android.intent.action.REQUEST_RESTORE_REJECT_MESSAGE_FOR_WATCH" -> restoreBackup(context, intent)
            else -> {}
        }
    }
}
