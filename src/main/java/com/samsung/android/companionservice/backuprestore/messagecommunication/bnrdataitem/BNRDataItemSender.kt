/*
 * Writes the auto-backup switch state into the watch's data item as a read-modify-write on the
 * Wearable DataClient. setAutoBackupSwitchStatusOnWatch reads the item at the watch node's URI.
 * The companion callbacks then copy that item, set the new state and put it back as an urgent
 * request, logging each outcome. The callbacks take the sender as an argument to reach its TAG and
 * dataClient.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.bnrdataitem

import android.content.Context
import android.net.Uri

import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.log.Log

class BNRDataItemSender(val context: Context) {

    val TAG = " [BackupRestore] [BNRDataItemSender]"

    /**
     * Obtained once from the constructor context and reused for both the read and the write.
     */
    private var dataClient: DataClient = Wearable.getDataClient(context)
    fun setAutoBackupSwitchStatusOnWatch(nodeId: String, status: Boolean) {
        Log.i(TAG, "set auto backup status call nodeId = $nodeId, status : ${status}")
        try {
            val mUri = Uri.Builder()
                    .scheme("wear")
                    .authority(nodeId)
                    .path("/w_module_sec_watch_setting/account/auto_backup")
                    .build()
            val uriGetDataTaskCompletionTask = dataClient.getDataItem(mUri)
            // The existing data item is read first and then rewritten with the new switch state
            uriGetDataTaskCompletionTask.addOnSuccessListener { onDataItemPutSucceeded(this, status, it) }
            // The catch only covers exceptions thrown while building the URI or starting the read.
            // A read that fails later goes to this failure listener, which runs on the main
            // thread.
            uriGetDataTaskCompletionTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, BnrDataItemFailureListener(this, 0))
        } catch (e: Exception) {
            Log.e(TAG, "Getting error to send data item: ${e.message}")
        }
    }

    /*
     * The steps of setAutoBackupSwitchStatusOnWatch as the task listeners call them
     * (CapturedFlagFunction, ResultDispatcher, BnrDataItemFailureListener).
     */
    companion object {
        /** The stored item was read: it is rewritten with the new switch state. */
        @JvmStatic
        fun onDataItemPutSucceeded(sender: BNRDataItemSender, status: Boolean, dataItem: DataItem?): Any {
            val TAG = sender.TAG
            Log.i(TAG, "addOnSuccessListener, Send data item success.")
            // When nothing is stored at the URI, the read yields null and no write follows.
            if (dataItem != null) {
                // Starting from the stored item keeps its other keys, and only "booleanIsChecked"
                // and "from" are overwritten. For example, with status true,
                // {booleanIsChecked=false, x=1} becomes {booleanIsChecked=true, x=1, from=phone}.
                val putDataMapRequest = PutDataMapRequest.createFromDataMapItem(DataMapItem.fromDataItem(dataItem))
                val dataMap = putDataMapRequest.dataMap
                dataMap.putBoolean("booleanIsChecked", status)
                dataMap.putString("from", "phone")
                // Urgent requests are delivered right away instead of being batched by the data
                // layer.
                putDataMapRequest.setUrgent()
                Log.i(TAG, "setAutobackupSwitchStatusOnWatch() Sending ... " + dataMap)
                val putDataTask = sender.dataClient.putDataItem(putDataMapRequest.asPutDataRequest())
                putDataTask.addOnSuccessListener { onSendDataItemSucceeded(sender, it) }
                putDataTask.addOnFailureListener(BnrDataItemFailureListener(sender, 1))
            }
            return Unit
        }

        @JvmStatic
        fun onSendDataItemSucceeded(sender: BNRDataItemSender, dataItem: DataItem?): Any {
            Log.i(sender.TAG, "setAutobackupSwitchStatusOnWatch() Sent data successfully!")
            return Unit
        }

        @JvmStatic
        fun onSendDataItemFailed(sender: BNRDataItemSender, e: Exception) {
            Log.i(sender.TAG, "addOnFailureListener, Send data item fail .")
        }

        @JvmStatic
        fun onPutDataItemFailed(sender: BNRDataItemSender, e: Exception) {
            Log.i(sender.TAG, "setAutobackupSwitchStatusOnWatch() Sending data failed!")
        }

        @JvmStatic
        fun invokeSuccessCallback(callback: Function1<Any?, Any?>, result: Any?) {
            callback.invoke(result)
        }

        @JvmStatic
        fun invokeFailureCallback(callback: Function1<Any?, Any?>, result: Any?) {
            callback.invoke(result)
        }
    }
}
