/*
 * Turns a FamilyWatchNotificationType into a shown notification through the shared
 * SSBnRNotification helper, using localized strings and intent action strings for the content tap
 * and buttons. handleFamilyWatchBNRNotification runs FamilyWatchNotificationChecker, whose chosen
 * type comes back through onBnRNotificationType into createNotificationByType. The helper is
 * fetched lazily on the first show or remove. Showing the restore notification sets a flag in
 * WRCompanionServiceInterface, and the checker reads that flag to skip RESTORE afterwards.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.notification

import android.content.Context
import android.util.Log
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchNotificationType
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class FamilyWatchNotificationHandler(private val context: Context) {

    private val TAG = " [BackupRestore] [FamilyWatchNotificationHandler]"
    /**
     * Resolved on first access by any show method or removeNotification, then reused by this
     * handler.
     */
    private val ssBnRNotification by lazy { createSsBnRNotification() }

    private fun createStorageNotification() {
        ssBnRNotification.showNotificationWithoutButtons(
            title = context.getString(R.string.fw_bnr_not_enough_device_storage_title_text),
            body = context.getString(R.string.fw_bnr_not_enough_device_storage_message_text),
            intentAction = "com.samsung.android.ssbnr.ACTION_FW_OPEN_STORAGE_INFO_PAGE",
            setOngoing = false
        )
    }

    private fun createTurnOnAutoBackupNotification() {
        // Tapping the body and tapping the button fire different actions: the first opens the main
        // backup/restore screen, the second turns auto backup on.
        ssBnRNotification.showNotificationWithContentAndButtonAction(
            title = context.getString(R.string.fw_bnr_auto_backup_turn_on_title_text),
            body = context.getString(R.string.fw_bnr_auto_backup_turn_on_message_text),
            buttonText = context.getString(R.string.fw_bnr_auto_backup_turn_on_button_text),
            contentAction = "com.samsung.android.ssbnr.ACTION_OPEN_BACKUP_RESTORE_MAIN_FRAGMENT",
            buttonAction = "com.samsung.android.ssbnr.ACTION_FW_TURN_ON_AUTO_BACKUP",
            setOngoing = false
        )
    }

    private fun createRestoreNotification() {
        ssBnRNotification.showNotificationWithoutButtons(
            title = context.getString(R.string.fw_bnr_restore_title_text),
            body = context.getString(R.string.fw_bnr_restore_message_text),
            intentAction = "com.samsung.android.ssbnr.ACTION_FW_OPEN_RESTORE_PAGE",
            setOngoing = false
        )

        // Set after showing, so while this flag stays true isRequiredRestoreNotification returns
        // false and RESTORE is not offered again.
        WRCompanionServiceInterface.setSSRestoreNotificationShowed(true)
    }

    private fun createRestoreAndReplaceBackupNotification() {
        // The only notification here passed setOngoing = true. The first button opens the
        // replace-backup page and the second opens the restore page.
        ssBnRNotification.showNotificationWithTwoButtons(
            title = context.getString(R.string.fw_bnr_replace_backup_title_text),
            body = context.getString(R.string.fw_bnr_replace_backup_message_text),
            firstButtonText = context.getString(R.string.replace_backup_button),
            secondButtonText = context.getString(R.string.button_restore),
            firstButtonIntentAction = "com.samsung.android.ssbnr.ACTION_FW_OPEN_REPLACE_BACKUP_PAGE",
            secondButtonIntentAction = "com.samsung.android.ssbnr.ACTION_FW_OPEN_RESTORE_PAGE",
            setOngoing = true
        )
    }

    private fun createSSBackupFailedNotification() {
        val totalDaysAfterLastCloudBackup = WRCompanionServiceInterface.totalDaysAfterLastCloudBackup
        val watchModel = WRCompanionServiceInterface.watchInitialModelName.toString()
        // The Int copy only selects the plural form, while the format arguments get the original
        // value. In English a quantity of 1 selects the singular text.
        val sizeToDisplay = totalDaysAfterLastCloudBackup.toInt()

        Log.i(TAG, "watchModel - $watchModel, totalDaysAfterLastCloudBackup - $totalDaysAfterLastCloudBackup, sizeToDisplay = $sizeToDisplay")
        // Arguments are passed in order, model name then day count, to fill the plural string's
        // placeholders.
        val contentMessage = context.resources.getQuantityString(
            R.plurals.fw_backup_fail_noti_text,
            sizeToDisplay,
            watchModel,
            totalDaysAfterLastCloudBackup
        )

        // The whole formatted message goes in the title, with no body.
        ssBnRNotification.showNotificationWithoutButtons(
            title = contentMessage,
            body = null,
            intentAction = "com.samsung.android.ssbnr.ACTION_FW_OPEN_SS_DELETE_BACKUP_PAGE",
            setOngoing = false
        )
    }

    fun createNotificationByType(type : FamilyWatchNotificationType){
        Log.i(TAG,"createNotificationByType: type - $type")

        // NONE shows nothing and does not clear an existing notification; removeNotification does
        // that.
        when(type){
            FamilyWatchNotificationType.STORAGE -> {
                createStorageNotification()
            }
            FamilyWatchNotificationType.TURN_ON_AUTO_BACKUP -> {
                createTurnOnAutoBackupNotification()
            }
            FamilyWatchNotificationType.RESTORE -> {
                createRestoreNotification()
            }
            FamilyWatchNotificationType.RESTORE_REPLACE_BACKUP -> {
                createRestoreAndReplaceBackupNotification()
            }
            FamilyWatchNotificationType.BACKUP_FAILED -> {
                createSSBackupFailedNotification()
            }
            FamilyWatchNotificationType.NONE -> {
                // Do nothing.
            }
        }
    }

    fun handleFamilyWatchBNRNotification(){
        Log.i(TAG,"handleFamilyWatchBNRNotification")
        val familyWatchNotificationChecker = FamilyWatchNotificationChecker()
        // The checker reports exactly one type, possibly NONE, and onBnRNotificationType passes it
        // straight to createNotificationByType.
        familyWatchNotificationChecker.onStartNotificationCheck { onBnRNotificationType(this, it) }
    }

    // To remove notification.
    fun removeNotification(){
        Log.i(TAG, "removeNotification")
        // Removal goes through the same lazily created helper, so calling this first creates the
        // helper.
        ssBnRNotification.removeNotification()
    }

    companion object {
        /** The notification helper, made on first use (StaticCallDispatcher id 20). */
        @JvmStatic
        fun createSsBnRNotification(): SSBnRNotification = SSBnRNotification.getInstance()

        /** The checker reported the notification to show (ResultDispatcher kind 13). */
        @JvmStatic
        fun onBnRNotificationType(handler: FamilyWatchNotificationHandler, familyWatchNotificationType: FamilyWatchNotificationType): Any {
            Log.i(handler.TAG, "handleFamilyWatchBNRNotification: type - $familyWatchNotificationType")
            // Runs on whichever thread the checker calls back on.
            handler.createNotificationByType(familyWatchNotificationType)
            return Unit
        }
    }
}
