package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DeviceItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBEBackupDeviceListAdapter
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBERestoreItemAdapter
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class OOBESetupWizardRestoreFragment : SetupWizardBaseFragment() {
    private lateinit var mainContext: Context
    private lateinit var selectedDevice: DeviceItem
    private lateinit var restoreHeader: TextView
    private lateinit var prevButton: Button
    private lateinit var nextButton: Button
    private lateinit var selectAllTextView: TextView
    private lateinit var deviceSelctionAnchor: View
    private var currentSelectedRestoreItemList: List<BackupItem>? = null
    private var currentState: Int = 0
    private var totalSelectedItem: Int = 0
    private var totalItemRestored: Int = 0
    private var secondsLeft: Int = 0
    private val TAG: String = ""
    private lateinit var oobeSetupWizardRestoreViewModel: OOBESetupWizardRestoreViewModel
    private var isOOBERestoreCancelled: Boolean = false
    private var isOOBERestoreStopButtonPressed: Boolean = false
    private var currentPageID: String = "BNR103"
    private var isRestoreInitialState: Boolean = false
    private var isRestoreRetry: Boolean = false
    private var selectedDeviceIndex: Int = -1
    private var pluginNodeId: String = ""
    private var backgroundRestoreStarted: Boolean = false
    private var builderDeviceSelection: AlertDialog.Builder? = null
    private var deviceItemsList: List<DeviceItem>? = null
    private var oobeRestoreDeviceListView: ListView? = null
    private var oobeBackupDeviceListAdapter: OOBEBackupDeviceListAdapter? = null
    private var topHeaderIcon: ImageView? = null
    private var selectAllCheckBox: CheckBox? = null
    private var selectAllLayout: View? = null
    private var loadingItemsProgressBar: ProgressBar? = null
    private lateinit var oobeRestoreItemAdapter: OOBERestoreItemAdapter
    private var restoreCaption: TextView? = null

    // Click handler used once the network check before a cloud restore has passed.
    private fun onCloudRestoreConfirmed(view: View) {
        // On Samsung devices the access-token check is skipped.
        if (SharedCommonUtils.isSamsungDevice()) {
            processRestoreThroughGearButton()
        } else if (isNeedToShowAccessTokenErrorDialog()) {
            showAccessTokenErrorDialog()
        } else {
            processRestoreThroughGearButton()
        }
    }

    // Click handler that repeats the network check before a cloud restore.
    private fun onNetworkCheckRetried(view: View) {
        // Reruns the same check from the start. It does not resume a previous attempt.
        checkNetworkStatusBeforeCloudRestore()
    }

    private fun checkRestoreStateFromProgress(restoreItems: List<BackupItem>?) {
        Log.d(TAG, "checkRestoreStateFromProgress is called")
        if (restoreItems != null) {
            // Only background items (health, watch faces, apps) may still be in progress.
            val otherItemsCompleted = restoreItems.all { item ->
                item.itemName.equals("Samsung health", true) ||
                    item.itemName.equals("Watch faces", true) ||
                    item.itemName.equals("Apps", true) ||
                    item.percentage >= 100
            }
            // When pluginSettingItemRestore is -1 the flag is never set here. Only the first
            // unfinished background item matters, because of the break.
            if (otherItemsCompleted && BnRCommonUtils.pluginSettingItemRestore != -1) {
                for (item in restoreItems) {
                    if ((item.itemName.equals("Samsung health", true) ||
                            item.itemName.equals("Watch faces", true) ||
                            item.itemName.equals("Apps", true)) && item.percentage < 100
                    ) {
                        backgroundRestoreStarted = true
                        // Only value 2 reports setting-item success from the watch. Other values
                        // just mark the background restore.
                        if (BnRCommonUtils.pluginSettingItemRestore == 2) {
                            settingItemRestorationSuccessFromWatch()
                        }
                        break
                    }
                }
            }
        }
        // backgroundRestoreStarted is never cleared in this method. Once set, later calls (even
        // with null items) reapply this screen.
        if (backgroundRestoreStarted) {
            currentPageID = "BNR112"
            SAnalyticsLogUtil.insertSALog("BNR112")
            SAnalyticsLogUtil.insertSALog(currentPageID, "BNR1121", "OOBE Restored (Proceeding)")
            topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_transfer)
            restoreHeader.text = resources.getString(R.string.restore_your_watch_header)
            restoreHeader.contentDescription = restoreHeader.text
            loadingItemsProgressBar?.visibility = View.GONE
            restoreCaption?.visibility = View.VISIBLE
            restoreCaption?.text = resources.getString(R.string.almost_finished_restoring_caption)
            restoreCaption?.contentDescription = restoreCaption?.text
            prevButton.visibility = View.GONE
            nextButton.text = resources.getText(R.string.bnr_next)
            nextButton.contentDescription = nextButton.text
        }
        Log.d(TAG, "backgroundRestoreStarted = $backgroundRestoreStarted")
    }

    private fun checkSettingItemProgressStatus() {
        Log.i(TAG, "checkSettingItemProgressStatus() is called.")
        // The list must be a non-null ArrayList here, or the cast throws. Status 2 is set only
        // when the "Settings" item reports "success", and 3 otherwise.
        for (item in currentSelectedRestoreItemList as ArrayList<BackupItem>) {
            if (item.itemName.equals("Settings", true)) {
                if (item.status.equals("success", true)) {
                    oobeSetupWizardRestoreViewModel.oobesetWatchSettingItemRestoreStatus(2)
                    continue
                }
                oobeSetupWizardRestoreViewModel.oobesetWatchSettingItemRestoreStatus(3)
            }
        }
    }

    private fun countSecond() {
        secondsLeft++
        if (currentState == 7 && secondsLeft >= 3) {
            stopTimer()
            Log.i(TAG, "Launch OOBE next step")
            launchOOBECompleteActivity(false)
        }
    }

    private fun enableSelectAllLayout(enable: Boolean) {
        if (enable) {
            selectAllLayout?.setOnClickListener { handleSelectAllCheckBoxClicked() }
            // Enabling also checks the box, and disabling unchecks it.
            selectAllCheckBox?.isChecked = enable
            selectAllTextView.alpha = 1.0f
            selectAllCheckBox?.alpha = 1.0f
        } else {
            // Removing the listener makes taps on the layout do nothing while it is dimmed.
            selectAllLayout?.setOnClickListener(null)
            selectAllCheckBox?.alpha = 0.4f
            selectAllCheckBox?.isChecked = enable
            selectAllTextView.alpha = 0.4f
        }
    }

    private fun getCountChecked(): Int {
        Log.i(TAG, "getCountChecked")
        val selectedList = oobeRestoreItemAdapter.selectedList
        var count = 0
        for (selected in selectedList) {
            if (selected) {
                count++
            }
        }
        return count
    }

    private fun getTotalSizeForSelectedItems(): Long {
        // Reset because this count is rebuilt on every call. Callers read totalSelectedItem after
        // this returns.
        totalSelectedItem = 0
        val itemAdapter = oobeRestoreItemAdapter
        val length = itemAdapter.selectedList.size
        var totalSize = 0L
        for (i in 0 until length) {
            val isSelected = itemAdapter.selectedList[i]
            // Index i must refer to the same item in the adapter's selectedList and in
            // backupItemList. For example, selections [true, false, true] with restorable sizes
            // 10, 20 and 30 give 40 and totalSelectedItem = 2.
            val restorable = selectedDevice.backupItemList?.get(i)?.restorable
            val deviceOSType = selectedDevice.deviceOSType
            val itemName = selectedDevice.backupItemList?.get(i)?.itemName
            // Settings of a Tizen backup count even when not marked restorable.
            val isTizenSettings = deviceOSType == "TIZEN" && itemName == "Settings"
            if (isSelected && (restorable == true || isTizenSettings)) {
                totalSize += selectedDevice.backupItemList?.get(i)?.backupSize ?: 0L
                totalSelectedItem++
            }
        }
        return totalSize
    }

    private fun handleDeviceListDisplay() {
        val adapter = OOBEBackupDeviceListAdapter(mainContext, deviceItemsList, selectedDeviceIndex)
        oobeBackupDeviceListAdapter = adapter
        oobeRestoreDeviceListView?.adapter = adapter
        // A new dialog is created from the builder on each call, with a fresh adapter carrying the
        // current selection index.
        val dialog: Dialog? = builderDeviceSelection?.create()
        val window: Window? = dialog?.window
        val attributes: WindowManager.LayoutParams? = window?.attributes
        // TOP | START makes y an offset from the top of the window, so it lines up with the
        // anchor's window coordinates.
        attributes?.gravity = Gravity.TOP or Gravity.START
        // Place the dialog at the vertical position of the anchor view.
        val location = IntArray(2)
        deviceSelctionAnchor.getLocationInWindow(location)
        attributes?.y = location[1]
        window?.attributes = attributes
        dialog?.show()
    }

    private fun handleNextButtonPressed() {
        Log.i(TAG, "handleNextButtonPressed is called.")
        MessageLog.logBoolean("isRestoreRetry = ", TAG, isRestoreRetry)
        MessageLog.logBoolean("isRestoreInitialState = ", TAG, isRestoreInitialState)
        isRestoreInitialState = false
        // A retry always reruns the cloud-restore path, whatever state was current.
        if (isRestoreRetry) {
            currentState = 1
        }
        // A paused restore skips the state switch entirely and finishes setup.
        if (BnRCommonUtils.isOOBERestorePaused) {
            launchOOBECompleteActivity(true)
            return
        }
        MessageLog.logInt(currentState, "currentState = ", TAG)
        // States without a branch (2, 4, 5, 6) ignore the press.
        when (currentState) {
            0 -> {
                if (isNetworkConnectionAvailable()) {
                    lookingForBackupView()
                }
            }

            1 -> {
                SAnalyticsLogUtil.insertSALog("BNR110", "BNR1104", "Restore")
                checkNetworkStatusBeforeCloudRestore()
            }

            3 -> {
                SAnalyticsLogUtil.insertSALog("BNR111", "BNR1111", "Stop", totalItemRestored.toString())
                // With background items running, the restore is paused and setup moves on.
                // Otherwise a cancel is sent and Next stays disabled while the stop completes.
                if (backgroundRestoreStarted) {
                    oobeSetupWizardRestoreViewModel.sendRestorePauseMessageToWatch(pluginNodeId)
                    BnRCommonUtils.isOOBERestorePaused = true
                    launchOOBECompleteActivity(true)
                } else {
                    restoreHeader.text = resources.getString(R.string.stopping_restoration_header)
                    oobeSetupWizardRestoreViewModel.sendRestoreCancelMessageToGear(pluginNodeId)
                    isOOBERestoreStopButtonPressed = true
                    isOOBERestoreCancelled = true
                    nextButton.isEnabled = false
                    loadingItemsProgressBar?.visibility = View.VISIBLE
                    loadingItemsProgressBar?.isIndeterminate = true
                }
            }

            7 -> {
                SAnalyticsLogUtil.insertSALog(currentPageID, "BNR1122", "Next")
                launchOOBECompleteActivity(true)
            }
        }
    }

    private fun handleSelectAllCheckBoxClicked() {
        val totalCount = oobeRestoreItemAdapter.selectedList.size
        val count = getCountChecked()
        // Selects all if any item is unchecked and clears all once every item is checked. For
        // example, total 5 with 3 checked selects all five. An empty list clears and disables
        // Next.
        val selectedAllStatus = totalCount > count
        Log.i(
            TAG,
            androidx.browser.trusted.c.n(
                totalCount, count, "handleSelectAllCheckBoxClicked totalCount = ",
                ", count = ", ", selectedAllStatus = "
            ).append(selectedAllStatus).toString()
        )
        selectAllCheckBox?.isChecked = selectedAllStatus
        for (i in 0 until totalCount) {
            oobeRestoreItemAdapter.selectedList[i] = selectedAllStatus
        }
        oobeRestoreItemAdapter.notifyDataSetChanged()
        nextButton.isEnabled = selectedAllStatus
        showDataSizeInTextView()
    }
}
