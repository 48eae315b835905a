/*
 * Sets up and tears down the companion's Reminder support as a process-wide singleton. init does
 * three things, in order: it registers a receiver for install, removal and data-clear broadcasts
 * about the Reminder package, binds the companion service and initialises SyncPreference. destroy
 * unregisters that receiver and unbinds the service. The receiver reference is the only state kept
 * between the two calls.
 */
package com.samsung.android.companionapps.reminder

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.samsung.android.companionapps.reminder.connection.ReminderPackageReceiver
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.utils.CompanionServiceManager
import com.samsung.android.companionapps.reminder.utils.Logger

object ReminderCompanion {

    private const val TAG = "ReminderCompanion"

    private const val REMINDER_PACKAGE_NAME = "com.samsung.android.app.reminder"
    /**
     * Set by init and cleared by destroy; null means no receiver is registered.
     */
    private var reminderPackageReceiver: ReminderPackageReceiver? = null


    private fun initPreferences(context: Context) {
        SyncPreference.init(context)
    }

    private fun initReminderPackageReceiver(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addDataScheme("package")
        // Restricts matches to package: URIs whose scheme-specific part equals the Reminder
        // package name exactly; 0 is PatternMatcher.PATTERN_LITERAL.
        intentFilter.addDataSchemeSpecificPart(REMINDER_PACKAGE_NAME, 0)
        intentFilter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)

        reminderPackageReceiver = ReminderPackageReceiver()

        // Android 13 (TIRAMISU) added the overload that takes export flags; below that level the
        // older overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(reminderPackageReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(reminderPackageReceiver, intentFilter)
        }
    }

    /**
     * A null context skips both unregistering the receiver and unbinding the service.
     */
    fun destroy(context: Context?) {
        Logger.i(TAG, "destroy")

        context?.let { applicationContext ->
            reminderPackageReceiver?.let {
                applicationContext.unregisterReceiver(it)
                // Cleared so that a second destroy does not unregister again, which Android
                // rejects with IllegalArgumentException.
                reminderPackageReceiver = null
            }
            CompanionServiceManager.unbind(applicationContext)
        }
    }

    fun init(context: Context) {
        Logger.w(TAG, "init")

        initReminderPackageReceiver(context)

        CompanionServiceManager.bind()
        initPreferences(context)

        Logger.i(TAG, "init finished")
    }
}
