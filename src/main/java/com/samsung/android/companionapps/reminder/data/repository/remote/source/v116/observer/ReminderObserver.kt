package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.observer

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.samsung.android.companionapps.reminder.sync.synchronizer.Synchronizer
import com.samsung.android.companionapps.reminder.utils.Logger

/**
 * Watches the phone Reminder app's (v116 provider) reminders; a change there starts a sync with the
 * phone app on the synchronizer's thread. One observer serves the whole process.
 */
object ReminderObserver {
    private const val TAG = "ReminderObserver"
    private val REMINDER_URI: Uri = Uri.parse("content://com.samsung.android.app.reminder/reminder")

    private var observer: ContentObserver? = null

    @Synchronized
    fun registerObserver(context: Context) {
        if (observer != null) {
            Logger.i(TAG, "registerObserver: already registered")
            return
        }
        val appContext = context.applicationContext ?: context
        val contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                Logger.i(TAG, "onChange")
                Synchronizer.getInstance().post(Runnable { Synchronizer.getInstance().requestSyncWithPhoneApp(appContext) })
            }
        }
        try {
            appContext.contentResolver.registerContentObserver(REMINDER_URI, true, contentObserver)
            observer = contentObserver
            Logger.i(TAG, "registerObserver")
        } catch (e: SecurityException) {
            Logger.e(TAG, "registerObserver failed: $e")
        }
    }

    @Synchronized
    fun unregisterObserver(context: Context) {
        val contentObserver = observer ?: return
        (context.applicationContext ?: context).contentResolver.unregisterContentObserver(contentObserver)
        observer = null
        Logger.i(TAG, "unregisterObserver")
    }
}
