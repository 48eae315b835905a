/*
 * Runs the watch-restore step of the setup flow. It asks the watch for its backed-up devices, lets
 * the user choose a device and items, starts a cloud restore through the watch, then shows
 * progress and the result. Watch answers arrive through
 * backupRestoreMessageResponseBroadcastReceiver, which routes by msgId to jsonParserAndSetAdapter,
 * updateUIWithRestoreProgress or updateUIForRestoreCompletion. The Next handler branches on
 * currentState: 0 looking for backups, 1 choosing or retrying, 3 restoring, 7 finished.
 * Main-looper Handler timers cover a 2000 ms no-network delay, a 30 or 60 s watch time-out and a
 * one-second tick that leaves the step. The companion object holds the handlers that the numbered
 * listener, runnable and key-listener classes call back into.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.content.DialogInterface
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogKeyListener
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import _COROUTINE.ContextHelper
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionapps.samsungaccount.view.webview.SaWebViewRelayActivity
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.backuprestore.RestorePluginSettings
import com.samsung.android.companionservice.backuprestore.utils.BNRConverter
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.backuprestore.utils.ErrorCodeBackupRestore
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DataConnectionDialog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DeviceItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBEBackupDeviceListAdapter
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBERestoreItemAdapter
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSetupStep
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSmartSwitchSetupStep
import com.samsung.android.plugin.sharedlib.consant.Constant
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.text.DecimalFormat
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Most views are lateinit and bound only in initVar, which onCreateView calls, and mainContext is
 * bound only in onAttach, so the handlers below assume both ran. selectedDevice exists only after
 * handleSelectedDeviceAndBackedupItems ran, and reading it earlier throws
 * UninitializedPropertyAccessException.
 */
class OOBESetupWizardRestoreFragment : SetupWizardBaseFragment() {
    private val TAG = "OOBESetupWizardRestoreFragment"
    /**
     * Set by checkRestoreStateFromProgress when only the background items (health, watch faces,
     * apps) are still below 100. Nothing shown resets it. Once true, progress messages no longer
     * move the progress bar, and Stop in state 3 pauses and leaves the step instead of cancelling.
     */
    private var backgroundRestoreStarted: Boolean = false
    private var bottomDivider: RelativeLayout? = null
    private lateinit var bottomLayout: RelativeLayout
    private var builderDeviceSelection: AlertDialog.Builder? = null
    private var centerProgressingLayout: RelativeLayout? = null
    private var circleProgressIndicator: ProgressBar? = null
    private lateinit var containerButton: FrameLayout
    private var currentBackupItems: List<BackupItem>? = null
    /**
     * The items of the current restore run. processRestoreItem writes what was sent to the watch,
     * progress and completion messages overwrite it, and a retry reuses it as the list to restore
     * again.
     */
    private var currentSelectedRestoreItemList: List<BackupItem>? = null
    /**
     * Screen state read by handleNextButtonPressed and updateBottomBarText: 0 initial or looking
     * for backups, 1 choosing a device or retrying, 3 restore running, 7 all done. countSecond
     * leaves the step only in 7.
     */
    private var currentState = 0
    private var dataConnectionDialog: DataConnectionDialog? = null
    private var deviceItemsList: List<DeviceItem>? = null
    private lateinit var deviceSelctionAnchor: View
    private var emptyListView: View? = null
    private var isJapanModel: Boolean = false
    /**
     * Set when the device-list request failed with CANT_CONNECT_TO_SAMSUNG_CLOUD_SERVER. While
     * true, onNextButtonClicked restarts through moveToAfterOOBEReadyPage instead of the state
     * switch, and resetErrorCodeValue clears it.
     */
    private var isNotConnectedSamsungCloudServer = false
    /**
     * True after Stop was confirmed. updateUIWithRestoreProgress then ignores progress, and the
     * completion screens re-enable Next.
     */
    private var isOOBERestoreCancelled = false
    /**
     * Set only by the direct Stop path in handleNextButtonPressed. Together with
     * isOOBERestoreCancelled it makes updateUIWithRestoreProgress drop incoming progress until the
     * completion message arrives.
     */
    private var isOOBERestoreStopButtonPressed: Boolean = false
    /**
     * True while the item list of a device chosen in the device list is shown. In that state the
     * secondary button acts as Back to the initial page instead of skipping the whole step.
     */
    private var isRestoreInitialState: Boolean = false
    /**
     * Set when a restore ended with failures. The next Next press forces currentState to 1, and
     * processRestoreItem resends currentSelectedRestoreItemList instead of reading the checkboxes.
     */
    private var isRestoreRetry: Boolean = false
    /**
     * Records whether the pending watch time-out was started for a sign-in sync (30 s) rather than
     * a device-list answer (60 s). watchSASyncCompletionReceiver sends the device-list request
     * only while this is true.
     */
    private var isSamsungAccountWatchSASyncRequested: Boolean = false
    private var isUSModel: Boolean = false
    private var loadingItemsProgressBar: ProgressBar? = null
    private lateinit var mainContext: Context
    /**
     * Handler that drives updateTextTask. It is created by startThreeSecondsTimer and nulled by
     * stopTimer.
     */
    private var mainHandler: Handler? = null
    private lateinit var nextButton: Button
    private var oobeBackupDeviceListAdapter: OOBEBackupDeviceListAdapter? = null
    private var oobeRestoreDeviceListView: ListView? = null
    private lateinit var oobeRestoreItemAdapter: OOBERestoreItemAdapter
    private lateinit var oobeRestoreItemListView: ListView
    private lateinit var oobeSetupWizardRestoreViewModel: OOBESetupWizardRestoreViewModel
    private lateinit var prevButton: Button
    /**
     * Holds `runnable` for the watch time-out. stopTimerForWatchSAsyncAndGetItems removes the
     * callback and nulls it.
     */
    private var responseHandler: Handler? = null
    private var responseHandlerForNoNetWorkState: Handler? = null
    private var restoreCaption: TextView? = null
    private lateinit var restoreDeviceAndItems: LinearLayout
    private var restoreDeviceItemClickListener: AdapterView.OnItemClickListener? = null
    private lateinit var restoreHeader: TextView
    private var restoreItemClickListener: AdapterView.OnItemClickListener? = null
    private var restoreItemList: List<BackupItem>? = null
    private var rootView: RelativeLayout? = null
    private var saTokenDialog: CommonDialog? = null
    /**
     * Ticks counted by countSecond since startThreeSecondsTimer. It is reset to 0 on start and on
     * stop.
     */
    private var secondsLeft: Int = 0
    private var selectAllCheckBox: CheckBox? = null
    private var selectAllLayout: View? = null
    private var selectAllStatus: Boolean = false
    private lateinit var selectAllTextView: TextView
    private var selectDeviceLayout: View? = null
    private var selectedDataSize: TextView? = null
    /**
     * Device whose items are on screen. The item adapter's selectedList is indexed in the same
     * order as this device's backupItemList, which getTotalSizeForSelectedItems, totalSizeToBackup
     * and processRestoreItem rely on.
     */
    private lateinit var selectedDevice: DeviceItem
    private lateinit var selectedDeviceBackedupDateView: TextView
    private lateinit var selectedDeviceDisplayNameView: TextView
    private lateinit var selectedDeviceTizenCaptionText: TextView
    private var spinnerIcon: ImageView? = null
    private var stopRestoringDialog: CommonDialog? = null
    private var topDivider: RelativeLayout? = null
    private var topHeaderIcon: ImageView? = null
    /**
     * Number of items reported as "success" in the latest progress message. It is sent with the
     * Stop analytics event.
     */
    private var totalItemRestored: Int = 0
    /**
     * Recomputed by each getTotalSizeForSelectedItems call. It is the quantity that picks the
     * plural form in showDataSizeInTextView.
     */
    private var totalSelectedItem: Int = 0
    /**
     * -1 means no device was chosen yet, so handleSelectedDeviceAndBackedupItems picks a default.
     * A tap in the device list stores that row's position here.
     */
    private var selectedDeviceIndex = -1
    /**
     * Filled in the background by setNodeID and passed to every watch message sent through the
     * view model. Until then it stays "".
     */
    private var pluginNodeId: String = ""
    /**
     * Analytics screen ID that later events are logged under. Each screen change updates it.
     */
    private var currentPageID: String = "BNR103"

    // Handles device list, progress and completion responses for the restore coming from the watch
    private var backupRestoreMessageResponseBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the restore-items response is handled. Broadcasts with any other "what" value,
            // or with none (read as -1), are ignored.
            if (intent.getIntExtra(
                    "what",
                    -1
                ) == BnRConstants.JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR
            ) {
                Log.i(
                    TAG,
                    "JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR"
                )
                val msgID =
                    intent.getStringExtra("msgId")
                val data = intent.getStringExtra("data")
                val errorCode =
                    intent.getIntExtra("reason", 0)
                val restoreResult =
                    intent.getIntExtra("result", 0)
                val restoreProgress =
                    intent.getIntExtra("percentage", 0)

                val progressSourceWatch =
                    intent.getStringExtra("progress_source")

                Log.i(
                    TAG,
                    "progressSource = $progressSourceWatch <> percentage = ${restoreProgress}"
                )

                // Every message first marks the watch as the progress source. Only a
                // progress_source equal to "plugin_restore", ignoring case, flips it. In that case
                // the percentage is kept as the Settings restore percentage, so "PLUGIN_RESTORE"
                // with percentage 40 sets settingItemRestorePercentage to 40.
                oobeSetupWizardRestoreViewModel.isProgressSourceWatch = true
                progressSourceWatch?.let {
                    if (it.equals("plugin_restore", true)) {
                        oobeSetupWizardRestoreViewModel.isProgressSourceWatch = false
                        oobeSetupWizardRestoreViewModel.settingItemRestorePercentage =
                            restoreProgress
                    }
                }

                Log.i(
                    TAG, "oobeSetupWizardRestoreViewModel.isProgressSourceWatch = " +
                            "${oobeSetupWizardRestoreViewModel.isProgressSourceWatch} <> " +
                            "oobeSetupWizardRestoreViewModel.settingItemRestorePercentage = " +
                            "${oobeSetupWizardRestoreViewModel.settingItemRestorePercentage}"
                )

                Log.i(
                    TAG, "msgID = " + (msgID ?: "Null")
                        .toString() + "" + " Data = " + (data ?: "Null") +
                            " Error Code = $errorCode"
                )
                //when updated data is got
                when (msgID) {
                    "bnr_restore_get_devices_list_info" ->
                        if (data != null) {
                            Log.i(TAG, "MSG_ID_BNR_RESTORE_GET_DEVICES_LIST_INFO Data = $data")
                            // The watch answered, so the pending 30/60 s time-out is removed
                            // before the answer is handled. Otherwise runDelayedTask could still
                            // switch to the no-backup page afterwards.
                            stopTimerForWatchSAsyncAndGetItems()
                            Log.i(
                                TAG,
                                "Result = $restoreResult <> Reason = ${errorCode}"
                            )
                            // Result 0 means the list is usable. Any other result goes to the
                            // error path, keyed by the reason code.
                            when (restoreResult) {
                                0 -> {
                                    resetErrorCodeValue()
                                    jsonParserAndSetAdapter(data)
                                }

                                else -> {
                                    handledRestoreErrorResponseForItemsList(errorCode)
                                }
                            }
                        }

                    "bnr_restore_progress" -> updateUIWithRestoreProgress(
                        data!!
                    )

                    "bnr_restore_complete" -> {
                        // Clears the "OOBERestoring" preference before either completion path
                        // runs.
                        setRestoreStatus(false)
                        // Reason 14 first shows the restoration-stopped dialog. Its OK button or
                        // Back key later calls updateUIForRestoreCompletion with the same data, so
                        // both paths end on the same screen.
                        if (errorCode == 14) {
                            showRestorationStoppedDialog(data!!)
                        } else {
                            updateUIForRestoreCompletion(data)
                        }
                    }
                }
            }
        }
    }
    /**
     * Registered by lookingForBackupView when the watch's login state is not "completed". A true
     * sign-in status restarts the wait as a device-list request with the 60 s time-out.
     */
    private var watchSASyncCompletionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(
                TAG, "broadcast received for watchSASyncCompletionReceiver"
            )
            val msgID = intent.getStringExtra("msgId")
            val data =
                intent.getBooleanExtra("watch_sa_sign_in_status", false)
            MessageLog.logInfoFlag("WatchSASignInCompleted ", TAG, data)
            if (msgID != null) {
                if (msgID.equals(
                        "watch_sa_sign_in_status",
                        ignoreCase = true
                    ) && data
                ) {
                    // Acts only if the pending timer was started for the sign-in sync. A late
                    // broadcast after that wait ended leaves the screen alone.
                    if (isSamsungAccountWatchSASyncRequested) {
                        stopTimerForWatchSAsyncAndGetItems()
                        sendRequestGetDevicesListInfo()
                        startTimerForWatchSAsyncAndGetItems(false)
                    }
                }
            }
            MessageLog.logInfoFlag("isWatchSASignInCompleted = ", TAG, data)
            // Unregisters after any broadcast, including a false status, so a single broadcast
            // ends the listening.
            unregisterWatchSASyncCompletionReceiver()
        }
    }
    /**
     * Runs countSecond and then reposts itself every 1000 ms, until stopTimer removes it or
     * countSecond stops it.
     */
    private val updateTextTask = object : Runnable {
        override fun run() {
            countSecond()
            mainHandler?.postDelayed(this, 1000)
        }
    }
    private var saInfoReceiver: BroadcastReceiver? = null
    /**
     * Kind 0 ends in runNoNetWorkStateCallback, which shows the network failure page.
     */
    private var runnableForNoNetWorkState: Runnable =
        OOBESetupWizardRestoreRunnable(this, 0)
    /**
     * The other kind ends in runDelayedTask, which runs when the watch does not answer in time.
     */
    private val runnable = OOBESetupWizardRestoreRunnable(this, 1)

    private fun cancelConfirmationFromUser() {
        Log.d(TAG, "<--- cancelConfirmationFromUser --->")
        if (stopRestoringDialog != null && stopRestoringDialog!!.isShowing) {
            return
        }
        val dialog = CommonDialog(mainContext, 1, 0, 3)
        stopRestoringDialog = dialog
        dialog.createDialog()
        stopRestoringDialog?.setTitle(resources.getString(R.string.stop_restoring_data))
        stopRestoringDialog?.setMessage(resources.getString(R.string.stop_restoring_data_message))
        stopRestoringDialog?.setTextToOkBtn(resources.getString(R.string.stop_button_text))
        stopRestoringDialog?.setTextToCancelBtn(resources.getString(R.string.common_continue))
        stopRestoringDialog?.setCanceledOnTouchOutside(false)
        stopRestoringDialog?.setCancelable(false)
        stopRestoringDialog?.setCancelBtnListener(OOBESetupWizardRestoreClickListener(this, 3))
        stopRestoringDialog?.setOkBtnListener(OOBESetupWizardRestoreClickListener(this, 2))
        stopRestoringDialog?.setOnKeyListener(DialogKeyListener(this, 3))
        stopRestoringDialog?.updateDialogLayout()
    }

    /**
     * Used for the Restore press in state 1. A needed mobile-data dialog takes priority: its OK
     * restores at once (kind 10), and its retry runs this check again (kind 11). Without that
     * dialog, and when canDisplay is true, non-Samsung devices whose client id differs from
     * WM_OLD_CLIENT_ID get the access-token dialog. All other devices start the restore directly.
     */
    private fun checkNetworkStatusBeforeCloudRestore() {

        val canDisplay = DataConnectionDialog.canDisplayBNRActivity(this.mainContext)
        if (DataConnectionDialog.needToDisplayDataConnectionDialog(this.mainContext)) {
            dataConnectionDialog = DataConnectionDialog(this@OOBESetupWizardRestoreFragment.mainContext)
            dataConnectionDialog!!.setOnOkClickListener { onCheckNetworkStatusClick(this@OOBESetupWizardRestoreFragment, null) }
            dataConnectionDialog?.setOnRetryClickListener { onCheckNetworkStatusRetryClick(this@OOBESetupWizardRestoreFragment, null) }
            // The dialog shows the raw total of all checked items, counting non-restorable ones as
            // well.
            showSizeOnMobileDataDialog(totalSizeToBackup())
        } else if (canDisplay) {
            if (SharedCommonUtils.isSamsungDevice()) {
                processRestoreThroughGearButton()
            } else {
                if (isNeedToShowAccessTokenErrorDialog()) {
                    showAccessTokenErrorDialog()
                } else {
                    processRestoreThroughGearButton()
                }
            }
        } else {
            val errorMessage: String = resources.getString(R.string.cloud_nowifi_error_restore)
        }
    }


    // Click handler used once the network check before a cloud restore has passed.
    private fun onCloudRestoreConfirmed(view: View) {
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
        checkNetworkStatusBeforeCloudRestore()
    }

    /**
     * Runs on each progress update until the background restore starts. Example: Settings 100,
     * Apps 40, Watch faces 100 and pluginSettingItemRestore 2. Every item is either background or
     * done, and Apps is below 100, so the flag is set and the plugin is told that Settings
     * succeeded. With Settings at 90, `all` is false and nothing changes.
     */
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
            // A pluginSettingItemRestore of -1 keeps the screen in normal progress mode even when
            // only background items remain.
            if (otherItemsCompleted && BnRCommonUtils.pluginSettingItemRestore != -1) {
                for (item in restoreItems) {
                    if ((item.itemName.equals("Samsung health", true) ||
                            item.itemName.equals("Watch faces", true) ||
                            item.itemName.equals("Apps", true)) && item.percentage < 100
                    ) {
                        backgroundRestoreStarted = true
                        if (BnRCommonUtils.pluginSettingItemRestore == 2) {
                            settingItemRestorationSuccessFromWatch()
                        }
                        break
                    }
                }
            }
        }
        // Switches to the "almost finished" view. currentState stays 3, so a later Next press
        // pauses the restore and leaves the step.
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

    /**
     * An item named "Settings" with status "success" reports 2 to the view model, and any other
     * status reports 3. Lists without Settings report nothing. The cast holds because
     * updateCurrentItemList has just stored an ArrayList.
     */
    private fun checkSettingItemProgressStatus() {
        Log.i(TAG, "checkSettingItemProgressStatus() is called.")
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

    /**
     * startThreeSecondsTimer posts the first tick at once. secondsLeft therefore reaches 3 on the
     * third tick, about 2 s after the timer starts, and the step is left only if currentState is
     * still 7.
     */
    private fun countSecond() {
        secondsLeft++
        if (currentState == 7 && secondsLeft >= 3) {
            stopTimer()
            Log.i(TAG, "Launch OOBE next step")
            launchOOBECompleteActivity(false)
        }
    }

    /**
     * Enabling swaps the row listener to kind 9 and checks the box. Disabling removes the
     * listener, dims the row to 0.4 and unchecks the box, but leaves the adapter's selectedList as
     * it is.
     */
    private fun enableSelectAllLayout(enable: Boolean) {
        if (enable) {
            selectAllLayout?.setOnClickListener(OOBESetupWizardRestoreClickListener(this, 9))
            selectAllCheckBox?.isChecked = enable
            selectAllTextView.alpha = 1.0f
            selectAllCheckBox?.alpha = 1.0f
        } else {
            selectAllLayout?.setOnClickListener(null)
            selectAllCheckBox?.alpha = 0.4f
            selectAllCheckBox?.isChecked = enable
            selectAllTextView.alpha = 0.4f
        }
    }

    /**
     * Counts the true entries in the adapter's selection array. For [true, false, true] the result
     * is 2.
     */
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

    /**
     * Walks selectedList by position against selectedDevice.backupItemList. Example: sizes 100,
     * 200 and 300, all checked, the second item not restorable: the total is 400 and
     * totalSelectedItem is 2. If the OS type is "TIZEN" and the second item is "Settings", it
     * still counts, giving 600 and 3.
     */
    private fun getTotalSizeForSelectedItems(): Long {
        totalSelectedItem = 0
        val itemAdapter = oobeRestoreItemAdapter
        val length = itemAdapter.selectedList.size
        var totalSize = 0L
        for (i in 0 until length) {
            val isSelected = itemAdapter.selectedList[i]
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

    /**
     * A new adapter marks selectedDeviceIndex. The dialog window is pinned to the top-start corner
     * with y set to the anchor's window y, so the list opens at the anchor's height.
     */
    private fun handleDeviceListDisplay() {
        val adapter = OOBEBackupDeviceListAdapter(mainContext, deviceItemsList, selectedDeviceIndex)
        oobeBackupDeviceListAdapter = adapter
        oobeRestoreDeviceListView?.adapter = adapter
        val dialog: Dialog? = builderDeviceSelection?.create()
        val window: Window? = dialog?.window
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.gravity = Gravity.TOP or Gravity.START
        // Place the dialog at the vertical position of the anchor view.
        val location = IntArray(2)
        deviceSelctionAnchor.getLocationInWindow(location)
        attributes?.y = location[1]
        window?.attributes = attributes
        dialog?.show()
    }

    /**
     * Any press clears isRestoreInitialState, and a pending retry forces state 1 so the Restore
     * path runs again.
     */
    private fun handleNextButtonPressed() {
        Log.i(TAG, "handleNextButtonPressed is called.")
        MessageLog.logInfoFlag("isRestoreRetry = ", TAG, isRestoreRetry)
        MessageLog.logInfoFlag("isRestoreInitialState = ", TAG, isRestoreInitialState)
        isRestoreInitialState = false
        if (isRestoreRetry) {
            currentState = 1
        }
        // A paused background restore short-cuts every state and leaves the step.
        if (BnRCommonUtils.isOOBERestorePaused) {
            launchOOBECompleteActivity(true)
            return
        }
        MessageLog.logInfoWithInt(currentState, "currentState = ", TAG)
        // States not listed here, such as 2, do nothing on Next.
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

            // Stop while background items are still running pauses the restore and leaves the
            // step. Otherwise a cancel is sent and the screen waits with an indeterminate bar and
            // Next disabled until the completion message arrives.
            3 -> {
                SAnalyticsLogUtil.insertSALog("BNR111", "BNR1111", "Stop", totalItemRestored.toString())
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

    /**
     * Toggles all items from the current count. 4 items with 3 checked selects all four. 4 with 4
     * checked clears all and disables Next. The adapter is then refreshed and the size line
     * recomputed.
     */
    private fun handleSelectAllCheckBoxClicked() {
        val totalCount = oobeRestoreItemAdapter.selectedList.size
        val count = getCountChecked()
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


    /**
     * Kind 4 routes to onSkipButtonClicked and kind 5 to onNextButtonClicked.
     */
    private fun initButtonView() {
        prevButton.setOnClickListener(OOBESetupWizardRestoreClickListener(this, 4))
        nextButton.setOnClickListener(OOBESetupWizardRestoreClickListener(this, 5))
    }

    /**
     * A null view returns before any lateinit view is bound, so later handlers would then throw on
     * first use.
     */
    private fun initVar(customView: View?) {
        Log.d(TAG, "<---initVar method is called--->")
        if (customView == null) {
            return
        }

        // initialize layout resources
        rootView = customView.findViewById(R.id.bnr_root_view)
        topHeaderIcon = customView.findViewById(R.id.oobe_bnr_top_header_icon)
        restoreHeader = customView.findViewById(R.id.restoreHeader)
        selectedDeviceTizenCaptionText = customView.findViewById(R.id.tizen_backup_caption)
        loadingItemsProgressBar = customView.findViewById(R.id.loading_progressbar)
        centerProgressingLayout =
            customView.findViewById<View>(R.id.center_progress_layout) as RelativeLayout
        circleProgressIndicator = customView.findViewById(R.id.oobe_progress_indicator_circle)
        oobeRestoreItemListView = customView.findViewById(R.id.oobeRestoreItemListView)
        deviceSelctionAnchor = customView.findViewById(R.id.oobeDeviceSelectionAnchor)
        spinnerIcon = customView.findViewById(R.id.oobeRestoreSpinnerIcon)
        topDivider = customView.findViewById(R.id.scroll_top_divider)
        bottomDivider = customView.findViewById(R.id.scroll_bottom_divider)
        selectAllLayout = customView.findViewById(R.id.oobeSelectAllLayout)
        selectDeviceLayout = customView.findViewById(R.id.oobeSelectedDeviceLayout)
        selectedDeviceDisplayNameView = customView.findViewById(R.id.selectedDeviceName)
        selectedDeviceBackedupDateView = customView.findViewById(R.id.selectedDeviceLastBackupDate)
        restoreCaption = customView.findViewById<View>(R.id.restore_caption) as TextView
        restoreDeviceAndItems = customView.findViewById(R.id.deviceAndItemsLayout)
        selectedDeviceDisplayNameView =
            customView.findViewById<View>(R.id.selectedDeviceName) as TextView
        selectedDeviceBackedupDateView =
            customView.findViewById<View>(R.id.selectedDeviceLastBackupDate) as TextView
        selectAllCheckBox = customView.findViewById(R.id.oobeCheckbox)
        selectAllTextView = customView.findViewById(R.id.oobe_item_title_text)
        oobeRestoreDeviceListView =
            customView.findViewById<View>(R.id.oobeRestoreDeviceList) as ListView
        selectedDataSize = customView.findViewById<View>(R.id.oobe_selected_data_size) as TextView

        containerButton = customView.findViewById(R.id.container_button_next)
        nextButton = customView.findViewById(R.id.button_next)
        prevButton = customView.findViewById(R.id.button_secondary)
        bottomLayout = customView.findViewById(R.id.bottom_button_layout)
        prevButton.text = resources.getText(R.string.skip_button_text)
        prevButton.contentDescription = resources.getText(R.string.skip_button_text)
        prevButton.isEnabled = true
        nextButton.isEnabled = true

        // initialize click listener
        selectAllLayout?.setOnClickListener(OOBESetupWizardRestoreClickListener(this, 6))

        // Kind 7 opens the device list. jsonParserAndSetAdapter removes this listener when only
        // one device exists.
        deviceSelctionAnchor.setOnClickListener(OOBESetupWizardRestoreClickListener(this, 7))

        initButtonView()

        // initialize value of restore status
        setRestoreStatus(false)
    }

    /**
     * Builds the item list for selectedDevice. Every item starts checked, select-all is enabled
     * only if all items are restorable, and Next is enabled when at least one item is checked.
     */
    private fun handleSelectedDeviceAndBackedupItems() {
        Log.i(TAG, "handleSelectedDeviceAndBackedupItems")
        val deviceItemsList = deviceItemsList
        if (deviceItemsList == null) {
            return
        }

        // default selection is the device whose name matches the original BT name of the connected address
        val previousConnectedBTName = SharedCommonUtils.getOriginalBTName(mBTAddress)
        // The name match is exact, with case significant.
        if (selectedDeviceIndex == -1) {
            var i = 0
            val deviceItemsListSize = deviceItemsList.size
            while (i < deviceItemsListSize) {
                if (deviceItemsList[i].deviceName.equals(
                        previousConnectedBTName,
                        ignoreCase = false
                    )
                ) {
                    selectedDeviceIndex = i
                    break
                }
                i++
            }

            // No name matched, so the newest backup wins. Timestamps [5, 9, 7] select index 1. On
            // a tie the earlier index is kept, because only a strictly greater value replaces it.
            if (selectedDeviceIndex == -1) {
                selectedDeviceIndex = 0
                // Find out the most recent backup item timestamp which set as default selected
                var latestTimeStamp = deviceItemsList[0].timeStamp
                for (j in 1 until deviceItemsList.size) {
                    val eachItem = deviceItemsList[j]
                    if (eachItem.timeStamp > latestTimeStamp) {
                        selectedDeviceIndex = j
                        latestTimeStamp = eachItem.timeStamp
                    }
                }
            }
        }
        selectedDevice = deviceItemsList[selectedDeviceIndex]

        // Initialize the UI elements with information from the selected device
        selectedDeviceDisplayNameView.text = selectedDevice.deviceName
        selectedDeviceDisplayNameView.contentDescription = selectedDeviceDisplayNameView.text
        selectedDeviceBackedupDateView
            .text = String.format(
            mainContext.getString(R.string.status_last_backedup),
            BNRConverter().getStringTime(mainContext, selectedDevice.timeStamp)
        )

        selectedDeviceTizenCaptionText.contentDescription = selectedDeviceTizenCaptionText.text
        selectedDeviceBackedupDateView.contentDescription = selectedDeviceBackedupDateView.text

        // Update the list view in the UI with the backup items from the selected device
        MessageLog.logInfo("selectedDevice.deviceName = ", selectedDevice.deviceName, TAG)

        var eachItemList: List<BackupItem>? = selectedDevice.backupItemList
        // A device without an item list shows an empty list instead of failing.
        eachItemList = eachItemList ?: emptyList()

        for (item in eachItemList) {
            MessageLog.logInfo("item name = ", item.itemName, TAG)
        }

        // The fourth argument is true for a "TIZEN" backup.
        oobeRestoreItemAdapter = OOBERestoreItemAdapter(
            mainContext, eachItemList,
            false, selectedDevice.deviceOSType == "TIZEN"
        )
        oobeRestoreItemAdapter.setStatus("started")
        oobeRestoreItemListView.adapter = oobeRestoreItemAdapter
        oobeRestoreItemAdapter.notifyDataSetChanged()

        MessageLog.logInfoWithInt(oobeRestoreItemAdapter.count, "Adapter getCount = ", TAG)
        // Checks every item first, non-restorable ones included. enableSelectAllLayout then only
        // changes the row's look and click handling.
        modifySelectAllStatus(true)
        if (isAllItemRestorable(eachItemList)) {
            enableSelectAllLayout(true)
        } else {
            enableSelectAllLayout(false)
        }

        if (selectedDevice.deviceOSType == "TIZEN") {
            selectedDeviceTizenCaptionText.visibility = View.VISIBLE
            selectedDeviceTizenCaptionText.text =
                resources.getText(R.string.tizen_backup_item_restore_caption)
        } else {
            selectedDeviceTizenCaptionText.visibility = View.GONE
        }
        updateBottomBarStatus(oobeRestoreItemAdapter)
        showDataSizeInTextView()
    }

    /**
     * Only the cloud-connection error leads to the retry page, after asking the watch for a
     * sign-in sync. Every other reason is treated as having no backup.
     */
    private fun handledRestoreErrorResponseForItemsList(errorCode: Int) {
        if (errorCode == ErrorCodeBackupRestore.CANT_CONNECT_TO_SAMSUNG_CLOUD_SERVER.id) {
            isNotConnectedSamsungCloudServer = true
            BnRCommonUtils.requestedForWatchSaSync()
            loadNetworkFailurePage()
        } else {
            resetErrorCodeValue()
            showNoBackup(false)
        }
    }

    /**
     * Null and empty both count as empty.
     */
    private fun isEmptyDeviceItemsList(currentDeviceItemList: List<DeviceItem>?): Boolean {
        if (currentDeviceItemList == null) {
            return true
        }
        val deviceItemListSize = currentDeviceItemList.size
        return deviceItemListSize == 0
    }

    /**
     * Finds the backup with the largest timestamp above 0 and returns true when it has no
     * restorable item and no item named "Settings". Example: newest items [Apps not restorable,
     * Settings not restorable] returns false because of Settings. If no timestamp is above 0, no
     * device is picked and the result is true.
     */
    private fun isAllItemNotRestorableOfRecentBackup(): Boolean {
        var lastBackupDevice: DeviceItem? = null
        var isExistRestorableItemToLastBackUp = false
        var isExistOnlySettingsItem = false
        var latestTimeStamp: Long = 0

        deviceItemsList?.let { currentDeviceItemList ->

            for (eachItem in currentDeviceItemList) {
                if (latestTimeStamp < eachItem.timeStamp) {
                    latestTimeStamp = eachItem.timeStamp
                    lastBackupDevice = eachItem
                }
            }
        }
        if (lastBackupDevice != null) {
            Log.i(
                TAG,
                "Last Backup devices: " + lastBackupDevice!!.deviceName
            )
            lastBackupDevice!!.backupItemList?.let {
                for (backupItem in it) {
                    if (backupItem.restorable) {
                        isExistRestorableItemToLastBackUp = true
                    }
                    if (backupItem.itemName.equals("Settings", ignoreCase = true)) {
                        isExistOnlySettingsItem = true
                    }
                }
            }

            MessageLog.logInfoFlag(
                "Is Exist restorable Item to Last Backup: ",
                TAG,
                isExistRestorableItemToLastBackUp
            )
        }
        return !isExistRestorableItemToLastBackUp && !isExistOnlySettingsItem
    }

    /**
     * An empty list counts as all restorable.
     */
    private fun isAllItemRestorable(backupItemList: List<BackupItem>): Boolean {
        for (backupItem in backupItemList) {
            if (!backupItem.restorable) {
                return false
            }
        }
        return true
    }


    /**
     * True whenever Config.WM_CLIENT_ID differs from WM_OLD_CLIENT_ID, which includes a null
     * client id.
     */
    private fun isNeedToShowAccessTokenErrorDialog(): Boolean {
        val wmClientId: String? = Config.WM_CLIENT_ID
        Log.i(TAG, "isNeedToShowAccessTokenErrorDialog:: wmClientId =  $wmClientId, old sa client id = $WM_OLD_CLIENT_ID")
        return (WM_OLD_CLIENT_ID == wmClientId).not()
    }

    /**
     * Uses DataConnectionDialog's check on Samsung devices and SharedCommonUtils' data check on
     * others. requireContext() throws if the fragment is detached.
     */
    private fun isNetworkConnectionAvailable(): Boolean = run {
        Log.i(TAG, "<---isNetworkConnectionAvailable() is called--->")
        val isNetworkConnected: Boolean = if (SharedCommonUtils.isSamsungDevice()) {
            Log.i(TAG, "Current device is samsung device")
            DataConnectionDialog.isNetworkConnected(mainContext)
        } else {
            Log.i(TAG, "Current device is non-samsung device")
            SharedCommonUtils.isDataNetworkAvailable(requireContext())
        }
        MessageLog.logInfoFlag("isNetworkConnected = ", TAG, isNetworkConnected)
        return@run isNetworkConnected
    }

    /**
     * `skip` is only logged. Receivers and timers are released first. Outside test mode the
     * current setup step is finished only if it is one of the two step types; in test mode the
     * next test fragment is shown instead.
     */
    private fun launchOOBECompleteActivity(skip: Boolean) {
        MessageLog.logInfoFlag("launchOOBECompleteActivity :: skip = ", TAG, skip)
        unregisterAllRestoreReceiverAndHandler()
        if (!isTestMode) {
            val currentStep = GoogleSetupStepManager.getCurrentStep()
            if (currentStep != null) {
                if (currentStep is BNRSetupStep) {
                    Log.i(TAG, "BNRCustomSetupStep is finished.")
                    currentStep.finish()
                }
                if (currentStep is BNRSmartSwitchSetupStep) {
                    Log.i(TAG, "BNRSmartSwitchCustomSetupStep is finished.")
                    currentStep.finish()
                }
            }
        } else {
            updateNextTestModeFragment()
        }
    }

    /**
     * Next becomes Retry. With isNotConnectedSamsungCloudServer set, onNextButtonClicked restarts
     * through moveToAfterOOBEReadyPage; otherwise it returns to lookingForBackupView.
     */
    private fun loadNetworkFailurePage() {
        Log.i(TAG, "loadNetworkFailurePage() is called.")
        currentPageID = "BNR101"
        SAnalyticsLogUtil.insertSALog(currentPageID)
        SAnalyticsLogUtil.insertSALog(
            currentPageID,
            "BNR1003",
            "OOBE Try again"
        )
        centerProgressingLayout?.visibility = View.GONE
        val context = this.context
        if (context == null) {
            Log.i(TAG, "context is null.")
        }
        // The region check runs in order: US first, then the Japanese-phone condition, then the
        // default text.
        if (isUSModel) {
            restoreCaption?.text = context?.getText(R.string.restore_data_not_received_us)
        } else if (BackupUtils.isJapaneseSamsungPhoneOneUIFiveOrLess(mainContext)) {
            restoreCaption?.text = context?.getText(R.string.restore_data_not_received_japan)
        } else {
            restoreCaption?.text = context?.getText(R.string.restore_data_not_received)
        }
        restoreCaption?.visibility = View.VISIBLE
        restoreCaption?.contentDescription = restoreCaption?.text
        prevButton.visibility = View.VISIBLE
        nextButton.visibility = View.VISIBLE
        containerButton.visibility = View.VISIBLE
        nextButton.text = context?.getText(R.string.button_retry)
        nextButton.contentDescription = nextButton.text
    }

    private fun loadOOBEReadyPage() {
        Log.i(TAG, "<---loadOOBEReadyPage is called--->")
        centerProgressingLayout?.visibility = View.GONE
        restoreCaption?.text = getText(R.string.restoring_for_easier_setup)
        restoreCaption?.contentDescription = restoreCaption?.text
        prevButton.visibility = View.VISIBLE
        prevButton.text = getText(R.string.skip_button_text)
        nextButton.visibility = View.VISIBLE
        containerButton.visibility = View.VISIBLE
        nextButton.text = getText(R.string.next_button_text)
        nextButton.contentDescription = nextButton.text
    }

    /**
     * Shows the spinner and chooses one of three waits. With network and login "completed", it
     * requests the device list with a 60 s time-out. Without network, it keeps the spinner for
     * 2000 ms and then shows the failure page. With network but no completed login, it listens for
     * the sign-in broadcast with a 30 s time-out.
     */
    private fun lookingForBackupView() {
        Log.i(TAG, "<---lookingForBackupView is called--->")
        currentPageID = "BNR100"
        SAnalyticsLogUtil.insertSALog(currentPageID)
        SAnalyticsLogUtil.insertSALog(
            currentPageID,
            "BNR1001",
            "OOBE Looking for backups"
        )
        setHeaderText()
        prevButton.visibility = View.VISIBLE
        nextButton.visibility = View.GONE
        containerButton.visibility = View.GONE
        centerProgressingLayout?.visibility = View.VISIBLE
        restoreCaption?.visibility = View.GONE
        val watchLoginState = SaMainController.getWatchLoginStatus()
        MessageLog.logInfo("watchLoginState = ", watchLoginState, TAG)
        if (isNetworkConnectionAvailable() && watchLoginState.equals("completed", ignoreCase = true)) {
            Log.i(TAG, "Timer start for watch response.")
            // Removes any earlier time-out before a new one is posted, because
            // startTimerForWatchSAsyncAndGetItems replaces responseHandler without clearing it.
            stopTimerForWatchSAsyncAndGetItems()
            sendRequestGetDevicesListInfo()
            startTimerForWatchSAsyncAndGetItems(false)
        } else if (!isNetworkConnectionAvailable()) {
            Log.i(TAG, "Timer Start for showing looking for backup view for 2seconds when there is no network.")
            startTimerForShowingLookingForBackupViewDuringNoNetWorkState()
        } else {
            Log.i(TAG, "Timer start for watch SA sync.")
            stopTimerForWatchSAsyncAndGetItems()
            registerWatchSASyncCompletionReceiver()
            startTimerForWatchSAsyncAndGetItems(true)
        }
    }

    private fun modifySelectAllLayoutStatus() {
        val selectedList: BooleanArray = oobeRestoreItemAdapter.selectedList
        val len = selectedList.size

        var isCheck = true
        for (i in 0 until len) {
            if (selectedList[i].not()) {
                isCheck = false
                break
            }
        }
        modifySelectAllStatus(isCheck)
    }

    /**
     * Sets the checkbox and every selection entry to the same value. It does not refresh the
     * adapter or Next.
     */
    private fun modifySelectAllStatus(selectAllStatus: Boolean) {
        selectAllCheckBox?.isChecked = selectAllStatus
        val size: Int = oobeRestoreItemAdapter.selectedList.size

        for (i in 0 until size) {
            oobeRestoreItemAdapter.selectedList[i] = selectAllStatus
        }
    }

    /**
     * Clears the cloud error flag so that the next Next press goes through the normal state
     * switch.
     */
    private fun moveToAfterOOBEReadyPage() {
        isNotConnectedSamsungCloudServer = false
        val networkConnected = isNetworkConnectionAvailable()
        MessageLog.logInfoFlag("moveToAfterOOBEReadyPage > isNetworkConnected = ", TAG, networkConnected)
        if (networkConnected) {
            lookingForBackupView()
        } else {
            loadNetworkFailurePage()
        }
    }

    private fun moveToSetupWizardAutoBackupFragment() {
        val currentStep = GoogleSetupStepManager.getCurrentStep()
        if (currentStep != null && currentStep is BNRSetupStep) {
            currentStep.finish()
        }
        stopTimer()
    }

    /**
     * Kind 1 routes row taps to onListItemClicked, which toggles that row.
     */
    private fun onItemSelected() {
        oobeRestoreItemListView.setOnItemClickListener(
            OOBESetupWizardRestoreItemClickListener(this, 1).also { restoreItemClickListener = it })
    }

    /**
     * OnItem click listner for OOBERestoreDeviceList
     */
    private fun onOOBERestoreDeviceItemSelected() {
        oobeRestoreDeviceListView?.apply {
            // Kind 0 routes taps to onRestoreDeviceSelected.
            restoreDeviceItemClickListener = OOBESetupWizardRestoreItemClickListener(this@OOBESetupWizardRestoreFragment, 0)
            setOnItemClickListener(restoreDeviceItemClickListener)
        }
    }


    /**
     * Builds and sends the restore request. Example: a "TIZEN" device with Apps and Settings
     * checked. The watch gets [{"item":"Apps"}], selectedCount is 2, the Tizen-settings flag is
     * set, currentSelectedRestoreItemList holds only Apps, now "preparing", and doCloudRestore
     * handles Settings on the phone.
     */
    private fun processRestoreItem() {
        Log.i(TAG, "processRestoreItem()")
        isOOBERestoreCancelled = false
        isOOBERestoreStopButtonPressed = false
        oobeRestoreItemListView.visibility = View.VISIBLE
        restoreHeader.text = resources.getString(R.string.restore_your_watch_header)
        restoreHeader.contentDescription = restoreHeader.text
        selectedDataSize?.visibility = View.GONE
        restoreItemList = ArrayList(oobeRestoreItemAdapter.selectedList.size)
        val jsonArray = JSONArray()

        MessageLog.logInfoFlag("isRestoreRetry = ", TAG, isRestoreRetry)
        if (isRestoreRetry) {
            // A retry resends the items of the last run, as stored by the completion screen, and
            // clears the flag so the next run reads the checkboxes again.
            restoreItemList = currentSelectedRestoreItemList as ArrayList<BackupItem>
            isRestoreRetry = false
        } else {

            for (i in oobeRestoreItemAdapter.selectedList.indices) {
                Log.i(
                    TAG,
                    " " + i + "no. item selected " + oobeRestoreItemAdapter.selectedList[i]
                )
                if (oobeRestoreItemAdapter.selectedList[i]) {
                    val backupItemList = selectedDevice.backupItemList
                    if (backupItemList != null) {
                        (restoreItemList as ArrayList<BackupItem>).add(backupItemList[i])
                    }
                }
            }
        }

        oobeSetupWizardRestoreViewModel.isSettingItemSelectedWithTizenDevice = false
        var selectedCount = 0
        currentSelectedRestoreItemList = emptyList()

        val tempBackupList: MutableList<BackupItem> = ArrayList()

        for (backupItem in restoreItemList.orEmpty()) {
            Log.i(TAG, backupItem.itemName.toString())

            val jsonObject = JSONObject()
            jsonObject.put("item", backupItem.itemName)
            Log.i(TAG, "jsonObject = $jsonObject")

            // This match is case-sensitive ("Settings"). The later check that triggers
            // doCloudRestore ignores case.
            if (!(selectedDevice.deviceOSType == "TIZEN" && backupItem.itemName.orEmpty().contains(
                    "Settings"
                ))
            ) {
                jsonArray.put(jsonObject)
                backupItem.status = "preparing"
                tempBackupList.add(backupItem)
            } else {
                Log.i(TAG, "skip request")
                oobeSetupWizardRestoreViewModel.isSettingItemSelectedWithTizenDevice = true
            }
            // Every item counts toward selectedItemCount, including the Settings item that is not
            // sent.
            selectedCount+=1
        }

        oobeSetupWizardRestoreViewModel.selectedItemCount = selectedCount

        currentSelectedRestoreItemList = tempBackupList
        var settingItemSelectedForRestore = false
        
        for (backupItem in restoreItemList.orEmpty()) {
            Log.i(TAG, backupItem.itemName.toString())
            if (backupItem.itemName.orEmpty().contains("Settings", true)) {
                settingItemSelectedForRestore = true
            }            
        }
        if (settingItemSelectedForRestore) {
            Log.i(TAG, "<--OOBE settingItemSelectedForRestore is true-->")
            oobeSetupWizardRestoreViewModel.setSelectedDeviceInformation(selectedDevice.deviceId.toString(),
                selectedDevice.deviceModelNumber.toString(),
                selectedDevice.timeStamp.toString(),
                selectedDevice.deviceOSType.toString()
            )
            oobeSetupWizardRestoreViewModel.doCloudRestore(
                "",
                true,
                oobeSetupWizardRestoreViewModel.isSettingItemSelectedWithTizenDevice,
                oobeSetupWizardRestoreViewModel.selectedItemCount
            )
        }

        Log.i(TAG, "RestoreItemList = $restoreItemList")
        // The list now shows only the chosen items, and clicks are removed so they cannot be
        // toggled during the restore.
        oobeRestoreItemAdapter = OOBERestoreItemAdapter(
            mainContext, restoreItemList.orEmpty(), false, false
        )
        oobeRestoreItemListView.adapter = oobeRestoreItemAdapter
        oobeRestoreItemAdapter.notifyDataSetChanged()
        oobeRestoreItemListView.onItemClickListener = null
        oobeRestoreItemAdapter.setStatus("preparing")
        // With only a "TIZEN" Settings item chosen, nothing is sent to the watch and
        // doCloudRestore alone runs.
        if (jsonArray.length() > 0) sendSetupWizardRestoreStartRequest(pluginNodeId, selectedDevice,jsonArray)
    }

    /**
     * updateBottomBarText runs while currentState is still 1, so Next reads Stop. currentState
     * becomes 3 only afterwards.
     */
    private fun processRestoreThroughGearButton() {
        processRestoreItem()
        updateBottomBarText()
        restoreDeviceAndItems.visibility = View.VISIBLE

        oobeRestoreItemListView.visibility = View.VISIBLE
        selectAllLayout?.visibility = View.GONE
        selectDeviceLayout?.visibility = View.GONE
        restoreCaption?.visibility = View.GONE
        deviceSelctionAnchor.visibility = View.GONE
        prevButton.visibility = View.GONE
        selectedDeviceTizenCaptionText.visibility = View.GONE
        loadingItemsProgressBar?.visibility = View.VISIBLE
        loadingItemsProgressBar?.isIndeterminate = false
        loadingItemsProgressBar?.progress = 0
        prevButton.text = resources.getText(R.string.skip_button_text)
        currentState = 3

        SAnalyticsLogUtil.insertSALog("BNR111")
    }

    /**
     * Android 13 (TIRAMISU) and later require an explicit export flag when registering at run
     * time. Older releases take the two-argument form.
     */
    private fun registerBackupRestoreMessageResponseBroadcastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constant.ACTION_SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mainContext.registerReceiver(
                backupRestoreMessageResponseBroadcastReceiver,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            mainContext.registerReceiver(
                backupRestoreMessageResponseBroadcastReceiver,
                intentFilter
            )
        }
    }

    /**
     * Registers on the application context, and any exception is logged rather than thrown.
     */
    private fun registerSAInfoBroadcastReceiver() {
        Log.i(TAG, "registerSAInfoBroadcastReceiver()")
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.android.wearable.samsungaccount.action.ACTION_WEB_ACCESS_TOKEN_BY_APPID")
        Log.i(TAG, "Context is not null")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                HMApplication.getAppContext().registerReceiver(
                    saInfoReceiver,
                    intentFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                HMApplication.getAppContext().registerReceiver(saInfoReceiver, intentFilter)
            }
        } catch (e: Exception) {
            Log.e(TAG, "registerSAInfoBroadcastReceiver: $e")
        }
    }
    /**
     * Also tells BnRCommonUtils that a sign-in sync was requested.
     */
    private fun registerWatchSASyncCompletionReceiver() {
        Log.i(TAG, "registerWatchSASyncCompletionReceiver")
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constant.ACTION_SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR)
        Log.i(TAG, "Context is not null")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mainContext.registerReceiver(
                watchSASyncCompletionReceiver, intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            mainContext.registerReceiver(watchSASyncCompletionReceiver, intentFilter)
        }
        BnRCommonUtils.requestedForWatchSaSync()
    }

    /**
     * The receiver is registered before the relay activity starts, so the token reply can be
     * caught. A missing activity is only logged.
     */
    private fun requestForAccessTokenWithAppId(appId: String) {
        MessageLog.logInfo(
            "requestForAccessTokenWithAppId method is called: ", appId, TAG
        )
        registerSAInfoBroadcastReceiver()
        val intent = Intent()
        intent.setClass(mainContext, SaWebViewRelayActivity::class.java)
        intent.putExtra("mode", "access_token_request_with_app_id")
        intent.putExtra("client_id", appId)
        try {
            mainContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.i(TAG, "cannot find activity to handle this action")
        }
    }

    private fun resetErrorCodeValue() {
        isNotConnectedSamsungCloudServer = false
    }


    /**
     * Stored through BNRPreferenceDataRepository: true when the user skips, false once every item
     * succeeded.
     */
    private fun setSkipOOBERestoreState(value: Boolean) {
        val BNRPreferenceData = BNRPreferenceDataRepository()
        BNRPreferenceData.setSkipOOBERestoreState(value)
    }

    /**
     * Nothing is sent while an earlier device-list request is pending. Callers still restart the
     * time-out.
     */
    private fun sendRequestGetDevicesListInfo() {
        Log.i(TAG,"sendRequestGetDevicesListInfo() :: isPendingRestoreDeviceInfoListRequest = ${BnRCommonUtils.getPendingRestoreDeviceInfoListRequestStatus()}")

        if(BnRCommonUtils.getPendingRestoreDeviceInfoListRequestStatus()){
            return
        }

        // setNodeID assigns pluginNodeId on a background coroutine and returns at once. The
        // request on the next line carries whatever pluginNodeId holds at that moment.
        setNodeID()
        oobeSetupWizardRestoreViewModel.sendMessageToGetRestoreDeviceList(pluginNodeId)
    }

    /**
     * Sends a one-element array: the device's id JSON with "restore_item_list" added. A
     * JSONException while adding only prints its trace.
     */
    private fun sendSetupWizardRestoreStartRequest(watchSAId: String, deviceItem: DeviceItem?, items: JSONArray) {
        Log.i(TAG, "send Setup Wizard Restore Start Request")

        val deviceDataArray = JSONArray()
        var deviceJSON : JSONObject? = null

        deviceJSON = deviceItem?.getDeviceIdJSON()
        try {
            deviceJSON?.put("restore_item_list", items)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        deviceDataArray.put(deviceJSON)

        oobeSetupWizardRestoreViewModel.sendMessageToStartRestore(watchSAId, deviceDataArray)
    }

    /**
     * Also refreshes isJapanModel and isUSModel, which loadNetworkFailurePage reads.
     */
    private fun setHeaderText() {
        isJapanModel = BackupUtils.isJapaneseModel(mainContext)
        isUSModel = BackupUtils.isUSModel
        var salesCode: String = BackupUtils.watchSalesCode.orEmpty()
        Log.i(TAG, "salesCode = " + salesCode + ", isJapanModel = " + isJapanModel + " , isUSModel = " + isUSModel)

        var headerTextID: Int = R.string.restore_your_watch_from_backup_header
        if (isUSModel) {
            headerTextID = R.string.restore_your_watch_from_backup_header_vzw
        }
        else if (BackupUtils.isJapaneseSamsungPhoneOneUIFiveOrLess(mainContext)){
            headerTextID = R.string.restore_your_watch_from_backup_header_jpn
        }

        topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_transfer)
        restoreHeader .setText(resources.getText(headerTextID))
        Log.i(TAG,"headerTextID = "+ resources.getText(headerTextID))
    }
    /**
     * Runs on Dispatchers.Default in GlobalScope, so it is not cancelled with the fragment.
     */
    private fun setNodeID() {
        GlobalScope.launch(Dispatchers.Default) {
            try {
                val nodeid = BnRCommonUtils.pluginNodeId;
                Log.d(TAG, "sender Node ID = " + nodeid)
                pluginNodeId = nodeid
            } catch (e: Exception) {
                Log.d(TAG, "problem occurs while getting plugin node")
            }
        }
    }

    private fun setOOBERestoreDefaultView() {
        prevButton.setVisibility(View.VISIBLE)
        nextButton.setVisibility(View.GONE)
        containerButton.setVisibility(View.GONE)
        centerProgressingLayout?.setVisibility(View.VISIBLE)
        restoreCaption?.setVisibility(View.GONE)

        setHeaderText()
    }

    /**
     * Writes "OOBERestoring" into the private "oobe_shared_preference" file. apply() saves
     * asynchronously, and the shown calls only ever write false.
     */
    private fun setRestoreStatus(status: Boolean) {
        val editor: SharedPreferences.Editor? = ContextHelper.getContext(mainContext)
            ?.getSharedPreferences("oobe_shared_preference", Context.MODE_PRIVATE)?.edit()
        editor?.putBoolean("OOBERestoring", status)
        editor?.apply()
    }

    /**
     * After 2000 ms runnableForNoNetWorkState shows the failure page unless
     * stopTimerForShowingLookingForBackupViewDuringNoNetWorkState removed it.
     */
    private fun startTimerForShowingLookingForBackupViewDuringNoNetWorkState() {
        Log.i(TAG,"startTimerForShowingLookingForBackupViewDuringNoNetWorkState() is called.")
        responseHandlerForNoNetWorkState = Handler(Looper.getMainLooper())
        responseHandlerForNoNetWorkState!!.postDelayed(runnableForNoNetWorkState,2000)
    }

    /**
     * post() rather than postDelayed(), so the first tick runs right away.
     */
    private fun startThreeSecondsTimer() {
        secondsLeft = 0
        mainHandler = Handler(Looper.getMainLooper())
        mainHandler!!.post(updateTextTask)
    }

    /**
     * A dialog already on screen is not built again. Cancel is kind 1 (back to the initial page)
     * and Allow is kind 12 (fetchAccessToken).
     */
    private fun showAccessTokenErrorDialog(){
        if (saTokenDialog != null && saTokenDialog!!.isShowing) {
            Log.i(TAG,"showAccessTokenErrorDialog:: already showed.")
            return
        }
        saTokenDialog = CommonDialog(mainContext, 0, 0, 3)
        saTokenDialog!!.createDialog()
        saTokenDialog?.setMessage(getString(R.string.bnr_allow_galaxy_wearable_to_get_your_watch_data_from_samsung_cloud))
        saTokenDialog?.setTextToOkBtn(getString(R.string.bnr_allow_button_text))
        saTokenDialog?.setTextToCancelBtn(getString(R.string.cancel))
        saTokenDialog?.setCancelBtnListener(OOBESetupWizardRestoreClickListener(this, 1))
        saTokenDialog?.setOkBtnListener(OOBESetupWizardRestoreClickListener(this, 12))

    }

    /**
     * Parses the locale size string as number then unit. "1,5 MB" becomes "1.5",
     * DecimalFormat("#") rounds half-even to 2, and the line shows totalSelectedItem items, 2 and
     * "MB".
     */
    private fun showDataSizeInTextView(){
        var totalFetchedSize: Long = getTotalSizeForSelectedItems()
        var sizeOfBackup: String = BackupUtils.getBackupSizeStringWithLocale(totalFetchedSize)
        var sizeToDisplay = 0L
        val count: Array<String> = sizeOfBackup.split(" ").toTypedArray()
        val df = DecimalFormat("#")
        val someString = count[0].replace(',', '.')
        sizeToDisplay = df.format(someString.toDouble()).toLong()

        Log.i(TAG,"totalSelectedItem = "+ totalSelectedItem+" sizeOfBackup = "+sizeOfBackup)

        selectedDataSize?.setText(resources.getQuantityString(
            R.plurals.selected_item_and_size, totalSelectedItem, totalSelectedItem, sizeToDisplay, count[1]))
    }

    /**
     * Uses the same parsing as showDataSizeInTextView. A string with fewer than two tokens returns
     * without a dialog. A zero total shows the other dialog variant with 0 and "", and its cancel
     * is kind 8 instead of kind 0.
     */
    private fun showSizeOnMobileDataDialog(totalFetchedSize: Long) {
        var sizeToDisplay = 0L
        if(totalFetchedSize > 0) {
            val sizeOfBackup: String = BackupUtils.getBackupSizeStringWithLocale(totalFetchedSize)
            val count: Array<String> = sizeOfBackup.split(" ").toTypedArray()
            val df = DecimalFormat("#")
            Log.i(
                TAG,
                "checkNetworkStatusBeforeCloudRestore size : " + totalFetchedSize + " sizeOfBackup = "
                        + sizeOfBackup
            )
            if (count.isEmpty() || count.size < 2) return
            var someString = count[0].replace(',', '.')
            sizeToDisplay = df.format(someString.toDouble()).toLong()
            Log.i(
                TAG,
                "checkNetworkStatusBeforeCloudRestore sizeToDisplay " + sizeToDisplay
            )
            dataConnectionDialog?.showDataConnectionDialogOnClickRestoreThroughGear(
                sizeToDisplay,
                count[1]
            )
            dataConnectionDialog?.setOnCancelClickListener { onMobileDataSizeDialogClicked(this@OOBESetupWizardRestoreFragment, null) }
        }else {
                Log.i(
                    TAG,
                    "checkNetworkStatusBeforeCloudRestore sizeToDisplay is getting calculated"
                )
                dataConnectionDialog?.showDataConnectionDialogOnClickBackupThroughGear(0L, "")
                dataConnectionDialog?.setOnCancelClickListener { onSizeOnMobileDataButtonClick(this@OOBESetupWizardRestoreFragment, null) }
            }
    }

    /**
     * OK and Back both dismiss the dialog and then build the completion screen from the same
     * response.
     */
    private fun showRestorationStoppedDialog(backupResponse: String){
        val restorationStoppedDialog = CommonDialog(
            mainContext,
            1,
            0,
            1
        )
        restorationStoppedDialog.createDialog()
        restorationStoppedDialog.updateDialogLayout()
        restorationStoppedDialog.setTitle(resources.getString(R.string.restoration_stopped_title))
        restorationStoppedDialog.setMessage(resources.getString(R.string.restoration_stopped_message))
        restorationStoppedDialog.setTextToOkBtn(resources.getString(R.string.ok))
        restorationStoppedDialog.setCanceledOnTouchOutside(false)
        restorationStoppedDialog.setOkBtnListener {
            restorationStoppedDialog.dismiss()
            updateUIForRestoreCompletion(backupResponse)
        }
        restorationStoppedDialog.setOnKeyListener(
            com.samsung.android.companionservice.oobe.setupwizardrestore.DialogKeyListener(
                restorationStoppedDialog, 0, this, backupResponse
            )
        )
    }

    /**
     * Replays a device-list response cached in BnRCommonUtils, or starts a fresh search when the
     * cache is empty. Missing keys make JSONObject throw JSONException, and other msgId values
     * leave the screen unchanged.
     */
    private fun showOOBERestoreInitialPage() {
        Log.i(TAG, "showOOBERestoreInitialPage()")
        val response = BnRCommonUtils.getBackgroundRestoreDataResponse()
        Log.i(TAG, "response = " + response)
        if (response.length == 0 || response == "") {
            lookingForBackupView()
        }
        else {
            val responseObject = JSONObject(response)
            val msgId = responseObject.getString("msgId")
            var data = responseObject.getJSONArray("data")
            val result = responseObject.getInt("result")
            val reason = responseObject.getInt("reason")

            var nodeId = responseObject.getString("nodeId")
            Log.i(TAG, "responseObject = $responseObject")

            if (msgId == "bnr_restore_get_devices_list_info") {
                Log.i(TAG, "MSG_ID_BNR_RESTORE_GET_DEVICES_LIST_INFO Data = $data")
                stopTimerForWatchSAsyncAndGetItems()
                Log.i(TAG, "Result = $result <> Reason = $reason")
                if (result == 0) {
                    // The parsed array is turned back into text because jsonParserAndSetAdapter
                    // takes a JSON string.
                    var jsonString = data.toString()
                    jsonParserAndSetAdapter(jsonString)
                } else {
                    handledRestoreErrorResponseForItemsList(reason)
                }
            }
        }
    }

    /**
     * The bundle flag is true only when the newest backup has nothing restorable (see
     * isAllItemNotRestorableOfRecentBackup).
     */
    private fun showNoBackup(noRestorableItemToLastBackup : Boolean) {
        Log.i(TAG,"showNoBackup() is called.")
        unregisterAllRestoreReceiverAndHandler()
        val oobeSetupWizardNoBackupFragment = OOBESetupWizardNoBackupFragment()
        val bundle = Bundle()
        bundle.putBoolean("no_restore_item_to_recent_backup", noRestorableItemToLastBackup)
        changeFragment(oobeSetupWizardNoBackupFragment, bundle)
    }
    /**
     * Uses the shared RestorePluginSettings instance if there is one, and otherwise a new one on
     * mainContext.
     */
    private fun settingItemRestorationSuccessFromWatch() {
        if (BnRCommonUtils.restorePluginSettingInstance != null) {
            Log.i(" [BackupRestore] [RestoreMessageReceiver]", "restorePluginSettingInstance is not null")
            BnRCommonUtils.restorePluginSettingInstance?.settingItemRestorationSuccessFromWatch()
        }
        else {
            Log.i(" [BackupRestore] [RestoreMessageReceiver]", "restorePluginSettingInstance is null")
            val restorePluginSettings = RestorePluginSettings(mainContext)
            restorePluginSettings.settingItemRestorationSuccessFromWatch()
        }
    }


    /**
     * Keeps only name and status, so the percentages take BackupItem's default. A missing key
     * throws JSONException.
     */
    private fun updateCurrentItemList(listdata: String) {
        Log.i(TAG, "updateCurrentItemList() is called.")

        val list = ArrayList<BackupItem>()

        val data = JSONArray(listdata)
        for (i in 0 until data.length()) {
            val backupItem = BackupItem()
            val jsonObject = data.getJSONObject(i)
            backupItem.itemName = jsonObject.getString("item")
            backupItem.status = jsonObject.getString("status")
            list.add(backupItem)
        }
        currentSelectedRestoreItemList = list
    }

    /*
     * Method called to start timer for Watch sync Samsung Account and Getting backup items
     * parameters : boolean isWatchSASyncRequested true if Watch sync is Samsung Account & Getting backup items is part of plan else false
     */
    private fun startTimerForWatchSAsyncAndGetItems(isWatchSAsyncRequested: Boolean) {
        isSamsungAccountWatchSASyncRequested = isWatchSAsyncRequested
        MessageLog.logInfoFlag("startTimerForWatchSAsyncAndGetItems :: isWatchSAsyncRequested = ", TAG, isWatchSAsyncRequested)
        // true gives 30 × 1000 = 30000 ms, false gives 60000 ms.
        val timerDuration = (if (isWatchSAsyncRequested) 30 else 60) * 1000.toLong()
        responseHandler = Handler(Looper.getMainLooper())
        // responseHandler is replaced without removing an earlier callback, which is why callers
        // stop the old timer first.
        responseHandler!!.postDelayed(runnable, timerDuration)
    }

    private fun stopTimer() {
        Log.i(TAG, "stopTimer() is called.")
        mainHandler?.removeCallbacks(updateTextTask)
        mainHandler = null
        secondsLeft = 0
    }

    private fun stopTimerForShowingLookingForBackupViewDuringNoNetWorkState() {
        Log.i(TAG, "stopTimerForShowingLookingForBackupViewDuringNoNetWorkState() is called.")
        responseHandlerForNoNetWorkState?.removeCallbacks(runnableForNoNetWorkState)
        responseHandlerForNoNetWorkState = null
    }

    /**
     * Only the watch time-out runnable is removed. The no-network and tick timers have their own
     * stop methods.
     */
    private fun stopTimerForWatchSAsyncAndGetItems() {
        Log.i(TAG, "stopTimerForWatchSAsyncAndGetItems() is called.")
        responseHandler?.removeCallbacks(runnable)
        responseHandler = null
    }

    /**
     * Unlike getTotalSizeForSelectedItems, this ignores restorable. Sizes 100, 200 and 300, all
     * checked, give 600 even if one item is not restorable.
     */
    private fun totalSizeToBackup(): Long {
        var size: Long = 0
        for (i in 0 until oobeRestoreItemAdapter.selectedList.size) {
            Log.i(TAG, " " + i + "no. item selected " + oobeRestoreItemAdapter.selectedList[i])
            if (oobeRestoreItemAdapter.selectedList[i]) {
                val backupItemList = selectedDevice.backupItemList
                if (backupItemList != null) size += backupItemList[i].backupSize
            }
        }
        return size
    }

    /**
     * Safe to call repeatedly: the unregister methods catch IllegalArgumentException when a
     * receiver is not registered, and the timer stops tolerate null handlers.
     */
    private fun unregisterAllRestoreReceiverAndHandler() {
        Log.i(TAG, "unregisterAllRestoreReceiverAndHandler() is called.")
        stopTimer()
        stopTimerForWatchSAsyncAndGetItems()
        unregisterWatchSASyncCompletionReceiver()
        unregisterBackupRestoreMessageResponseBroadcastReceiver()
        stopTimerForShowingLookingForBackupViewDuringNoNetWorkState()
    }

    private fun unregisterBackupRestoreMessageResponseBroadcastReceiver() {
        Log.i(TAG, "unregisterBackupRestoreMessageResponseBroadcastReceiver() is called.")
        try {
            mainContext.unregisterReceiver(backupRestoreMessageResponseBroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun unregisterSAInfoBroadcastReceiver() {
        Log.i(TAG, "unregisterSAInfoBroadcastReceiver()")
        try {
            HMApplication.getAppContext().unregisterReceiver(saInfoReceiver)
        } catch (e: Exception) {
            Log.e(TAG, "unregisterSAInfoBroadcastReceiver: $e")
        }
    }

    private fun unregisterWatchSASyncCompletionReceiver() {
        Log.i(TAG, "unregisterWatchSASyncCompletionReceiver() is called.")
        try {
            mainContext.unregisterReceiver(watchSASyncCompletionReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Next is enabled as soon as any entry is true. An empty list disables it.
     */
    private fun updateBottomBarStatus(oobeRestoreItemAdapter: OOBERestoreItemAdapter) {
        Log.i(TAG, "updateBottomBarStatus")
        val array = oobeRestoreItemAdapter.selectedList
        var atLeastOneItemSelected = false
        for (i in array.indices) {
            if (array[i]) {
                Log.i(TAG, "atLeastOneItemSelected = true")
                atLeastOneItemSelected = true
                break
            }
        }
        nextButton.isEnabled = atLeastOneItemSelected
    }

    /**
     * Only states 1 (Stop) and 7 (Restore) relabel Next. Other states keep the current text.
     */
    private fun updateBottomBarText() {
        when (currentState) {
            1 -> {
                nextButton.text = resources.getText(R.string.stop_button_text)
                nextButton.contentDescription = nextButton.text
            }
            7 -> {
                nextButton.text = resources.getText(R.string.bottom_button_restore)
                nextButton.contentDescription = nextButton.text
            }
        }
    }

    /**
     * Always switches the bar to determinate before setting the value.
     */
    private fun updateProgressBar(progress: Int) {
        loadingItemsProgressBar?.visibility = View.VISIBLE
        loadingItemsProgressBar?.isIndeterminate = false
        loadingItemsProgressBar?.setProgress(progress)
    }

    /*
     * Method to update the SelectAll checkbox status based on the selected list items
     */
    private fun updateSelectAllLayoutBasedOnListItems() {
        Log.i(TAG, "updateSelectAllLayoutBasedOnListItems")
        // Stops when the adapter has no selection array. Otherwise select-all is checked only if
        // every entry is true.
        if (oobeRestoreItemAdapter.selectedList == null) {
            return
        }
        selectAllStatus = true
        for (selectedItem in oobeRestoreItemAdapter.selectedList) {
            if (!selectedItem) {
                selectAllStatus = false
                break
            }
        }
        selectAllCheckBox?.isChecked = selectAllStatus
    }

    /*
     * Method to update UI/UX for the device selection screen of restore application
     */
    private fun updateUIForRestoreChooseDevice() {
        currentPageID = "BNR110"
        SAnalyticsLogUtil.insertSALog("BNR110")
        SAnalyticsLogUtil.insertSALog(currentPageID, "BNR1101", "OOBE Restore")
        Log.d(TAG, "isOOBERestoreCancelled = $isOOBERestoreCancelled")

        if (isOOBERestoreCancelled) {
            // Enable the next button if the restore process was cancelled
            nextButton.isEnabled = true
        }
        currentState = 1
        loadingItemsProgressBar?.visibility = View.GONE
        centerProgressingLayout?.visibility = View.GONE
        selectDeviceLayout?.visibility = View.GONE
        restoreCaption?.visibility = View.VISIBLE

        deviceSelctionAnchor.visibility = View.GONE
        selectAllLayout?.visibility = View.GONE
        topDivider?.visibility = View.GONE
        bottomDivider?.visibility = View.GONE

        deviceSelctionAnchor.visibility = View.GONE
        selectedDeviceDisplayNameView.visibility = View.GONE
        selectedDeviceBackedupDateView.visibility = View.GONE
        restoreDeviceAndItems.visibility = View.VISIBLE
        bottomLayout.visibility = View.VISIBLE
        prevButton.visibility = View.VISIBLE
        nextButton.visibility = View.GONE
        containerButton.visibility = View.GONE
        nextButton.text = resources.getText(R.string.bottom_button_restore)
        nextButton.contentDescription = nextButton.text
        nextButton.isEnabled = false
        oobeRestoreDeviceListView?.adapter = oobeBackupDeviceListAdapter
        oobeRestoreDeviceListView?.visibility = View.VISIBLE
        oobeRestoreItemListView.visibility = View.GONE
        setHeaderText()
        restoreCaption?.text = resources.getText(R.string.oobe_choose_device_data_text)
        restoreCaption?.contentDescription = restoreCaption?.text
        selectedDataSize?.visibility = View.GONE

        handleSelectedDeviceAndBackedupItems()
        onItemSelected()
        onOOBERestoreDeviceItemSelected()
    }


    /**
     * A watch-sourced completion that includes a "TIZEN" Settings item only records that Settings
     * restored (2) and stores the list, then waits for the plugin-sourced completion to draw the
     * screen. A watch completion without that flag stores the list and derives the Settings status
     * from it. Success for all items starts the exit tick; any failure leaves Retry and Skip.
     */
    private fun updateUIForRestoreCompletion(data: String?) {
        MessageLog.logInfoFlag("isOOBERestoreStopButtonPressed = ", TAG, isOOBERestoreStopButtonPressed)
        Log.d(TAG, "isOOBERestoreCancelled = " + isOOBERestoreCancelled)
        if (isOOBERestoreCancelled) {
            nextButton.isEnabled = true
        }
        if (oobeSetupWizardRestoreViewModel!!.isProgressSourceWatch) {
            if (oobeSetupWizardRestoreViewModel!!.isSettingItemSelectedWithTizenDevice) {
                oobeSetupWizardRestoreViewModel!!.oobesetWatchSettingItemRestoreStatus(2)
                updateCurrentItemList(data ?: "[]")
                return
            }
        }
        if (oobeSetupWizardRestoreViewModel!!.isProgressSourceWatch) {
            if (!oobeSetupWizardRestoreViewModel!!.isSettingItemSelectedWithTizenDevice) {
                updateCurrentItemList(data ?: "[]")
                checkSettingItemProgressStatus()
            }
        }
        Log.i(TAG, "updateUIForRestoreCompletion method called")
        currentState = 7
        nextButton.text = resources.getText(R.string.bnr_next)
        nextButton.contentDescription = nextButton.text
        loadingItemsProgressBar?.visibility = View.GONE
        prevButton.visibility = View.GONE
        centerProgressingLayout?.visibility = View.GONE
        selectAllLayout?.visibility = View.GONE
        restoreCaption?.visibility = View.GONE
        selectDeviceLayout?.visibility = View.GONE
        deviceSelctionAnchor.visibility = View.GONE
        restoreHeader.text = resources.getString(R.string.data_restored_header)
        restoreHeader.contentDescription = restoreHeader.text

        // With no data the header already reads restored, but the item list keeps its previous
        // content.
        if (null == data) {
            Log.i(TAG, "updateUIForRestoreCompletion data is null")
            return
        }

        val jsonArray = JSONArray(data)
        var oobeRestoredItemList = ArrayList<BackupItem>(jsonArray.length())
        var isSettingsRestoreFailed = false

        for (i in 0 until jsonArray.length()) {
            val obj = jsonArray.getJSONObject(i)
            val backupItem = BackupItem()
            backupItem.itemName = obj.getString("item")
            backupItem.status = obj.getString("status")
            if (backupItem.itemName.equals("Settings", ignoreCase = true)) {
                if (backupItem.status.equals("failed", ignoreCase = true)) {
                    isSettingsRestoreFailed = true
                }
            }
            oobeRestoredItemList.add(backupItem)
        }

        // With more than one selected item, rebuild the list from the current selection
        // and show a single Settings entry carrying the settings restore result.
        if (oobeSetupWizardRestoreViewModel!!.isSettingItemSelectedWithTizenDevice) {
            // Example: Apps and Watch faces were sent and "TIZEN" Settings was handled on the
            // phone, so selectedItemCount is 3. Plugin data
            // [{"item":"Settings","status":"failed"}] turns into Apps, Watch faces and Settings
            // "failed".
            if (oobeSetupWizardRestoreViewModel!!.selectedItemCount > 1) {
                val item = BackupItem()
                item.itemName = "Settings"
                if (isSettingsRestoreFailed) {
                    item.status = "failed"
                } else {
                    item.status = "success"
                }
                oobeRestoredItemList = ArrayList()
                for (b in currentSelectedRestoreItemList as ArrayList<BackupItem>) {
                    if (b.itemName.equals("Settings", ignoreCase = true)) continue
                    oobeRestoredItemList.add(b)
                }
                oobeRestoredItemList.add(item)
            }
        }
        // Two successes out of three rows is partial, so
        // updateTopAndBottomTextForRestoreCompleteScreen sets state 1 with retry.
        var totalSuccess = 0
        for (p in oobeRestoredItemList) {
            if (p.status.equals("success", ignoreCase = true)) {
                totalSuccess++
            }
        }
        updateTopAndBottomTextForRestoreCompleteScreen(totalSuccess, oobeRestoredItemList.size)

        //Assigned oobeRestoredItemList to the field that holds current selected item list.
        currentSelectedRestoreItemList = oobeRestoredItemList
        oobeRestoreItemAdapter = OOBERestoreItemAdapter(mainContext, oobeRestoredItemList, false, false)
        oobeRestoreItemListView.adapter = oobeRestoreItemAdapter
        oobeRestoreItemAdapter.setStatus("finished")
        oobeRestoreItemAdapter.notifyDataSetChanged()

        // All items restored
        if (totalSuccess == oobeRestoredItemList.size) {
            startThreeSecondsTimer()
            setSkipOOBERestoreState(false)
        }
    }

    /**
     * Drops all progress after Stop. Each field is read on its own, so a missing key only prints a
     * trace and leaves BackupItem's default.
     */
    private fun updateUIWithRestoreProgress(data: String) {
        Log.i(TAG, "Inside updateUIWithRestoreProgress")
        Log.i(TAG, "isOOBERestoreCancelled = $isOOBERestoreCancelled <> isOOBERestoreStopButtonPressed = $isOOBERestoreStopButtonPressed")
        if (isOOBERestoreCancelled || isOOBERestoreStopButtonPressed) {
            return
        }
        val jsonArray = JSONArray(data)
        var restoredItems = ArrayList<BackupItem>(jsonArray.length())
        var totalPercentage = 0
        totalItemRestored = 0
        for (i in 0 until jsonArray.length()) {
            val obj = jsonArray.getJSONObject(i)
            Log.i(TAG, "jsonObj = $obj")
            val backupItem = BackupItem()
            try {
                backupItem.itemName = obj.getString("item")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                backupItem.status = obj.getString("status")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                backupItem.percentage = obj.getInt("percentage")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            totalPercentage = totalPercentage + backupItem.percentage
            if (backupItem.status == "success") {
                totalItemRestored++
            }
            Log.i(TAG, "Item name = " + backupItem.itemName + ", Status = " + backupItem.status + ", Percentage = " + backupItem.percentage)
            restoredItems.add(backupItem)
        }
        Log.i(TAG, "restoreItems = $restoredItems")
        // currentSelectedRestoreItemList now refers to the same list object as restoredItems, so
        // the Settings row appended below also appears in it.
        if (oobeSetupWizardRestoreViewModel!!.isProgressSourceWatch) {
            currentSelectedRestoreItemList = null
            currentSelectedRestoreItemList = ArrayList()
            currentSelectedRestoreItemList = restoredItems
            if (oobeSetupWizardRestoreViewModel!!.isSettingItemSelectedWithTizenDevice) {
                val item = BackupItem()
                item.itemName = "Settings"
                item.status = "progressing"
                item.percentage = oobeSetupWizardRestoreViewModel!!.settingItemRestorePercentage
                totalPercentage = totalPercentage + item.percentage
                restoredItems.add(item)
            }
        } else {
            // Replace the Settings entry of the current selection with one carrying the settings restore percentage
            if (oobeSetupWizardRestoreViewModel!!.isSettingItemSelectedWithTizenDevice) {
                if (oobeSetupWizardRestoreViewModel!!.selectedItemCount > 1) {
                    val item = BackupItem()
                    item.itemName = "Settings"
                    item.status = "progressing"
                    item.percentage = oobeSetupWizardRestoreViewModel!!.settingItemRestorePercentage
                    totalPercentage = totalPercentage + item.percentage
                    val oobeRestoredItemList: ArrayList<BackupItem> = ArrayList()
                    for (b in currentSelectedRestoreItemList as ArrayList<BackupItem>) {
                        if (b.itemName.equals("Settings", ignoreCase = true)) continue
                        oobeRestoredItemList.add(b)
                    }
                    oobeRestoredItemList.add(item)
                    restoredItems = oobeRestoredItemList
                }
            }
        }
        oobeRestoreItemAdapter = OOBERestoreItemAdapter(mainContext, restoredItems, false, false)
        restoreHeader.text = resources.getString(R.string.restore_your_watch_header)
        restoreDeviceAndItems.visibility = View.VISIBLE
        oobeRestoreItemListView.visibility = View.VISIBLE
        oobeRestoreItemListView.adapter = oobeRestoreItemAdapter
        oobeRestoreItemAdapter.notifyDataSetChanged()
        oobeRestoreItemAdapter.setStatus("progressing")
        if (!backgroundRestoreStarted) {
            // The bar shows the average percentage. Example: Apps 50 and Watch faces 100, plus an
            // appended Settings row at 30, give 180 / 3 = 60. After the background restore starts,
            // the bar stays where it was.
            updateProgressBar(totalPercentage / restoredItems.size)
            checkRestoreStateFromProgress(restoredItems)
        }
    }
    /**
     * Requests a token only on devices where isSamsungDevice() is false and whose
     * Config.WM_CLIENT_ID differs from the "OLD_SA_CLIENT_ID" literal, and then uses that literal
     * as the client id.
     */
    fun fetchAccessToken() {
        val wmClientId = Config.WM_CLIENT_ID
        val isSamsungDevice = SharedCommonUtils.isSamsungDevice()
        Log.i(TAG, "fetchAccessToken wmClientId =  " + wmClientId +
                ", old sa client id = OLD_SA_CLIENT_ID" +
                ", isSamsungDevice = " + isSamsungDevice)
        if (("OLD_SA_CLIENT_ID" == wmClientId) || isSamsungDevice) {
            //DO NOT Request with old app id
        } else {
            Log.i(TAG, "Request with old app id")
            requestForAccessTokenWithAppId("OLD_SA_CLIENT_ID")
        }
    }

    /**
     * The only place mainContext is set. Everything that uses it needs the fragment to be attached
     * first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainContext = context
    }

    /************************** LIFECYCLE METHODS - START ********************************/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BnRCommonUtils.setCurrentSetupStepAsBnRSetupStep(true)
        setOOBERestoreDefaultView()
        setNodeID()
        showOOBERestoreInitialPage()
        setHeaderText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A missing "device_address" argument is stored as "", which happens with newInstance().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val deviceAddress = arguments?.getString("device_address") ?: ""
        Log.i(TAG, "mbTAddress = $deviceAddress <> mBTAddress = $mBTAddress")

        // Current watch address
        BackupUtils.currentWatchBTAddress = deviceAddress
        BnRDeviceInfoUtils.currentBTMacAddress = deviceAddress
    }

    /**
     * The view model and views must be bound before the receiver is registered, because its
     * callbacks use them at once. The static pause and custom-step flags are reset for this run.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        currentPageID = "BNR103"
        SAnalyticsLogUtil.insertSALog("BNR103")
        SAnalyticsLogUtil.insertSALog(
            currentPageID,
            "BNR1007",
            "OOBE Ready to restore"
        )

        // Inflate the layout for this fragment
        val view: View = inflater.inflate(
            R.layout.fragment_oobe_setup_wizard_restore,
            container,
            false
        )
        oobeSetupWizardRestoreViewModel = ViewModelProvider(this).get(
            OOBESetupWizardRestoreViewModel::class.java
        )

        initVar(view)
        currentState = 0
        Log.i(TAG, "Bluetooth address: " + mBTAddress)
        isJapanModel = BackupUtils.isJapaneseModel(mainContext)
        isUSModel = BackupUtils.isUSModel
        registerBackupRestoreMessageResponseBroadcastReceiver()
        BnRCommonUtils.isOOBERestorePaused = false
        BnRCommonUtils.isBNRCustomSetupStepRequired = false
        return view
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Paired with the registration in onCreateView. Timers are removed here so no posted callback
     * touches views after they are destroyed.
     */
    override fun onDestroyView() {
        Log.i(TAG, "onDestroyView() is called.")
        unregisterAllRestoreReceiverAndHandler()
        super.onDestroyView()
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy() is called.")
        super.onDestroy()
    }

    override fun onDetach() {
        Log.i(TAG, "onDetach() is called.")
        super.onDetach()
    }
    /************************** LIFECYCLE METHODS - END ********************************/
    fun updateTopAndBottomTextForRestoreCompleteScreen(totalSuccess: Int, restoreListSize: Int) {
        Log.i(TAG, "updateTopAndBottomTextForRestoreCompleteScreen is called.")
        Log.i(
            TAG,
            "totalSuccess = $totalSuccess <> restoreListSize = $restoreListSize",
        )
        if (totalSuccess == 0) {
            currentState = 1
            isRestoreRetry = true
            nextButton.text = resources.getText(R.string.button_retry)
            topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_error)
            restoreHeader.text =
                resources.getString(R.string.could_not_restore_data)

            if (isOOBERestoreCancelled) {
                topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_error)
                restoreHeader.text =
                    resources.getString(R.string.data_restored_header)
                restoreCaption?.visibility = View.VISIBLE
                restoreCaption?.text = resources
                    .getString(R.string.noti_desc_restore_partially)
            }
            restoreCaption?.visibility = View.GONE
            prevButton.visibility = View.VISIBLE
            prevButton.text = resources.getText(R.string.skip_button_text)
            nextButton.contentDescription = nextButton.text
            restoreHeader.contentDescription = restoreHeader.text
        } else if (totalSuccess < restoreListSize) {
            currentState = 1
            isRestoreRetry = true
            nextButton.text = resources.getText(R.string.button_retry)
            topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_error)
            restoreHeader.text = resources
                .getString(R.string.data_restored_header)
            restoreCaption?.visibility = View.VISIBLE
            restoreCaption?.text = resources
                .getString(R.string.noti_desc_restore_partially)
            prevButton.visibility = View.VISIBLE
            prevButton.text = resources.getText(R.string.skip_button_text)
            nextButton.contentDescription = nextButton.text
            restoreHeader.contentDescription = restoreHeader.text
            restoreCaption?.contentDescription = restoreCaption?.text
        } else {
            currentPageID = "BNR113"
            SAnalyticsLogUtil.insertSALog("BNR113")
            SAnalyticsLogUtil.insertSALog(
                currentPageID, "BNR1131",
                "OOBE Restored all"
            )
            isRestoreRetry = false
            nextButton.text = resources.getText(R.string.bnr_next)
            topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_done)
            restoreHeader.text = resources
                .getString(R.string.data_restored_header)
            restoreCaption?.visibility = View.GONE
            prevButton.visibility = View.GONE
            nextButton.contentDescription = nextButton.text
            restoreHeader.contentDescription = restoreHeader.text
        }
    }

    /**
     * An empty list, or a newest backup with nothing restorable, goes to the no-backup page. A
     * single device dims the spinner and removes the anchor's click. The device list is then built
     * with row 0 marked before the choose-device screen opens.
     */
    fun jsonParserAndSetAdapter(data: String) {
        Log.i(TAG, "jsonParserAndSetAdapter")
        deviceItemsList = BackupUtils.getBackupDeviceListFromJSON(data)
        if (isEmptyDeviceItemsList(deviceItemsList)) {
            Log.i(TAG, "json data is empty!!")
            showNoBackup(false)
            return
        }
        if (isAllItemNotRestorableOfRecentBackup()) {
            Log.i(TAG, "Not exist any restorable item to last backup. ")
            showNoBackup(true)
            return
        }
        val deviceItems = deviceItemsList
        if (deviceItems != null) {
            for (deviceItem in deviceItems) {
                Log.i(TAG, deviceItem.deviceName.toString())
            }
            if (deviceItems.size == 1) {
                spinnerIcon?.alpha = 0.28f
                deviceSelctionAnchor.setOnClickListener(null)
            }
        }
        oobeBackupDeviceListAdapter = OOBEBackupDeviceListAdapter(
            mainContext,
            deviceItemsList,
            0
        )
        oobeBackupDeviceListAdapter!!.notifyDataSetChanged()
        updateUIForRestoreChooseDevice()
    }

    companion object {
        // OOBESetupWizardRestoreClickListener's kinds, in its numbering.

        /** Kind 0: cancel on the backup size pop-up, when the size is known; only logged. */
        @JvmStatic
        fun onMobileDataSizeDialogClicked(fragment: OOBESetupWizardRestoreFragment, view: View?) {
            Log.i(fragment.TAG, "backup size popup cancel clicked")
        }

        /** Kind 1: cancel on the access token dialog goes back to the initial page. */
        @JvmStatic
        fun onAccessTokenErrorDialogClicked(fragment: OOBESetupWizardRestoreFragment, view: View?) {
            fragment.saTokenDialog?.dismiss()
            // Cancelling the token dialog replays the cached device-list response, or starts a new
            // search when there is none.
            fragment.showOOBERestoreInitialPage()
        }

        /** Kind 2: Stop on the stop-restoring dialog. */
        @JvmStatic
        fun cancelConfirmationFromUser2(fragment: OOBESetupWizardRestoreFragment, view: View?) {
            with(fragment) {
                stopRestoringDialog?.setCancelable(true)
                stopRestoringDialog?.dismiss()
                // Marks the restore as cancelled before the message is sent, so progress arriving
                // meanwhile is ignored until completion.
                isOOBERestoreCancelled = true
                isOOBERestoreStopButtonPressed = false
                oobeSetupWizardRestoreViewModel.sendRestoreCancelMessageToGear(pluginNodeId)
            }
        }

        /** Kind 3: Continue on the stop-restoring dialog resumes the restore. */
        @JvmStatic
        fun onCancelConfirmationClick(fragment: OOBESetupWizardRestoreFragment, view: View?) {
            with(fragment) {
                stopRestoringDialog?.setCancelable(true)
                stopRestoringDialog?.dismiss()
                isOOBERestoreCancelled = false
                isOOBERestoreStopButtonPressed = false
                nextButton.isEnabled = true
                // The resume request goes to the watch, and progress updates are accepted again.
                oobeSetupWizardRestoreViewModel.sendRestoreResumeMessageToWatch(pluginNodeId)
            }
        }

        /** Kind 4: the secondary (Skip/Back) button. */
        @JvmStatic
        fun onInitButtonViewClick(fragment: OOBESetupWizardRestoreFragment, view: View) =
            onSkipButtonClicked(fragment, view)

        /** Kind 5: the Next button. */
        @JvmStatic
        fun initButtonView2(fragment: OOBESetupWizardRestoreFragment, view: View) =
            onNextButtonClicked(fragment, view)

        /** Kind 6: the select-all row as set up in initVar. */
        @JvmStatic
        fun onInitialViewTwoClicked(fragment: OOBESetupWizardRestoreFragment, view: View) =
            onSelectAllLayoutClicked(fragment, view)

        /** Kind 7: the device selection anchor. */
        @JvmStatic
        fun onInitialViewThreeClicked(fragment: OOBESetupWizardRestoreFragment, view: View) =
            onDeviceSelectionAnchorClicked(fragment, view)

        /** Kind 8: cancel on the backup size pop-up while the size is still calculated; only logged. */
        @JvmStatic
        fun onSizeOnMobileDataButtonClick(fragment: OOBESetupWizardRestoreFragment, view: View?) {
            Log.i(fragment.TAG, "backup size popup cancel clicked")
        }

        /** Kind 9: the select-all row once enabled toggles every item. */
        @JvmStatic
        fun onSelectAllLayoutClick(fragment: OOBESetupWizardRestoreFragment, view: View?) =
            fragment.handleSelectAllCheckBoxClicked()

        /** Kind 10: OK on the mobile data dialog restores through the watch anyway. */
        @JvmStatic
        fun onCheckNetworkStatusClick(fragment: OOBESetupWizardRestoreFragment, view: View?) =
            fragment.processRestoreThroughGearButton()

        /** Kind 11: retry on the mobile data dialog reruns the whole check. */
        @JvmStatic
        fun onCheckNetworkStatusRetryClick(fragment: OOBESetupWizardRestoreFragment, view: View?) =
            fragment.checkNetworkStatusBeforeCloudRestore()

        /** Kind 12 and any other value: allow on the access token dialog fetches the token again. */
        @JvmStatic
        fun showAccessTokenErrorDialog2(fragment: OOBESetupWizardRestoreFragment, view: View?) {
            fragment.saTokenDialog?.dismiss()
            fragment.fetchAccessToken()
        }

        /** A backed-up device chosen in the device list (OOBESetupWizardRestoreItemClickListener kind 0). */
        @JvmStatic
        fun onRestoreDeviceSelected(fragment: OOBESetupWizardRestoreFragment, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            with(fragment) {
                oobeRestoreDeviceListView?.visibility = View.GONE
                oobeRestoreItemListView.visibility = View.VISIBLE
                selectAllLayout?.visibility = View.VISIBLE
                topDivider?.visibility = View.GONE
                bottomDivider?.visibility = View.GONE
                containerButton.visibility = View.VISIBLE
                nextButton.visibility = View.VISIBLE
                restoreHeader.visibility = View.VISIBLE
                topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_transfer)
                restoreHeader.text = resources.getString(R.string.choose_restore_header)
                restoreHeader.contentDescription = restoreHeader.text
                selectedDeviceBackedupDateView.visibility = View.VISIBLE
                restoreCaption?.visibility = View.GONE
                prevButton.visibility = View.VISIBLE
                prevButton.text = resources.getString(R.string.bnr_back)
                isRestoreInitialState = true

                // The list position is used directly as the index into deviceItemsList.
                selectedDeviceIndex = position
                MessageLog.logInfoWithInt(selectedDeviceIndex, "selectedDeviceIndex = ", TAG)
                handleSelectedDeviceAndBackedupItems()
                selectedDataSize?.visibility = View.VISIBLE
            }
        }

        /** A backup item row toggled (the listener's other kinds). */
        @JvmStatic
        fun onListItemClicked(fragment: OOBESetupWizardRestoreFragment, parent: AdapterView<*>?, itemView: View, position: Int, id: Long) {
            with(fragment) {
                // Flips the tapped row's entry. Select-all, Next and the size line are recomputed,
                // and only that row's layout is redrawn.
                oobeRestoreItemAdapter.selectedList[position] = !oobeRestoreItemAdapter.selectedList[position]
                updateSelectAllLayoutBasedOnListItems()
                updateBottomBarStatus(oobeRestoreItemAdapter)
                showDataSizeInTextView()
                oobeRestoreItemAdapter.updateBackupItemLayout(itemView, position)
            }
        }

        /**
         * OOBESetupWizardRestoreRunnable kind 0: still no network 2000 ms after the looking-for-
         * backup view appeared, so the network failure page is shown.
         */
        @JvmStatic
        fun runNoNetWorkStateCallback(fragment: OOBESetupWizardRestoreFragment) = fragment.loadNetworkFailurePage()

        /**
         * OOBESetupWizardRestoreRunnable's other kinds: the watch sent no device list (or SA sync
         * result) within 30/60 s. The rewrite kept no body for this time-out; it now ends the wait
         * on the no-backup page, as an unanswered device-list error does.
         */
        @JvmStatic
        fun runDelayedTask(fragment: OOBESetupWizardRestoreFragment) {
            Log.i(fragment.TAG, "no answer from the watch in time; showing the no-backup page")
            fragment.showNoBackup(false)
        }

        /**
         * Back on the restoration-stopped dialog (setupwizardrestore DialogKeyListener kind 0)
         * closes it like OK. Returning false leaves the key event unconsumed.
         */
        @JvmStatic
        fun handleRestorationStoppedDialogKey(
            dialog: CommonDialog,
            fragment: OOBESetupWizardRestoreFragment,
            backupResponse: String,
            dialogInterface: DialogInterface?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                fragment.updateUIForRestoreCompletion(backupResponse)
            }
            return false
        }

        /** Back on the stop-restoring dialog resumes the restore, as Continue does. */
        @JvmStatic
        fun onDialogKey(fragment: OOBESetupWizardRestoreFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            with(fragment) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    stopRestoringDialog?.setCancelable(true)
                    stopRestoringDialog?.dismiss()
                    isOOBERestoreCancelled = false
                    isOOBERestoreStopButtonPressed = false
                    nextButton.isEnabled = true
                    oobeSetupWizardRestoreViewModel.sendRestoreResumeMessageToWatch(pluginNodeId)
                }
            }
            return false
        }

        private const val ITEM_NAME_APPS = "Apps"
        private const val ITEM_NAME_SAMSUNG_HEALTH = "Samsung health"
        private const val ITEM_NAME_WATCH_FACES = "Watch faces"

        @JvmStatic
        fun newInstance(): OOBESetupWizardRestoreFragment {
            return OOBESetupWizardRestoreFragment()
        }


        private fun onSkipButtonClicked(fragment: OOBESetupWizardRestoreFragment, view: View) {
            MessageLog.logInfoFlag(
                "OOBE: isRestoreInitialState = ",
                fragment.TAG,
                fragment.isRestoreInitialState
            )
            // On a chosen device's item list, the button acts as Back to the initial page.
            // Otherwise it records the skip and leaves the step.
            if (fragment.isRestoreInitialState) {
                fragment.isRestoreInitialState = false
                fragment.prevButton.text = fragment.resources.getText(R.string.skip_button_text)
                fragment.showOOBERestoreInitialPage()
            } else {
                fragment.setSkipOOBERestoreState(true)
                fragment.launchOOBECompleteActivity(true)
            }
            SAnalyticsLogUtil.insertSALog(
                fragment.currentPageID,
                "BNR1002",
                "Skip BnR"
            )
        }

        /**
         * Checks run in order. A cloud-connection error restarts the search. With no network in
         * state 0, the looking view is shown again. Everything else goes to
         * handleNextButtonPressed. Example: state 1 with network runs
         * checkNetworkStatusBeforeCloudRestore.
         */
        private fun onNextButtonClicked(fragment: OOBESetupWizardRestoreFragment, view: View) {
            MessageLog.logInfoWithInt(fragment.currentState, "currentState = ", fragment.TAG)
            val tmpNetworkConnected = fragment.isNetworkConnectionAvailable()
            MessageLog.logInfoFlag(
                "onClick() <> isNetworkConnected = ",
                fragment.TAG,
                tmpNetworkConnected
            )
            if (fragment.isNotConnectedSamsungCloudServer) {
                SAnalyticsLogUtil.insertSALog(
                    fragment.currentPageID,
                    "BNR1008",
                    "Start restore"
                )
                fragment.moveToAfterOOBEReadyPage()
            } else {
                if (!tmpNetworkConnected
                    && fragment.currentState == 0
                ) {
                    SAnalyticsLogUtil.insertSALog(
                        fragment.currentPageID,
                        "BNR1004",
                        "Retry"
                    )
                    // display the looking for backup view
                    fragment.lookingForBackupView()
                } else {
                    fragment.handleNextButtonPressed()
                }
            }
        }

        private fun onSelectAllLayoutClicked(fragment: OOBESetupWizardRestoreFragment, view: View) {
            fragment.handleSelectAllCheckBoxClicked()
        }

        /**
         * Logs the model-change analytics event and opens the device list at the anchor's height.
         */
        private fun onDeviceSelectionAnchorClicked(fragment: OOBESetupWizardRestoreFragment, view: View) {
            SAnalyticsLogUtil.insertSALog(
                "BNR110",
                "BNR1102",
                "Change model"
            )
            fragment.handleDeviceListDisplay()
        }

        private const val WM_OLD_CLIENT_ID = "OLD_SA_CLIENT_ID_PLACEHOLDER"
    }
}
