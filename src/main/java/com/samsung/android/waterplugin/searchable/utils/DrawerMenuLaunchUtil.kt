/*
 * Launches the new-device and manage-devices flows chosen from the drawer menu. launchDrawerMenu
 * dispatches on the menu item. For adding a device where backup/restore is supported,
 * checkBackupRecommendationForLaunch may show a three-button dialog in place of launching at once.
 * The dialog's buttons route to onAddButtonClick, onCancelButtonClick and onBackupButtonClick, and
 * each dismisses the dialog after its action. callNewDeviceActivity starts the activity, then
 * finishes every activity tracked by ActivityStackManager and removes this package's task history.
 */
package com.samsung.android.waterplugin.searchable.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.heartplugin.R
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.activity.ActivityStackManager
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.inlinecue.util.CardUtils
import com.samsung.android.waterplugin.backuprestore.fragment.BackupFragment
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.waterplugin.utils.GalaxyWearableLaunchUtils
import java.util.Calendar

object DrawerMenuLaunchUtil {
    private const val TAG = "DrawerMenuLaunchUtil"

    @JvmStatic
    fun onBackupButtonClick(context: Context, dialog: CommonDialog, v: View) {
        SearchLog.d(TAG, "Backup button pressed!!")
        // Set before navigating, so the value is already in BNRUtil when BackupFragment starts.
        BNRUtil.currentRequestedFragmentForBackup = 5
        Navigator.startSecondLvlFragment(context, BackupFragment::class.java)
        dialog.dismiss()
    }

    @JvmStatic
    fun onCancelButtonClick(dialog: CommonDialog, v: View) {
        SearchLog.d(TAG, "Cancel button pressed!!")
        dialog.dismiss()
    }

    @JvmStatic
    fun onAddButtonClick(context: Context, dialog: CommonDialog, v: View) {
        // Runs before dismiss, although callNewDeviceActivity has already finished all tracked
        // activities.
        callNewDeviceActivity(context)
        SearchLog.d(TAG, "Add button pressed!!")
        dialog.dismiss()
    }

    /**
     * Either recommends a backup or launches directly. timeDifference is in milliseconds and is
     * compared to lastBackupTimeMaxLimit as is.
     */
    private fun checkBackupRecommendationForLaunch(context: Context) {
        val lastBackupTimeStamp = BNRUtil.getLastBackupTime(context)
        // In the China delta case the watch counts as not connected, so the recommendation dialog
        // is never shown.
        val isRemoteConnected = if (CardUtils.isChinaDeltaCase(context)) false
        else BNRUtil.isConnectedWatchNode
        val lastBackupTimeMaxLimit = BNRUtil.lastBackupTimeMaxLimit
        // Stays 0 when no backup time is stored, so the check below fails for any non-negative
        // limit and the device activity launches directly.
        var timeDifference: Long = 0
        if (!TextUtils.isEmpty(lastBackupTimeStamp)) {
            val currentTimesInMillis = Calendar.getInstance().timeInMillis
            timeDifference = currentTimesInMillis - lastBackupTimeStamp.toLong()
            // Only used for logging, for example 7,200,000 ms gives hour = 2.
            val hour = timeDifference / (1000 * 60 * 60).toLong()
            SearchLog.d(
                TAG,
                "lastBackupTimeStamp = " + lastBackupTimeStamp +
                        " : " + BNRUtil.getStringTime(context, lastBackupTimeStamp.toLong())
            )
            SearchLog.d(
                TAG,
                "currentTimesInMillis = " + currentTimesInMillis +
                        " : " + BNRUtil.getStringTime(context, currentTimesInMillis)
            )
            SearchLog.d(TAG, "time difference = $timeDifference : hour = $hour")
        }
        // Recomputed outside the block so it is logged even when no timestamp exists, in which
        // case it is 0.
        val hour = timeDifference / (1000 * 60 * 60).toLong()
        SearchLog.d(
            TAG, "time difference = $timeDifference : " +
                    "lastBackupTimeMaxLimit = $lastBackupTimeMaxLimit : hour = $hour"
        )
        // The dialog appears only when a watch is connected and the last backup is older than the
        // limit; otherwise the launch goes ahead.
        if (isRemoteConnected && timeDifference > lastBackupTimeMaxLimit) {
            showBackupRecommendationDialog(context)
        } else {
            callNewDeviceActivity(context)
        }
    }

    private fun showBackupRecommendationDialog(context: Context) {
        val dialog: CommonDialog =
            LogUtils.createCommonDialog(context, 1, 0, 6)
        dialog.setTitle(context.getString(R.string.drawer_backup_recommendation_title))
        dialog.setMessage(context.getString(R.string.drawer_backup_recommendation_desc))
        dialog.setTextToOkBtn(context.getString(R.string.bnr_add))
        dialog.setTextToCancelBtn(context.getString(R.string.bnr_cancel))
        dialog.setTextToMidBtn(context.getString(R.string.drawer_backup_recommendation_mid_btn_text))
        // Each listener captures the dialog, so the handler can dismiss it after acting.
        dialog.setOkBtnListener { v -> onAddButtonClick(context, dialog, v) }
        dialog.setCancelBtnListener { v -> onCancelButtonClick(dialog, v) }
        dialog.setMidBtnListener { v -> onBackupButtonClick(context, dialog, v) }
        dialog.show()
    }

    /**
     * A null or unlisted item falls to the else branch and is only logged.
     */
    fun launchDrawerMenu(context: Context, menuItem: SearchableMenuItems?) {
        SearchLog.i(TAG, "menuItem to launch: $menuItem")
        when (menuItem) {
            SearchableMenuItems.ADD_NEW_DEVICE -> {
                if (BNRUtil.isBNRSupported(context)) {
                    checkBackupRecommendationForLaunch(context)
                } else {
                    callNewDeviceActivity(context)
                }
            }
            SearchableMenuItems.MANAGE_DEVICE -> {
                GalaxyWearableLaunchUtils.startManageDevicesActivity(context)
                // The caller is finished only when the context is an Activity; other contexts only
                // start the activity.
                if (context is Activity) {
                    context.finish()
                }
            }
            else -> {
                SearchLog.e(TAG, "menu is not present in drawer")
                return
            }
        }
    }

    private fun callNewDeviceActivity(context: Context) {
        GalaxyWearableLaunchUtils.startNewDeviceActivity(context)
        if (context is Activity) {
            // The slide transition applies only when the context is an Activity.
            context.overridePendingTransition(
                R.anim.activity_right_to_left_in,
                R.anim.activity_right_to_left_out
            )
        }
        // Clears the tracked activities first, then removes the task history for this package's
        // name.
        ActivityStackManager.getInstance().finishAllActivity()
        ActivityStackManager.getInstance().removeTaskHistory(context, context.packageName)
    }
}
