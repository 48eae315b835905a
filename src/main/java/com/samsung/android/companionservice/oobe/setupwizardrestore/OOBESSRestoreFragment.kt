/*
 * Shows the backup list a watch can be restored from during setup, and lets the user either
 * restore one entry or set the watch up as new. onViewCreated builds the header and footer, then
 * sends the stored backup list to the companion service for filtering. The filtered list comes
 * back through ssBackupFilteringListener and is shown on the main thread, with the first entry
 * selected. A restore starts an external activity for result. Each outcome ends the current setup
 * step or moves the test-mode flow on, and records skip or success flags in
 * BNRPreferenceDataRepository along the way.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings.ACTION_WIFI_SETTINGS
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SSRestoreItemOnClickListener
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.databinding.FragmentOobeRestoreSmartSwitchBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterTwoButtonVerticalBinding
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.oobe.steps.bnr.BNRKidsSetupStep
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSmartSwitchSetupStep
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Also the click target for list rows: the adapter reports the tapped position through
 * ssRestoreItemOnClickListener, which keeps at most one row selected.
 */
class OOBESSRestoreFragment : SetupWizardBasicFragment(),
    SSRestoreItemOnClickListener {
    /**
     * Assigned only in showBackupItemListView when mainContext is set, so a row click before the
     * filtered list arrives would touch an uninitialized property.
     */
    private lateinit var oobeSSRestoreItemAdapter: OOBESSRestoreItemAdapter
    private lateinit var oobeRestoreItemRecyclerView: RecyclerView

    private val TAG = " [BackupRestore] [OOBESSRestoreFragment]"

    /**
     * Set in onAttach and never cleared here; every path that needs a Context does nothing while
     * it is null.
     */
    private var mainContext: Context? = null
    /**
     * These three hold the chosen backup. They stay empty until a non-empty list is shown or a row
     * is selected, and restoreThroughSmartSwitch sends them as extras.
     */
    private var selectedDeviceBackupId = ""
    private var selectedDeviceDisplayName = ""
    private var selectedDeviceBackupType = ""
    /**
     * The same list object that is handed to the adapter, so a click position indexes both the
     * same way.
     */
    private var curSSBackupItemList = arrayListOf<SSBackupItem>()

    /**
     * The cast assumes contentBinding was bound through inflateContentBinding in initBasicUI;
     * reading this earlier or with another binding throws.
     */
    private val content: FragmentOobeRestoreSmartSwitchBinding
        get() = contentBinding as FragmentOobeRestoreSmartSwitchBinding

    private fun getFooter(): LayoutSetupwizardFooterTwoButtonVerticalBinding =
        footerBinding as LayoutSetupwizardFooterTwoButtonVerticalBinding

    /**
     * The call returns at once with no result; the filtered list arrives later through
     * ssBackupFilteringListener.onFinishedFilteringSSBackupList.
     */
    private fun requestToFilterBackupItems(ssBackupList: List<SSBackupItem>) {
        Log.i(TAG, "requestToFilterBackupItems() is called.")

        // toMutableList passes a new list, so the service never holds the caller's list.
        WRCompanionServiceInterface.getFilteredBackupItems(ssBackupFilteringListener, ssBackupList.toMutableList())
    }

    private fun displayWifiErrorDialog(context: Context) {
        Log.i(TAG, "displayWifiErrorDialog")
        val commonDialog = CommonDialog(context, 1, 0, 3)
        commonDialog.createDialog()

        commonDialog.setTitle(context.resources.getString(R.string.oobe_bnr_wifi_error_dialog_title))
        commonDialog.setMessage(context.resources.getString(R.string.oobe_bnr_wifi_error_dialog_msg))
        commonDialog.setTextToOkBtn(context.resources.getString(R.string.settings))
        // The positive button opens Wi-Fi settings before it closes the dialog, so the user can
        // connect and then press restore again.
        commonDialog.setOkBtnListener { view: View ->
            openWifiSettingsPage()
            commonDialog.dismiss()
        }
        commonDialog.setCancelBtnListener(DialogClickListener(commonDialog, 0))
        commonDialog.show()
        // Called after show, once the dialog has a window whose layout can be adjusted.
        commonDialog.updateDialogLayout()
    }

    /**
     * One switch for both the enabled state and the look: disabled draws the bottom button at 0.28
     * opacity, enabled at full opacity.
     */
    private fun enableRestoreButton(isRestoreButtonAvailableBool: Boolean) {
        getFooter().buttonBottom.isEnabled = isRestoreButtonAvailableBool
        val opacity = if (isRestoreButtonAvailableBool) 1.0f else 0.28f
        getFooter().buttonBottom.alpha = opacity
    }

    private fun openWifiSettingsPage() {
        Log.i(TAG, "openWifiSettingsPage")
        try {
            val intent = Intent(ACTION_WIFI_SETTINGS)
            // The start goes through mainContext rather than the fragment, and NEW_TASK lets it
            // work even when that context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mainContext?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun restoreThroughSmartSwitch() {
        Log.i(TAG, "restoreThroughSmartSwitch() is called.")

        val watchNodeID = WRCompanionServiceInterface.getConnectedWatchNode()
        val watchDisplayName = WRCompanionServiceInterface.getSelectedWatchDisplayName()
        val deviceId = BnRDeviceInfoUtils.getCurrentWatchBTAddress()

        val intent = Intent()
        intent.action = "com.sec.android.easyMover.WATCH_SETUP_WIZARD_SMART_SWITCH_NEW"
        // With no connected watch node there is nothing to restore to, so the step finishes at
        // once as if restore were skipped.
        if (TextUtils.isEmpty(watchNodeID)) {
            Log.e(TAG, "startSmartSwitchBackup() - watchNodeID is null.")
            launchOOBECompleteActivity(true)
        } else {
            Log.d(TAG, "startSmartSwitchBackup() - watchNodeID : $watchNodeID, " +
                    "watchDisplayName : $watchDisplayName, " +
                    "selectedDeviceBackupId = $selectedDeviceBackupId" +
                    "selectedDeviceBackupType = $selectedDeviceBackupType" +
                    "deviceId = ${BnRDeviceInfoUtils.getCurrentWatchBTAddress()})")
            intent.putExtra("wearable_node_id", watchNodeID)
            intent.putExtra("wearable_node_name", watchDisplayName)
            intent.putExtra("wearable_backup_id", selectedDeviceBackupId)
            intent.putExtra("backup_type", selectedDeviceBackupType)
            intent.putExtra("wearable_device_id", deviceId)
            intent.putExtra("action_type", 1)
            intent.putExtra("protocol_version", WRCompanionServiceInterface.getProtocolVersion())

            try {
                // Request code 10003 is the only one onActivityResult acts on. If no activity
                // handles the action, only an error is logged and the page stays as it is.
                startActivityForResult(intent, 10003)
            } catch (e: ActivityNotFoundException) {
                Log.e(TAG, "ActivityNotFoundException")
            }
        }
    }

    private fun setUpNewWatchButtonListener() {
        Log.i(TAG, "setUpNewWatchView is clicked")
        SAnalyticsLogUtil.insertSALog(
            "BNR016",
            "BNR1093",
            "Set up as new watch")

        // The new-watch choice is reported to the service and stored as a skipped restore before
        // the step ends, so later code sees both.
        WRCompanionServiceInterface.setSetupAsNewWatch(true)

        BNRPreferenceDataRepository().setSkipOrNotCompleteSSRestore(true)
        launchOOBECompleteActivity(true)
    }

    private fun setRestoreButtonListener() {
        Log.i(TAG, "restoreButtonView is clicked")
        SAnalyticsLogUtil.insertSALog(
            "BNR016",
            "BNR1092",
            "Restore backup")
        // Only CLOUD backups need Wi-Fi; any other type restores at once. For a CLOUD backup with
        // no mainContext, a press does nothing.
        if (selectedDeviceBackupType == "CLOUD") {
            mainContext?.let {
                if (BackupUtils.isWiFiConnected(it)) {
                    restoreThroughSmartSwitch()
                } else {
                    displayWifiErrorDialog(it)
                }
            }
        } else {
            restoreThroughSmartSwitch()
        }
    }

    /**
     * The service calls this back, possibly off the main thread. The list is therefore cast to
     * ArrayList for showBackupItemListView and the UI work moves to Dispatchers.Main.
     */
    private val ssBackupFilteringListener = object : SSBackupItemFilteringListener.Stub() {
        override fun onFinishedFilteringSSBackupList(ssBackupList: List<SSBackupItem>) {
            Log.i(TAG, "onFinishedFilteringSSBackupList() is called.")

            Log.i(TAG, "ssBackupItemList size = ${ssBackupList.size}")

            for (backupItem in ssBackupList) {
                Log.i(TAG, "id = ${backupItem.id}, backupId = ${backupItem.backupId}, " +
                        "deviceName = ${backupItem.deviceID}, displayName = ${backupItem.modelName}, " +
                        "modelName = ${backupItem.modelNumber},size = ${backupItem.size}, " +
                        "count = ${backupItem.count}, createdTime = ${backupItem.createdTime}, " +
                        "type = ${backupItem.type}")
            }

            GlobalScope.launch(Dispatchers.Main) {
                showBackupItemListView(ssBackupList as ArrayList<SSBackupItem>)
            }

        }
    }

    /**
     * Outside test mode this finishes the current setup step only when it is a
     * BNRSmartSwitchSetupStep or BNRKidsSetupStep; any other step, or none, is left alone. In test
     * mode the next test fragment is shown instead.
     */
    private fun launchOOBECompleteActivity(isLaunchWithShowProgressBar: Boolean) {
        Log.i(TAG, "launchOOBECompleteActivity() is called.")

        if (!isTestMode) {
            val currentSetupStep = GoogleSetupStepManager.getCurrentStep()
            currentSetupStep?.let {
                if (it is BNRSmartSwitchSetupStep) {
                    Log.i(TAG, "BNRSmartSwitchCustomSetupStep is finished")
                    it.finish()
                }

                if (it is BNRKidsSetupStep) {
                    Log.i(TAG, "BNRKidsSetupStep is finished")
                    it.finish()
                }
            }
        } else {
            updateNextTestModeFragment()
        }
    }

    /**
     * A failed restore is recorded as skipped or incomplete and still ends the step, so setup goes
     * on without the backup.
     */
    private fun onRestorationFailed() {
        Log.i(TAG, "onRestorationFailed")
        BNRPreferenceDataRepository().setSkipOrNotCompleteSSRestore(true)
        launchOOBECompleteActivity(true)
    }

    /**
     * Must run before content or getFooter is read, because it binds both through the companion
     * inflaters; onViewCreated calls it first.
     */
    fun initBasicUI() {
        setPageIcon(R.drawable.oobe_bnr_top_header_ic_check)

        setHeadline(UIUtils.getResourceString(requireContext(), R.string.ss_oobe_restore_title))
        setShortDescription(UIUtils.getResourceString(requireContext(), R.string.choose_backup_from_list_manually))

        bindContent(::inflateContentBinding)

        bindFooter(::inflateFooterBinding)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult requestCode = $requestCode <> resultCode = $resultCode")

        if (requestCode == 10003) {
            // Runs for every result of the restore request, success or not, before the result is
            // looked at.
            updateAllowBackupStatus()
            if (resultCode == Activity.RESULT_OK) {
                var isRestoreSucceed: Boolean
                try {
                    if (data != null) {
                        isRestoreSucceed = data.getBooleanExtra("wearable_restore_success", false)
                        Log.i(TAG, "onActivityResult isRestoreSucceed = $isRestoreSucceed")
                        if (isRestoreSucceed) {
                            // The step is finished first and the success flags are written after.
                            // They record settings success, a restore that was not skipped,
                            // success during setup, and the chosen model name.
                            launchOOBECompleteActivity(true)
                            BNRPreferenceDataRepository().apply {
                                setSettingsRestoreSuccessStatus(true)
                                setSkipOrNotCompleteSSRestore(false)
                                setSSRestoreSuccessInOOBE(true)
                                setRestoredDeviceDisplayName(selectedDeviceDisplayName)
                            }
                        } else {
                            onRestorationFailed()
                        }
                    } else {
                        Log.i(TAG, "onActivityResult: data is null")
                        onRestorationFailed()
                    }
                } catch (npe: Exception) {
                    npe.printStackTrace()
                    Log.w(TAG, "onActivityResult ", npe)
                    onRestorationFailed()
                }
            } else {
                // A cancel or any other non-OK result marks the restore as skipped but does not
                // finish the step, so the user stays here to retry or choose a new watch.
                Log.e(TAG, "#ERROR_BNR_SSM_RF# Restore fail resultCode = $resultCode")
                BNRPreferenceDataRepository().setSkipOrNotCompleteSSRestore(true)
            }
        }
    }

    override fun onAttach(context: Context) {
        Log.i(TAG, "onAttach() is called.")
        super.onAttach(context)
        // Kept for the later calls that need a Context outside the view lifecycle: the adapter,
        // the Wi-Fi check and opening settings.
        mainContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate() is called.")
        super.onCreate(savedInstanceState)
        arguments?.let {}
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy() is called.")
        super.onDestroy()
    }

    override fun onStart() {
        Log.i(TAG, "onStart() is called.")
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.i(TAG, "onViewCreated() is called.")
        super.onViewCreated(view, savedInstanceState)

        initBasicUI()

        oobeRestoreItemRecyclerView = content.oobeSsRestoreItemListView

        // Top button starts a new watch setup and bottom button restores. Each listener is built
        // from this fragment plus kind 0 or 1, which match the companion handlers of those kinds.
        getFooter().buttonTop.text = resources.getString(R.string.setup_as_new_watch)
        getFooter().buttonTop.setOnClickListener(OOBESSRestoreClickListener(this, 0))
        getFooter().buttonBottom.text = resources.getString(R.string.bottom_button_restore)
        getFooter().buttonBottom.setOnClickListener(OOBESSRestoreClickListener(this, 1))

        // Last step, since the answer arrives asynchronously and needs the recycler view and
        // footer set up above.
        requestToFilterBackupItems(BnRCommonUtils.getSSBackupItemList())
    }

    /**
     * Builds a fresh adapter, clears all selection flags and selects row 0. For three backups the
     * flags become true, false, false and the chosen fields come from item 0. With an empty list
     * nothing is selected, the old chosen fields are kept, and the restore button is disabled.
     */
    fun showBackupItemListView(ssBackupItemList: ArrayList<SSBackupItem>) {
        Log.i(TAG, "showBackupItemListView() is called : ssBackupItemList = ${ssBackupItemList.size}")
        mainContext?.let {
            // Setting OOBESSRestoreItemAdapter
            oobeSSRestoreItemAdapter =
                OOBESSRestoreItemAdapter(it, ssBackupItemList, this)
            oobeRestoreItemRecyclerView.layoutManager = LinearLayoutManager(it)
            oobeRestoreItemRecyclerView.adapter = oobeSSRestoreItemAdapter

            // Initialization
            for (i in oobeSSRestoreItemAdapter.selectedList.indices) {
                oobeSSRestoreItemAdapter.selectedList[i] = false
            }

            if (ssBackupItemList.size > 0) {
                oobeSSRestoreItemAdapter.selectedList[0] = true

                selectedDeviceBackupId = ssBackupItemList[0].backupId
                selectedDeviceDisplayName = ssBackupItemList[0].modelName
                selectedDeviceBackupType = ssBackupItemList[0].type
            }
        }

        curSSBackupItemList = ssBackupItemList
        // Also disabled when mainContext is null, since no adapter or selection was made in that
        // case.
        enableRestoreButton(mainContext != null && ssBackupItemList.size > 0)
    }

    /**
     * Toggles the tapped row, then clears every selected row, redrawing each one, and puts back
     * only the tapped row's new state. With flags true, false, false, tapping row 1 gives true,
     * true, false and then false, true, false. Row 1 becomes the chosen backup and restore is
     * enabled. Tapping row 1 again leaves no row selected and disables restore, but the old chosen
     * fields remain.
     */
    override fun ssRestoreItemOnClickListener(
        position: Int
    ) {
        oobeSSRestoreItemAdapter.selectedList[position] =
            !oobeSSRestoreItemAdapter.selectedList[position]
        val isSelected = oobeSSRestoreItemAdapter.selectedList[position]

        // Deselecting other watches
        for (i in oobeSSRestoreItemAdapter.selectedList.indices) {
            if (oobeSSRestoreItemAdapter.selectedList[i]) {
                oobeSSRestoreItemAdapter.notifyItemChanged(i)
                oobeSSRestoreItemAdapter.selectedList[i] = false
            }
        }

        oobeSSRestoreItemAdapter.selectedList[position] = isSelected
        oobeSSRestoreItemAdapter.notifyItemChanged(position)

        if (isSelected) {
            selectedDeviceBackupId = curSSBackupItemList[position].backupId
            selectedDeviceDisplayName = curSSBackupItemList[position].modelName
            selectedDeviceBackupType = curSSBackupItemList[position].type
        }
        enableRestoreButton(isSelected)
    }

    /**
     * Reads the replace-backup setting on an IO coroutine so the service call stays off the main
     * thread; the value is only logged.
     */
    private fun updateAllowBackupStatus() {
        Log.i(TAG, "updateAllowBackupStatus")
        CoroutineScope(Dispatchers.IO).launch {
            val allowStatus = WRCompanionServiceInterface.getReplaceBackup()
            Log.i(TAG, "allowStatus - $allowStatus")
        }
    }

    companion object {
        /** The content binding; ReferenceDispatcher reaches it by kind as well. */
        @JvmStatic
        fun inflateContentBinding(inflater: LayoutInflater): FragmentOobeRestoreSmartSwitchBinding =
            FragmentOobeRestoreSmartSwitchBinding.inflate(inflater)

        /** The footer binding; ReferenceDispatcher reaches it by kind as well. */
        @JvmStatic
        fun inflateFooterBinding(inflater: LayoutInflater): LayoutSetupwizardFooterTwoButtonVerticalBinding =
            LayoutSetupwizardFooterTwoButtonVerticalBinding.inflate(inflater)

        /** OOBESSRestoreClickListener kind 0: set the watch up as new. */
        @JvmStatic
        fun onSetUpAsNewWatchClicked(fragment: OOBESSRestoreFragment, view: View?) =
            fragment.setUpNewWatchButtonListener()

        /** OOBESSRestoreClickListener kind 1: restore the chosen backup. */
        @JvmStatic
        fun onRestoreButtonClicked(fragment: OOBESSRestoreFragment, view: View?) =
            fragment.setRestoreButtonListener()

        /** DialogClickListener kind 0: the Wi-Fi error dialog's cancel only closes it. */
        @JvmStatic
        fun onWifiErrorCancelClicked(dialog: CommonDialog, view: View?) = dialog.dismiss()
    }
}
