package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.KeyEvent
import android.view.View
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
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DataConnectionDialog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DeviceItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBEBackupDeviceListAdapter
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBERestoreItemAdapter
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

/**
 * Setup-wizard step for restoring watch data. It picks a backup device and items, starts the
 * restore and follows progress, completion and stop broadcasts.
 */
class OOBESetupWizardRestoreFragment : SetupWizardBaseFragment() {
    private val TAG = " [BackupRestore] [OOBESetupWizardRestoreFragment]"
    private var backgroundRestoreStarted: Boolean = false
    private var bottomDivider: RelativeLayout? = null
    private var bottomLayout: RelativeLayout? = null
    private var builderDeviceSelection: AlertDialog.Builder? = null
    private var centerProgressingLayout: RelativeLayout? = null
    private var circleProgressIndicator: ProgressBar? = null
    private var containerButton: FrameLayout? = null
    private var currentBackupItems: List<BackupItem>? = null
    private var currentSelectedRestoreItemList: List<BackupItem>? = null
    private var currentState: Int = 0
    private var dataConnectionDialog: DataConnectionDialog? = null
    private var deviceItemsList: List<DeviceItem>? = null
    private var deviceSelctionAnchor: View? = null
    private var emptyListView: View? = null
    private var isJapanModel: Boolean = false
    private var isNotConnectedSamsungCloudServer: Boolean = false
    private var isOOBERestoreCancelled: Boolean = false
    private var isOOBERestoreStopButtonPressed: Boolean = false
    private var isRestoreInitialState: Boolean = false
    private var isRestoreRetry: Boolean = false
    private var isSamsungAccountWatchSASyncRequested: Boolean = false
    private var isUSModel: Boolean = false
    private var loadingItemsProgressBar: ProgressBar? = null
    private lateinit var mainContext: Context
    private var mainHandler: Handler? = null
    private lateinit var nextButton: Button
    private var oobeBackupDeviceListAdapter: OOBEBackupDeviceListAdapter? = null
    private var oobeRestoreDeviceListView: ListView? = null
    private var oobeRestoreItemAdapter: OOBERestoreItemAdapter? = null
    private var oobeRestoreItemListView: ListView? = null
    private lateinit var oobeSetupWizardRestoreViewModel: OOBESetupWizardRestoreViewModel
    private var prevButton: Button? = null
    private var responseHandler: Handler? = null
    private var responseHandlerForNoNetWorkState: Handler? = null
    private var restoreCaption: TextView? = null
    private var restoreDeviceAndItems: LinearLayout? = null
    private var restoreDeviceItemClickListener: AdapterView.OnItemClickListener? = null
    private var restoreHeader: TextView? = null
    private var restoreItemClickListener: AdapterView.OnItemClickListener? = null
    private var restoreItemList: List<BackupItem>? = null
    private var rootView: RelativeLayout? = null
    private var saTokenDialog: CommonDialog? = null
    private var secondsLeft: Int = 0
    private var selectAllCheckBox: CheckBox? = null
    private var selectAllLayout: View? = null
    private var selectAllStatus: Boolean = false
    private var selectAllTextView: TextView? = null
    private var selectDeviceLayout: View? = null
    private var selectedDataSize: TextView? = null
    private var selectedDevice: DeviceItem? = null
    private var selectedDeviceBackedupDateView: TextView? = null
    private var selectedDeviceDisplayNameView: TextView? = null
    private var selectedDeviceTizenCaptionText: TextView? = null
    private var spinnerIcon: ImageView? = null
    private var stopRestoringDialog: CommonDialog? = null
    private var topDivider: RelativeLayout? = null
    private var topHeaderIcon: ImageView? = null
    private var totalItemRestored: Int = 0
    private var totalSelectedItem: Int = 0
    private var selectedDeviceIndex = -1
    private var pluginNodeId: String = ""
    private var currentPageID = "BNR103"

    // Handles device list, progress and completion responses for the restore coming from the watch
    private var backupRestoreMessageResponseBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the restore-items response is handled. Other "what" values, and a missing one
            // (-1), are ignored.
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

                // Reset to true on every broadcast, so a missing or different progress_source
                // counts as the watch. Only "plugin_restore" (any case) flips it to false and
                // stores the percentage as the setting-item progress.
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
                            // The wait timer is stopped before the result is checked, so its
                            // timeout cannot fire on top of either the list or the error handling.
                            stopTimerForWatchSAsyncAndGetItems()
                            Log.i(
                                TAG,
                                "Result = $restoreResult <> Reason = ${errorCode}"
                            )
                            // Result 0 is success. Any other value is handled with the reason
                            // code, which defaults to 0 when absent.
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
                        data
                    )

                    "bnr_restore_complete" -> {
                        setRestoreStatus(false)
                        // Reason 14 routes to the restoration-stopped dialog instead of the
                        // completion screen. Restore status is cleared first on both paths.
                        if (errorCode == 14) {
                            showRestorationStoppedDialog(data)
                        } else {
                            updateUIForRestoreCompletion(data)
                        }
                    }
                }
            }
        }
    }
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
                // The id is compared ignoring case, and the status must be true for the device
                // list to be requested.
                if (msgID.equals(
                        "watch_sa_sign_in_status",
                        ignoreCase = true
                    ) && data
                ) {
                    if (isSamsungAccountWatchSASyncRequested) {
                        // The running timer is stopped before the device list is requested and a
                        // fresh one is started. Otherwise the old countdown could expire while the
                        // new request is still pending.
                        stopTimerForWatchSAsyncAndGetItems()
                        sendRequestGetDevicesListInfo()
                        startTimerForWatchSAsyncAndGetItems(false)
                    }
                }
            }
            MessageLog.logInfoFlag("isWatchSASignInCompleted = ", TAG, data)
            // Unregisters after the first broadcast whatever it carried. A false status or an
            // unrequested sync still removes the receiver, so later sign-in broadcasts go unheard
            // until it is registered again.
            unregisterWatchSASyncCompletionReceiver()
        }
    }
    private val updateTextTask = object : Runnable {
        override fun run() {
            countSecond()
            // Reschedules itself every 1000 ms. The chain ends only when the callbacks are removed
            // from the handler or getMainHandler() returns null.
            getMainHandler()?.postDelayed(this, 1000)
        }
    }
    private var saInfoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "intent action = " + intent.action)
            when (intent.action) {
                "com.samsung.android.wearable.samsungaccount.action.ACTION_WEB_ACCESS_TOKEN_BY_APPID" -> {
                    val webAccessTokenByClientId =
                        intent.getBundleExtra("web_token_result")
                    val saClientId = webAccessTokenByClientId?.getString("client_id")
                    val saAccessToken = webAccessTokenByClientId?.getString("access_token")
                    Log.i(
                        TAG,
                        "saClientId = $saClientId, saAccessToken received = ${saAccessToken != null}"
                    )
                    BnRCommonUtils.setBnRsaAccessToken(saAccessToken)
                    // Unregistered before restore starts, so a repeated token broadcast cannot
                    // trigger a second restore. The token is stored even when null.
                    unregisterSAInfoBroadcastReceiver()
                    processRestoreThroughGearButton()
                }

            }
        }
    }
    /**
     * The two runnables share one class and differ only by the second argument.
     */
    private var runnableForNoNetWorkState: Runnable =
        OOBESetupWizardRestoreRunnable(this, 0)
    private val runnable = OOBESetupWizardRestoreRunnable(this, 1)

    companion object {
        private const val ITEM_NAME_APPS = "Apps"
        private const val ITEM_NAME_SAMSUNG_HEALTH = "Samsung health"
        private const val ITEM_NAME_WATCH_FACES = "Watch faces"

        // Static for Java callers, so the fragment can be created without going through the
        // companion.
        @JvmStatic
        fun newInstance(): OOBESetupWizardRestoreFragment {
            return OOBESetupWizardRestoreFragment()
        }
    }

    private fun cancelConfirmationFromUser() {
        Log.d(TAG, "<--- cancelConfirmationFromUser --->")
        // Prevents stacking a second stop dialog while one is already on screen.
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
        // Not cancelable while open, so only the buttons or Back close it. Each of those makes it
        // cancelable again before dismissing.
        stopRestoringDialog?.setCancelable(false)
        stopRestoringDialog?.setCancelBtnListener {
            stopRestoringDialog?.setCancelable(true)
            stopRestoringDialog?.dismiss()
            isOOBERestoreCancelled = false
            isOOBERestoreStopButtonPressed = false
            nextButton.isEnabled = true
            oobeSetupWizardRestoreViewModel.sendRestoreResumeMessageToWatch(pluginNodeId)
        }
        stopRestoringDialog?.setOkBtnListener {
            stopRestoringDialog?.setCancelable(true)
            stopRestoringDialog?.dismiss()
            // Stop marks the restore cancelled and tells the watch. Unlike Continue, it leaves the
            // Next button as it is.
            isOOBERestoreCancelled = true
            isOOBERestoreStopButtonPressed = false
            oobeSetupWizardRestoreViewModel.sendRestoreCancelMessageToGear(pluginNodeId)
        }
        // Back is treated like Continue: flags reset, Next is re-enabled and the watch is resumed.
        // Returning false leaves the key to the dialog's default handling.
        stopRestoringDialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                stopRestoringDialog?.setCancelable(true)
                stopRestoringDialog?.dismiss()
                isOOBERestoreCancelled = false
                isOOBERestoreStopButtonPressed = false
                nextButton.isEnabled = true
                oobeSetupWizardRestoreViewModel.sendRestoreResumeMessageToWatch(pluginNodeId)
            }
            return@setOnKeyListener false
        }
        stopRestoringDialog?.updateDialogLayout()
    }

    private fun checkNetworkStatusBeforeCloudRestore() {

        val canDisplay = DataConnectionDialog.canDisplayBNRActivity(this.mainContext)
        // Order matters. The mobile-data dialog takes priority. Only if it is not needed and
        // canDisplay holds does the restore go ahead. Non-Samsung phones must also pass the
        // access-token check first.
        if (DataConnectionDialog.needToDisplayDataConnectionDialog(this.mainContext)) {
            dataConnectionDialog = DataConnectionDialog(this@OOBESetupWizardRestoreFragment.mainContext)
            dataConnectionDialog!!.setOnOkClickListener {
                processRestoreThroughGearButton()
            }
            dataConnectionDialog?.setOnRetryClickListener {
                // Retry reruns the whole check, so the same dialog may appear again.
                checkNetworkStatusBeforeCloudRestore()
            }
            // The dialog shows the size from totalSizeToBackup(); OK proceeds with the restore
            // despite mobile data.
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

}
