/*
 * Posts, replaces and cancels a single status-bar notification about backing up and restoring the
 * watch through the phone. It covers failed or overdue backups, missing setup, permissions, app
 * updates, low storage and restore offers. Each topic-specific show method picks localized strings
 * (with separate variants when BackupUtils.isUSModel is true) and one or two intent actions. It
 * then hands them to one of four generic posters, which differ in how many action buttons they
 * attach. Every poster builds the notification through getNotificationBuilder and turns each
 * action string into an immutable broadcast PendingIntent through createPendingIntent, aimed at
 * one of two receiver classes chosen by the watch's kids-mode state. All posts use one
 * notification ID, so a newer notification replaces the one on screen and removeNotification
 * clears whichever is showing.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

/**
 * The constructor is private and getInstance builds a new object on every call. Instances keep no
 * state beyond the context and manager, and every instance uses the same notification ID, so one
 * instance can cancel what another posted.
 */
class SSBnRNotification private constructor() {
    companion object {
        private const val TAG = " [BackupRestore] [SSBnRNotification]"

        /**
         * Used by every poster and by removeNotification. Posting again with the same ID updates
         * the existing notification in place instead of adding another.
         */
        private const val SS_BNR_NOTIFICATION_ID = 1212

        /**
         * Nothing is cached, so each call reads the application context and the notification
         * manager again.
         */
        fun getInstance(): SSBnRNotification {
            return SSBnRNotification()
        }
    }

    /**
     * When this is null, every poster returns without notifying, and all string lookups in the
     * show methods yield null through the safe calls.
     */
    private var context: Context? = HMApplication.getAppContext()
    /**
     * Looked up once here. removeNotification and each poster repeat the lookup while the field is
     * still null.
     */
    private var notificationManager: NotificationManager? =
        context?.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?

    private fun getBroadcastReceiverTargetClass(): String {
        // The choice depends on whether setup wizard kids mode applies to the watch at the current
        // Bluetooth address. It is evaluated on every createPendingIntent call, so a change of
        // mode affects the next PendingIntent created.
        return if(BnRCommonUtils.isSetupWizardKidsMode(BnRDeviceInfoUtils.getCurrentWatchBTAddress())) {
            "com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.FamilyWatchSSBNRBroadcastReceiver"
        } else {
            "com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.SSBNRBroadcastReceiver"
        }
    }

    /**
     * A null action returns null, and callers then post without that tap or button intent.
     * Otherwise an explicit Intent names the receiver class, so the broadcast goes only to that
     * component. Every PendingIntent uses request code 0, but Intent matching compares actions, so
     * different actions give distinct PendingIntents. A repeated action reuses and refreshes the
     * existing one because of FLAG_UPDATE_CURRENT. FLAG_IMMUTABLE keeps whoever fires it from
     * filling in or changing the intent.
     */
    fun createPendingIntent(intentAction: String?): PendingIntent? {
        if (intentAction == null) {
            return null
        }
        var pendingIntent: PendingIntent? = null
        val intent = Intent(intentAction)
        // With a null context, the intent is left without a component.
        intent.component = context?.let {
            ComponentName(it, getBroadcastReceiverTargetClass())
        }
        try {
            pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: Exception) {
            // The failure is logged and null is returned rather than thrown. The caller still
            // posts the notification, only without this intent.
            Log.e(TAG, "exception in createPendingIntent - ${e.message}", e)
        }
        return pendingIntent
    }

    /**
     * Returns null only when the context is missing. A null title or body is simply not set. The
     * builder is returned unbuilt so that callers can attach content intents and actions before
     * build().
     */
    fun getNotificationBuilder (title: String?, body: String?, setOngoing: Boolean): Notification.Builder? {
        // Takes a local copy of the mutable property so the compiler can smart-cast it to non-null
        // inside the block.
        val context = context

        if(context != null) {
            val notificationBuilder = Notification.Builder(context)

            if(title != null) {
                notificationBuilder.setContentTitle(title)
            }

            // setOngoing(true) keeps the notification from being swiped away; only the same-model
            // restore offer passes true. Auto-cancel removes the notification once its content
            // intent is tapped. Only-alert-once keeps an update under the shared ID from sounding
            // or vibrating again.
            notificationBuilder.setOngoing(setOngoing)
                .setSmallIcon(R.drawable.stat_notify_gw_appicon)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.notification_app_icon_base_color
                    )
                )
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)

            if(body != null) {
                // BigTextStyle lets a long body expand beyond the single collapsed line.
                notificationBuilder.setContentText(body)
                    .setStyle(Notification.BigTextStyle().bigText(body))
            }

            // Every notification here uses this fixed channel ID. A channel with that ID has to
            // exist on the device for the system to display them.
            notificationBuilder.setChannelId("d.BNR_CHANNEL_ID")
            return notificationBuilder
        }
        return null
    }

    /**
     * Cancels whatever notification currently holds the shared ID, no matter which show method
     * posted it. If the manager is still missing after the repeated lookup, nothing happens.
     */
    fun removeNotification() {
        if(notificationManager == null) {
            Log.i(TAG, "removeNotification = null")
            notificationManager =
                context?.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        }

        Log.i(TAG, "notificationManager?.cancel")
        notificationManager?.cancel(SS_BNR_NOTIFICATION_ID)
    }

    fun showDeleteBackupNotification() {
        Log.i(TAG, "showDeleteBackupNotification")
        // Dismissible and without buttons, so tapping the body and broadcasting the delete-backup
        // page action is the only interaction.
        showNotificationWithoutButtons(
            context?.getString(R.string.delete_backup_notification_title_text),
            context?.getString(R.string.delete_backup_notification_content_text),
            "com.samsung.android.ssbnr.ACTION_OPEN_DELETE_BACKUP_PAGE",
            false
        )
    }

    fun showNotificationBackupFailedForSevenDays() {
        Log.i(TAG, "showNotificationBackupFailedForSevenDays")
        // The count both selects the plural form and fills the number in the title. For example, 9
        // selects the "other" form and shows 9.
        val totalPhoneBackupDayCount = WRCompanionServiceInterface.getTotalDaysAfterLastPhoneBackup()
        var intentAction = "com.samsung.android.ssbnr.ACTION_OPEN_BNR_TIPS_AND_MANUAL_PAGE"

        // In deep sleep mode, the tap broadcasts the battery-optimization popup action instead of
        // the tips page.
        if (WRCompanionServiceInterface.isSmartSwitchInDeepSleepMode()) {
            intentAction = "com.samsung.android.ssbnr.ACTION_OPEN_STOP_SS_BATTERY_OPTIMIZATION_POPUP"
        }
        val title = context?.resources?.getQuantityString(
            R.plurals.backup_fail_noti_text,
            totalPhoneBackupDayCount,
            totalPhoneBackupDayCount)

        // Title only. With a null body, the builder sets neither content text nor big-text style.
        showNotificationWithoutButtons(title, null, intentAction, false)
    }

    fun showNotificationCloudBackupFailedForSevenDays() {
        Log.i(TAG, "showNotificationBackupFailedForSevenDays")
        val totalCloudBackupDayCount = WRCompanionServiceInterface.getTotalDaysAfterLastCloudBackup()
        // US models get the _vzw title and message. Other models get the plain resources.
        val title = if(BackupUtils.isUSModel) {
            context?.resources?.getString(R.string.cloud_backup_failed_noti_title_vzw)
        } else {
            context?.resources?.getString(R.string.cloud_backup_failed_noti_title)
        }

        // Falls back to an empty string when the context is null. In that case
        // showNotificationWithoutButtons posts nothing anyway, because it checks the context as
        // well.
        val content = context?.let {
            if(BackupUtils.isUSModel){
                it.resources.getQuantityString(
                    R.plurals.cloud_backup_failed_noti_msg_vzw,
                    totalCloudBackupDayCount,
                    totalCloudBackupDayCount)
            } else {
                it.resources.getQuantityString(
                    R.plurals.cloud_backup_failed_noti_msg,
                    totalCloudBackupDayCount,
                    totalCloudBackupDayCount)
            }
        }?: ""

        showNotificationWithoutButtons(
            title,
            content,
            "com.samsung.android.ssbnr.ACTION_OPEN_SS_DELETE_BACKUP_PAGE",
            false
        )
    }

    fun showNotificationForSSRestore() {
        Log.i(TAG, "showNotificationForSSRestore")
        val isSameModelBackupExists = WRCompanionServiceInterface.isSameModelBackupExists()
        val title = context?.resources?.getString(R.string.restore_your_watch_header)

        // When a backup from the same watch model exists, the notification is ongoing and offers
        // replace and restore as two buttons with no tap action. Otherwise a dismissible
        // notification opens the restore page on tap.
        if(isSameModelBackupExists) {
            val body = context?.resources?.getString(R.string.ss_restore_same_model_backup_exist)
            val firstButtonText = context?.resources?.getString(R.string.replace_backup_button)
            val secondButtonText = context?.resources?.getString(R.string.bottom_button_restore)

            showNotificationWithTwoButtons(
                title,
                body,
                firstButtonText,
                secondButtonText,
                "com.samsung.android.ssbnr.ACTION_OPEN_REPLACE_BACKUP_PAGE",
                "com.samsung.android.ssbnr.ACTION_OPEN_SS_RESTORE_PAGE_WITH_SAME_MODEL_BACKUPS",
                true
            )
        }
        else {
            val body = context?.resources?.getString(R.string.ss_restore_skipped_noti_details)
            showNotificationWithoutButtons(
                title,
                body,
                "com.samsung.android.ssbnr.ACTION_OPEN_SS_RESTORE_PAGE",
                false
            )
        }
    }

    /**
     * Unlike the single-button variant, the body tap and the button broadcast different actions.
     * The content intent is attached only when it could be created. The button's intent comes from
     * a separate createPendingIntent call.
     */
    fun showNotificationWithContentAndButtonAction(
        title: String?, body: String?, buttonText: String?, contentAction : String?,
        buttonAction: String?, setOngoing: Boolean) {
        Log.i(TAG, "showNotification")
        // Created before the try block; createPendingIntent already catches and logs its own
        // failures.
        val contentPendingIntent = createPendingIntent(contentAction)

        try {
            val context = context

            if(context != null) {

                // Repeats the manager lookup while the field is null, then checks it again before
                // posting.
                if (notificationManager == null) {
                    notificationManager =
                        context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
                }

                if (notificationManager != null) {
                    val notificationBuilder = getNotificationBuilder(title, body, setOngoing)
                    if(contentPendingIntent != null && notificationBuilder != null) {
                        notificationBuilder.setContentIntent(contentPendingIntent)
                    }
                    notificationBuilder?.addAction(
                        0, buttonText, createPendingIntent(buttonAction))
                    // The safe call is needed because the property is a var and cannot be
                    // smart-cast. build() and notify run inside the try block, so their exceptions
                    // are logged rather than passed to the caller.
                    notificationManager?.notify(
                        SS_BNR_NOTIFICATION_ID, notificationBuilder?.build())
                }
            }

        } catch (e: Exception) {
            Log.e(TAG, "exception in showNotification() - ${e.message}", e)
        }
    }

    /**
     * One PendingIntent serves both the body tap and the single button, so both broadcast
     * intentAction.
     */
    fun showNotificationWithSingleButton(
        title: String?, body: String?, buttonText: String?, intentAction: String?,
        setOngoing: Boolean) {
        Log.i(TAG, "showNotificationWithSingleButton")

        val pendingIntent = createPendingIntent(intentAction)

        try {
            val context = context

            if(context != null) {

                if (notificationManager == null) {
                    notificationManager =
                        context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
                }

                if (notificationManager != null) {
                    val notificationBuilder = getNotificationBuilder(title, body, setOngoing)
                    notificationBuilder?.setContentIntent(pendingIntent)
                    notificationBuilder?.addAction(
                        0, buttonText, pendingIntent)
                    notificationManager?.notify(
                        SS_BNR_NOTIFICATION_ID, notificationBuilder?.build())
                }
            }

        } catch (e: Exception) {
            Log.e(TAG, "exception in showNotificationWithTwoButtons - ${e.message}", e)
        }
    }

    /**
     * No content intent is set, so only the two buttons send broadcasts. Each button gets its own
     * PendingIntent, and the two stay distinct as long as their actions differ.
     */
    fun showNotificationWithTwoButtons(
        title: String?, body: String?, firstButtonText: String?,
        secondButtonText: String?, firstButtonIntentAction: String?, secondButtonIntentAction: String?,
        setOngoing: Boolean) {
        Log.i(TAG, "showNotificationWithTwoButtons")

        try {
            val context = context

            if(context != null) {

                if (notificationManager == null) {
                    notificationManager =
                        context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
                }
                if (notificationManager != null) {
                    val notificationBuilder = getNotificationBuilder(title, body, setOngoing)
                    notificationBuilder?.addAction(
                        0, firstButtonText, createPendingIntent(firstButtonIntentAction))?.addAction(
                        0,
                        secondButtonText,
                        createPendingIntent(secondButtonIntentAction))

                    notificationManager?.notify(
                        SS_BNR_NOTIFICATION_ID, notificationBuilder?.build())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "exception in showNotificationWithTwoButtons - ${e.message}", e)
        }
    }

    /**
     * Tapping the body broadcasts intentAction when a PendingIntent could be created. No buttons
     * are added.
     */
    fun showNotificationWithoutButtons(title: String?, body: String?, intentAction: String?,
                                       setOngoing: Boolean) {
        Log.i(TAG, "showNotification")
        val pendingIntent = createPendingIntent(intentAction)

        try {
            val context = context

            if(context != null) {

                if (notificationManager == null) {
                    notificationManager =
                        context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
                }

                if (notificationManager != null) {
                    val notificationBuilder = getNotificationBuilder(title, body, setOngoing)
                    if(pendingIntent != null && notificationBuilder != null) {
                        notificationBuilder.setContentIntent(pendingIntent)
                    }
                    notificationManager?.notify(
                        SS_BNR_NOTIFICATION_ID, notificationBuilder?.build())
                }
            }

        } catch (e: Exception) {
            Log.e(TAG, "exception in showNotification() - ${e.message}", e)
        }
    }

    /**
     * Title, body and button text all switch together between the US (_vzw) and the other
     * resources. The tap and the button both open the cloud permission page.
     */
    fun showSCloudPermissionNotification() {
        Log.i(TAG, "showSCloudPermissionNotification")

        val title: String?
        val body: String?
        val buttonText: String?

        if(BackupUtils.isUSModel) {
            title = context?.resources?.getString(R.string.cloud_backup_failed_noti_title_vzw)
            body = context?.resources?.getString(R.string.cloud_permission_noti_msg_vzw)
            buttonText = context?.resources?.getString(R.string.cloud_permission_button_text_vzw)
        } else {
            title = context?.resources?.getString(R.string.cloud_backup_failed_noti_title)
            body = context?.resources?.getString(R.string.cloud_permission_noti_msg)
            buttonText = context?.resources?.getString(R.string.cloud_permission_button_text)
        }

        showNotificationWithSingleButton(
            title,
            body,
            buttonText,
            "com.samsung.android.ssbnr.ACTION_OPEN_SCLOUD_PERMISSION_PAGE",
            false
        )
    }

    /**
     * The tap and the "set up" button both broadcast the combined Smart Switch and cloud setup
     * action.
     */
    fun showSSAndScloudSetupNotification() {
        Log.i(TAG, "showSSAndScloudSetupNotification")
        val title = context?.resources?.getString(R.string.cant_backup_watch_noti_title)
        val body = context?.resources?.getString(R.string.ss_and_scloud_setup_noti_msg)
        val buttonText = context?.resources?.getString(R.string.set_up_button_text)

        showNotificationWithSingleButton(
            title,
            body,
            buttonText,
            "com.samsung.android.ssbnr.ACTION_SETUP_SS_AND_SCLOUD",
            false
        )
    }

    /**
     * Uses the same battery-optimization action that showNotificationBackupFailedForSevenDays
     * picks in deep sleep mode.
     */
    fun showSSDeepSleepNotification() {
        Log.i(TAG, "showSSDeepSleepNotification")

        val title = context?.resources?.getString(R.string.cant_backup_watch_noti_title)
        val body = context?.resources?.getString(R.string.ss_deep_sleep_noti_message)

        showNotificationWithoutButtons(
            title,
            body,
            "com.samsung.android.ssbnr.ACTION_OPEN_STOP_SS_BATTERY_OPTIMIZATION_POPUP",
            false
        )
    }

    /**
     * notificationId only selects the day count. The notification is still posted under the shared
     * ID, so each reminder replaces the previous one.
     */
    fun showSSDownloadNotification(notificationId: Int) {
        Log.i(TAG, "showSSDownloadNotification")

        val title = context?.resources?.getString(R.string.cant_backup_watch_noti_title)
        // Days since the first reminder: 0, 7, 14, then 30 more for each later reminder
        val dayCount = when(notificationId) {
            1 -> 0
            2 -> 7
            3 -> 14
            else -> (notificationId-3)*30
        }

        // A count of 0 (the first reminder) uses the message without a number. Any other count
        // uses the plural filled with it. For example, notificationId 5 gives (5-3)*30 = 60 days.
        val body : String? = if(dayCount == 0) {
            context?.resources?.getString(R.string.download_ss_first_noti_message)
        } else {
            context?.resources?.getQuantityString(
                R.plurals.download_ss_second_noti_message, dayCount, dayCount)
        }

        val buttonText = context?.resources?.getString(R.string.download_button_text)

        showNotificationWithSingleButton(title,
            body,
            buttonText,
            "com.samsung.android.ssbnr.ACTION_DOWNLOAD_SMART_SWITCH",
            false
        )
    }

    /**
     * Shares the delete-backup page action with the cloud-failure notification, so both open the
     * same page.
     */
    fun showSSLowStorageNotification() {
        Log.i(TAG, "showSSLowStorageNotification")
        val title = context?.resources?.getString(R.string.cant_backup_watch_noti_title)
        val body = context?.resources?.getString(R.string.not_enough_space_in_your_phone)

        showNotificationWithoutButtons(
            title,
            body,
            "com.samsung.android.ssbnr.ACTION_OPEN_SS_DELETE_BACKUP_PAGE",
            false
        )
    }

    fun showSSPermissionNotification() {
        Log.i(TAG, "showSSPermissionNotification")
        val title = context?.resources?.getString(R.string.cant_backup_watch_noti_title)
        val body = context?.resources?.getString(R.string.ss_permission_noti_message)
        val buttonText = context?.resources?.getString(R.string.open_ss_button_text)

        showNotificationWithSingleButton(title,
            body,
            buttonText,
            "com.samsung.android.ssbnr.ACTION_OPEN_SS_BNR_PERMISSION_PAGE",
            false
        )
    }

    fun showSSSetupNotification() {
        Log.i(TAG, "showSSSetupNotification")
        val title = context?.resources?.getString(R.string.cant_backup_watch_noti_title)
        val body = context?.resources?.getString(R.string.setup_ss_noti_message)
        val buttonText = context?.resources?.getString(R.string.set_up_button_text)

        showNotificationWithSingleButton(
            title,
            body,
            buttonText,
            "com.samsung.android.ssbnr.ACTION_SETUP_SS",
            false
        )
    }

    /**
     * isMobile selects whether the strings and action refer to Smart Switch on the phone or on the
     * watch. The button text is the same in both cases.
     */
    fun showSSUpdateNotification(isMobile: Boolean) {
        Log.i(TAG, "showSSUpdateNotification")
        val title: String?
        val body: String?
        val intentAction: String

        if (isMobile) {
            title = context?.resources?.getString(R.string.update_ss_mobile_noti_title)
            body = context?.resources?.getString(R.string.update_ss_mobile_noti_message)
            intentAction = "com.samsung.android.ssbnr.ACTION_UPDATE_SMART_SWITCH_MOBILE"
        }
        else {
            title = context?.resources?.getString(R.string.update_ss_watch_noti_title)
            body = context?.resources?.getString(R.string.update_ss_watch_noti_message)
            intentAction = "com.samsung.android.ssbnr.ACTION_UPDATE_SMART_SWITCH_WATCH"
        }

        val buttonText = context?.resources?.getString(R.string.update_button)

        showNotificationWithSingleButton(
            title,
            body,
            buttonText,
            intentAction,
            false
        )
    }

    /**
     * The strings and the action are the same whatever isMobile is.
     */
    fun showScloudUpdateNotification(isMobile: Boolean) {
        Log.i(TAG, "showScloudUpdateNotification")
        val title = context?.resources?.getString(R.string.update_cloud_dialog_title_oobe)
        val body = context?.resources?.getString(R.string.update_scloud_mobile_noti_message)
        val buttonText = context?.resources?.getString(R.string.update_button)

        showNotificationWithSingleButton(
            title,
            body,
            buttonText,
            "com.samsung.android.ssbnr.ACTION_UPDATE_SAMSUNG_CLOUD_APP",
            false
        )
    }

    /**
     * Tapping the body opens the save-to-cloud screen, while the "turn on" button broadcasts the
     * action that turns the option on. The body text switches to its _vzw variant on US models.
     */
    fun showTurnOnNotificationForSaveBackupToCloud() {
        Log.i(TAG, "showTurnOnNotificationForSaveBackupToCloud")

        val title = context?.resources?.getString(R.string.save_backup_to_cloud_title)
        val body = if(BackupUtils.isUSModel) {
            context?.resources?.getString(R.string.save_backup_to_cloud_turned_on_noti_desc_vzw)
        } else {
            context?.resources?.getString(R.string.save_backup_to_cloud_turned_on_noti_desc)
        }
        val buttonText = context?.resources?.getString(R.string.turn_on_button)

        showNotificationWithContentAndButtonAction(
            title,
            body,
            buttonText,
            "com.samsung.android.ssbnr.ACTION_OPEN_SAVE_BACKUP_TO_CLOUD_FRAGMENT",
            "com.samsung.android.ssbnr.ACTION_SAVE_BACKUP_TO_CLOUD_TURN_ON",
            false
        )
    }
}
