/*
 * Receives Smart Switch backup and restore broadcasts for watch data and forwards each one to
 * WRCompanionServiceInterface. The extras are read once into locals and logged, with the session
 * key masked. A SmartSwitchBnrCommand is then built from those values, and the intent action picks
 * the backup, restore, cancel or notify call. Most branches pass the extras one by one, while the
 * SOS branches pass the command object instead.
 */
package com.samsung.android.companionservice.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

/**
 * Each intent is handled synchronously inside onReceive, and no state is kept between broadcasts.
 */
class SmartSwitchReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Inside the companion object, javaClass is the companion's own class, so the tag is its
         * Class string rather than a simple name.
         */
        val TAG: String = javaClass.toString()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, "onReceive : backup/restore intent from smart switch app.")
        // A null intent is only logged on entry, and nothing is dispatched.
        if (intent != null) {
            Log.i(TAG, "action : " + intent.action)
            // Missing integer extras fall back to -1 for ACTION and 0 for SECURITY_LEVEL. Missing
            // string extras come back as null and are passed along unchanged.
            val action = intent.getIntExtra("ACTION", -1)
            val savePath = intent.getStringExtra("SAVE_PATH")
            val sessionKey = intent.getStringExtra("SESSION_KEY")
            val source = intent.getStringExtra("SOURCE")
            val exportSessionTime = intent.getStringExtra("EXPORT_SESSION_TIME")
            val securityLevel = intent.getIntExtra("SECURITY_LEVEL", 0)
            val watchDeviceId = intent.getStringExtra("WATCH_DEVICE_ID")
            Log.i(TAG, "onReceive savePath : $savePath")
            Log.i(TAG, "onReceive action : $action")
            // Only whether a session key exists is logged, never its value.
            Log.i(TAG, "onReceive sessionKey : ${if (sessionKey == null) "null" else "***"}")
            Log.i(TAG, "onReceive source : $source")
            Log.i(TAG, "onReceive exportSessionTime : $exportSessionTime")
            Log.i(TAG, "onReceive securityLevel : $securityLevel")
            Log.i(TAG, "onReceive watchID: $watchDeviceId")
            // Only the SOS branches use this command; the other branches pass the same fields
            // separately.
            val smartSwitchBnrCommand =
                SmartSwitchBnrCommand(action, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
            // FOR_WATCH and STAND_ALONE restore actions usually reach the same call. Now Bar and
            // Notification are the exceptions: Now Bar passes a flag, and Notification passes a
            // different type.
            when (intent.action) {
                /**
                 * Watch Apps
                 */
                "com.samsung.android.intent.action.REQUEST_BACKUP_HOMELAYOUT_FOR_WATCH" -> {
                    WRCompanionServiceInterface.backUpWatchAppsItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_HOMELAYOUT_FOR_WATCH" -> {
                    WRCompanionServiceInterface.restoreWatchAppsItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_HOMESCREEN_STAND_ALONE" -> {
                    WRCompanionServiceInterface.restoreWatchAppsItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                }

                /**
                 * Quick Panel
                 */
                "com.samsung.android.intent.action.REQUEST_BACKUP_QUICK_PANEL_FOR_WATCH" -> {
                    // ACTION extra 2 asks to cancel the ongoing backup
                    if (action == 2) {
                        // Cancelling needs only the watch id; the path and session extras are
                        // ignored.
                        WRCompanionServiceInterface.cancelOnGoingBackup(watchDeviceId)
                    } else {
                        // Any other ACTION value starts a backup, including -1 when the extra is
                        // missing.
                        WRCompanionServiceInterface.backUpQuickPanelItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                    }
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_QUICK_PANEL_FOR_WATCH" -> {
                    WRCompanionServiceInterface.restoreQuickPanelItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_QUICK_PANEL_STAND_ALONE" -> {
                    WRCompanionServiceInterface.restoreQuickPanelItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                }

                /**
                 * Quick Response
                 */
                "com.samsung.android.intent.action.REQUEST_BACKUP_QUICK_RESPONSE_FOR_WATCH" -> {
                    WRCompanionServiceInterface.backUpQuickResponseItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_QUICK_RESPONSE_FOR_WATCH" -> {
                    WRCompanionServiceInterface.restoreQuickResponseItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_QUICK_RESPONSE_STAND_ALONE" -> {
                    WRCompanionServiceInterface.restoreQuickResponseItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                }

                /**
                 * Now Bar
                 */
                "com.samsung.android.intent.action.REQUEST_BACKUP_NOW_BAR_FOR_WATCH" -> {
                    WRCompanionServiceInterface.backupNowbar(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_NOW_BAR_FOR_WATCH" -> {
                    // false marks a restore that runs alongside the watch flow, unlike the
                    // stand-alone branch below.
                    WRCompanionServiceInterface.restoreNowbar(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent, false)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_NOW_BAR_STAND_ALONE" -> {
                    // The same restore as above, with true marking the stand-alone case.
                    WRCompanionServiceInterface.restoreNowbar(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent, true)
                }

                /**
                 * SOS
                 */
                "com.samsung.android.intent.action.REQUEST_BACKUP_SOS_FOR_WATCH" -> {
                    WRCompanionServiceInterface.handleBackupSosCommand(smartSwitchBnrCommand)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_SOS_FOR_WATCH" -> {
                    WRCompanionServiceInterface.handleRestoreSosCommand(smartSwitchBnrCommand)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_SOS_STAND_ALONE" -> {
                    WRCompanionServiceInterface.handleRestoreSosCommand(smartSwitchBnrCommand)
                }

                /**
                 * Tiles
                 */
                "com.samsung.android.intent.action.REQUEST_RESTORE_TILE_FOR_WATCH" -> {
                    WRCompanionServiceInterface.restoreTilesItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                }

                "com.samsung.android.intent.action.REQUEST_BACKUP_TILE_FOR_WATCH" -> {
                    WRCompanionServiceInterface.backupTilesItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_TILE_STAND_ALONE" -> {
                    WRCompanionServiceInterface.restoreTilesItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent)
                }

                /**
                 * Notification
                 */
                "com.samsung.android.intent.action.REQUEST_BACKUP_NOTIFICATION_FOR_WATCH" -> {
                    // Notifications share the generic backup entry point with SCloud settings, and
                    // the SSBNRType argument selects which data is saved.
                    WRCompanionServiceInterface.backupBNRItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent, BnRConstants.SSBNRType.NOTIFICATION)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_NOTIFICATION_FOR_WATCH" -> {
                    WRCompanionServiceInterface.restoreBNRItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent, BnRConstants.SSBNRType.NOTIFICATION)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_NOTIFICATION_STAND_ALONE" -> {
                    // A stand-alone notification restore uses NOTIFICATION_STANDALONE instead of
                    // NOTIFICATION, so it is handled separately from the watch restore.
                    WRCompanionServiceInterface.restoreBNRItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent, BnRConstants.SSBNRType.NOTIFICATION_STANDALONE)
                }

                /**
                 * SCloud Setting
                 */
                "com.samsung.android.intent.action.REQUEST_BACKUP_SCLOUD_SETTING_FOR_WATCH" -> {
                    WRCompanionServiceInterface.backupBNRItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent, BnRConstants.SSBNRType.BNR_SETTINGS)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_SCLOUD_SETTING_FOR_WATCH" -> {
                    WRCompanionServiceInterface.restoreBNRItems(savePath, source, sessionKey, securityLevel, exportSessionTime, watchDeviceId, intent, BnRConstants.SSBNRType.BNR_SETTINGS)
                }

                /**
                 * Auto Backup
                 */
                "com.samsung.android.intent.action.AUTO_BACKUP_COMPLETE_FOR_GALAXY_WEARABLE" -> {
                    // Only the raw intent is forwarded; the extras read above are not used here.
                    WRCompanionServiceInterface.receivedSSBackupCompleteEvent(intent)
                }

                /**
                 * Send Open SS Restore screen to smart switch
                 */
                "com.samsung.android.app.watchmanager.REQUEST_FOR_RESTORE_ON_PHONE" -> {
                    // This action takes no extras and simply asks for the restore screen to be
                    // opened.
                    WRCompanionServiceInterface.requestToOpenSSRestoreScreen()
                }

                else -> {
                    // Unrecognised actions are logged and otherwise ignored.
                    Log.i(TAG, "onReceive : unknown action received from smart switch.")
                }
            }
        }
    }
}
