/*
 * Runs watch backup from the phone side: it sends JSON requests to the watch through
 * WaterPluginManager and turns the watch's replies into calls on a registered
 * BackupOperationListener. initHandler builds the timeout, SA sync and broadcast receiver
 * handlers, and wires each one to a private listener object declared at the bottom of the class.
 * Replies come back through those listeners. Item lists in the replies are parsed by
 * getBackupListFromJsonData and routed to the initial, progressing or completing view.
 * currentBackupItems, currentBackupState and completeErrorReason let onViewRestored redraw the
 * matching view after the screen is recreated. onDestroy stops both timers and unregisters the
 * receivers.
 */
package com.samsung.android.waterplugin.backuprestore.viewmodel

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import androidx.constraintlayout.widget.a_2
import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.waterplugin.backuprestore.bnrhandler.BackupBroadcastReceiverHandler
import com.samsung.android.waterplugin.backuprestore.bnrhandler.BackupResponseTimeOutHandler
import com.samsung.android.waterplugin.backuprestore.bnrhandler.WatchSASyncHandler
import com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener.BackupBroadcastReceiverHandlerListener
import com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener.BackupOperationListener
import com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener.BackupResponseTimeOutListener
import com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener.WatchSASyncHandlerListener
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.backuprestore.utils.BackupItem
import com.samsung.android.waterplugin.backuprestore.utils.BackupResponseTimeOutType
import com.samsung.android.waterplugin.backuprestore.utils.BackupUtils
import com.samsung.android.waterplugin.WaterPluginManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BackupViewModel : ViewModel() {
    /**
     * Assigned only in initHandler. onReceivedCompleteResponse reads it, so a complete reply
     * arriving before initHandler has run would throw UninitializedPropertyAccessException.
     */
    lateinit var currentContext: Context
    /**
     * These three handlers stay null until initHandler runs. Every use goes through ?. or a null
     * check, so calls made earlier are skipped without error.
     */
    var backupBroadcastReceiverHandler: BackupBroadcastReceiverHandler? = null
    var backupResponseTimeOutHandler: BackupResponseTimeOutHandler? = null
    var watchSASyncHandler: WatchSASyncHandler? = null
    /**
     * Set by registerBackupOperationListener. Every event is sent with ?., so events that occur
     * before registration are dropped.
     */
    var backupOperationListener: BackupOperationListener? = null
    private val TAG = " [BackupRestore] [BackupViewModel]"
    /**
     * Used only as the starting capacity of the list in getBackupListFromJsonData. It does not cap
     * the list, which grows past this size if the reply has more entries.
     */
    private val MAX_SIZE = 10000
    /**
     * Both SA sync callbacks set this to backupOnResumeCallCountThree, which is 3.
     */
    var backupOnResumeCallCount = 0
    var backupOnResumeCallCountTwo = 2
    var backupOnResumeCallCountThree = 3
    /**
     * Sentinel returned by parseTotalSizeToBackup when the reply array has no elements.
     */
    private val couldntCalculateExpectedSize = -1L
    var isErrorDialogClosedBeforeThemeChanged = true
    /**
     * errorReason and completeStateResult are written together by onReceivedJsonMessageResponse.
     */
    var errorReason = 0
    var completeStateResult = 0
    /**
     * Stored by onReceivedCompleteResponse so that onViewRestored can pass the same reason to the
     * completing view again.
     */
    private var completeErrorReason = 0
    /**
     * Set to true when a state reply reports "bnr_backup_cancel". From then on progress replies
     * are ignored, and nothing in this class resets the flag.
     */
    var isBackupCancelled = false
    private var initialBackupItemsList: List<BackupItem>? = null
    /**
     * Filled by setInitialItemsList and exposed through initialItemsList.
     */
    private var initialistListOfItems: List<BackupItem>? = null
    /**
     * Replaced only by setCurrentBackupItemsList, which stores a fresh copy. It is read by
     * onViewRestored and currentBackupItemsList.
     */
    private var currentBackupItems: List<BackupItem>? = null
    /**
     * Starts at 6, the initial view code listed in onViewRestored. This class never changes it, so
     * callers must set it to 3 or 7 to restore the other views.
     */
    var currentBackupState = 6
    var isBackupCompleteError = false
    var isBackupPartiallyCompleted = false
    /**
     * Not assigned in this class; reading it before a caller sets it throws.
     */
    lateinit var selectedItems: BooleanArray
    /**
     * A null or empty item list first asks the listener to start the backup process. An empty list
     * is still non-null, so the state switch also runs and hands the empty list to the view for
     * the current state. Example: state 3 with two items gives the progressing view; state 5 gives
     * nothing.
     */
    private fun onViewRestored() {
        a_2.v(currentBackupState, "onViewRestored - state: ", TAG)
        if (currentBackupItems == null || currentBackupItems!!.isEmpty()) {
            backupOperationListener?.onReceivedStartBackupProcess(true)
        }
        val backupItems = currentBackupItems
        if (backupItems != null) {
            // 6: initial view, 3: progressing view, 7: completing view
            when (currentBackupState) {
                6 -> backupOperationListener?.requestedToHandleBackupInitialView(backupItems)
                3 -> backupOperationListener?.requestedToHandleBackupProgressingView(backupItems)
                7 -> backupOperationListener?.requestedToHandleBackupCompletingView(
                    backupItems,
                    completeErrorReason
                )
                else -> {
                }
            }
        }
    }

    fun onSaveInstanceState(outState: Bundle, currentWatchName: String?, selectedList: BooleanArray) {
        Log.i(TAG, "Inside onSaveInstanceState")
    }

    /**
     * A null savedInstanceState means the screen is being created for the first time. When BNRUtil
     * reports requested fragment 1, backup starts at once; otherwise the network status is checked
     * first. A non-null bundle means recreation, which goes through onViewRestored.
     */
    fun onViewCreated(savedInstanceState: Bundle?, backupState: Int) {
        Log.i(TAG, "Inside onViewCreated")
        if (savedInstanceState == null) {
            if (BNRUtil.getCurrentRequestedFragmentForBackup() == 1) {
                backupOperationListener?.onReceivedStartBackupProcess(true)
            } else {
                backupOperationListener?.onReceivedCheckNetworkStatusBeforeOpeningPage()
            }
        } else {
            onViewRestored()
        }
    }

    /**
     * Returns the integer average of the item percentages, so the remainder is dropped. Example:
     * 50, 75 and 100 give 225 / 3 = 75; 33 and 34 give 67 / 2 = 33. A null or empty list gives 0.
     */
    fun calculateTotalProgressPercentage(currentBackupItems: List<BackupItem>?): Int {
        var totalPercentage = 0
        var count = 0
        if (currentBackupItems != null) {
            for (item in currentBackupItems) {
                totalPercentage += item.percentage
                count++
            }
        }
        // Checking count keeps an empty list from dividing by zero.
        return if (count > 0) {
            totalPercentage / count
        } else totalPercentage
    }

    /**
     * Reads "totalSize" only from the first array element and ignores any others. An empty array
     * gives -1. Malformed JSON, or a first element without "totalSize", throws JSONException,
     * which this method does not catch.
     */
    fun parseTotalSizeToBackup(data: String?): Long {
        Log.i(TAG, "parseTotalSizeToBackup")
        val jsonArr = JSONArray(data)
        var jsonObject: JSONObject?
        var totalBackupSize = couldntCalculateExpectedSize
        if (jsonArr.length() > 0) {
            jsonObject = jsonArr.getJSONObject(0)
            totalBackupSize = jsonObject.getLong("totalSize")
        }
        return totalBackupSize
    }

    /**
     * Sends each selected item's nameJSON in a "bnr_backup_start" request. A request id that is
     * already set on the manager, for example one from sendMessageToGetTotalBackupSize, is reused.
     * Otherwise a new id is built as node id plus current millis: node "abc" at time 12345 gives
     * "abc12345". A null node id becomes the text "null" in both the id and the device id.
     */
    fun processBackupThroughWatch(pluginNodeId: String?, selectedBackupItems: List<BackupItem>?, context: Context) {
        Log.i(TAG, "processBackupThroughWatch")
        val selectedItem = JSONArray()
        var itemsStringured = ""
        if (selectedBackupItems != null) {
            for (item in selectedBackupItems) {
                val itemInString = BackupUtils.getDisplayString(
                    context, item.itemName.toString()
                )
                // Display names are collected only for logging, so the trailing ", " after the
                // last name has no effect on the request.
                itemsStringured += "$itemInString, "
                selectedItem.put(item.nameJSON);
            }
        }
        Log.i(TAG, "selectedItemsString = $itemsStringured")
        val manager = WaterPluginManager.instance
        var currentReqId = manager.getCurrentRequestId()
        if (currentReqId.length == 0) {
            currentReqId = pluginNodeId + System.currentTimeMillis()
            manager.setCurrentRequestId(currentReqId)
        }
        val jasonObject = BNRUtil.getMessageRequestObject(
            "bnr_backup_start", 0, pluginNodeId.toString(),
            currentReqId, 0, 0, selectedItem
        )
        // Uses action id 2 on message id 8001. Cancel uses 3, and the item and state queries use
        // 1, on the same message id.
        sendJSONDataFromApp(
            2,
            pluginNodeId.toString(),
            8001,
            jasonObject.toString()
        )
    }

    /**
     * Every outgoing request in this class goes through this method to WaterPluginManager.
     */
    fun sendJSONDataFromApp(actionMsgId: Int, deviceID: String, messageID: Int, data: String) {
        Log.i("Backup msg request", ": Back up view model is called")
        WaterPluginManager.instance.sendJsonDataFromAppWithId(actionMsgId, deviceID, messageID, data)
    }

    /**
     * Reads the manager's current request id so the cancel carries the same id as the backup start
     * request. The item array is left empty.
     */
    fun sendCancelMessageToWatch(pluginNodeId: String?) {
        Log.d(TAG, "Send Cancel Message To Watch")
        val selectedItem = JSONArray()
        val jasonObject = BNRUtil.getMessageRequestObject(
            "bnr_backup_cancel", 0, pluginNodeId.toString(),
            WaterPluginManager.instance.getCurrentRequestId(), 0, 0, selectedItem
        )
        sendJSONDataFromApp(
            3,
            pluginNodeId.toString(),
            8001,
            jasonObject.toString()
        )
    }

    /**
     * Stores the list object it was given. initialItemsList therefore returns that same object,
     * unlike setCurrentBackupItemsList, which keeps a copy.
     */
    fun setInitialItemsList(items: List<BackupItem>) {
        initialistListOfItems = emptyList()
        val duplicateListOfItems: MutableList<BackupItem> = ArrayList<BackupItem>()
        for (item in items) {
            duplicateListOfItems.add(item)
        }
        initialistListOfItems = items
    }

    /**
     * Read from the manager on every access, so it always reflects the manager's current node.
     */
    val pluginNodeId: String?
        get() = WaterPluginManager.instance.getNode_id()

    /**
     * Turns each array element into a BackupItem. Each field is read in its own try block, so a
     * missing or mistyped key leaves that field at BackupItem's default and the other fields are
     * still read. Example: {"item":"Settings","percentage":40} gives name Settings and percentage
     * 40, with size, timestamp and status left at their defaults. An element that is not an
     * object, or unparsable data, throws out of this method.
     */
    fun getBackupListFromJsonData(data: String?): ArrayList<BackupItem> {
        val jsonArr = JSONArray(data)
        val listOfItems = ArrayList<BackupItem>(MAX_SIZE)
        var item: BackupItem
        var jsonObject: JSONObject
        for (index in 0 until jsonArr.length()) {
            item = BackupItem()
            jsonObject = jsonArr.getJSONObject(index)
            Log.i(TAG, "jsonObj = $jsonObject")

            try {
                item.itemName = jsonObject.getString("item")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                item.backupSize = jsonObject.getLong("size")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                item.lastBackupTimeStamp = jsonObject.getLong("timestamp")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                item.status = jsonObject.getString("status")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                item.percentage = jsonObject.getInt("percentage")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            listOfItems.add(item)
            val fileName: String? = item.itemName
            val filePercentage: Int = item.percentage
            val timeStamp: Long = item.lastBackupTimeStamp
            Log.i(
                TAG, "name=" + fileName + "percentage=" + filePercentage +
                        " timeStamp=" + timeStamp
            )
        }
        return listOfItems
    }

    fun getSelectedApp(selectedBackupItems: List<BackupItem>?): String? {
        return getSelectedAppName(selectedBackupItems)
    }

    /**
     * The items timer starts before the request goes out. If no reply stops it, the
     * GET_BACKUP_ITEMS timeout shows the empty list view. The request id here is built fresh and
     * is not saved on the manager.
     */
    fun sendMessageToGetBackupItems(pluginNodeId: String?) {
        Log.i(TAG, "sendMessageToGetBackupItems method is called")
        backupResponseTimeOutHandler?.startTimerToGetItems()
        val selectedItem = JSONArray()
        val jsonObject = BNRUtil.getMessageRequestObject(
            "bnr_backup_get_items", 0, pluginNodeId.toString(),
            pluginNodeId + System.currentTimeMillis(), 0, 0, selectedItem
        )
        sendJSONDataFromApp(
            1,
            pluginNodeId.toString(),
            8001,
            jsonObject.toString()
        )
    }

    /**
     * Stops both timers and unregisters the receivers registered by registerBroadcastReceiver,
     * sendMessageToGetWatchCurrentState and onStartedSASyncing.
     */
    fun onDestroy() {
        backupResponseTimeOutHandler?.stopTimerToGetItems()
        backupResponseTimeOutHandler?.stopTimerToGetState()
        backupBroadcastReceiverHandler?.unregisterBroadcastReceiver()
        backupBroadcastReceiverHandler?.unregisterStateReceiver()
        backupBroadcastReceiverHandler?.unregisterWatchSASyncCompletionReceiver()
    }

    /**
     * Must run before any request or receiver method, because those methods act only through the
     * handlers created here. The listener properties are initialized during construction, so they
     * already exist when this runs.
     */
    fun initHandler(deviceId: String, context: Context) {
        currentContext = context
        backupResponseTimeOutHandler = BackupResponseTimeOutHandler(backupResponseTimeOutListener)
        watchSASyncHandler = WatchSASyncHandler(deviceId, context, watchSASyncHandlerListener)
        backupBroadcastReceiverHandler = BackupBroadcastReceiverHandler(context, backupBroadcastReceiverHandlerListener)
    }

    /**
     * An item whose index has no entry in selectedList counts as selected. Example: three items
     * with [true, false] gives false; three items with [true, true] gives true. A null or empty
     * item list gives true.
     */
    fun isAllItemSelected(currentBackupItems: List<BackupItem>?, selectedList: BooleanArray): Boolean {
        var isAllBackupItemsSelected = true
        var index = 0
        if (currentBackupItems != null) {
            for (item in currentBackupItems) {
                if (index < selectedList.size && !selectedList[index]) {
                    isAllBackupItemsSelected = false
                }
                index++
            }
        }
        return isAllBackupItemsSelected
    }

    /**
     * Compares item names with "Settings" ignoring case, so "SETTINGS" also matches. A null
     * itemName never matches.
     */
    fun isSettingItemSelectedForBackup(backupItemList: List<BackupItem>): Boolean {
        var isSettingItemSelected = false
        for (item in backupItemList) {
            val itemName = item.itemName
            if (itemName.equals("Settings", ignoreCase = true)) {
                isSettingItemSelected = true
            }
        }
        zt.y("isSettingItemSelectedForBackup - ", TAG, isSettingItemSelected)
        return isSettingItemSelected
    }

    /**
     * A separator is added after every name except the last: for three items it follows indices 0
     * and 1. A null or empty list returns the empty starting value.
     */
    fun getSelectedAppName(selectedBackupItems: List<BackupItem>?): String? {
        var seletedApp: String? = ""
        if (selectedBackupItems != null) {
            for (index in selectedBackupItems.indices) {
                seletedApp = LogHelper.concat(seletedApp, selectedBackupItems[index].itemName)
                if (index != selectedBackupItems.size - 1) {
                    seletedApp = LogHelper.concat(seletedApp, ",")
                }
            }
        }
        return seletedApp
    }

    fun registerBackupOperationListener(backupOperationListener: BackupOperationListener) {
        this.backupOperationListener = backupOperationListener
    }

    val currentBackupItemsList: List<BackupItem>?
        get() = currentBackupItems

    val initialItemsList: List<BackupItem>?
        get() = initialistListOfItems

    /**
     * Does nothing until initHandler has created the SA sync handler.
     */
    fun saSyncingCompletion() {
        if (watchSASyncHandler != null) watchSASyncHandler!!.saSyncingCompletion()
    }

    fun stopTimerToGetItems() {
        backupResponseTimeOutHandler?.stopTimerToGetItems()
    }

    fun registerBroadcastReceiver() {
        backupBroadcastReceiverHandler?.registerBroadcastReceiver()
    }

    /**
     * The state timer and the state receiver are both set up before sending, so either the reply
     * or the GET_STATE timeout is caught.
     */
    fun sendMessageToGetWatchCurrentState(pluginNodeId: String?) {
        backupResponseTimeOutHandler?.startTimerToGetState()
        backupBroadcastReceiverHandler?.registerStateBroadcastReceiver()
        val selectedItem = JSONArray()
        val jasonObject = BNRUtil.getMessageRequestObject(
            "bnr_get_current_state", 0, pluginNodeId.toString(),
            pluginNodeId + System.currentTimeMillis(), 0, 0, selectedItem
        )
        sendJSONDataFromApp(
            1,
            pluginNodeId.toString(),
            8001,
            jasonObject.toString()
        )
    }

    /**
     * With no companion service nothing happens. A RemoteException from the call is caught and
     * printed rather than passed on.
     */
    fun doCloudBackup() {
        val manager = WaterPluginManager.instance
        try {
            val service: ICompanionServiceInterface? = manager.companionService
            if (service != null) {
                service.doCloudBackup()
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun showGeneralErrorNotification(errorCode: Int) {
        val service: ICompanionServiceInterface? = WaterPluginManager.instance.companionService
        if (service != null) {
            try {
                service.showGeneralErrorNotification(errorCode)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies the list into a new ArrayList, so later changes to the caller's list do not change
     * the stored one. The BackupItem objects themselves are shared between the two lists.
     */
    fun setCurrentBackupItemsList(items: List<BackupItem>) {
        currentBackupItems = emptyList()
        val duplicateListOfItems = ArrayList<BackupItem>()
        for (item in items) {
            duplicateListOfItems.add(item)
        }
        currentBackupItems = duplicateListOfItems //Pointing with another Reference to create the new List Object
    }

    /**
     * Always overwrites the manager's request id. processBackupThroughWatch then reuses that id
     * because it is no longer empty, and the size cancel sends it as well.
     */
    fun sendMessageToGetTotalBackupSize(pluginNodeId: String?, selectedBackupItems: List<BackupItem>?) {
        val selectedItem = JSONArray()
        if (selectedBackupItems != null) {
            for (item in selectedBackupItems) {
                selectedItem.put(item.nameJSON);
            }
        }
        val manager = WaterPluginManager.instance
        manager.setCurrentRequestId(pluginNodeId + System.currentTimeMillis())
        Log.i(TAG, "Selected items for backup: $selectedItem")
        val jsonObject = BNRUtil.getMessageRequestObject(
            "bnr_backup_items_upload_size", 0, pluginNodeId.toString(),
            manager.getCurrentRequestId(), 0, 0, selectedItem
        )
        sendJSONDataFromApp(
            27,
            pluginNodeId.toString(),
            BnRConstants.JSON_MESSAGE_REQUEST_BACKUP_ITEMS_FROM_GEAR,
            jsonObject.toString()
        )
    }

    /**
     * Sends the manager's current request id, so the cancel matches the size request that set it.
     */
    fun sendMessageToCancelUploadSizeCalculation(pluginNodeId: String?) {
        Log.i(TAG, "sendMessageToCancelUploadSizeCalculation() method is called")
        val jsonObject = BNRUtil.getMessageRequestObject(
            "bnr_backup_items_upload_size_cancel", 0, pluginNodeId.toString(),
            WaterPluginManager.instance.getCurrentRequestId(), 0, 0, JSONArray()
        )
        sendJSONDataFromApp(
            27,
            pluginNodeId.toString(),
            BnRConstants.JSON_MESSAGE_REQUEST_BACKUP_ITEMS_FROM_GEAR,
            jsonObject.toString()
        )
    }

    /**
     * If the state query gets no reply in time, the listener is asked to request the item list
     * instead. If the item query times out, the empty list view is shown.
     */
    private val backupResponseTimeOutListener: BackupResponseTimeOutListener = object : BackupResponseTimeOutListener {
        override fun onResult(type: BackupResponseTimeOutType) {
            Log.i(TAG, "backupResponseTimeOutListener - type: $type")
            when (type) {
                BackupResponseTimeOutType.GET_STATE -> backupOperationListener
                    ?.onReceivedSendMessageToGetBackupItems()
                BackupResponseTimeOutType.GET_BACKUP_ITEMS -> backupOperationListener?.onReceivedHandleBackupEmptyListView()
            }
        }
    }
    /**
     * When the watch is already logged in, the backup process starts with true. When SA syncing
     * starts, a completion receiver is registered and the process starts with false. The later
     * completion broadcast reaches onCompletedWatchSASync, which starts the process with true.
     */
    private val watchSASyncHandlerListener: WatchSASyncHandlerListener = object : WatchSASyncHandlerListener {
        override fun onCompletedWatchLoginState() {
            backupOnResumeCallCount = backupOnResumeCallCountThree
            if (backupOperationListener != null) {
                backupOperationListener!!.onReceivedStartBackupProcess(true)
            }
        }

        override fun onStartedSASyncing() {
            backupOnResumeCallCount = backupOnResumeCallCountThree
            backupBroadcastReceiverHandler?.registerWatchSASyncCompletionReceiver()
            if (backupOperationListener != null) {
                backupOperationListener!!.onReceivedStartBackupProcess(false)
            }
        }
    }
    private val backupBroadcastReceiverHandlerListener: BackupBroadcastReceiverHandlerListener =
        object : BackupBroadcastReceiverHandlerListener {
            override fun onCompletedWatchSASync() {
                backupOperationListener?.onReceivedStartBackupProcess(true)
            }

            override fun onReceivedBackupSizeResponse(result: Int, reason: Int, data: String?, msgId: String) {
                parseTotalSizeToBackup(data)
            }

            // Any JSON message response stops both timers, so neither timeout fires once the watch
            // has replied.
            override fun onReceivedJsonMessageResponse(result: Int, reason: Int) {
                completeStateResult = result
                errorReason = reason
                backupResponseTimeOutHandler?.stopTimerToGetItems()
                backupResponseTimeOutHandler?.stopTimerToGetState()
            }

            // A result of 0 means the reply carries the item list. Any other result passes the
            // reason to an error dialog.
            override fun onReceivedGetItemResponse(result: Int, reason: Int, data: String?, msgId: String) {
                a_2.v(result, "onReceivedGetItemResponse - result: ", TAG)
                if (result == 0) {
                    backupOperationListener?.requestedToHandleBackupInitialView(getBackupListFromJsonData(data))
                } else {
                    backupOperationListener?.onReceivedShowErrorDialogOnGetItemsRequest(reason)
                }
            }

            // After a cancel has been seen in a state reply, progress replies are dropped so the
            // progressing view is not shown again.
            override fun onReceivedProgressResponse(result: Int, reason: Int, data: String?, msgId: String) {
                if (!isBackupCancelled) {
                    backupOperationListener?.requestedToHandleBackupProgressingView(getBackupListFromJsonData(data))
                }
            }

            // Every start response opens the complete error dialog with the reply's reason,
            // whatever the result value is.
            override fun onReceivedBackupStartResponse(result: Int, reason: Int, data: String?, msgId: String) {
                backupOperationListener?.onReceivedShowDialogBasedOnBackupCompleteError(reason)
            }

            override fun onReceivedCloudBackupResponse(result: Int, errorCode: Int) {
                // check result is 1 then only we need to show the error popup
                if (result == 1) backupOperationListener?.onReceivedShowDialogBasedOnBackupCompleteError(errorCode)
            }

            // The message id and data are saved before the completing view is shown. A null data
            // is saved as the text "null".
            override fun onReceivedCompleteResponse(result: Int, reason: Int, data: String?, msgId: String) {
                BNRUtil.saveMsgIdAndBackedUpDataAfterComplete(msgId, data.toString(), currentContext)
                backupOperationListener?.requestedToHandleBackupCompletingView(getBackupListFromJsonData(data), reason)
                // Kept so that onViewRestored can show the completing view with this same reason.
                completeErrorReason = reason
            }

            // The state timer is stopped first, so the GET_STATE timeout cannot fire after a state
            // reply. States other than idle, progress and cancel send the user back to the
            // previous fragment.
            override fun onReceivedStateResponse(state: String, data: String?) {
                backupResponseTimeOutHandler?.stopTimerToGetState()
                when (state) {
                    "bnr_state_idle" -> {
                        // Currently the watch item is not processing.
                        backupOperationListener?.onReceivedSendMessageToGetBackupItems()
                    }
                    "bnr_backup_progress" -> {
                        // Currently the watch item is processing.
                        backupOperationListener?.requestedToHandleBackupProgressingView(getBackupListFromJsonData(data))
                    }
                    "bnr_backup_cancel" -> {
                        // Currently the watch item is cancelled.
                        isBackupCancelled = true
                        // A cancelled backup is shown in the completing view with the fixed reason
                        // 1 and the items parsed from the reply.
                        backupOperationListener?.requestedToHandleBackupCompletingView(getBackupListFromJsonData(data), 1)
                    }
                    else -> {
                        backupOperationListener?.onReceivedBackToPreviousFragment()
                    }
                }
            }
        }
}
