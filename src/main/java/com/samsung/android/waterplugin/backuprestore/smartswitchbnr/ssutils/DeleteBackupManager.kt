/*
 * Requests the list of watch backups, and the deletion of selected ones, by sending JSON messages
 * through CompanionServiceClient; replies arrive as broadcasts. Each request method stores its
 * listener, sends its message and registers watchBackupListReceiver. Replies whose what extra is
 * 8008 are routed by msgId: one kind rebuilds backupDeviceList from device entries, the other
 * fills deletedBackupItemList with per-device results, and then the matching listener is called.
 * The receiver stays registered until unregisterWatchBackupListReceiver is called with a context.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponse
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponseListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.WatchBackupItemListener
import com.samsung.android.plugin.sharedlib.consant.Constant
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.backuprestore.utils.BackupUtils
import com.samsung.android.waterplugin.backuprestore.utils.DeleteDeviceItem

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DeleteBackupManager {

    companion object {
        const val TAG = " [BackupRestore] DeleteBackupManager"
    }
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * This single public list is cleared at the start of every delete reply, so a listener that
     * keeps the reference sees it change on the next reply.
     */
    val deletedBackupItemList = ArrayList<SSBackupDeleteResponse>()

    /**
     * A new list replaces this one on each successful fetch, so a list already handed to a
     * listener is not modified afterwards.
     */
    private var backupDeviceList = ArrayList<SSBackupItem>()
    var watchBackupItemListener: WatchBackupItemListener?=null
    var deleteCompleteListener: SSBackupDeleteResponseListener?=null

    /**
     * Every entry gets type "CLOUD", so BackupDetailsInfoAdapter shows these rows with the cloud
     * label and icon.
     */
    private fun changeBackupListFormat(context: Context, backupsJSON: String) {
        val deleteDeviceItems =
            BackupUtils.getDeleteDeviceListFromJSON(backupsJSON) as MutableList<DeleteDeviceItem>
        backupDeviceList = ArrayList()
        for (deleteDeviceItem in deleteDeviceItems) {
            val backupItem = SSBackupItem()
            backupItem.backupId = deleteDeviceItem.deviceId.toString()
            backupItem.modelName = deleteDeviceItem.deviceName.toString()
            backupItem.size = deleteDeviceItem.totalSize
            backupItem.createdTime = deleteDeviceItem.timeStamp
            backupItem.type = "CLOUD"
            backupItem.source = "watch_backup"
            backupDeviceList.add(backupItem)
        }
    }

    private fun getPluginNodeId(): String {
        return CompanionServiceClient.instance.pluginNodeID2
    }

    private var watchBackupListReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "onReceive action: " + intent.action)
            // A missing what extra defaults to -1, and any value other than 8008 is ignored.
            val what = intent.getIntExtra("what", -1)

            if (what == 8008) {
                val jsonData = intent.getStringExtra("data")
                Log.i(TAG, "JSON_MESSAGE_RESPONSE_DELETE_ITEMS_FROM_GEAR")
                try {
                    val jsonObject = JSONObject(jsonData)
                    val messageId = jsonObject.getString("msgId")
                    Log.i(TAG, "MESSAGE_ID :: $messageId")
                    val data = jsonObject.getJSONArray("data")
                    // result and reason come from the intent extras, not from the JSON payload;
                    // each is -1 when absent.
                    val result = intent.getIntExtra("result", -1)
                    val reason = intent.getIntExtra("reason", -1)
                    Log.i(TAG, "result = $result <> reason = $reason")
                    if (messageId == "bnr_delete_backup_get_devices_list_info") {
                        Log.i(TAG, "Data :: $data")
                        // status is false only when result is 0, which is also the only case that
                        // rebuilds the list. Any other result, including a missing one (-1),
                        // reports true along with the previous backupDeviceList unchanged.
                        var status = true
                        if (result == 0) {
                            status = false
                            changeBackupListFormat(context, data.toString())
                        }

                        watchBackupItemListener?.onFinishedFetchingWatchBackupList(
                            backupDeviceList,
                            status
                        )
                    } else if (messageId == "bnr_delete_complete") {
                        parseJSON(data)

                        // The listener receives the shared list that parseJSON has just refilled.
                        deleteCompleteListener?.onWatchBackupDeleteCompleted(deletedBackupItemList)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * id, delete status
     * ex) [{"result":"success","device_id":"55"},{"result":"success","device_id":"65"}]
     */
    private fun parseJSON(deleteResponse: JSONArray) {
        try {
            // The list is cleared before parsing, so it never mixes results from two replies; if
            // an entry fails to parse, the entries before it are kept.
            deletedBackupItemList.clear()
            val deletedBackupCount = deleteResponse.length()

            for (i in 0 until deletedBackupCount) {
                val jsonObject = deleteResponse.get(i) as JSONObject

                val deviceId = jsonObject.getString("device_id")
                // The comparison ignores case, so "SUCCESS" also counts as deleted; any other
                // result string gives false.
                val deleteStatus = jsonObject.getString("result").equals("success", ignoreCase = true)

                Log.i(TAG, "Deleted deviceID: $deviceId $deleteStatus")

                val deleteItem = SSBackupDeleteResponse().apply {
                    this.backupId = deviceId
                    this.deleteStatus = deleteStatus
                }

                deletedBackupItemList.add(deleteItem)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun registerWatchBackupListReceiver(context: Context?) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constant.ACTION_SYSTEM_SCLOUD_DELETE_THROUGH_GEAR)

        Log.i(TAG, "registerWatchBackupListReceiver")
        // From API 33 on, a receiver must declare whether it is exported; RECEIVER_EXPORTED lets
        // broadcasts from other apps reach it. With a null context nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                watchBackupListReceiver,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context?.registerReceiver(watchBackupListReceiver, intentFilter)
        }
    }

    /**
     * Uses the same device_id, device_name, size and timestamp fields that changeBackupListFormat
     * reads, but leaves out type and source.
     */
    fun getJSONObjectFromBackupItem(backupItem: SSBackupItem): JSONObject {
        val jsonObject = JSONObject()
        with(jsonObject) {
            put("device_id", backupItem.backupId)
            put("device_name", backupItem.modelName)
            put("size", backupItem.size)
            put("timestamp", backupItem.createdTime)
        }
        return jsonObject
    }

    fun getWatchBackupList(context: Context?, listener: WatchBackupItemListener) {
        // The listener is stored before sending, so the receiver can reach it when the reply comes
        // back.
        watchBackupItemListener = listener

        val pluginNodeId: String = getPluginNodeId()

        try {
            val jsonObject = BNRUtil.getMessageRequestObject(
                "bnr_delete_backup_get_devices_list_info",
                0,
                pluginNodeId,
                pluginNodeId + System.currentTimeMillis(),
                0,
                0,
                JSONArray()
            )
            CompanionServiceClient.instance.sendJsonDataFromAppWithId(
                26,
                pluginNodeId,
                8007,
                jsonObject.toString()
            )
            registerWatchBackupListReceiver(context)
        } catch (e: JSONException) {
            Log.e(TAG, "JSONException in getWatchBackupList", e)
        }
    }

    /**
     * Follows the same steps as getWatchBackupList, but with msgId "bnr_delete_device", the
     * caller's data array, and 9 instead of 26 as the first send argument. With a null listener,
     * replies are still parsed but no one is notified.
     */
    fun requestToDeleteWatchBackups(
        context: Context?,
        listener: SSBackupDeleteResponseListener?,
        data: JSONArray
    ) {

        deleteCompleteListener = listener

        val pluginNodeId: String = getPluginNodeId()

        try {
            val jsonObject = BNRUtil.getMessageRequestObject(
                "bnr_delete_device",
                0,
                pluginNodeId,
                pluginNodeId + System.currentTimeMillis(),
                0,
                0,
                data
            )

            CompanionServiceClient.instance.sendJsonDataFromAppWithId(
                9,
                pluginNodeId,
                8007,
                jsonObject.toString()
            )

            registerWatchBackupListReceiver(context)

        } catch (e: JSONException) {
            Log.e(TAG, "JSONException in requestToDeleteWatchBackups", e)
        }
    }

    /**
     * unregisterReceiver throws if the receiver is not registered; the exception is caught and
     * logged, so calling this a second time only logs an error. A null context does nothing.
     */
    fun unregisterWatchBackupListReceiver(context: Context?) {
        if (context != null) {
            try {
                context.unregisterReceiver(watchBackupListReceiver)
                Log.i(TAG, "unregisterWatchBackupListReceiver")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "Exception: $e")
            }
        }
    }
}
