/*
 * Arms a wakeup alarm that restarts AutoBackupService with the waiting-interval action after a
 * delay. It also records the due wall-clock time in "auto_backup_settings" under a key from c.B,
 * which AutoBackupService checks before starting a backup. The stored time uses currentTimeMillis,
 * while the alarm counts elapsedRealtime plus the delay. Each schedule cancels the earlier alarm
 * first.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

import _COROUTINE.a_2
import androidx.browser.trusted.c

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.utils.AutoBackupUtils
import com.samsung.android.companionservice.log.Log

import java.util.Date

object AutoBackupTimer {

    private const val TAG = " [BackupRestore] [AutoBackupTimer]"

    fun scheduleNextBackup(gearType: String, scheduleInterval: Long) {
        Log.d(TAG, "scheduleNextBackup(gearType: $gearType, scheduleInterval: $scheduleInterval)")

        val context: Context? = HMApplication.getAppContext()

        cancelTimer(context)

        val currentTime = System.currentTimeMillis()
        // Example: with an interval of 86400000 ms, the saved time is now plus 24 hours.
        val scheduleTime = currentTime + scheduleInterval

        val sp = a_2.r(context)?.getSharedPreferences("auto_backup_settings", Context.MODE_PRIVATE)
        val editor = sp?.edit()
        val scheduleKey = c.B(gearType, AutoBackupUtils.AUTO_BACKUP_SCHEDULE)
        editor?.putLong(scheduleKey, scheduleTime)
        Log.i(TAG, "$scheduleKey - ${Date(scheduleTime)}")
        editor?.apply()

        // The delay is measured again after the preference write, so it can come out a few
        // milliseconds below scheduleInterval.
        val diff = scheduleTime - System.currentTimeMillis()

        setTimer(context, "com.samsung.android.companionservice.ACTION_WAITING_INTERVAL", diff)
        Log.d(TAG, "scheduleNextBackup() - start auto backup waiting timer: $diff")
    }

    fun scheduleNextBackup(gearType: String) {
        // 86400000 ms is 24 hours.
        scheduleNextBackup(gearType, 86400000L)
    }

    /**
     * Using request code 0, the same component and the same action gives a PendingIntent equal to
     * the one setTimer used, which is what lets cancelTimer match and remove that alarm.
     */
    private fun getPendingIntent(context: Context?, action: String?): PendingIntent {
        val intent = Intent(context, AutoBackupService::class.java)
        intent.action = action

        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun cancelTimer(context: Context?) {
        Log.i(TAG, "Cancel auto backup timer")
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(getPendingIntent(context, "com.samsung.android.companionservice.ACTION_WAITING_INTERVAL"))
    }

    fun scheduleNextBackupAfterFailure(gearType: String) {
        // 3600000 ms is one hour.
        scheduleNextBackup(gearType, 3600000L)
    }

    fun setTimer(context: Context?, action: String?, time: Long) {
        Log.i(TAG, "Set auto backup timer $time")
        val pendingIntent = getPendingIntent(context, action)
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device.
        // setAndAllowWhileIdle lets the alarm fire during idle but does not promise exact timing.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + time, pendingIntent
        )
    }
}
