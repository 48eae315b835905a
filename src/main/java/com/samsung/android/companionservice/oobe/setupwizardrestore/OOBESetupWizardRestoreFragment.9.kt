package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DeviceItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBEBackupDeviceListAdapter
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

// This file is an excerpt of the fragment class. It covers the device-list JSON handling,
// the lifecycle callbacks, and the screen text and icon updates for the restore result.
// Members used here and declared in other parts of the class:
// constructor()
// private fun initVar(containerView: View)
// private fun isAllItemNotRestorableOfRecentBackup(): Boolean
// private fun isEmptyDeviceItemsList(currentDeviceItemList: List<DeviceItem>?): Boolean
// private fun registerBackupRestoreMessageResponseBroadcastReceiver()
// private fun setHeaderText()
// private fun setNodeID()
// private fun setOOBERestoreDefaultView()
// private fun showNoBackup(noRestorableItemToLastBackup: Boolean)
// private fun showOOBERestoreInitialPage()
// private fun unregisterAllRestoreReceiverAndHandler()
// private fun updateUIForRestoreChooseDevice()
class OOBESetupWizardRestoreFragment : SetupWizardBaseFragment() {
    private val TAG = "OOBESetupWizardRestoreFragment"

    private lateinit var mainContext: Context

    // UI
    private lateinit var restoreHeader: TextView
    private var restoreCaption: TextView? = null
    private lateinit var prevButton: Button
    private lateinit var nextButton: Button
    private var spinnerIcon: ImageView? = null
    private lateinit var deviceSelctionAnchor: View
    private var topHeaderIcon: ImageView? = null

    // Variables
    private var deviceItemsList: List<DeviceItem>? = null
    var pluginNodeId: String = ""
    private var isUSModel = false
    private var isJapanModel = false
    var totalSelectedItem = 0
    var secondsLeft = 0
    private var currentPageID: String = "BNR103"
    private var currentState = 0
    private var oobeSetupWizardRestoreViewModel: OOBESetupWizardRestoreViewModel? = null
    private var oobeBackupDeviceListAdapter: OOBEBackupDeviceListAdapter? = null
    private var isRestoreRetry = false
    private var isOOBERestoreCancelled = false
    var mainHandler: Handler? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainContext = context
    }

    /************************** LIFECYCLE METHODS - START ********************************/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the step as a backup-and-restore step before the default view and first page are
        // built.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument gives an empty address, which is still stored as the current watch
        // address in both utilities.
        val deviceAddress = arguments?.getString("device_address") ?: ""
        Log.i(TAG, "mbTAddress = $deviceAddress <> mBTAddress = $mBTAddress")

        // Current watch address
        BackupUtils.setCurrentWatchBTAddress(deviceAddress)
        BnRDeviceInfoUtils.setCurrentBTMacAddress(deviceAddress)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reset on every view creation because a full restore switches the page ID to BNR113.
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
        // Scoped to this fragment, so the ViewModel survives configuration changes.
        oobeSetupWizardRestoreViewModel = ViewModelProvider(this).get(
            OOBESetupWizardRestoreViewModel::class.java
        )

        initVar(view)
        currentState = 0
        Log.i(TAG, "Bluetooth address: " + mBTAddress)
        // mainContext is set in onAttach, which runs before onCreateView, so the lateinit is
        // initialized here.
        isJapanModel = BackupUtils.isJapaneseModel(mainContext)
        isUSModel = BackupUtils.isUSModel()
        // Registered each time the view is created and paired with the unregister call in
        // onDestroyView.
        registerBackupRestoreMessageResponseBroadcastReceiver()
        // Clears the paused and custom-step flags on each fresh view so earlier values do not
        // carry over.
        BnRCommonUtils.setOOBERestorePaused(false)
        BnRCommonUtils.setBNRCustomSetupStepRequired(false)
        return view
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        Log.i(TAG, "onDestroyView() is called.")
        // Runs before super so receivers and handlers are released while the view still exists and
        // do not outlive it.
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
        // Three outcomes: no item restored, some restored, all restored. For example, 3 of 5 is
        // partial and 5 of 5 is full; when restoreListSize is 0, a totalSuccess of 0 takes the
        // first branch.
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
            // Copied after the text is set so accessibility services read the final button label.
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
            // The page ID changes to BNR113 only on full success; the failure branches keep the
            // earlier page ID for analytics.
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

    fun jsonParserAndSetAdapter(data: String) {
        Log.i(TAG, "jsonParserAndSetAdapter")
        deviceItemsList = BackupUtils.getBackupDeviceListFromJSON(data)
        // Order matters: an empty list is reported as "no backup" before the restorable check
        // runs. Both early returns leave the previous adapter in place.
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
        // A local copy lets the compiler smart-cast the mutable property to non-null.
        val deviceItems = deviceItemsList
        if (deviceItems != null) {
            for (deviceItem in deviceItems) {
                Log.i(TAG, deviceItem.deviceName.toString())
            }
            // With only one device there is nothing to choose, so the spinner is dimmed and the
            // anchor stops responding to clicks.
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
        // Assigned just above, so it is non-null here.
        oobeBackupDeviceListAdapter!!.notifyDataSetChanged()
        updateUIForRestoreChooseDevice()
    }

    companion object {
        fun newInstance(): OOBESetupWizardRestoreFragment {
            return OOBESetupWizardRestoreFragment()
        }
    }
}
