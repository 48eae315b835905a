package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.view.webview.SaWebViewRelayActivity
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DeviceItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBERestoreItemAdapter
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.consant.Constant
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import org.json.JSONArray
import org.json.JSONObject

class OOBESetupWizardRestoreFragment : SetupWizardBaseFragment() {

    private val TAG: String = javaClass.simpleName
    private var currentState = 0

    private lateinit var mainContext: Context

    private lateinit var restoreDeviceAndItems: LinearLayout
    private var loadingItemsProgressBar: ProgressBar? = null
    private var selectedDataSize: TextView? = null
    private var isRestoreRetry = false
    private var isOOBERestoreCancelled = false
    private var isOOBERestoreStopButtonPressed = false
    private var currentSelectedRestoreItemList: List<BackupItem>? = null
    private lateinit var restoreItemList: List<BackupItem>
    private lateinit var oobeRestoreItemAdapter: OOBERestoreItemAdapter
    private lateinit var oobeRestoreItemListView: ListView
    private lateinit var restoreHeader: TextView
    private var restoreCaption: TextView? = null
    private var selectAllLayout: View? = null
    private var selectDeviceLayout: View? = null
    private lateinit var deviceSelctionAnchor: View
    private lateinit var prevButton: Button
    private lateinit var selectedDeviceTizenCaptionText: TextView

    private lateinit var selectedDevice: DeviceItem
    private lateinit var oobeSetupWizardRestoreViewModel: OOBESetupWizardRestoreViewModel

    // backupRestoreMessageResponseBroadcastReceiver - OOBE
    private var backupRestoreMessageResponseBroadcastReceiver: BroadcastReceiver? = null
    private var isNotConnectedSamsungCloudServer = false
    private var watchSASyncCompletionReceiver: BroadcastReceiver? = null
    private var saInfoReceiver: BroadcastReceiver? = null
    private var isSamsungAccountWatchSASyncRequested = false
    private var pluginNodeId: String = ""

    // Runs when no response arrived in time
    private val runnable = Runnable {
        Log.i(TAG, "Time out response.")
        MessageLog.logInfoFlag(
            "isSamsungAccountWatchSASyncRequested = ", TAG, isSamsungAccountWatchSASyncRequested
        )
        if (isSamsungAccountWatchSASyncRequested) {
            isSamsungAccountWatchSASyncRequested = false
        } else {
            BnRCommonUtils.setPendingRestoreDeviceInfoListRequestStatus(false)
        }
        loadNetworkFailurePage()
    }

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

        oobeSetupWizardRestoreViewModel.setSettingItemSelectedWithTizenDevice(false)
        var selectedCount = 0
        currentSelectedRestoreItemList = emptyList()

        val tempBackupList: MutableList<BackupItem> = ArrayList()

        for (backupItem in restoreItemList) {
            Log.i(TAG, backupItem.itemName.toString())

            val jsonObject = JSONObject()
            jsonObject.put("item", backupItem.itemName)
            Log.i(TAG, "jsonObject = $jsonObject")

            if (!(selectedDevice.deviceOSType == "TIZEN" && backupItem.itemName.contains(
                    "Settings"
                ))
            ) {
                jsonArray.put(jsonObject)
                backupItem.status = "preparing"
                tempBackupList.add(backupItem)
            } else {
                Log.i(TAG, "skip request")
                oobeSetupWizardRestoreViewModel.setSettingItemSelectedWithTizenDevice(true)
            }
            selectedCount+=1
        }

        oobeSetupWizardRestoreViewModel.setSelectedItemCount(selectedCount)

        currentSelectedRestoreItemList = tempBackupList
        var settingItemSelectedForRestore = false
        
        for (backupItem in restoreItemList) {
            Log.i(TAG, backupItem.itemName.toString())
            if (backupItem.itemName.contains("Settings", true)) {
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
                oobeSetupWizardRestoreViewModel.isSettingItemSelectedWithTizenDevice(),
                oobeSetupWizardRestoreViewModel.getSelectedItemCount()
            )
        }

        Log.i(TAG, "RestoreItemList = $restoreItemList")
        oobeRestoreItemAdapter = OOBERestoreItemAdapter(
            mainContext, restoreItemList, false, false
        )
        oobeRestoreItemListView.adapter = oobeRestoreItemAdapter
        oobeRestoreItemAdapter.notifyDataSetChanged()
        oobeRestoreItemListView.onItemClickListener = null
        oobeRestoreItemAdapter.status = "preparing"
        if (jsonArray.length() > 0) sendSetupWizardRestoreStartRequest(pluginNodeId, selectedDevice,jsonArray)
    }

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
}
