/*
 * Pushes three quick-launch settings from the phone to a watch node over the Wearable data layer:
 * an enabled flag, a launch package and a selected health id. Each instance setter builds a wear
 * URI on the given node, reads the data item stored there, and on success passes it to the
 * matching static send function. That function copies the item's data map, overwrites one key and
 * the "from" key, marks the request urgent and puts it back through the same instance's
 * dataClient. The read and the write each end only in log lines, and no result reaches the
 * setter's caller. The dataClient field is the only state the setters and the static senders
 * share.
 */
package com.samsung.android.companionservice.quicklaunch

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.oobe.steps.presteps.PrestepsInflaterFunction

class QuickLaunchDataSender(context: Context) {
    companion object {
        private const val TAG = "QuickLaunchDataSender"

        /**
         * Failure path of the write task started in sendQuickLaunchOn; a failure of the earlier
         * read goes to reportQuickLaunchOnFailure instead.
         */
        @JvmStatic
        fun reportQuickLaunchOnError(e: Exception) {
            QLLog.I(TAG, "setQuickLaunchOn()", "Sending data failed!")
        }

        @JvmStatic
        fun reportPackageNameError(e: Exception) {
            QLLog.I(TAG, "setQuickLaunchPackageName()", "Sending data failed!")
        }

        @JvmStatic
        fun reportExerciseError(e: Exception) {
            QLLog.I(TAG, "setQuickLaunchExercisePackageName()", "Sending data failed!")
        }

        /** The stored item was read: its copy is sent back with the new value (QuickLaunchDataCallback, QuickLaunchSenderCallback). */
        @JvmStatic
        fun sendQuickLaunchOn(value: Boolean, sender: QuickLaunchDataSender, uriForQuickLaunchOn: Uri?, dataItem: DataItem?): Any {
            // A null item means nothing is stored at that URI yet; no new item is created in that
            // case, and the call only logs the URI.
            if (dataItem != null) {
                try {
                    // Building the request from the existing item keeps its path and every other
                    // key in its map, so only the two keys set below change on the watch.
                    val dataMapRequest = PutDataMapRequest.createFromDataMapItem(DataMapItem.fromDataItem(dataItem))

                    dataMapRequest.dataMap.putBoolean("booleanIsChecked", value)
                    dataMapRequest.dataMap.putString("from", "phone")

                    // Urgent requests are synced by the data layer right away instead of being
                    // batched with later changes.
                    dataMapRequest.setUrgent()

                    QLLog.I(TAG, "setQuickLaunchOn()", "Sending ... " + dataMapRequest.dataMap)

                    val request = dataMapRequest.asPutDataRequest()
                    val set = sender.dataClient.putDataItem(request)

                    // Both listeners run on the main thread: this one through the Task default
                    // executor, the failure one through the executor passed in explicitly.
                    set.addOnSuccessListener { onQuickLaunchOnSent(it) }

                    set.addOnFailureListener(TaskExecutors.MAIN_THREAD) { reportQuickLaunchOnError(it) }
                } catch (e: Exception) {
                    QLLog.I(TAG, "setQuickLaunchOn()", "Sending error : " + e.localizedMessage)
                    e.printStackTrace()
                }
            } else {
                QLLog.I(TAG, "setQuickLaunchOn()", "Data item not found uriForQuickLaunchOn : $uriForQuickLaunchOn")
            }
            return Unit
        }

        @JvmStatic
        fun onQuickLaunchOnSent(dataItem: DataItem?): Any {
            QLLog.I(TAG, "setQuickLaunchOn()", "Sent data successfully!")
            return Unit
        }

        /**
         * Read-side counterpart of reportQuickLaunchOnError: it runs when getDataItem fails,
         * before any write has been tried.
         */
        @JvmStatic
        fun reportQuickLaunchOnFailure(uriForQuickLaunchOn: Uri?, e: Exception) {
            QLLog.I(TAG, "setQuickLaunchOn()", "Sending data item failed : uriForQuickLaunchOn : $uriForQuickLaunchOn")
        }

        /** The stored item was read: its copy is sent back with the new value (QuickLaunchDataCallback, QuickLaunchSenderCallback). */
        @JvmStatic
        fun sendPackageName(value: String, sender: QuickLaunchDataSender, uriForQuickLaunchPackage: Uri?, dataItem: DataItem?): Any {
            // The same null handling as sendQuickLaunchOn: with no stored item, nothing is
            // written.
            if (dataItem != null) {
                try {
                    val dataMapRequest = PutDataMapRequest.createFromDataMapItem(DataMapItem.fromDataItem(dataItem))

                    // The package name is stored under "stringLaunchApp"; the other keys copied
                    // from the item stay as they were.
                    dataMapRequest.dataMap.putString("stringLaunchApp", value)
                    dataMapRequest.dataMap.putString("from", "phone")

                    dataMapRequest.setUrgent()

                    QLLog.I(TAG, "setQuickLaunchPackageName()", "Sending ... " + dataMapRequest.dataMap)

                    val request = dataMapRequest.asPutDataRequest()
                    val set = sender.dataClient.putDataItem(request)

                    set.addOnSuccessListener { onPackageNameSent(it) }

                    set.addOnFailureListener(TaskExecutors.MAIN_THREAD) { reportPackageNameError(it) }
                } catch (e: Exception) {
                    QLLog.I(TAG, "setQuickLaunchPackageName()", "Sending error " + e.localizedMessage)
                    e.printStackTrace()
                }
            } else {
                QLLog.I(TAG, "setQuickLaunchPackageName()", "Data item not found uriForQuickLaunchPackage : $uriForQuickLaunchPackage")
            }
            return Unit
        }

        @JvmStatic
        fun onPackageNameSent(dataItem: DataItem?): Any {
            QLLog.I(TAG, "setQuickLaunchPackageName()", "Sent data successfully!")
            return Unit
        }

        @JvmStatic
        fun reportPackageNameFailure(uriForQuickLaunchPackage: Uri?, e: Exception) {
            QLLog.I(TAG, "setQuickLaunchPackageName()", "Sending data item failed : uriForQuickLaunchPackage : $uriForQuickLaunchPackage")
        }

        /** The stored item was read: its copy is sent back with the new value (QuickLaunchDataCallback, QuickLaunchSenderCallback). */
        @JvmStatic
        fun sendExercisePackageName(value: String, sender: QuickLaunchDataSender, uriForQuickLaunchPackage: Uri?, dataItem: DataItem?): Any {
            if (dataItem != null) {
                try {
                    val dataMapRequest = PutDataMapRequest.createFromDataMapItem(DataMapItem.fromDataItem(dataItem))

                    // The exercise value goes under "stringSelectedItem", although the item's path
                    // ends in selected_health_id.
                    dataMapRequest.dataMap.putString("stringSelectedItem", value)
                    dataMapRequest.dataMap.putString("from", "phone")

                    dataMapRequest.setUrgent()

                    QLLog.I(TAG, "setQuickLaunchExercisePackageName()", "Sending ... " + dataMapRequest.dataMap)

                    val request = dataMapRequest.asPutDataRequest()
                    val set = sender.dataClient.putDataItem(request)

                    set.addOnSuccessListener { onExerciseSent(it) }

                    set.addOnFailureListener(TaskExecutors.MAIN_THREAD) { reportExerciseError(it) }
                } catch (e: Exception) {
                    QLLog.I(TAG, "setQuickLaunchExercisePackageName()", "Sending error " + e.localizedMessage)
                    e.printStackTrace()
                }
            } else {
                QLLog.I(TAG, "setQuickLaunchExercisePackageName()", "Data item not found uriForQuickLaunchPackage : $uriForQuickLaunchPackage")
            }
            return Unit
        }

        @JvmStatic
        fun onExerciseSent(dataItem: DataItem?): Any {
            QLLog.I(TAG, "setQuickLaunchExercisePackageName()", "Sent data successfully!")
            return Unit
        }

        @JvmStatic
        fun reportExerciseFailure(uriForQuickLaunchPackage: Uri?, e: Exception) {
            QLLog.I(TAG, "setQuickLaunchExercisePackageName()", "Sending data item failed : uriForQuickLaunchPackage : $uriForQuickLaunchPackage")
        }

        /* The task listeners that hand a result on to the callbacks above. */
        @JvmStatic
        fun forwardPackageNameResult(callback: QuickLaunchDataCallback, result: Any?) = callback.invoke(result)

        @JvmStatic
        fun forwardExerciseResult(callback: QuickLaunchDataCallback, result: Any?) = callback.invoke(result)

        @JvmStatic
        fun forwardOnSuccess(callback: QuickLaunchSenderCallback, result: Any?) = callback.invoke(result)

        @JvmStatic
        fun forwardQuickLaunchOnResult(callback: PrestepsInflaterFunction, result: Any?) = callback.invoke(result)

        @JvmStatic
        fun forwardPackageNameSuccess(callback: PrestepsInflaterFunction, result: Any?) = callback.invoke(result)

        @JvmStatic
        fun forwardExerciseSuccess(callback: PrestepsInflaterFunction, result: Any?) = callback.invoke(result)
    }

    /**
     * Bound to the given context once, at construction. Because it is an internal var, it can be
     * replaced, and the static senders always read whatever value the passed instance holds at
     * that moment.
     */
    internal var dataClient: DataClient = Wearable.getDataClient(context)

    fun setQuickLaunchOn(nodeId: String, value: Boolean) {
        QLLog.I(TAG, "setQuickLaunchOn()", "Function called with value : $value")
        try {
            val uriForQuickLaunchOn = Uri.Builder().scheme("wear").authority(nodeId).path("/w_module_sec_watch_setting/advanced/labs/quicklaunch/enabled").build()
            val get = dataClient.getDataItem(uriForQuickLaunchOn)
            // Passing this lets the static sender write through this instance's dataClient.
            get.addOnSuccessListener { sendQuickLaunchOn(value, this, uriForQuickLaunchOn, it) }
            get.addOnFailureListener(TaskExecutors.MAIN_THREAD) { reportQuickLaunchOnFailure(uriForQuickLaunchOn, it) }
        } catch (e: Exception) {
            QLLog.I(TAG, "setQuickLaunchOn()", "Error : " + e.localizedMessage)
            e.printStackTrace()
        }
    }

    fun setQuickLaunchPackageName(nodeId: String, value: String) {
        QLLog.I(TAG, "setQuickLaunchPackageName()", "Function called with value : $value")
        try {
            // Same read-then-write flow as setQuickLaunchOn, but on the launch_package path, with
            // the value written as a string.
            val uriForQuickLaunchPackage = Uri.Builder().scheme("wear").authority(nodeId).path("/w_module_sec_watch_setting/advanced/labs/quicklaunch/launch_package").build()
            val get = dataClient.getDataItem(uriForQuickLaunchPackage)
            get.addOnSuccessListener { sendPackageName(value, this, uriForQuickLaunchPackage, it) }
            get.addOnFailureListener(TaskExecutors.MAIN_THREAD) { reportPackageNameFailure(uriForQuickLaunchPackage, it) }
        } catch (e: Exception) {
            QLLog.I(TAG, "setQuickLaunchPackageName()", "Error " + e.localizedMessage)
            e.printStackTrace()
        }
    }

    fun setQuickLaunchExercisePackageName(nodeId: String, value: String) {
        QLLog.I(TAG, "setQuickLaunchExercisePackageName()", "Function called with value : $value")
        try {
            // The exercise setting lives at a separate path under the same quicklaunch prefix, so
            // it is read and written independently of the launch package.
            val uriForQuickLaunchPackage = Uri.Builder().scheme("wear").authority(nodeId).path("/w_module_sec_watch_setting/advanced/labs/quicklaunch/selected_health_id").build()
            val get = dataClient.getDataItem(uriForQuickLaunchPackage)
            get.addOnSuccessListener { sendExercisePackageName(value, this, uriForQuickLaunchPackage, it) }
            get.addOnFailureListener(TaskExecutors.MAIN_THREAD) { reportExerciseFailure(uriForQuickLaunchPackage, it) }
        } catch (e: Exception) {
            QLLog.I(TAG, "setQuickLaunchExercisePackageName()", "Error " + e.localizedMessage)
            e.printStackTrace()
        }
    }
}
