package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.utils.BNRConverter
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.ErrorCodeBackupRestore
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DeviceItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBERestoreItemAdapter
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class OOBESetupWizardRestoreFragment : SetupWizardBaseFragment() {
    /**
     * The tag follows the runtime class's simple name.
     */
    private val TAG: String = this.javaClass.simpleName

    private lateinit var mainContext: Context
    private lateinit var selectedDevice: DeviceItem
    /**
     * The index survives between calls, so a device already chosen is not replaced by
     * auto-selection.
     */
    private var selectedDeviceIndex = -1 // default -1 means can not decided selected device index

    // layout resources
    private lateinit var rootView: RelativeLayout
    private lateinit var topHeaderIcon: ImageView
    private lateinit var restoreHeader: TextView
    private lateinit var selectedDeviceTizenCaptionText: TextView
    private lateinit var loadingItemsProgressBar: ProgressBar
    private lateinit var centerProgressingLayout: RelativeLayout
    private lateinit var circleProgressIndicator: ProgressBar
    private lateinit var spinnerIcon: ImageView
    private lateinit var topDivider: RelativeLayout
    private lateinit var bottomDivider: RelativeLayout
    private lateinit var restoreCaption: TextView
    private lateinit var selectedDeviceDisplayNameView: TextView
    private lateinit var selectedDeviceBackedupDateView: TextView
    private lateinit var selectAllCheckBox: CheckBox
    private lateinit var selectAllTextView: TextView
    private lateinit var selectedDataSize: TextView
    private lateinit var containerButton: FrameLayout
    private lateinit var nextButton: Button
    private lateinit var prevButton: Button

    private var currentState = 0
    private var isRestoreInitialState = false

    private lateinit var bottomLayout: RelativeLayout
    private var selectAllLayout: View? = null
    private lateinit var selectDeviceLayout: View
    private lateinit var restoreDeviceAndItems: LinearLayout
    private lateinit var deviceSelctionAnchor: View
    private lateinit var oobeRestoreDeviceListView: ListView
    private lateinit var oobeRestoreItemListView: ListView
    private lateinit var oobeRestoreItemAdapter: OOBERestoreItemAdapter
    private var deviceItemsList: List<DeviceItem>? = null
    /**
     * This id is passed to the analytics logs as the screen for button events.
     */
    private var currentPageID: String = "BNR103"
    private var isNotConnectedSamsungCloudServer = false

    private fun initButtonView() {
        prevButton.setOnClickListener { view ->
            onSkipButtonClicked(
                this,
                view
            )
        }
        nextButton.setOnClickListener { view ->
            onNextButtonClicked(
                this,
                view
            )
        }
    }

    private fun initVar(customView: View?) {
        Log.d(TAG, "<---initVar method is called--->")
        // With a null view every lateinit field stays unset. Any later access to those fields
        // throws UninitializedPropertyAccessException.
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
        // The secondary button starts as Skip. onSkipButtonClicked writes the same label back when
        // it leaves the initial state.
        prevButton.text = resources.getText(R.string.skip_button_text)
        // The content description repeats the label so accessibility services read the same text.
        prevButton.contentDescription = resources.getText(R.string.skip_button_text)
        prevButton.isEnabled = true
        nextButton.isEnabled = true

        // initialize click listener
        selectAllLayout?.setOnClickListener { view ->
            onSelectAllLayoutClicked(
                this,
                view
            )
        }

        deviceSelctionAnchor.setOnClickListener { view ->
            onDeviceSelectionAnchorClicked(
                this,
                view
            )
        }

        // Button listeners are set only after both buttons have been looked up above.
        initButtonView()

        // initialize value of restore status
        setRestoreStatus(false)
    }

    /**
     * Shows the chosen device's backup and its items. Returns early while deviceItemsList is still
     * null.
     */
    private fun handleSelectedDeviceAndBackedupItems() {
        Log.i(TAG, "handleSelectedDeviceAndBackedupItems")
        // The local copy lets the null check smart-cast, since the field is a mutable var.
        val deviceItemsList = deviceItemsList
        if (deviceItemsList == null) {
            return
        }

        // default selection is the device whose name matches the original BT name of the connected address
        val previousConnectedBTName = SharedCommonUtils.getOriginalBTName(mBTAddress)
        // Auto-selection runs only while no index is set. An index kept from an earlier call is
        // used again without being checked.
        if (selectedDeviceIndex == -1) {
            var i = 0
            val deviceItemsListSize = deviceItemsList.size
            while (i < deviceItemsListSize) {
                // The match is exact and case-sensitive. The first matching device wins even if
                // other devices have newer backups.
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

            if (selectedDeviceIndex == -1) {
                // With no name match, the newest backup wins. Ties keep the lower index, because
                // the comparison is strictly greater. For timestamps [5, 9, 9] this picks index 1.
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
        // Spoken descriptions copy the displayed text, so they must be set after that text.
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
        // A null item list is treated as empty. isAllItemRestorable then returns true, so the
        // select-all row stays enabled.
        eachItemList = eachItemList ?: emptyList()

        for (item in eachItemList) {
            MessageLog.logInfo("item name = ", item.itemName, TAG)
        }

        // The last argument is true only for the exact OS type "TIZEN".
        oobeRestoreItemAdapter = OOBERestoreItemAdapter(
            mainContext, eachItemList,
            false, selectedDevice.deviceOSType == "TIZEN"
        )
        oobeRestoreItemAdapter.setStatus("started")
        oobeRestoreItemListView.adapter = oobeRestoreItemAdapter
        oobeRestoreItemAdapter.notifyDataSetChanged()

        MessageLog.logInfoWithInt(oobeRestoreItemAdapter.count, "Adapter getCount = ", TAG)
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
     * Only the cloud-server connection error sets isNotConnectedSamsungCloudServer. That flag
     * later sends the Next button down a different path. Any other code shows the no-backup page.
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
     * Both null and a size of zero count as empty.
     */
    private fun isEmptyDeviceItemsList(currentDeviceItemList: List<DeviceItem>?): Boolean {
        if (currentDeviceItemList == null) {
            return true
        }
        val deviceItemListSize = currentDeviceItemList.size
        return deviceItemListSize == 0
    }

    /**
     * Returns true when the newest backup has no restorable item and no "Settings" item. It also
     * returns true when there is no list or no device.
     */
    private fun isAllItemNotRestorableOfRecentBackup(): Boolean {
        var lastBackupDevice: DeviceItem? = null
        var isExistRestorableItemToLastBackUp = false
        var isExistOnlySettingsItem = false
        // Starting at 0 with a strict comparison means a device with timeStamp <= 0 is never
        // chosen. Ties keep the first device found.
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
                    // "Settings" is matched case-insensitively and counts even when not
                    // restorable. For example, a newest backup holding only an unrestorable
                    // "Settings" item gives false.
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
     * An empty list gives true.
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
     * These click handlers take the fragment explicitly, so they reach its private members
     * directly.
     */
    companion object {

        private fun onSkipButtonClicked(fragment: OOBESetupWizardRestoreFragment, view: View) {
            MessageLog.logInfoFlag(
                "OOBE: isRestoreInitialState = ",
                fragment.TAG,
                fragment.isRestoreInitialState
            )
            // In the initial restore state the secondary button acts as a back action. It clears
            // the state, restores its skip label and returns to the initial page. Otherwise it
            // marks restore as skipped and finishes setup.
            if (fragment.isRestoreInitialState) {
                fragment.isRestoreInitialState = false
                fragment.prevButton.text = fragment.resources.getText(R.string.skip_button_text)
                fragment.showOOBERestoreInitialPage()
            } else {
                fragment.setSkipOOBERestoreState(true)
                fragment.launchOOBECompleteActivity(true)
            }
            // The skip event is logged on both branches, under the current page id.
            SAnalyticsLogUtil.insertSALog(
                fragment.currentPageID,
                "BNR1002",
                "Skip BnR"
            )
        }

        private fun onNextButtonClicked(fragment: OOBESetupWizardRestoreFragment, view: View) {
            MessageLog.logInfoWithInt(fragment.currentState, "currentState = ", fragment.TAG)
            val tmpNetworkConnected = fragment.isNetworkConnectionAvailable()
            MessageLog.logInfoFlag(
                "onClick() <> isNetworkConnected = ",
                fragment.TAG,
                tmpNetworkConnected
            )
            // The cloud-server failure flag is checked before network state. Once it is set, Next
            // always moves on past restore, even when the network is back.
            if (fragment.isNotConnectedSamsungCloudServer) {
                SAnalyticsLogUtil.insertSALog(
                    fragment.currentPageID,
                    "BNR1008",
                    "Start restore"
                )
                fragment.moveToAfterOOBEReadyPage()
            } else {
                // Retry happens only from state 0 with no network. Every other combination goes
                // through the normal next-step handling.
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

        private fun onDeviceSelectionAnchorClicked(fragment: OOBESetupWizardRestoreFragment, view: View) {
            SAnalyticsLogUtil.insertSALog(
                "BNR110",
                "BNR1102",
                "Change model"
            )
            fragment.handleDeviceListDisplay()
        }
    }
}
