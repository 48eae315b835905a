/*
 * Reacts to data-clear, install and removal broadcasts, acting only when they concern the Reminder
 * package. Data clear and full removal share one reset path. It asks the watch side to clear its
 * Reminder data and wipes the local database and both sync timestamps. It then deletes Smart
 * Switch reminders for non-kids nodes in the background. A first install instead requests full
 * syncs, sends settings and the condition preset, sets the provider observer and runs the same
 * Smart Switch cleanup.
 */
package com.samsung.android.companionapps.reminder.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.reminder.data.injection.Injection
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.sync.DataLayerUtil
import com.samsung.android.companionapps.reminder.sync.synchronizer.Synchronizer
import com.samsung.android.companionapps.reminder.sync.synchronizer.WatchSynchronizer
import com.samsung.android.companionapps.reminder.utils.CompanionServiceManager
import com.samsung.android.companionapps.reminder.utils.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * To synchronize Reminder data when Reminder app's event happens.
 * - Package added/removed
 * - Package data cleared
 */
class ReminderPackageReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "ReminderPackageReceiver"

        /**
         * Default for a missing EXTRA_UID, so an absent uid can be detected and ignored.
         */
        private const val INVALID_UID = -1
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action.isNullOrEmpty()) {
            Logger.e(TAG, "intent.action is null or empty")
            return
        }

        Logger.i(TAG, "[onReceive] action: $action (${context.applicationContext.packageName})")
        if (Intent.ACTION_PACKAGE_DATA_CLEARED.equals(action)) {
            val uid = intent.getIntExtra(Intent.EXTRA_UID, INVALID_UID)
            Logger.i(TAG, "ACTION_PACKAGE_DATA_CLEARED uid=$uid")
            if (uid == INVALID_UID) {
                return
            }

            val pm = context.packageManager
            // Several packages can share one uid, so the whole list is searched; a null result for
            // an unknown uid means no match.
            val packages = pm.getPackagesForUid(uid)
            val isReminderPackage = packages != null && packages.contains("com.samsung.android.app.reminder")
            if (isReminderPackage) {
                Logger.w(TAG, "Reminder package data cleared, clear C_Reminder")
                Synchronizer.getInstance().requestDataClearWReminder(context)
                initCompanionRepository(context)
                SyncPreference.clearWearLastSyncTime()
                clearParentsSmartSwitchData(context)
            }

        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            // Runs only for a first install. A replacing update gives true, and null extras make
            // the comparison null == false, which is false, so both are skipped. A missing
            // EXTRA_REPLACING key reads as false and proceeds.
            if (intent.getExtras()?.getBoolean(Intent.EXTRA_REPLACING) == false) {
                val isReminderPackage = intent.data?.getSchemeSpecificPart() == "com.samsung.android.app.reminder"
                if (isReminderPackage) {
                    Logger.w(TAG, "Reminder package newly added")
                    Synchronizer.getInstance().requestSyncWithPhoneApp(context)
                    Synchronizer.getInstance().sendSettingInfo(context, null)
                    Synchronizer.getInstance().requestSyncWithWReminder(context)
                    WatchSynchronizer.getInstance().sendConditionPreset(context)

                    try {
                        val remoteRepository = Injection.provideRemoteRepository(context)
                        remoteRepository?.checkAndSetProviderObserver()
                        clearParentsSmartSwitchData(context)
                    } catch (e: Exception) {
                        Logger.e(TAG, "Exception " + e.message)
                    }
                }

            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            val extras = intent.getExtras()
            // EXTRA_DATA_REMOVED is true only when the app's data is removed with it, so updates
            // and data-keeping removals are ignored.
            if (extras != null && extras.getBoolean(Intent.EXTRA_DATA_REMOVED)) {
                // A missing data URI becomes an empty string and therefore never matches.
                val isReminderPackage = (intent.data?.getSchemeSpecificPart()
                    ?: "") == "com.samsung.android.app.reminder"
                if (isReminderPackage) {
                    Logger.w(TAG, "Reminder package removed, clear C_Reminder")
                    Synchronizer.getInstance().requestDataClearWReminder(context)
                    initCompanionRepository(context)
                    SyncPreference.clearWearLastSyncTime()
                    clearParentsSmartSwitchData(context)
                }
            }
        }
    }

    /**
     * Wipes the local Reminder database and resets phoneFirstSyncTime to 0; both reset paths
     * follow this by clearing the wear last-sync time.
     */
    private fun initCompanionRepository(context: Context) {
        Logger.w(TAG,("initCompanionRepository"))
        Injection.provideLocalRepository(context).clearDatabase()
        SyncPreference.phoneFirstSyncTime = 0L
    }

    /**
     * Starts the cleanup on a new IO coroutine scope that is not tied to the receiver and returns
     * at once. As a result, onReceive finishes before the loop runs, and a caller's try block does
     * not catch errors raised inside the coroutine.
     */
    private fun clearParentsSmartSwitchData(context: Context) {
        Logger.w(TAG, ("clearParentsSmartSwitchData"))
        val appScope = CoroutineScope(Dispatchers.IO)
        appScope.launch {
            val nodes = DataLayerUtil.getConnectedNodes(context)
            for(node in nodes) {
                // The explicit comparison with false skips nodes whose kids-mode result is true or
                // null.
                if (CompanionServiceManager.isKidsMode(node) == false) {
                    Injection.provideSmartSwitchRepository(context).deleteRemindersByNodeId(node)
                }
            }
        }
    }
}
