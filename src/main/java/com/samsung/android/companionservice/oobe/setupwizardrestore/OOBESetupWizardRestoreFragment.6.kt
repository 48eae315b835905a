package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.samsung.android.app.watchmanager.plugin.libfactory.util.ContextHelper
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.RestorePluginSettings
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DataConnectionDialog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DeviceItem
import com.samsung.android.companionservice.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OOBESetupWizardRestoreFragment : SetupWizardBaseFragment() {
    private val TAG: String = "OOBESetupWizardRestoreFragment"

    private lateinit var restoreHeader: TextView
    private var restoreCaption: TextView? = null
    private var selectedDataSize: TextView? = null
    private lateinit var prevButton: Button
    private lateinit var nextButton: Button
    private lateinit var containerButton: FrameLayout
    private var topHeaderIcon: ImageView? = null

    private var centerProgressingLayout: RelativeLayout? = null

    private lateinit var mainContext: Context

    private lateinit var oobeSetupWizardRestoreViewModel: OOBESetupWizardRestoreViewModel

    private var saTokenDialog:CommonDialog? = null
    private var dataConnectionDialog:DataConnectionDialog? = null
    private var responseHandlerForNoNetWorkState: Handler? = null
    private val updateTextTask = object : Runnable {
        override fun run() {
        }
    }
    private var runnableForNoNetWorkState: Runnable = Runnable {
        Log.i(TAG,"Enter :: runnableForNoNetWorkState ")
        loadNetworkFailurePage()
    }

    private var isJapanModel: Boolean = false
    private var isUSModel: Boolean = false

    var pluginNodeId: String = ""

    private var totalSelectedItem: Int = 0
    private var mainHandler: Handler? = null

    private var secondsLeft: Int = 0

    private fun setSkipOOBERestoreState(value: Boolean) {
        val BNRPreferenceData = BNRPreferenceDataRepository()
        BNRPreferenceData.setSkipOOBERestoreState(value)
    }

    private fun sendRequestGetDevicesListInfo() {
        Log.i(TAG,"sendRequestGetDevicesListInfo() :: isPendingRestoreDeviceInfoListRequest = ${BnRCommonUtils.getPendingRestoreDeviceInfoListRequestStatus()}")

        // A device-list request is already in flight, so return instead of sending a second one.
        if(BnRCommonUtils.getPendingRestoreDeviceInfoListRequestStatus()){
            return
        }

        // setNodeID() returns before its lookup finishes, so the request below uses whatever
        // pluginNodeId holds at this point.
        setNodeID()
        oobeSetupWizardRestoreViewModel.sendMessageToGetRestoreDeviceList(pluginNodeId)
    }

    private fun sendSetupWizardRestoreStartRequest(watchSAId: String, deviceItem: DeviceItem?, items: JSONArray) {
        Log.i(TAG, "send Setup Wizard Restore Start Request")

        val deviceDataArray = JSONArray()
        var deviceJSON : JSONObject? = null

        // If deviceItem is null, no item list is attached and the array gets a null entry.
        deviceJSON = deviceItem?.getDeviceIdJSON()
        try {
            deviceJSON?.put("restore_item_list", items)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        deviceDataArray.put(deviceJSON)

        oobeSetupWizardRestoreViewModel.sendMessageToStartRestore(watchSAId, deviceDataArray)
    }

    private fun setHeaderText() {
        isJapanModel = BackupUtils.isJapaneseModel(mainContext)
        isUSModel = BackupUtils.isUSModel()
        var salesCode: String = BackupUtils.getWatchSalesCode()
        Log.i(TAG, "salesCode = " + salesCode + ", isJapanModel = " + isJapanModel + " , isUSModel = " + isUSModel)

        // US models take precedence. The Japanese header is used only when the US check fails.
        var headerTextID: Int = R.string.restore_your_watch_from_backup_header
        if (isUSModel) {
            headerTextID = R.string.restore_your_watch_from_backup_header_vzw
        }
        else if (BackupUtils.isJapaneseSamsungPhoneOneUIFiveOrLess(mainContext)){
            headerTextID = R.string.restore_your_watch_from_backup_header_jpn
        }

        topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_transfer)
        // Both the icon and the header text are set here, so the initial view is complete after
        // setOOBERestoreDefaultView().
        restoreHeader .setText(resources.getText(headerTextID))
        Log.i(TAG,"headerTextID = "+ resources.getText(headerTextID))
    }
    /**
     * Runs on Dispatchers.Default and returns at once. pluginNodeId changes only when the lookup
     * succeeds and is left as it was if it throws.
     */
    private fun setNodeID() {
        GlobalScope.launch(Dispatchers.Default) {
            try {
                val nodeid = BnRCommonUtils.getPluginNodeId();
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

    private fun setRestoreStatus(status: Boolean) {
        // If ContextHelper gives no context, nothing is written. apply() persists asynchronously.
        val editor: SharedPreferences.Editor? = ContextHelper.getContext(mainContext)
            ?.getSharedPreferences("oobe_shared_preference", Context.MODE_PRIVATE)?.edit()
        editor?.putBoolean("OOBERestoring", status)
        editor?.apply()
    }

    private fun startTimerForShowingLookingForBackupViewDuringNoNetWorkState() {
        Log.i(TAG,"startTimerForShowingLookingForBackupViewDuringNoNetWorkState() is called.")
        // Each call replaces the handler reference. The network-failure page appears after 2000 ms
        // unless the runnable is removed first.
        responseHandlerForNoNetWorkState = Handler(Looper.getMainLooper())
        responseHandlerForNoNetWorkState!!.postDelayed(runnableForNoNetWorkState,2000)
    }

    private fun startThreeSecondsTimer() {
        secondsLeft = 0
        mainHandler = Handler(Looper.getMainLooper())
        mainHandler!!.post(updateTextTask)
    }

    private fun showAccessTokenErrorDialog(){
        // Keeps a second token dialog from stacking on one that is already visible.
        if (saTokenDialog != null && saTokenDialog!!.isShowing) {
            Log.i(TAG,"showAccessTokenErrorDialog:: already showed.")
            return
        }
        saTokenDialog = CommonDialog(mainContext, 0, 0, 3)
        saTokenDialog!!.createDialog()
        saTokenDialog?.setMessage(getString(R.string.bnr_allow_galaxy_wearable_to_get_your_watch_data_from_samsung_cloud))
        saTokenDialog?.setTextToOkBtn(getString(R.string.bnr_allow_button_text))
        saTokenDialog?.setTextToCancelBtn(getString(R.string.cancel))
        // Cancel goes back to the initial page. OK retries the token fetch.
        saTokenDialog?.setCancelBtnListener {
            saTokenDialog?.dismiss()
            showOOBERestoreInitialPage()
        }
        saTokenDialog?.setOkBtnListener {
            saTokenDialog?.dismiss()
            fetchAccessToken()
        }

    }

    private fun showDataSizeInTextView(){
        var totalFetchedSize: Long = getTotalSizeForSelectedItems()
        var sizeOfBackup: String = BackupUtils.getBackupSizeStringWithLocale(totalFetchedSize)
        var sizeToDisplay = 0L
        // The size string is expected as "<number> <unit>", and count[1] is read without a length
        // check. For example, "2,4 MB" becomes "2.4", which DecimalFormat("#") rounds to 2, with
        // unit "MB".
        val count: Array<String> = sizeOfBackup.split(" ").toTypedArray()
        val df = DecimalFormat("#")
        val someString = count[0].replace(',', '.')
        sizeToDisplay = df.format(someString.toDouble()).toLong()

        Log.i(TAG,"totalSelectedItem = "+ totalSelectedItem+" sizeOfBackup = "+sizeOfBackup)

        selectedDataSize?.setText(resources.getQuantityString(
            R.plurals.selected_item_and_size, totalSelectedItem, totalSelectedItem, sizeToDisplay, count[1]))
    }

    private fun showSizeOnMobileDataDialog(totalFetchedSize: Long) {
        var sizeToDisplay = 0L
        // A size of zero or less shows the backup variant with 0 and an empty unit while the size
        // is still being calculated.
        if(totalFetchedSize > 0) {
            val sizeOfBackup: String = BackupUtils.getBackupSizeStringWithLocale(totalFetchedSize)
            val count: Array<String> = sizeOfBackup.split(" ").toTypedArray()
            val df = DecimalFormat("#")
            Log.i(
                TAG,
                "checkNetworkStatusBeforeCloudRestore size : " + totalFetchedSize + " sizeOfBackup = "
                        + sizeOfBackup
            )
            // Without both a number and a unit, no dialog is shown.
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
            dataConnectionDialog?.setOnCancelClickListener {
                Log.i(TAG,"backup size popup cancel clicked")
            }
        }else {
                Log.i(
                    TAG,
                    "checkNetworkStatusBeforeCloudRestore sizeToDisplay is getting calculated"
                )
                dataConnectionDialog?.showDataConnectionDialogOnClickBackupThroughGear(0L, "")
                dataConnectionDialog?.setOnCancelClickListener {
                    Log.i(TAG,"backup size popup cancel clicked")
                }
            }
    }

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
        // Only OK or the back key closes this dialog, and both lead to
        // updateUIForRestoreCompletion().
        restorationStoppedDialog.setCanceledOnTouchOutside(false)
        restorationStoppedDialog.setOkBtnListener {
            restorationStoppedDialog.dismiss()
            updateUIForRestoreCompletion(backupResponse)
        }
        restorationStoppedDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                restorationStoppedDialog.dismiss()
                updateUIForRestoreCompletion(backupResponse)
            }
            // Returning false leaves the key event unconsumed.
            false
        }
    }

    private fun showOOBERestoreInitialPage() {
        Log.i(TAG, "showOOBERestoreInitialPage()")
        val response = BnRCommonUtils.getBackgroundRestoreDataResponse()
        Log.i(TAG, "response = " + response)
        // An empty stored response means no cached result exists, so the search view starts
        // instead.
        if (response.length == 0 || response == "") {
            lookingForBackupView()
        }
        else {
            // The response must contain msgId, data, result, reason and nodeId. A missing field
            // throws JSONException, which is not caught here.
            val responseObject = JSONObject(response)
            val msgId = responseObject.getString("msgId")
            var data = responseObject.getJSONArray("data")
            val result = responseObject.getInt("result")
            val reason = responseObject.getInt("reason")

            var nodeId = responseObject.getString("nodeId")
            Log.i(TAG, "responseObject = $responseObject")

            // Only device-list responses are handled. Any other msgId leaves the page unchanged.
            if (msgId == "bnr_restore_get_devices_list_info") {
                Log.i(TAG, "MSG_ID_BNR_RESTORE_GET_DEVICES_LIST_INFO Data = $data")
                stopTimerForWatchSAsyncAndGetItems()
                Log.i(TAG, "Result = $result <> Reason = $reason")
                // A result of 0 fills the list from data. Any other value is routed by reason.
                if (result == 0) {
                    var jsonString = data.toString()
                    jsonParserAndSetAdapter(jsonString)
                } else {
                    handledRestoreErrorResponseForItemsList(reason)
                }
            }
        }
    }

    private fun showNoBackup(noRestorableItemToLastBackup : Boolean) {
        Log.i(TAG,"showNoBackup() is called.")
        // Receivers and handlers are removed before the fragment is replaced, so pending callbacks
        // cannot reach this fragment.
        unregisterAllRestoreReceiverAndHandler()
        val oobeSetupWizardNoBackupFragment = OOBESetupWizardNoBackupFragment()
        val bundle = Bundle()
        bundle.putBoolean("no_restore_item_to_recent_backup", noRestorableItemToLastBackup)
        changeFragment(oobeSetupWizardNoBackupFragment, bundle)
    }
    private fun settingItemRestorationSuccessFromWatch() {
        // The shared instance is preferred. Otherwise a new RestorePluginSettings is built with
        // this fragment's context.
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
}
