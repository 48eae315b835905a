/*
 * Receives backup and restore request broadcasts and calls the matching service directly from
 * onReceive. Both restore actions create a RestoreService, load the broadcast intent into it, run
 * restore, send a success or failure response based on the result code, and then delete. Backup
 * requests read an integer extra under ACTION and start a BackupService only for the start value.
 * A null or unrecognized action is logged and ignored.
 */
package com.samsung.android.companionapps.reminder.smartswitch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.reminder.smartswitch.service.BackupService
import com.samsung.android.companionapps.reminder.smartswitch.service.RestoreService
import com.samsung.android.companionapps.reminder.utils.Logger

class ReminderSmartSwitchReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Logger.w returns Unit, so this logs the problem and leaves onReceive.
        intent.action ?:return Logger.w(TAG, "intent.action is null")
        Logger.i(TAG, "[onReceive] action: ${intent.action}")

        when (intent.action) {
            "com.samsung.android.intent.action.REQUEST_RESTORE_REMINDER_STAND_ALONE",
            "com.samsung.android.intent.action.REQUEST_RESTORE_REMINDER_FOR_WATCH" -> startRestore(context, intent)
            "com.samsung.android.intent.action.REQUEST_BACKUP_REMINDER_FOR_WATCH" -> when (intent.getIntExtra(ACTION_EXTRAS, ACTION_BACKUP_START)) {
                ACTION_BACKUP_START -> startBackup(context, intent)
                ACTION_BACKUP_STOP -> Logger.w(TAG, "ACTION_BACKUP_STOP")
            }
            else -> Logger.w(TAG, "Invalid action: ${intent.action}")
        }
    }

    private fun startBackup(context: Context, intent: Intent) {
        Logger.i(TAG, "startBackup")
        val backupService = BackupService(context)
        // The intent is handed over before backup runs.
        backupService.setMSDGData(intent)
        backupService.backup()
    }

    fun startRestore(context: Context, intent: Intent) {
        val restoreService = RestoreService(context)
        restoreService.setMSDGData(intent)

        // A result of 0 counts as success; any other value is passed unchanged to
        // sendFailResponse.
        val result = restoreService.restore()
        if (result == 0) {
            restoreService.sendSuccessResponse()
        } else {
            restoreService.sendFailResponse(result)
        }

        // Runs after either response has been sent.
        restoreService.delete()
    }

    companion object {
        private const val TAG = "ReminderSmartSwitchReceiver"
        const val ACTION_EXTRAS = "ACTION"
        const val ACTION_BACKUP_START = 0
        const val ACTION_BACKUP_STOP = 2
    }
}
