package com.samsung.android.companionservice.oobe.setupwizardrestore;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupItem;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DeviceItem;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBEBackupDeviceListAdapter;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBERestoreItemAdapter;
import com.samsung.android.companionservice.log.Log;
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil;
import java.util.ArrayList;

import org.json.JSONArray;

class OOBESetupWizardRestoreFragment : SetupWizardBaseFragment() {

    private lateinit var deviceSelctionAnchor: View
    private lateinit var nextButton: Button
    private lateinit var prevButton: Button

    private lateinit var oobeRestoreItemAdapter: OOBERestoreItemAdapter

    private lateinit var containerButton: FrameLayout
    private lateinit var selectedDevice: DeviceItem

    private var currentSelectedRestoreItemList: List<BackupItem>? = null
    private var oobeRestoreDeviceListView: ListView? = null
    private var oobeBackupDeviceListAdapter: OOBEBackupDeviceListAdapter? = null
    private var selectedDataSize: TextView? = null
    private lateinit var oobeRestoreItemListView: ListView

    private lateinit var selectedDeviceDisplayNameView: TextView
    private lateinit var selectedDeviceBackedupDateView: TextView

    private var mainHandler: Handler? = null
    private var secondsLeft = 0

    private var responseHandler: Handler? = null
    private var responseHandlerForNoNetWorkState: Handler? = null

    private var loadingItemsProgressBar: ProgressBar? = null
    private var centerProgressingLayout: RelativeLayout? = null

    private var selectDeviceLayout: View? = null
    private var selectAllLayout: View? = null

    private var selectAllCheckBox: CheckBox? = null
    private var topDivider: RelativeLayout? = null
    private var bottomDivider: RelativeLayout? = null
    private var restoreCaption: TextView? = null
    private var currentState = 0
    private var isOOBERestoreCancelled = false
    private lateinit var mainContext: Context
    private var currentPageID: String? = "BNR103"
    var selectAllStatus = false

    private var isSamsungAccountWatchSASyncRequested: Boolean = false
    private val TAG = "OOBESetupWizardRestoreFragment"

    private lateinit var restoreDeviceAndItems: LinearLayout
    private lateinit var bottomLayout: RelativeLayout

    private var backupRestoreMessageResponseBroadcastReceiver: BroadcastReceiver? = null
    private var watchSASyncCompletionReceiver: BroadcastReceiver? = null

    // Task counting down the seconds remaining
    private val updateTextTask = object : Runnable {
        // Posts itself again once per second while secondsLeft is positive. Starting from 3, it
        // runs four times and ends at 0.
        override fun run() {
            Log.d(TAG, "updateTask :: $secondsLeft")
            if (secondsLeft > 0) {
                --secondsLeft
                // If stopTimer has set mainHandler to null, nothing is posted and the countdown
                // chain ends here.
                mainHandler?.postDelayed(this, 1000)
                return
            }
            // Forces a negative starting value back to 0 and drops any pending copy of this task.
            secondsLeft = 0
            mainHandler?.removeCallbacks(this)
        }
    }
    private var saInfoReceiver: BroadcastReceiver? = null
    private var runnableForNoNetWorkState: Runnable? = null

    private val runnable: Runnable = Runnable {
    }

    private fun updateCurrentItemList(listdata: String) {
        Log.i(TAG, "updateCurrentItemList() is called.")

        val list = ArrayList<BackupItem>()

        // Malformed JSON throws JSONException. Each element must have string "item" and "status"
        // keys, or getString throws.
        val data = JSONArray(listdata)
        for (i in 0 until data.length()) {
            val backupItem = BackupItem()
            val jsonObject = data.getJSONObject(i)
            backupItem.setItemName(jsonObject.getString("item"))
            backupItem.setStatus(jsonObject.getString("status"))
            list.add(backupItem)
        }
        // Replaces the previous list rather than merging into it. An empty array gives an empty
        // list.
        currentSelectedRestoreItemList = list
    }

    /*
     * Method called to start timer for Watch sync Samsung Account and Getting backup items
     * parameters : boolean isWatchSASyncRequested true if Watch sync is Samsung Account & Getting backup items is part of plan else false
     */
    private fun startTimerForWatchSAsyncAndGetItems(isWatchSAsyncRequested: Boolean) {
        isSamsungAccountWatchSASyncRequested = isWatchSAsyncRequested
        MessageLog.logInfoFlag("startTimerForWatchSAsyncAndGetItems :: isWatchSAsyncRequested = ", TAG, isWatchSAsyncRequested)
        // Duration in milliseconds: 30 * 1000 = 30000 when the watch sync is requested, otherwise
        // 60 * 1000 = 60000. The Long factor makes the product a Long, as postDelayed expects.
        val timerDuration = (if (isWatchSAsyncRequested) 30 else 60) * 1000.toLong()
        responseHandler = Handler(Looper.getMainLooper())
        // stopTimerForWatchSAsyncAndGetItems cancels this post by passing the same runnable
        // instance to removeCallbacks, so this field must not be swapped for a new object.
        responseHandler!!.postDelayed(runnable, timerDuration)
    }

    private fun stopTimer() {
        Log.i(TAG, "stopTimer() is called.")
        mainHandler?.removeCallbacks(updateTextTask)
        // Clearing the handler also stops a run that is already in progress from posting itself
        // again.
        mainHandler = null
        secondsLeft = 0
    }

    private fun stopTimerForShowingLookingForBackupViewDuringNoNetWorkState() {
        Log.i(TAG, "stopTimerForShowingLookingForBackupViewDuringNoNetWorkState() is called.")
        responseHandlerForNoNetWorkState?.removeCallbacks(runnableForNoNetWorkState)
        responseHandlerForNoNetWorkState = null
    }

    private fun stopTimerForWatchSAsyncAndGetItems() {
        Log.i(TAG, "stopTimerForWatchSAsyncAndGetItems() is called.")
        responseHandler?.removeCallbacks(runnable)
        responseHandler = null
    }

    private fun totalSizeToBackup(): Long {
        var size: Long = 0
        // Position i in the selected list is read as position i in the device's backup item list,
        // so both lists must share order and the item list must be at least as long. For example,
        // flags [true, false, true] with sizes 10, 20, 30 give 40.
        for (i in 0 until oobeRestoreItemAdapter.getSelectedList().size) {
            Log.i(TAG, " " + i + "no. item selected " + oobeRestoreItemAdapter.getSelectedList()[i])
            if (oobeRestoreItemAdapter.getSelectedList()[i]) {
                val backupItemList = selectedDevice.getBackupItemList()
                // A device with no backup item list adds 0.
                if (backupItemList != null) size += backupItemList[i].getBackupSize()
            }
        }
        return size
    }

    /**
     * Each step tolerates a receiver or handler that is already gone, so this method can be called
     * more than once.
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
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The exception is caught so repeated teardown does not crash.
        try {
            mainContext.unregisterReceiver(backupRestoreMessageResponseBroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun unregisterSAInfoBroadcastReceiver() {
        Log.i(TAG, "unregisterSAInfoBroadcastReceiver()")
        try {
            // The receiver is removed through the application context, so it must have been
            // registered on that same context.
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

    private fun updateBottomBarStatus(oobeRestoreItemAdapter: OOBERestoreItemAdapter) {
        Log.i(TAG, "updateBottomBarStatus")
        val array = oobeRestoreItemAdapter.getSelectedList()
        var atLeastOneItemSelected = false
        for (i in array.indices) {
            if (array[i]) {
                Log.i(TAG, "atLeastOneItemSelected = true")
                atLeastOneItemSelected = true
                break
            }
        }
        // An empty selection list leaves nothing selected, so Next stays disabled.
        nextButton.isEnabled = atLeastOneItemSelected
    }

    private fun updateBottomBarText() {
        // Only states 1 and 7 change the label. In any other state the current text is kept.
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

    private fun updateProgressBar(progress: Int) {
        loadingItemsProgressBar?.visibility = View.VISIBLE
        // The bar is switched to determinate mode so that the setProgress value is drawn instead
        // of the spinning indicator.
        loadingItemsProgressBar?.isIndeterminate = false
        loadingItemsProgressBar?.setProgress(progress)
    }

    /*
     * Method to update the SelectAll checkbox status based on the selected list items
     */
    private fun updateSelectAllLayoutBasedOnListItems() {
        Log.i(TAG, "updateSelectAllLayoutBasedOnListItems")
        if (oobeRestoreItemAdapter.getSelectedList() == null) {
            return
        }
        // Starts as true and is cleared by the first unselected item, so an empty list leaves
        // select-all checked.
        selectAllStatus = true
        for (selectedItem in oobeRestoreItemAdapter.getSelectedList()) {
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
        // The device adapter is set again each time this screen is shown, because the same screen
        // also shows the item list.
        oobeRestoreDeviceListView?.adapter = oobeBackupDeviceListAdapter
        oobeRestoreDeviceListView?.visibility = View.VISIBLE
        oobeRestoreItemListView.visibility = View.GONE
        setHeaderText()
        restoreCaption?.text = resources.getText(R.string.oobe_choose_device_data_text)
        restoreCaption?.contentDescription = restoreCaption?.text
        selectedDataSize?.visibility = View.GONE

        // These three steps run last, after every view state above has been set.
        handleSelectedDeviceAndBackedupItems()
        onItemSelected()
        onOOBERestoreDeviceItemSelected()
    }
}
