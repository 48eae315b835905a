package com.samsung.android.companionservice.backuprestore.messagecommunication.bnrdataitem

import android.content.Context
import android.net.Uri

import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.log.Log

class BNRDataItemSender(val context: Context) {

    val TAG = " [BackupRestore] [BNRDataItemSender]"

    private var dataClient: DataClient = Wearable.getDataClient(context)
    fun setAutoBackupSwitchStatusOnWatch(nodeId: String, status: Boolean) {
        Log.i(TAG, "set auto backup status call nodeId = $nodeId, status : ${status}")
        // This catch only covers errors thrown while building and starting the tasks. Task
        // failures reach the listeners and are only logged.
        try {
            val mUri = Uri.Builder()
                    .scheme("wear")
                    .authority(nodeId)
                    .path("/w_module_sec_watch_setting/account/auto_backup")
                    .build()
            val uriGetDataTaskCompletionTask = dataClient.getDataItem(mUri)
            // The existing data item is read first and then rewritten with the new switch state
            uriGetDataTaskCompletionTask.addOnSuccessListener {
                Log.i(TAG, "addOnSuccessListener, Send data item success.")
                if (it != null) {
                    // Building from the existing item keeps its other keys. Only booleanIsChecked
                    // and from are overwritten.
                    val putDataMapRequest = PutDataMapRequest.createFromDataMapItem(DataMapItem.fromDataItem(it))
                    val dataMap = putDataMapRequest.dataMap
                    dataMap.putBoolean("booleanIsChecked", status)
                    // Tags the write with the phone as its origin.
                    dataMap.putString("from", "phone")
                    // Urgent requests are synced right away rather than batched.
                    putDataMapRequest.setUrgent()
                    Log.i(TAG, "setAutobackupSwitchStatusOnWatch() Sending ... " + dataMap)
                    val putDataTask = dataClient.putDataItem(putDataMapRequest.asPutDataRequest())
                    putDataTask.addOnSuccessListener {
                        Log.i(TAG, "setAutobackupSwitchStatusOnWatch() Sent data successfully!")
                    }
                    putDataTask.addOnFailureListener {
                        Log.i(TAG, "setAutobackupSwitchStatusOnWatch() Sending data failed!")
                    }
                }
            }
            uriGetDataTaskCompletionTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) {
                Log.i(TAG, "addOnFailureListener, Send data item fail .")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Getting error to send data item: ${e.message}")
        }
    }
}
