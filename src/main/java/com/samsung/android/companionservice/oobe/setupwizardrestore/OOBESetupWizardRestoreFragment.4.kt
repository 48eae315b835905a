package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DataConnectionDialog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBERestoreItemAdapter
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSetupStep
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSmartSwitchSetupStep
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class OOBESetupWizardRestoreFragment : SetupWizardBaseFragment() {

    private lateinit var mainContext: Context
    private var isNotConnectedSamsungCloudServer = false
    private var topHeaderIcon: ImageView? = null
    private var restoreCaption: TextView? = null
    private lateinit var restoreHeader: TextView
    private var centerProgressingLayout: RelativeLayout? = null
    private val TAG = "SetupWizardRestore"
    private var isUSModel = false
    private lateinit var oobeRestoreItemListView: ListView
    private var oobeRestoreDeviceListView: ListView? = null
    private lateinit var selectedDeviceBackedupDateView: TextView
    private var selectedDataSize: TextView? = null
    private var currentPageID = "BNR103"
    private var selectAllCheckBox: CheckBox? = null
    private var selectAllLayout: View? = null
    private var topDivider: RelativeLayout? = null
    private var bottomDivider: RelativeLayout? = null
    private var isRestoreInitialState = false
    private var selectedDeviceIndex = -1
    private lateinit var oobeRestoreItemAdapter: OOBERestoreItemAdapter
    private lateinit var nextButton: Button
    private lateinit var prevButton: Button
    private lateinit var containerButton: FrameLayout
    private var restoreItemClickListener: AdapterView.OnItemClickListener? = null
    private var restoreDeviceItemClickListener: AdapterView.OnItemClickListener? = null

    /**
     * Returns true whenever the configured client id differs from WM_OLD_CLIENT_ID, and also when
     * Config.WM_CLIENT_ID is null, because a null never equals the constant.
     */
    private fun isNeedToShowAccessTokenErrorDialog(): Boolean {
        val wmClientId: String? = Config.WM_CLIENT_ID
        Log.i(TAG, "isNeedToShowAccessTokenErrorDialog:: wmClientId =  $wmClientId, old sa client id = $WM_OLD_CLIENT_ID")
        return (WM_OLD_CLIENT_ID == wmClientId).not()
    }

    private fun isNetworkConnectionAvailable(): Boolean = run {
        Log.i(TAG, "<---isNetworkConnectionAvailable() is called--->")
        // Samsung devices check connectivity through mainContext. Other devices use
        // requireContext(), which throws if the fragment is not attached.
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

    private fun launchOOBECompleteActivity(skip: Boolean) {
        MessageLog.logInfoFlag("launchOOBECompleteActivity :: skip = ", TAG, skip)
        // Receivers and handlers are unregistered first, in both normal and test mode.
        unregisterAllRestoreReceiverAndHandler()
        if (!isTestMode()) {
            val currentStep = GoogleSetupStepManager.getCurrentStep()
            if (currentStep != null) {
                // Each step type is checked on its own, so whichever of BNRSetupStep or
                // BNRSmartSwitchSetupStep the current step is gets finished.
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

    private fun loadNetworkFailurePage() {
        Log.i(TAG, "loadNetworkFailurePage() is called.")
        currentPageID = "BNR101"
        // Logs the page view first and then the "try again" event, both under the page id set just
        // above.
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
        // The caption is picked in this priority: US model first, then Japanese phones on One UI 5
        // or lower, then the default text.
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
        // On the ready page the previous button becomes Skip and the next button keeps its normal
        // label.
        prevButton.text = getText(R.string.skip_button_text)
        nextButton.visibility = View.VISIBLE
        containerButton.visibility = View.VISIBLE
        nextButton.text = getText(R.string.next_button_text)
        nextButton.contentDescription = nextButton.text
    }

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
        // Backups are requested only when the network is up and the watch login status equals
        // "completed", ignoring case. The timer is stopped before the request is sent and started
        // again after it, so the new wait period begins once the request has gone out.
        if (isNetworkConnectionAvailable() && watchLoginState.equals("completed", ignoreCase = true)) {
            Log.i(TAG, "Timer start for watch response.")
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
        // The select-all checkbox is checked only when every entry is true. An empty list leaves
        // isCheck true.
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

    private fun modifySelectAllStatus(selectAllStatus: Boolean) {
        // Writes the same flag into every entry of the adapter's array in place, so the checkbox
        // and the item selections stay in step.
        selectAllCheckBox?.isChecked = selectAllStatus
        val size: Int = oobeRestoreItemAdapter.selectedList.size

        for (i in 0 until size) {
            oobeRestoreItemAdapter.selectedList[i] = selectAllStatus
        }
    }

    private fun moveToAfterOOBEReadyPage() {
        // Clears the cloud-server flag before deciding between the backup search and the network
        // failure page.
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
        // Only a BNRSetupStep is finished here. The `is` check already rules out null. The timer
        // is stopped even when no step was finished.
        if (currentStep != null && currentStep is BNRSetupStep) {
            currentStep.finish()
        }
        stopTimer()
    }

    private fun onItemSelected() {
        oobeRestoreItemListView.setOnItemClickListener(AdapterView.OnItemClickListener { _, itemView, position, _ ->
            oobeRestoreItemAdapter.selectedList[position] = !oobeRestoreItemAdapter.selectedList[position]
            updateSelectAllLayoutBasedOnListItems()
            updateBottomBarStatus(oobeRestoreItemAdapter)
            showDataSizeInTextView()
            oobeRestoreItemAdapter.updateBackupItemLayout(itemView, position)
        }.also { restoreItemClickListener = it })
    }

    /**
     * OnItem click listner for OOBERestoreDeviceList
     */
    private fun onOOBERestoreDeviceItemSelected() {
        oobeRestoreDeviceListView?.apply {
            restoreDeviceItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                oobeRestoreDeviceListView?.visibility = View.GONE
                oobeRestoreItemListView.visibility = View.VISIBLE
                selectAllLayout?.visibility = View.VISIBLE
                topDivider?.visibility = View.GONE
                bottomDivider?.visibility = View.GONE
                containerButton.visibility = View.VISIBLE
                nextButton.visibility = View.VISIBLE
                restoreHeader.visibility = View.VISIBLE
                topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_transfer)
                restoreHeader.text = this@OOBESetupWizardRestoreFragment.resources.getString(R.string.choose_restore_header)
                restoreHeader.contentDescription = restoreHeader.text
                selectedDeviceBackedupDateView.visibility = View.VISIBLE
                restoreCaption?.visibility = View.GONE
                prevButton.visibility = View.VISIBLE
                prevButton.text = this@OOBESetupWizardRestoreFragment.resources.getString(R.string.bnr_back)
                // Marks that a device has been chosen and its item list is now showing.
                isRestoreInitialState = true

                // The index must be stored before handleSelectedDeviceAndBackedupItems runs, since
                // that call works on the new selection. Its initial value of -1 means no device
                // has been picked yet.
                selectedDeviceIndex = position
                MessageLog.logInfoWithInt(selectedDeviceIndex, "selectedDeviceIndex = ", TAG)
                handleSelectedDeviceAndBackedupItems()
                selectedDataSize?.visibility = View.VISIBLE
            }
            // The listener is also kept in restoreDeviceItemClickListener. Nothing is attached
            // when the device list view is null.
            setOnItemClickListener(restoreDeviceItemClickListener)
        }
    }

    companion object {
        private const val WM_OLD_CLIENT_ID = "OLD_SA_CLIENT_ID_PLACEHOLDER"
    }
}
