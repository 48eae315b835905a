/*
 * Picks the one family-watch backup/restore notification to show, or NONE. It tests each
 * FamilyWatchNotificationType in enum declaration order and reports the first type that applies,
 * so that order is the priority. Most checks read flags from WRCompanionServiceInterface. STORAGE
 * and BACKUP_FAILED are handed to WatchStorageInfoChecker and FWSSBackupFailedChecker, whose
 * callbacks write one local flag that the loop reads right after each call. onResult is called
 * with the first needed type, or with NONE when no type is needed.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.notification

import android.util.Log
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchNotificationType
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.FWSSBackupFailedChecker
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.WatchStorageInfoChecker
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class FamilyWatchNotificationChecker {

    private val TAG = " [BackupRestore] [FamilyWatchNotificationChecker]"

    private fun isRequiredTurnOnAutoBackupNotification(): Boolean {
        // Needed exactly when the auto-backup switch is off.
        return !WRCompanionServiceInterface.familyWatchAutoBackupSwitchStatus
    }

    private fun isRequiredRestoreNotification(): Boolean {
        // Branches are tested top-down and the first match wins. For example, a watch set up as
        // new gets false whatever the other flags say. The result is true only when the watch is
        // not new, the notification has not been shown, replaceBackupStatus is false, SS backup
        // status is on and no same-model backup exists.
        return when {
            WRCompanionServiceInterface.isSetupAsNewWatch -> {
                false
            }
            WRCompanionServiceInterface.isShowedRestoreNotification -> {
                false
            }
            WRCompanionServiceInterface.replaceBackupStatus -> {
                false
            }
            !WRCompanionServiceInterface.getSSBackupStatus() -> {
                false
            }
            WRCompanionServiceInterface.isSameModelBackupExists -> {
                false
            }
            else -> true
        }
    }

    /**
     * True only when SS backup status is on, a same-model backup exists and replaceBackupStatus is
     * false. Because RESTORE needs no same-model backup, these two types never both apply.
     */
    private fun isRequiredRestoreReplaceBackupNotification(): Boolean {
        return when {
            !WRCompanionServiceInterface.getSSBackupStatus() -> {
                false
            }
            !WRCompanionServiceInterface.isSameModelBackupExists -> {
                false
            }
            WRCompanionServiceInterface.replaceBackupStatus -> {
                false
            }
            else -> true
        }
    }

    private fun isRequiredStorageNotification(onResult: (Boolean) -> Unit) {
        // The storage checker's answer is inverted in storageCheckResult: available storage means
        // no notification.
        WatchStorageInfoChecker { storageCheckResult(this, onResult, it) }.onStartStorageInfoCheck()
    }

    fun onStartNotificationCheck(onResult: (FamilyWatchNotificationType) -> Unit) {
        // One flag is shared by every iteration and each type overwrites it. The NONE branch
        // leaves it untouched, and it is still false there because any true value has already
        // returned.
        var isRequiredNotification = false
        FamilyWatchNotificationType.values().forEach { type ->
            Log.i(TAG,"onStartNotificationCheck: type - $type")

            when(type){
                FamilyWatchNotificationType.TURN_ON_AUTO_BACKUP -> {
                    isRequiredNotification = isRequiredTurnOnAutoBackupNotification()
                }
                FamilyWatchNotificationType.RESTORE -> {
                    isRequiredNotification = isRequiredRestoreNotification()
                }
                FamilyWatchNotificationType.RESTORE_REPLACE_BACKUP -> {
                    isRequiredNotification = isRequiredRestoreReplaceBackupNotification()
                }
                FamilyWatchNotificationType.STORAGE -> {
                    // The flag is read right after this call, so only a callback made before the
                    // call returns counts for STORAGE.
                    isRequiredStorageNotification {
                        isRequiredNotification = it
                    }
                }
                FamilyWatchNotificationType.BACKUP_FAILED -> {
                    // As with STORAGE, only a synchronous callback affects this type's outcome.
                    FWSSBackupFailedChecker().onStartBackupFailedCheck {
                        isRequiredNotification = it
                    }
                }
                FamilyWatchNotificationType.NONE -> {
                    Log.i(TAG,"None block is executed.")
                }
            }

            Log.i(TAG, "type - $type, isRequiredNotification - $isRequiredNotification")
            // This return is a non-local return out of the inline forEach, so it ends the whole
            // method and later types are never checked.
            if (isRequiredNotification){
                onResult(type)

                // If it needs a notification, return immediately and avoid checking other notifications.
                return
            }
        }

        Log.i(TAG,"End - isRequiredNotification : $isRequiredNotification")

        // Reached only when no type returned early, so NONE tells the caller to show nothing.
        if (!isRequiredNotification){
            onResult(FamilyWatchNotificationType.NONE)
        }
    }

    companion object {
        /** The watch's storage check answered (CapturedResultDispatcher kind 25). */
        @JvmStatic
        fun storageCheckResult(checker: FamilyWatchNotificationChecker, onResult: (Boolean) -> Unit, isAvailableStorage: Boolean): Any {
            Log.i(checker.TAG, "isRequiredStorageNotification:  isAvailableStorage - $isAvailableStorage")
            // Inverted: isAvailableStorage true becomes false, meaning no storage notification.
            // Unit is returned as Any to fit this dispatcher signature.
            onResult(!isAvailableStorage)
            return Unit
        }
    }
}
