/*
 * Keeps the state of a screen that deletes device backups and links its two helper handlers to a
 * DeleteOperationListener supplied from outside. Outgoing requests are JSON messages built by
 * BNRUtil and sent through CompanionServiceClient. Replies arrive through the broadcast handler's
 * listener, which stops the pending timers and passes the reply on. Timeouts arrive through the
 * timeout listener and are also passed on. initHandler must run before the register and timer
 * methods, because those use safe calls and do nothing while the handlers are null. The selection
 * helpers pair a BooleanArray with the device list index by index.
 */
package com.samsung.android.waterplugin.backuprestore.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.bnrhandler.DeleteBackupBroadcastReceiverHandler
import com.samsung.android.waterplugin.backuprestore.bnrhandler.DeleteBackupResponseTimeOutHandler
import com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener.DeleteBackupBroadcastReceiverHandlerListener
import com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener.DeleteBackupResponseTimeOutListener
import com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener.DeleteOperationListener
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupResponseTimeOutType
import com.samsung.android.waterplugin.backuprestore.utils.DeleteDeviceItem
import com.samsung.android.plugin.sharedlib.log.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DeleteViewModel : ViewModel() {
    private val TAG : String = " [BackupRestore] [DeleteViewModel]"

    /**
     * Stays null until setDeviceList is called, which stores the caller's list reference.
     */
    var deviceItemsList : List<DeleteDeviceItem> ?= null

    var isEmptyListViewShowed = false
    var isInitiatedDeleteFragment = false
    private var deleteOperationListener : DeleteOperationListener ?= null
    private var deleteBackupResponseTimeOutHandler : DeleteBackupResponseTimeOutHandler? = null
    private var deleteBackupBroadcastReceiverHandler : DeleteBackupBroadcastReceiverHandler? = null

    /**
     * Receives replies from the broadcast handler and passes each one on only when a
     * DeleteOperationListener is set; otherwise the reply is only logged.
     */
    private val deleteBackupBroadcastReceiverHandlerListener : DeleteBackupBroadcastReceiverHandlerListener = object :
        DeleteBackupBroadcastReceiverHandlerListener
    {
        override fun onReceivedResponse(
            msgId: String,
            result: Int,
            reason: Int,
            data: JSONArray
        )
        {
            Log.i(TAG,"onReceivedResponse: msgId - $msgId")
            // A general reply stops both the state timer and the device-list timer, so it ends
            // whichever wait is running before the listener sees it.
            deleteBackupResponseTimeOutHandler?.stopTimerToGetState()
            deleteBackupResponseTimeOutHandler?.stopTimerToGetDeviceList()
            deleteOperationListener?.onReceivedResponse(msgId,result,reason,data)
        }
        override fun onReceivedStateResponse(state: String, data: JSONArray) {
            Log.i(TAG, "onReceivedStateResponse: state - $state")
            // A state reply stops only the state timer, so a device-list wait that is running
            // continues.
            deleteBackupResponseTimeOutHandler?.stopTimerToGetState()
            deleteOperationListener?.onReceivedStateResponse(state,data)
        }

    }

    /**
     * Passes the timeout type on unchanged; after resetDeleteOperationListener it is only logged.
     */
    private val deleteBackupResponseTimeOutListener : DeleteBackupResponseTimeOutListener = object :DeleteBackupResponseTimeOutListener
    {
        override fun onResult(type: DeleteBackupResponseTimeOutType) {
            Log.i(TAG, "deleteBackupResponseTimeOutListener: onResult - ${type.name}")
            deleteOperationListener?.onResult(type)
        }

    }

    /**
     * Each call creates new handlers in place of the old ones, so receivers registered through the
     * old broadcast handler can no longer be unregistered through this view model.
     */
    fun initHandler(context: Context)
    {
        deleteBackupBroadcastReceiverHandler = DeleteBackupBroadcastReceiverHandler(context,deleteBackupBroadcastReceiverHandlerListener)
        deleteBackupResponseTimeOutHandler = DeleteBackupResponseTimeOutHandler(deleteBackupResponseTimeOutListener)

    }
    /**
     * Stops only the timers; receivers stay registered until unregisterBroadcastReceiver is
     * called.
     */
    fun deinitHandler()
    {
        deleteBackupResponseTimeOutHandler?.stopTimerToGetState()
        deleteBackupResponseTimeOutHandler?.stopTimerToGetDeviceList()
    }

    fun registerBroadcastReceiver()
    {
        deleteBackupBroadcastReceiverHandler?.registerBroadcastReceiver()
    }
    /**
     * Removes both the response receiver and the state receiver that
     * registerStateBroadcastReceiver adds.
     */
    fun unregisterBroadcastReceiver()
    {
        deleteBackupBroadcastReceiverHandler?.unregisterBroadcastReceiver()
        deleteBackupBroadcastReceiverHandler?.unregisterStateReceiver()
    }

    fun registerStateBroadcastReceiver()
    {
        deleteBackupBroadcastReceiverHandler?.registerStateBroadcastReceiver()
    }


    fun setDeviceList(deviceList : List<DeleteDeviceItem>)
    {
        deviceItemsList = deviceList
    }

    fun startTimerToGetDeviceList()
    {
        deleteBackupResponseTimeOutHandler?.startTimerToGetDeviceList()
    }
    fun startTimerToGetState()
    {
        deleteBackupResponseTimeOutHandler?.startTimerToGetState()
    }

    fun setDeleteOperationListener(deleteOperationListener : DeleteOperationListener)
    {
        this.deleteOperationListener = deleteOperationListener
    }


    fun resetDeleteOperationListener()
    {
        deleteOperationListener = null
    }
    /**
     * Changes the list passed in: a "success" result removes every item with the matching
     * device_id, and any other result adds one per matching item. The inner loop runs backwards so
     * that removeAt does not shift items it has not yet checked. Example: items [A,B,C] and a
     * response of {A,success},{C,fail} leave [B,C] and return 1. A JSONException, such as a
     * missing key, stops the scan, keeps the removals made so far and returns the count reached.
     */
    fun countFailedItem(deleteResponse: JSONArray, deviceItemsList: MutableList<DeleteDeviceItem>): Int {
        var i = 0
        var failedCount = 0
        try {
            while (i < deleteResponse.length()) {
                val reponseObject = deleteResponse[i] as JSONObject
                Log.i(TAG, "delete json " + reponseObject.getString("device_id"))
                var j = deviceItemsList.size - 1
                while (j >= 0) {
                    Log.i(TAG, "scan item at" + j + " " + deviceItemsList[j].deviceId)
                    if (reponseObject.getString("device_id") == deviceItemsList[j].deviceId) {
                        if (reponseObject.getString("result").equals("success", ignoreCase = true)) {
                            Log.i(TAG, "delete item at" + j + " " + deviceItemsList[j].deviceId)
                            deviceItemsList.removeAt(j)
                        } else {
                            failedCount++
                        }
                    }
                    j--
                }
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogUtils.waterLogInfoInt(failedCount, "countFailedItem - ", TAG)
        return failedCount
    }

    /**
     * selectedList[i] marks deviceItemsList[i], so selectedList must not be longer than the list.
     * Example: flags [true,false,true] return items 0 and 2, in that order.
     */
    fun getSelectedDeviceList(
        deviceItemsList: List<DeleteDeviceItem>,
        selectedList: BooleanArray
    ): List<DeleteDeviceItem> {
        Log.i(TAG, "getSelectedDeviceList")
        val selectedDeviceItemsList = ArrayList<DeleteDeviceItem>(selectedList.size)
        for (i in selectedList.indices) {
            Log.i(TAG, " " + i + " " + selectedList[i])
            if (selectedList[i]) {
                selectedDeviceItemsList.add(deviceItemsList[i])
            }
        }
        return selectedDeviceItemsList
    }

    /**
     * Uses the same index pairing as getSelectedDeviceList but collects each chosen item's
     * deviceToDeleteJSON. The result can be passed as the data payload of
     * sendMessageToDeleteDevices.
     */
    fun getSelectedDeviceJsonList(
        deviceItemsList: List<DeleteDeviceItem>,
        selectedList: BooleanArray
    ): JSONArray {
        Log.i(TAG, "getSelectedDeviceJsonList")
        val selectedDeviceItemsJson = JSONArray()
        for (i in selectedList.indices) {
            Log.i(TAG, " " + i + " " + selectedList[i])
            if (selectedList[i]) {
                selectedDeviceItemsJson.put(deviceItemsList[i].deviceToDeleteJSON)
            }
        }
        return selectedDeviceItemsJson
    }


    /**
     * Counts the true flags; getCountChecked does the same and also logs the count.
     */
    fun getNumberOfItemsSelected(selectedList: BooleanArray): Int {
        var checkCount = 0
        for (i in selectedList.indices) {
            if (selectedList[i]) checkCount++
        }
        return checkCount
    }

    fun getPluginNodeId() : String?
    {
        return CompanionServiceClient.instance.pluginNodeId2
    }

    fun getCountChecked(selectedList : BooleanArray): Int {
        var checkCount = 0
        for (key in selectedList.indices) {
            if (selectedList[key]) checkCount++
        }
        LogUtils.waterLogInfoInt(checkCount, "getCountChecked - ", TAG)
        return checkCount
    }

    /**
     * The fourth argument is the device id followed by the current time in milliseconds, so it
     * differs between calls unless two calls fall in the same millisecond.
     */
    fun sendMessageToGetDeleteDeviceList(deviceId: String) {
        try {
            // The request carries an empty JSONArray as its data.
            val messageJsonObject = BNRUtil.getMessageRequestObject("bnr_delete_backup_get_devices_list_info", 0, deviceId, deviceId + System.currentTimeMillis(), 0, 0, JSONArray())
            CompanionServiceClient.instance.sendJsonDataFromAppWithId(26, deviceId, 8007, messageJsonObject.toString())
        } catch (e: JSONException) {
            Log.e(TAG, "JSONException in sendMessageToGetDeleteDeviceList()", e)
        }
    }

    fun sendMessageToGetWatchCurrentState(currentDeviceId : String)
    {
        // Builds the same message shape as the device-list request, with the
        // "bnr_get_current_state" type.
        val messageJsonObject : JSONObject = BNRUtil.getMessageRequestObject("bnr_get_current_state",0,currentDeviceId,currentDeviceId + System.currentTimeMillis(),0,0,JSONArray())
        CompanionServiceClient.instance.sendJsonDataFromAppWithId(26,currentDeviceId,8007,messageJsonObject.toString())
    }
    fun sendMessageToDeleteDevices(deviceId : String, data : JSONArray ) {
        try
        {
            // The data payload holds the selected items' JSON. The message is sent with 9 as the
            // first argument, where the two other requests use 26.
            val messageJsonObject : JSONObject= BNRUtil.getMessageRequestObject("bnr_delete_device", 0,deviceId,deviceId + System.currentTimeMillis(), 0,0,data)
            CompanionServiceClient.instance.sendJsonDataFromAppWithId(9,deviceId,8007, messageJsonObject.toString())
        }
        catch (e : JSONException)
        {
            Log.e(TAG, "JSONException in sendMessageToGetDeleteDeviceList()", e)
        }

    }
}
