package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupItem
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBERestoreItemAdapter
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import org.json.JSONArray
import org.json.JSONException

class OOBESetupWizardRestoreFragment : SetupWizardBaseFragment() {
    private lateinit var oobeSetupWizardRestoreViewModel: OOBESetupWizardRestoreViewModel

    private lateinit var restoreHeader: TextView
    private var restoreCaption: TextView? = null

    private var selectDeviceLayout: View? = null
    private var selectAllLayout: View? = null

    private lateinit var restoreDeviceAndItems: LinearLayout
    private lateinit var deviceSelctionAnchor: View

    private lateinit var oobeRestoreItemListView: ListView
    private lateinit var oobeRestoreItemAdapter: OOBERestoreItemAdapter

    private lateinit var nextButton: Button
    private lateinit var prevButton: Button

    private var loadingItemsProgressBar: ProgressBar? = null

    private var centerProgressingLayout: RelativeLayout? = null

    private var isOOBERestoreStopButtonPressed = false

    private var isOOBERestoreCancelled = false

    var pluginNodeId = ""

    private lateinit var mainContext: Context
    var mainHandler: Handler? = null
        private set

    private var currentState: Int = 0

    private var backgroundRestoreStarted = false

    private val TAG = ""

    var totalSelectedItem: Int = 0
        private set
    var secondsLeft: Int = 0
        private set
    private var currentSelectedRestoreItemList: List<BackupItem>? = null
    private var totalItemRestored = 0

    private fun updateUIForRestoreCompletion(data: String?) {
        MessageLog.logInfoFlag("isOOBERestoreStopButtonPressed = ", TAG, isOOBERestoreStopButtonPressed)
        Log.d(TAG, "isOOBERestoreCancelled = " + isOOBERestoreCancelled)
        // A cancelled restore still gets the completion screen, so Next is re-enabled before any
        // of the early returns below.
        if (isOOBERestoreCancelled) {
            nextButton.isEnabled = true
        }
        // With a watch as the progress source and Settings selected, this only records status 2 on
        // the view model and refreshes the list, then returns before the completion screen is
        // drawn.
        if (oobeSetupWizardRestoreViewModel!!.isProgressSourceWatch) {
            if (oobeSetupWizardRestoreViewModel!!.isSettingItemSelectedWithTizenDevice) {
                oobeSetupWizardRestoreViewModel!!.oobesetWatchSettingItemRestoreStatus(2)
                updateCurrentItemList(data)
                return
            }
        }
        // Without Settings selected, the watch-source case refreshes the list and checks settings
        // progress, then falls through to the completion screen.
        if (oobeSetupWizardRestoreViewModel!!.isProgressSourceWatch) {
            if (!oobeSetupWizardRestoreViewModel!!.isSettingItemSelectedWithTizenDevice) {
                updateCurrentItemList(data)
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

        // With null data the header and hidden views are already switched, but the list is not
        // rebuilt and no timer starts.
        if (null == data) {
            Log.i(TAG, "updateUIForRestoreCompletion data is null")
            return
        }

        // Unlike the progress path, a malformed array or a missing "item" or "status" key throws
        // here.
        val jsonArray = JSONArray(data)
        var oobeRestoredItemList = ArrayList<BackupItem>(jsonArray.length())
        var isSettingsRestoreFailed = false

        for (i in 0 until jsonArray.length()) {
            val obj = jsonArray.getJSONObject(i)
            val backupItem = BackupItem()
            backupItem.itemName = obj.getString("item")
            backupItem.status = obj.getString("status")
            // Both names and statuses are matched ignoring case, so any failed Settings entry
            // marks the whole settings restore as failed.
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
            if (oobeSetupWizardRestoreViewModel!!.selectedItemCount > 1) {
                val item = BackupItem()
                item.itemName = "Settings"
                if (isSettingsRestoreFailed) {
                    item.status = "failed"
                } else {
                    item.status = "success"
                }
                oobeRestoredItemList = ArrayList()
                // Requires currentSelectedRestoreItemList to hold an ArrayList; null or another
                // list type throws here. Entries other than Settings keep the status they had in
                // the selection, not the one parsed from data. For example, a selection of
                // Contacts, Settings, Calendar becomes Contacts, Calendar, Settings(success or
                // failed).
                for (b in currentSelectedRestoreItemList as ArrayList<BackupItem>) {
                    if (b.itemName.equals("Settings", ignoreCase = true)) continue
                    oobeRestoredItemList.add(b)
                }
                oobeRestoredItemList.add(item)
            }
        }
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

    private fun updateUIWithRestoreProgress(data: String) {
        Log.i(TAG, "Inside updateUIWithRestoreProgress")
        Log.i(TAG, "isOOBERestoreCancelled = $isOOBERestoreCancelled <> isOOBERestoreStopButtonPressed = $isOOBERestoreStopButtonPressed")
        // Once cancelled or stopped, progress payloads are dropped, so the list no longer changes.
        if (isOOBERestoreCancelled || isOOBERestoreStopButtonPressed) {
            return
        }
        val jsonArray = JSONArray(data)
        var restoredItems = ArrayList<BackupItem>(jsonArray.length())
        var totalPercentage = 0
        // Recounted from each payload, not accumulated across calls.
        totalItemRestored = 0
        for (i in 0 until jsonArray.length()) {
            val obj = jsonArray.getJSONObject(i)
            Log.i(TAG, "jsonObj = $obj")
            val backupItem = BackupItem()
            // Each field is read on its own, so a missing key leaves that field at its BackupItem
            // default while the others are still filled.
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
            // Exact, case-sensitive match here, unlike the ignoreCase checks on the completion
            // path.
            if (backupItem.status == "success") {
                totalItemRestored++
            }
            Log.i(TAG, "Item name = " + backupItem.itemName + ", Status = " + backupItem.status + ", Percentage = " + backupItem.percentage)
            restoredItems.add(backupItem)
        }
        Log.i(TAG, "restoreItems = $restoredItems")
        // The stored selection takes the parsed items before the Settings entry is appended, so it
        // never holds that added entry.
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
                // With a single selected item, the parsed list is shown unchanged.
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
            // Average over all entries, including the added Settings one. For example, 100, 50 and
            // 30 give 180 / 3 = 60. Integer division truncates, and this step is skipped once a
            // background restore has started.
            updateProgressBar(totalPercentage / restoredItems.size)
            checkRestoreStateFromProgress(restoredItems)
        }
    }
    fun fetchAccessToken() {
        val wmClientId = Config.WM_CLIENT_ID
        val isSamsungDevice = SharedCommonUtils.isSamsungDevice()
        Log.i(TAG, "fetchAccessToken wmClientId =  " + wmClientId +
                ", old sa client id = OLD_SA_CLIENT_ID" +
                ", isSamsungDevice = " + isSamsungDevice)
        // The token is requested only when the configured client id differs from this literal and
        // the device is not a Samsung device.
        if (("OLD_SA_CLIENT_ID" == wmClientId) || isSamsungDevice) {
            //DO NOT Request with old app id
        } else {
            Log.i(TAG, "Request with old app id")
            requestForAccessTokenWithAppId("OLD_SA_CLIENT_ID")
        }
    }
}
