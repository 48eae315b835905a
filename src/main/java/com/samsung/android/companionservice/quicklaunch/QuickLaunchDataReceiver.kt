/*
 * Receives Wearable data-layer items, keeps those whose URI path is one of six quick launch paths,
 * and passes their values to a single static IQuickLaunchDataChange listener. Both onDataChanged,
 * for changed events only, and onNodeMigrated send each item to processQuickLaunchDataItem. That
 * method checks the path, reads the DataMap, and calls the matching callback with the URI host as
 * the node id. The listener lives in the companion object and is shared by every instance. Until
 * setListener is given a non-null listener, items are parsed and logged but no callback runs.
 */
package com.samsung.android.companionservice.quicklaunch

import com.google.android.gms.common.data.DataBufferIterator
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.WearableListenerService
import java.util.ArrayList

class QuickLaunchDataReceiver : WearableListenerService() {

    /**
     * Only TYPE_CHANGED events are processed, so deleted items raise no callback. Each event is
     * cast and passed on with the default caller label.
     */
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        val iterator = DataBufferIterator<DataEvent>(dataEvents)
        while (iterator.hasNext()) {
            val event = iterator.next() as DataEvent
            if (event.type == DataEvent.TYPE_CHANGED) {
                QLLog.I(TAG, "onDataChanged()", "")
                val item = event.dataItem
                processQuickLaunchDataItem(item)
            }
        }
    }

    /**
     * Processes every item in the buffer, whatever its state, and labels the log with
     * onNodeMigrated so these calls can be told apart from live changes.
     */
    override fun onNodeMigrated(nodeId: String, dataItemBuffer: DataItemBuffer) {
        QLLog.I(TAG, "onNodeMigrated()", "")
        val iterator = dataItemBuffer.iterator()
        while (iterator.hasNext()) {
            val dataItem = iterator.next()
            processQuickLaunchDataItem(dataItem, "onNodeMigrated")
        }
    }

    /**
     * Matches the full URI path exactly against the six quick launch paths. For example,
     * .../quicklaunch/enabled passes, while .../quicklaunch and .../quicklaunch/enabled/x do not.
     */
    private fun isQuickLaunchDataItem(item: DataItem): Boolean {

        return when (item.uri.path) {
            QuickLaunchConstants.QUICK_LAUNCH_ON_PATH -> true
            QuickLaunchConstants.QUICK_LAUNCH_SUPPORT_PATH -> true
            QuickLaunchConstants.QUICK_LAUNCH_LIST_APPS_PATH -> true
            QuickLaunchConstants.QUICK_LAUNCH_LIST_FEATURES_PATH -> true
            QuickLaunchConstants.QUICK_LAUNCH_EXERCISE_PATH -> true
            QuickLaunchConstants.QUICK_LAUNCH_PACKAGE_PATH -> true
            else -> false
        }
    }

    /**
     * Logs the URI parts and the DataMap of an item that matched a path. The host, which becomes
     * the node id, falls back to an empty string when it is null.
     */
    private fun logDataItemInformation(item: DataItem, dataMapItem: DataMapItem) {
        QLLog.I(TAG, "logDataItemInformation()", "uri  : ${item.uri}")
        QLLog.I(TAG, "logDataItemInformation()", "uri scheme : ${item.uri.scheme}")
        QLLog.I(TAG, "logDataItemInformation()", "uri host : ${item.uri.host}", item.uri.host ?: "")
        QLLog.I(TAG, "logDataItemInformation()", "uri path : ${item.uri.path}")
        QLLog.I(TAG, "logDataItemInformation()", "data : $dataMapItem")
    }

    /**
     * Filters, parses and dispatches one item. Any exception is caught and logged here, so one bad
     * item does not stop the loops in onDataChanged or onNodeMigrated from reaching the rest.
     */
    private fun processQuickLaunchDataItem(item: DataItem, caller: String = "onDataChanged") {
        QLLog.I(TAG, "processQuickLaunchDataItem()", "Caller ${caller}")
        try {

            // Checking the path first keeps DataMapItem.fromDataItem from running on unrelated
            // items.
            if (!isQuickLaunchDataItem(item)) {
                QLLog.I(TAG, "processQuickLaunchDataItem()", "Not quick Launch data item. ${item.uri.path}")
                return
            }

            val dataMapItem = DataMapItem.fromDataItem(item)

            val dataMap = dataMapItem.dataMap
            when (item.uri.path) {
                QuickLaunchConstants.QUICK_LAUNCH_ON_PATH -> {
                    logDataItemInformation(item, dataMapItem)
                    // The value is reported only when the key exists and the from value is exactly
                    // watch. An item marked phone, or with no from value, is logged but not
                    // forwarded.
                    if (dataMap.containsKey(QuickLaunchConstants.QUICK_LAUNCH_ON_KEY)) {
                        val isQuickLaunchOn: Boolean = dataMap.getBoolean(QuickLaunchConstants.QUICK_LAUNCH_ON_KEY, false)
                        val from = dataMap.getString(QuickLaunchConstants.QUICK_LAUNCH_DATA_ITEM_FROM_KEY) ?: ""
                        if (from == QuickLaunchConstants.QUICK_LAUNCH_DATA_ITEM_FROM_VALUE_WATCH) {
                            QLLog.I(TAG, "processQuickLaunchDataItem()", "quickLaunchOn: $isQuickLaunchOn, from: $from")
                            // If the listener is null, the argument is not evaluated and nothing
                            // happens. If the URI host is null, return leaves the method without a
                            // callback.
                            mListener?.onQuickLaunchOnChange(item.uri.host ?: return, isQuickLaunchOn)
                        }
                    }
                }

                QuickLaunchConstants.QUICK_LAUNCH_SUPPORT_PATH -> {
                    logDataItemInformation(item, dataMapItem)
                    // Unlike the enabled path, support is forwarded from any sender, with no from
                    // check.
                    if (dataMap.containsKey(QuickLaunchConstants.QUICK_LAUNCH_SUPPORT_KEY)) {
                        val isQuickLaunchSupport: Boolean = dataMap.getBoolean(QuickLaunchConstants.QUICK_LAUNCH_SUPPORT_KEY, false)
                        QLLog.I(TAG, "processQuickLaunchDataItem()", "quickLaunchSupport : $isQuickLaunchSupport")
                        mListener?.onQuickLaunchSupportChange(item.uri.host ?: return, isQuickLaunchSupport)
                    }
                }

                QuickLaunchConstants.QUICK_LAUNCH_LIST_APPS_PATH -> {
                    logDataItemInformation(item, dataMapItem)
                    // A present key that holds a null list is only logged. An empty list is still
                    // forwarded.
                    if (dataMap.containsKey(QuickLaunchConstants.QUICK_LAUNCH_LIST_APPS_KEY)) {
                        val quickLaunchAppList: ArrayList<String>? = dataMap.getStringArrayList(QuickLaunchConstants.QUICK_LAUNCH_LIST_APPS_KEY)
                        if (quickLaunchAppList != null) {
                            QLLog.I(TAG, "processQuickLaunchDataItem()", "appArrayList: $quickLaunchAppList")
                            mListener?.onQuickLaunchAppListChange(item.uri.host ?: return, quickLaunchAppList)
                        } else {
                            QLLog.I(TAG, "processQuickLaunchDataItem()", "appArrayList is null")
                        }
                    }
                }
                // Handled the same way as the app list. The key string is identical, so only the
                // path decides which callback runs.
                QuickLaunchConstants.QUICK_LAUNCH_LIST_FEATURES_PATH -> {
                    logDataItemInformation(item, dataMapItem)
                    if (dataMap.containsKey(QuickLaunchConstants.QUICK_LAUNCH_LIST_FEATURES_KEY)) {
                        val quickLaunchFeatureList: ArrayList<String>? = dataMap.getStringArrayList(QuickLaunchConstants.QUICK_LAUNCH_LIST_FEATURES_KEY)
                        if (quickLaunchFeatureList != null) {
                            QLLog.I(TAG, "processQuickLaunchDataItem()", "featureArrayList: $quickLaunchFeatureList")
                            mListener?.onQuickLaunchFeatureListChange(item.uri.host ?: return, quickLaunchFeatureList)
                        } else {
                            QLLog.I(TAG, "processQuickLaunchDataItem()", "featureArrayList is null")
                        }
                    }
                }
                // The selected value must be non-empty and must come from the watch. It goes
                // through the same package callback as launch_package, with exercise/ prefixed, so
                // 1 becomes exercise/1.
                QuickLaunchConstants.QUICK_LAUNCH_EXERCISE_PATH -> {
                    logDataItemInformation(item, dataMapItem)
                    if (dataMap.containsKey(QuickLaunchConstants.QUICK_LAUNCH_SELECTED_KEY)) {
                        val quickLaunchExercisePackage: String =
                            dataMap.getString(QuickLaunchConstants.QUICK_LAUNCH_SELECTED_KEY) ?: ""
                        if (quickLaunchExercisePackage.isNotEmpty()) {

                            val from = dataMap.getString(QuickLaunchConstants.QUICK_LAUNCH_DATA_ITEM_FROM_KEY) ?: ""
                            if (from == QuickLaunchConstants.QUICK_LAUNCH_DATA_ITEM_FROM_VALUE_WATCH) {
                                QLLog.I(
                                    TAG,
                                    "processQuickLaunchDataItem()",
                                    "quickLaunchExercisePackage: $quickLaunchExercisePackage, from: $from"
                                )
                                mListener?.onQuickLaunchPackageChange(
                                    item.uri.host ?: return,
                                    "exercise/$quickLaunchExercisePackage"
                                )
                            }
                        }
                    }
                }
                // The package name is forwarded unchanged when it is non-empty and sent from the
                // watch. An empty or missing value is dropped without a log line.
                QuickLaunchConstants.QUICK_LAUNCH_PACKAGE_PATH -> {
                    logDataItemInformation(item, dataMapItem)
                    if (dataMap.containsKey(QuickLaunchConstants.QUICK_LAUNCH_PACKAGE_KEY)) {
                        val quickLaunchPackage: String =
                            dataMap.getString(QuickLaunchConstants.QUICK_LAUNCH_PACKAGE_KEY) ?: ""
                        if (quickLaunchPackage.isNotEmpty()) {

                            val from = dataMap.getString(QuickLaunchConstants.QUICK_LAUNCH_DATA_ITEM_FROM_KEY) ?: ""
                            if (from == QuickLaunchConstants.QUICK_LAUNCH_DATA_ITEM_FROM_VALUE_WATCH) {
                                QLLog.I(
                                    TAG,
                                    "processQuickLaunchDataItem()",
                                    "quickLaunchPackage: $quickLaunchPackage, from: $from"
                                )
                                mListener?.onQuickLaunchPackageChange(item.uri.host ?: return, quickLaunchPackage)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The error is logged with its message and stack trace and is not rethrown.
            QLLog.I(TAG, "processQuickLaunchDataItem()", "Error: ${e.message}")
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "QuickLaunchDataReceiver"
        /**
         * Static, so every service instance and the caller of setListener share one listener. Null
         * disables all callbacks.
         */
        var mListener: IQuickLaunchDataChange? = null
        /**
         * Replaces the current listener. Passing null clears it, after which items are still
         * parsed and logged but reach no listener.
         */
        fun setListener(listener: IQuickLaunchDataChange?) {
            mListener = listener
        }
    }
}
