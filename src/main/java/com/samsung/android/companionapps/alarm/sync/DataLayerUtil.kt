/*
 * Mirrors the phone's alarms, alarm groups, notification settings, clock data and holiday data
 * into the Wearable data layer, and sends alarm event messages to connected watch nodes. Alarm
 * sync compares AlarmDataUtil's list with the alarm items already in the data layer. Group sync
 * deletes every group item and puts the full list again. Both refreshes run on Dispatchers.Default
 * and coordinate through volatile flag pairs checked under the companion object's monitor, so
 * requests made mid-run collapse into one extra run. Methods calling Tasks.await block and need a
 * worker thread; message senders fetch nodes asynchronously and report each successful send to a
 * listener.
 */
package com.samsung.android.companionapps.alarm.sync

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.annotation.WorkerThread
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.alarm.model.AlarmGroupEntity
import com.samsung.android.companionapps.alarm.model.AlarmItemModel
import com.samsung.android.companionapps.alarm.model.AlarmItemWatch
import com.samsung.android.companionapps.alarm.model.AlarmJsonDataModel
import com.samsung.android.companionapps.alarm.model.AlarmNotificationSettings
import com.samsung.android.companionapps.alarm.model.ClockDataItem
import com.samsung.android.companionapps.alarm.model.ClockPackageInfo
import com.samsung.android.companionapps.alarm.model.HolidayItem
import com.samsung.android.companionapps.alarm.model.WatchInfoUtil
import com.samsung.android.companionapps.alarm.util.AlarmDataUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps alarm data in the Wearable data layer in sync and sends alarm messages to connected watches.
 */
class DataLayerUtil {
    companion object {
        private const val TAG = "C_AlarmDataLayerUtil"
        /**
         * Seconds given to every timed Tasks.await in this class. A task still pending after 30
         * seconds makes await throw, and each caller catches and logs that.
         */
        const val TASK_TIMEOUT: Long = 30

        /**
         * Paths built on /c_alarm are the ones this class writes to the data layer or sends as
         * messages; DATA_WATCH_ALARM_RESTORE also uses this prefix.
         */
        private const val PATH_PREFIX_MOBILE = "/c_alarm"

        const val DATA_ALARM_CLOCKPACKAGE_INFO_PATH = PATH_PREFIX_MOBILE + "/clockpackage_info"
        /**
         * The alarm scans match this as a substring of item URIs. It never occurs in the group
         * path /c_alarm/groupItem, so those scans never pick up group items.
         */
        private const val DATA_ALARM_ITEM_PATH_PREFIX = PATH_PREFIX_MOBILE + "/item"
        /**
         * Filled with an integer, e.g. String.format(DATA_ALARM_ITEM_PATH_FORMAT, 7) gives
         * /c_alarm/item/7.
         */
        const val DATA_ALARM_ITEM_PATH_FORMAT = DATA_ALARM_ITEM_PATH_PREFIX + "/%d"
        const val DATA_ALARM_CLOCK_DATA_PATH = PATH_PREFIX_MOBILE + "/sort_order"
        /**
         * Data-map key holding the JSON of one alarm; the scans read it back with
         * AlarmItemModel.fromJson.
         */
        const val ALARM_JSON_KEY = "alarmItem"
        const val ALARM_GROUPS_JSON_KEY = "groupEntity"
        const val DATA_WATCH_ALARM_RESTORE = PATH_PREFIX_MOBILE + "/restore_watch_alarm"
        /**
         * A single fixed path, so each sendNotificationSettings put replaces the previous settings
         * item instead of adding another one.
         */
        private const val DATA_ALARM_NOTIFICATION_SETTINGS_MAP = PATH_PREFIX_MOBILE + "/noti_map"
        /**
         * updateGroupsInfoInDataLayer matches this as a substring and deletes every item under it
         * before putting the current groups.
         */
        private const val DATA_GROUP_ITEM_PATH_PREFIX = PATH_PREFIX_MOBILE + "/groupItem"
        const val DATA_GROUP_ITEM_PATH_FORMAT = DATA_GROUP_ITEM_PATH_PREFIX + "/%d"

        const val DATA_ALARM_PHONE_CHINA_DB_UPDATE = PATH_PREFIX_MOBILE + "/resp_china"
        const val DATA_ALARM_PHONE_KOREA_JAPAN_DB_UPDATE = PATH_PREFIX_MOBILE + "/resp_korea_japan"
        /**
         * These are message paths, not data items. /for_watch and /ref_list go to every connected
         * node and /del_item to one node. /started, /muted, /stopped and /snoozeChanged go only to
         * nodes whose alarm app notification is enabled.
         */
        private const val PATH_MOBILE_FORWARD_TO_WATCH = PATH_PREFIX_MOBILE + "/for_watch"
        private const val PATH_MOBILE_REFRESH_ALARM_LIST = PATH_PREFIX_MOBILE + "/ref_list"
        private const val PATH_MOBILE_DELETE_EXTRA_ITEM = PATH_PREFIX_MOBILE + "/del_item"
        private const val PATH_MOBILE_ALARM_STARTED = PATH_PREFIX_MOBILE + "/started"
        private const val PATH_MOBILE_ALARM_MUTED = PATH_PREFIX_MOBILE + "/muted"
        private const val PATH_MOBILE_ALARM_STOPPED = PATH_PREFIX_MOBILE + "/stopped"
        private const val PATH_MOBILE_ALARM_SNOOZE_CHANGED = PATH_PREFIX_MOBILE + "/snoozeChanged"

        /**
         * Of the /w_alarm constants, only WATCH_CAPABILITY is used inside this class, as the
         * capability that getAllConnectedWatchesInfo and restoreWatchAlarmData look up.
         */
        private const val PATH_PREFIX_WATCH = "/w_alarm"
        const val PATH_WATCH_ALARM_DISMISS = PATH_PREFIX_WATCH + "/dismiss"
        const val PATH_WATCH_ALARM_SNOOZE = PATH_PREFIX_WATCH + "/snooze"
        const val PATH_WATCH_ALARM_ADD = PATH_PREFIX_WATCH + "/addwear"
        const val PATH_WATCH_ALARM_EDIT = PATH_PREFIX_WATCH + "/edit"
        const val PATH_WATCH_ALARM_EDIT_WEAR = PATH_PREFIX_WATCH + "/editwear"
        const val PATH_WATCH_ALARM_DELETE = PATH_PREFIX_WATCH + "/delete"
        const val PATH_WATCH_ALARM_DELETE_WEAR = PATH_PREFIX_WATCH + "/deletewear"
        const val PATH_WATCH_ALARM_RESET_WEAR_DB = PATH_PREFIX_WATCH + "/resetweardb"
        const val PATH_WATCH_ALARM_UPDATE = PATH_PREFIX_WATCH + "/update"
        const val DATA_WATCH_ALARMWATCH_INFO = PATH_PREFIX_WATCH + "/alarmwatch_info"
        const val PATH_WATCH_ALARM_SET = PATH_PREFIX_WATCH + "/set"
        const val PATH_WATCH_FORWARD_TO_CLOCK = PATH_PREFIX_WATCH + "/for_clock"
        const val PATH_WATCH_OPEN_NOTI_SETTINGS = PATH_PREFIX_WATCH + "/noti_set"
        const val PATH_WATCH_REQUEST_CHINA_DB_UPDATE = PATH_PREFIX_WATCH + "/req_china"
        const val PATH_WATCH_REQUEST_HOLIDAY_DB_UPDATE = PATH_PREFIX_WATCH + "/req_korea_japan"
        const val PATH_WATCH_REQUEST_OPEN_SETTING_CHINA_HOLIDAY_UPDATE = PATH_PREFIX_WATCH + "/req_china_holiday_update"
        const val PATH_WATCH_REQUEST_INSTALL_CALENDAR = PATH_PREFIX_WATCH + "/install_calendar"

        const val WATCH_CAPABILITY = PATH_PREFIX_WATCH + "/capability"

        /**
         * True while an alarm refresh is queued or running. refreshAlarmData sets it and
         * refreshAlarmDataHelper clears it, both while holding the companion object's monitor;
         * volatile makes the latest write visible to any thread reading it.
         */
        @Volatile
        var refreshAlarmDataRunning: Boolean = false
            set(value) {
                // Logged after the write, so the log shows the new value.
                field = value
                Log.d(TAG, "refreshAlarmDataRunning = $refreshAlarmDataRunning")
            }

        /**
         * Set when refreshAlarmData is called during a run. Any number of such calls collapse into
         * one follow-up run, because the helper checks and clears this flag only once, at its end.
         */
        @Volatile
        var reRunRefreshAlarmData: Boolean = false
            set(value) {
                field = value
                Log.d(TAG, "reRunRefreshAlarmData = $reRunRefreshAlarmData")
            }

        /**
         * Same protocol as refreshAlarmDataRunning but for groups: set in refreshGroupsData and
         * cleared in addRefreshGroupData. Unlike the alarm flags, these have no logging setter.
         */
        @Volatile
        var refreshGroupsDataRunning: Boolean = false

        /**
         * Pending-rerun flag for groups, consumed by addRefreshGroupData.
         */
        @Volatile
        var reRunRefreshGroupsData: Boolean = false

        /**
         * Blocks without a timeout until the connected-node query completes and returns the nodes.
         * Any failure is logged and becomes an empty list, including the exception Tasks.await
         * throws on the main thread. An empty result therefore does not tell "no watch" apart from
         * "query failed".
         */
        fun getNodes(context: Context): List<Node> {
            val wearableListTask = Wearable.getNodeClient(context).connectedNodes
            return try {
                com.google.android.gms.tasks.Tasks.await(wearableListTask)!!
            } catch (e: Exception) {
                Log.i(TAG, "Exception: $e")
                arrayListOf()
            }
        }

        /**
         * Asynchronous overload used by the message senders. Only a success listener is attached,
         * so if the node query fails the callback never runs and nothing is sent or logged.
         */
        private fun getNodes(
            context: Context,
            nodesCallback: OnSuccessListener<List<Node>>
        ) {
            Wearable.getNodeClient(context).connectedNodes.addOnSuccessListener(nodesCallback)
        }

        /**
         * Puts every alarm, urgent, without waiting for the results, so it returns at once. Only
         * successes are logged; a failed put leaves no trace.
         */
        private fun addAllAlarmData(
            context: Context,
            alarmList: ArrayList<AlarmItemModel>
        ) {
            Log.i(TAG, "addAlarmDataItems")
            val dataClient = Wearable.getDataClient(context)
            alarmList.forEach { item ->
                dataClient.putDataItem(item.createDataItem().asPutDataRequest().setUrgent())
                    .addOnSuccessListener {
                        Log.i(TAG, "addAlarmDataItems success item = $item")
                    }
            }
        }

        /**
         * Puts the given alarms one at a time, waiting up to TASK_TIMEOUT seconds for each. A
         * failure or timeout is logged and the loop moves on, so one bad item does not stop the
         * others. The waits make this a worker-thread method; it is called from
         * refreshAlarmDataHelper on Dispatchers.Default.
         */
        private fun addUpdateAlarmData(
            context: Context,
            alarmList: ArrayList<AlarmItemModel>
        ) {
            Log.i(TAG, "addUpdateAlarmData $alarmList")
            val dataClient = Wearable.getDataClient(context)
            alarmList.forEach { item ->
                val putDataItemTask = dataClient.putDataItem(item.createDataItem().asPutDataRequest().setUrgent())
                try {
                    com.google.android.gms.tasks.Tasks.await(
                            putDataItemTask,
                            TASK_TIMEOUT,
                            TimeUnit.SECONDS
                    )
                    Log.i(TAG, "addUpdateAlarmData success item = $item")
                } catch (e: Exception) {
                    Log.w(TAG, "addUpdateAlarmData $e")
                }
            }
        }

        /**
         * Removes the data items of alarms whose ids are in alarmIdList. It reads the whole
         * data-item set of the app, keeps URIs containing the alarm item prefix and parses each
         * item's JSON to get its id. It then deletes by the item's own URI, so it works whatever
         * exact path each item was written under.
         */
        private fun deleteAlarmData(
            context: Context,
            alarmIdList: ArrayList<Int>
        ) {
            Log.i(TAG, "deleteAlarmData $alarmIdList")
            val dataClient = Wearable.getDataClient(context)
            // Query every data item of this app
            val dataItems = dataClient.dataItems

            var dataItemBuffer: DataItemBuffer? = null
            // The query and each delete are awaited up to TASK_TIMEOUT seconds. A failed delete is
            // caught by the inner handler and the scan continues. An exception anywhere else ends
            // the scan early, such as a missing alarmItem string failing the !! check.
            try {
                dataItemBuffer = com.google.android.gms.tasks.Tasks.await(dataItems, TASK_TIMEOUT, TimeUnit.SECONDS)
                for (dataItem in dataItemBuffer) {
                    val uri = dataItem.getUri()

                    if (uri.toString().contains(DATA_ALARM_ITEM_PATH_PREFIX)) {
                        // freeze gives a copy of the item that does not depend on the buffer,
                        // which is released in finally.
                        val dataMap = DataMapItem.fromDataItem(dataItem.freeze()).dataMap
                        val alarmItemModel = AlarmItemModel.fromJson(dataMap.getString(ALARM_JSON_KEY)!!)
                        // Example: with alarmIdList [3, 5], an item whose JSON holds mAlarmId 5 is
                        // deleted and one holding 4 is kept.
                        if (alarmIdList.contains(alarmItemModel.mAlarmId)) {
                            try {
                                com.google.android.gms.tasks.Tasks.await(
                                        dataClient.deleteDataItems(uri),
                                        TASK_TIMEOUT,
                                        TimeUnit.SECONDS
                                )
                                Log.i(TAG, "deleteAlarmData uri = $uri")
                            } catch (e: Exception) {
                                Log.e(TAG, "deleteAlarmData inner $e")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "deleteAlarmData $e")
            } finally {
                // Runs on every path, including after a timeout or exception; the buffer stays
                // null if the query itself failed, hence the safe call.
                dataItemBuffer?.release()
            }
        }

        /**
         * Returns the items of newList that have no isEqualTo match anywhere in oldList, i.e. new
         * or changed alarms. Example: old [A, B] and new [A', B, C], where A' is A edited so
         * isEqualTo no longer matches, gives [A', C]. Costs one comparison per old/new pair.
         */
        private fun getAddUpdateItems(
            oldList: ArrayList<AlarmItemModel>,
            newList: ArrayList<AlarmItemModel>
        ): ArrayList<AlarmItemModel> {
            val addUpdateItems = ArrayList<AlarmItemModel>()

            newList.forEach { newItem ->
                var found = false
                oldList.forEach { oldItem ->
                    if (newItem.isEqualTo(oldItem)) {
                        found = true
                        // return@forEach only ends this lambda call, so the inner loop still
                        // visits the remaining old items. found is already true, so the result is
                        // unchanged.
                        return@forEach
                    }
                }
                if (!found) {
                    addUpdateItems.add(newItem)
                }
            }
            return addUpdateItems
        }

        /**
         * Reads every alarm item under the alarm prefix, waiting up to TASK_TIMEOUT seconds, and
         * parses each item's JSON. On any exception it logs and returns what it parsed before the
         * failure, possibly an empty list. refreshAlarmDataHelper then treats the data layer as
         * empty: it deletes nothing and puts every phone alarm again.
         */
        private fun getAllAlarmsInDataLayer(context: Context): ArrayList<AlarmItemModel> {
            val allAlarmItems = ArrayList<AlarmItemModel>()

            // 1: match by path prefix
            val dataItems = Wearable.getDataClient(context).getDataItems(createUri(DATA_ALARM_ITEM_PATH_PREFIX), DataClient.FILTER_PREFIX)
            var dataItemBuffer: DataItemBuffer? = null
            try {
                dataItemBuffer = com.google.android.gms.tasks.Tasks.await(dataItems, TASK_TIMEOUT, TimeUnit.SECONDS)
                for (dataItem in dataItemBuffer) {
                    val uri = dataItem.getUri()

                    // FILTER_PREFIX already limits the query to this prefix; this substring test
                    // repeats the check on each returned URI.
                    if (uri.toString().contains(DATA_ALARM_ITEM_PATH_PREFIX)) {
                        Log.i(TAG, "getAllAlarmsInDataLayer datalayer uri=$uri")
                        val dataMap = DataMapItem.fromDataItem(dataItem.freeze()).dataMap
                        val alarmItemModel = AlarmItemModel.fromJson(dataMap.getString(ALARM_JSON_KEY)!!)
                        allAlarmItems.add(alarmItemModel)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "getAllAlarmsInDataLayer $e")
            } finally {
                dataItemBuffer?.release()
            }

            return allAlarmItems
        }

        /**
         * Returns the ids of old alarms that have no equal mAlarmId in newList; content changes do
         * not count here. Example: old ids [1, 2, 3] and new ids [2, 3, 4] give [1]. An id
         * repeated in oldList is reported once per occurrence.
         */
        private fun getDeletedItems(
            oldList: ArrayList<AlarmItemModel>,
            newList: ArrayList<AlarmItemModel>
        ): ArrayList<Int> {
            val deletedItems = ArrayList<Int>()

            // Get all newAlarmItem's ids in newList
            val newAlarmItemIdList = ArrayList<Int>()
            newList.forEach { newAlarmItem ->
                newAlarmItemIdList.add(newAlarmItem.mAlarmId)
            }

            oldList.forEach { oldAlarmItem ->
                if (!newAlarmItemIdList.contains(oldAlarmItem.mAlarmId)) {
                    deletedItems.add(oldAlarmItem.mAlarmId)
                }
            }
            return deletedItems
        }

        /**
         * One group refresh pass on Dispatchers.Default: it reads the phone's groups and rewrites
         * them in the data layer. Then, under the monitor refreshGroupsData also takes, it either
         * clears the rerun flag and launches one more pass or clears refreshGroupsDataRunning. A
         * request arriving just before the end is therefore not lost.
         */
        private fun addRefreshGroupData(
            context: Context
        ) {
            val allGroupItems = AlarmDataUtil.getAlarmGroupsData(context)
            updateGroupsInfoInDataLayer(context, allGroupItems)
            // this is the companion object, the same monitor used by refreshGroupsData and the
            // alarm refresh methods.
            synchronized(this) {
                if (reRunRefreshGroupsData) {
                    reRunRefreshGroupsData = false
                    CoroutineScope(Dispatchers.Default).launch {
                        addRefreshGroupData(context)
                    }
                } else {
                    refreshGroupsDataRunning = false
                }
            }
        }

        /**
         * Replaces all group items in two phases: it first deletes every item under the group
         * prefix, then puts each group in considerList, awaiting each call up to TASK_TIMEOUT
         * seconds. Between the phases the data layer holds no groups. A failed query is logged but
         * the puts still run; a failed single delete or put is logged and skipped. An empty
         * considerList leaves no group items.
         */
        private fun updateGroupsInfoInDataLayer(context: Context, considerList: ArrayList<AlarmGroupEntity>) {
            val dataClient = Wearable.getDataClient(context)
            // 1: match by path prefix
            val dataItems = dataClient.getDataItems(createUri(DATA_GROUP_ITEM_PATH_PREFIX), DataClient.FILTER_PREFIX)
            var dataItemBuffer: DataItemBuffer? = null
            // Delete all existing Groups from datalayer
            try {
                dataItemBuffer = com.google.android.gms.tasks.Tasks.await(dataItems, TASK_TIMEOUT, TimeUnit.SECONDS)
                for (dataItem in dataItemBuffer) {
                    val uri = dataItem.getUri()
                    if (uri.toString().contains(DATA_GROUP_ITEM_PATH_PREFIX)) {
                        try {
                            val deleteResponse = dataClient.deleteDataItems(uri)
                            // Blocks until deleteItem call completes.
                            com.google.android.gms.tasks.Tasks.await(deleteResponse, TASK_TIMEOUT, TimeUnit.SECONDS)
                        } catch (e: Exception) {
                            Log.e(TAG, "deleteGroupsData inner ${e.message}")
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "updateGroupsInfoInDataLayer ${e.message}")
            } finally {
                // Released before the puts start, on every path.
                dataItemBuffer?.release()
            }
            // Add all groups in considerList in datalayer
            considerList.forEach { item ->
                // Add the data to data layer
                val dataItemRequest = item.createDataItem().asPutDataRequest().setUrgent()
                val groupPathItemTask = dataClient.putDataItem(dataItemRequest)
                try {
                    com.google.android.gms.tasks.Tasks.await(groupPathItemTask, TASK_TIMEOUT, TimeUnit.SECONDS)
                } catch (e: Exception) {
                    Log.e(TAG, "Add Group DATA exception: ${e.message}")
                }
            }
        }

        /**
         * Fetches connected nodes asynchronously, then hands the list to sendMessageToAllNodes.
         * Nothing is sent if the node query fails.
         */
        private fun sendMessageToAll(
            context: Context,
            path: String,
            data: String,
            listener: OnSuccessListener<Int>
        ) {
            Log.i(TAG, "sendMessageToAll path = $path data = $data")
            getNodes(context, OnSuccessListener { nodes ->
                sendMessageToAllNodes(context, path, data, listener, nodes)
            })
        }

        /** The node list has arrived (also SyncSendCallback kind 0): one send per node. */
        fun sendMessageToAllNodes(
            context: Context,
            path: String,
            data: String,
            listener: OnSuccessListener<Int>,
            nodes: List<Node>
        ) {
            // With no connected node, nothing is sent and the listener is never called.
            if (nodes.isEmpty()) {
                Log.e(TAG, "No nodes found")
                return
            }
            // data is sent as its UTF-8 bytes from toByteArray. listener runs on the main thread
            // once per node whose send succeeds and receives that send's Int result. Each failure
            // is logged separately.
            val messageClient = Wearable.getMessageClient(context)
            for (node in nodes) {
                Log.i(TAG, "sendMessage to node = ${node.displayName} id = ${node.id}")
                val sendMessageTask = messageClient.sendMessage(node.id, path, data.toByteArray())
                sendMessageTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
                sendMessageTask.addOnFailureListener { onSendMessageToAllFailure(it) }
            }
        }

        /**
         * Like sendMessageToAll, but skips a node, with a log line, when
         * settings.getAlarmAppEnable(node.id, true) returns false. Only successes are reported, to
         * listener on the main thread; these sends have no failure handler.
         */
        private fun sendMessageToOnlyNotificationEnabled(
            context: Context,
            path: String,
            data: String,
            listener: OnSuccessListener<Int>
        ) {
            Log.d(TAG, "sendMessageToOnlyNotificationEnabled path = $path data = $data")
            val settings = AlarmNotificationSettings.getInstance()
            getNodes(context, OnSuccessListener { nodes ->
                if (nodes.isEmpty()) {
                    Log.e(TAG, "No nodes found")
                    return@OnSuccessListener
                }
                val messageClient = Wearable.getMessageClient(context)
                for (node in nodes) {
                    if (settings.getAlarmAppEnable(node.id, true)) {
                        Log.i(TAG, "sendMessage to node = ${node.displayName} id = ${node.id}")
                        val sendMessageTask = messageClient.sendMessage(node.id, path, data.toByteArray())
                        sendMessageTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
                    } else {
                        Log.i(TAG, "don't sendMessage to node = ${node.displayName} id = ${node.id} notification off")
                    }
                }
            })
        }

        /**
         * Sends to one node id without checking that it is connected. Success goes to listener on
         * the main thread and failure to onSendMessageToNodeFailure.
         */
        private fun sendMessageToNode(
            context: Context,
            path: String,
            data: String,
            nodeId: String,
            listener: OnSuccessListener<Int>
        ) {
            Log.i(TAG, "sendMessageToNode path = $path data = $data nodeId=$nodeId")
            val sendMessageTask = Wearable.getMessageClient(context).sendMessage(nodeId, path, data.toByteArray())
            sendMessageTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
            sendMessageTask.addOnFailureListener { onSendMessageToNodeFailure(it) }
        }

        /**
         * Failure handlers for the sends; they only log.
         */
        fun onSendMessageToAllFailure(e: Exception) {
            Log.e(TAG, "sendMessageToAll failure=$e")
        }

        fun onSendMessageToNodeFailure(e: Exception) {
            Log.e(TAG, "sendMessageToNode failure=$e")
        }

        /**
         * Success listener for restoreWatchAlarmData; result is ignored.
         */
        fun onRestoreWatchAlarmDataSuccess(result: Int?) {
            Log.i("ALARM_BNR_C_AlarmDataLayerUtil", "restoreWatchAlarmData: success")
        }

        /**
         * Wraps the per-node enable map in a NotificationSettings model and puts its JSON string,
         * urgent, under key noti_data at the notification-settings path. The default argument is
         * evaluated on each call that omits it, so the map reflects the settings at call time.
         * Success is logged through onSendNotificationSettingsSuccess.
         */
        fun sendNotificationSettings(
            context: Context,
            appEnableNodesMap: HashMap<String, Boolean> = AlarmNotificationSettings.getInstance().getAppEnableNodesMap(context)
        ) {
            Log.i(TAG, "sendNotificationSettings")
            val notificationSettings = AlarmJsonDataModel.NotificationSettings(appEnableNodesMap)
            Log.i(TAG, "Notification settings data = ${notificationSettings.toJSON()}")
            val putDataMapRequest = PutDataMapRequest.create(DATA_ALARM_NOTIFICATION_SETTINGS_MAP).apply {
                dataMap.putString("noti_data", notificationSettings.toJSON().toString())
            }
            val putDataRequest = putDataMapRequest.asPutDataRequest()
            putDataRequest.setUrgent()

            val wearableListTask = Wearable.getDataClient(context).putDataItem(putDataRequest)

            wearableListTask
                    .addOnSuccessListener { onSendNotificationSettingsSuccess(it) }
        }

        /**
         * Wraps sortOrderType and extras in a ClockDataItem and puts the item it creates, urgent,
         * without waiting. extras may be null and is passed on as is.
         */
        fun addClockDataItem(
            context: Context,
            sortOrderType: Int,
            extras: String?
        ) {
            val dataClient = Wearable.getDataClient(context)
            val clockDataItem = ClockDataItem(sortOrderType, extras)
            dataClient.putDataItem(clockDataItem.createDataItem().asPutDataRequest().setUrgent())
                .addOnSuccessListener {
                    Log.i(TAG, "addClockDataItem success = $clockDataItem")
                }
        }

        /**
         * Puts the data item of ClockPackageInfo.INSTANCE, urgent, without waiting;
         * onAddClockPackageInfoSuccess logs the success.
         */
        fun addClockPackageInfo(
                context: Context
        ) {
            val dataClient = Wearable.getDataClient(context)
            dataClient.putDataItem(ClockPackageInfo.INSTANCE.createDataItem().asPutDataRequest().setUrgent())
                    .addOnSuccessListener { onAddClockPackageInfoSuccess(it) }
        }

        // The data items' success callbacks; they return Unit as a value for the Java dispatchers.
        fun onSendNotificationSettingsSuccess(dataItem: DataItem?): Any {
            Log.i(TAG, "sendNotificationSettings Success")
            return Unit
        }

        fun onAddClockPackageInfoSuccess(dataItem: DataItem?): Any {
            Log.i(TAG, "addClockPackageInfo success = ${ClockPackageInfo.INSTANCE}")
            return Unit
        }

        // The success listeners of CallbackDispatcher (types 10 to 15) hand the task's result to
        // the function they were made with: the data item puts (e_2), the holiday and China
        // database sends (HolidaySyncCallback), the clock settings results (FunctionDispatcher).
        fun onDataItemsLoaded(function: Function1<Any?, Any?>, result: Any?) {
            // Each of these six helpers only calls function with result and drops its return
            // value; they differ only in name.
            function.invoke(result)
        }

        fun onDataItemsSent(function: Function1<Any?, Any?>, result: Any?) {
            function.invoke(result)
        }

        fun onSyncSent(function: Function1<Any?, Any?>, result: Any?) {
            function.invoke(result)
        }

        fun onSyncLoaded(function: Function1<Any?, Any?>, result: Any?) {
            function.invoke(result)
        }

        fun onActivityLoaded(function: Function1<Any?, Any?>, result: Any?) {
            function.invoke(result)
        }

        fun onActivitySent(function: Function1<Any?, Any?>, result: Any?) {
            function.invoke(result)
        }

        /**
         * Blocking check: loads all alarms from the data layer and returns true at the first one
         * whose mAlarmId equals alarmId. False covers both "not present" and a failed or timed-out
         * query, since getAllAlarmsInDataLayer returns an empty list then.
         */
        fun isAlarmIdInDataLayer(context: Context, alarmId: Int): Boolean {
            val alarmListInDataLayer = getAllAlarmsInDataLayer(context)
            if (alarmListInDataLayer.isNotEmpty()) {
                alarmListInDataLayer.forEach { item ->
                    if (item.mAlarmId == alarmId) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Full resync, run on a worker thread. Settings are put first, without waiting. All alarm
         * items are then deleted, each delete awaited up to TASK_TIMEOUT seconds, before
         * addAllAlarmData issues the fresh puts. Groups are refreshed only when
         * AlarmDataUtil.isAlarmGroupInWatchSupported is true, through the same coalescing path as
         * any other group refresh.
         */
        @WorkerThread
        fun initAlarmData(context: Context) {
            sendNotificationSettings(context)
            deleteAllAlarmData(context)
            // Add all data (for initialization).
            addAllAlarmData(context, AlarmDataUtil.getAllAlarmsData(context))
            if (AlarmDataUtil.isAlarmGroupInWatchSupported()) {
                refreshGroupsData(context)
            }
        }

        /**
         * Starts a refresh unless one is already running; in that case it only marks a rerun.
         * Example: call 1 starts a run and calls 2 and 3 during it both set reRunRefreshAlarmData.
         * When the run ends, the helper clears the flag and runs once more, reading the phone data
         * afresh. Returns at once; the work runs on Dispatchers.Default.
         */
        fun refreshAlarmData(context: Context) {
            synchronized(this) {
                if (refreshAlarmDataRunning) {
                    reRunRefreshAlarmData = true
                } else {
                    refreshAlarmDataRunning = true
                    CoroutineScope(Dispatchers.Default).launch {
                        refreshAlarmDataHelper(context)
                    }
                }
            }
        }

        /**
         * Group counterpart of refreshAlarmData, with the same running/rerun protocol, ending in
         * addRefreshGroupData.
         */
        fun refreshGroupsData(context: Context) {
            Log.i(TAG, "refreshGroupsData()")
            synchronized(this) {
                if (refreshGroupsDataRunning) {
                    reRunRefreshGroupsData = true
                } else {
                    refreshGroupsDataRunning = true
                    CoroutineScope(Dispatchers.Default).launch {
                        addRefreshGroupData(context)
                    }
                }
            }
        }

        /**
         * One alarm sync pass. Ids present in the data layer but absent on the phone are deleted,
         * then phone alarms with no isEqualTo match in the data layer are put. Both lists are
         * snapshots taken at the start. Example: data-layer ids [1, 2] and phone ids [2, 3], with
         * 2 unchanged: id 1 is deleted and only 3 is put.
         */
        private fun refreshAlarmDataHelper(context: Context) {
            val allAlarmsData = AlarmDataUtil.getAllAlarmsData(context)
            val allAlarmsInDataLayer = getAllAlarmsInDataLayer(context)
            deleteAlarmData(context, getDeletedItems(allAlarmsInDataLayer, allAlarmsData))
            addUpdateAlarmData(context, getAddUpdateItems(allAlarmsInDataLayer, allAlarmsData))
            // Checked under the monitor refreshAlarmData takes. A request that set the rerun flag
            // before this block is honoured here; one arriving after it finds
            // refreshAlarmDataRunning false and starts its own run.
            synchronized(this) {
                if (reRunRefreshAlarmData) {
                    reRunRefreshAlarmData = false
                    CoroutineScope(Dispatchers.Default).launch {
                        refreshAlarmDataHelper(context)
                    }
                } else {
                    refreshAlarmDataRunning = false
                }
            }
        }

        /**
         * Blocking: reads every data item of the app and deletes each whose URI contains the alarm
         * item prefix, waiting up to TASK_TIMEOUT seconds per delete. A failed delete is logged
         * and the scan goes on; a failed query is logged and nothing is deleted. Items under the
         * group and notification-settings paths are left in place.
         */
        fun deleteAllAlarmData(context: Context) {
            val dataClient = Wearable.getDataClient(context)
            // Query every data item of this app
            val dataItems = dataClient.dataItems

            var dataItemBuffer: DataItemBuffer? = null
            try {
                dataItemBuffer = com.google.android.gms.tasks.Tasks.await(dataItems, TASK_TIMEOUT, TimeUnit.SECONDS)
                for (dataItem in dataItemBuffer) {
                    val uri = dataItem.getUri()

                    if (uri.toString().contains(DATA_ALARM_ITEM_PATH_PREFIX)) {
                        Log.i(TAG, "deleteAllItems uri = $uri")
                        try {
                            com.google.android.gms.tasks.Tasks.await(dataClient.deleteDataItems(uri), TASK_TIMEOUT, TimeUnit.SECONDS)
                        } catch (e: Exception) {
                            Log.e(TAG, "deleteAllItems inner $e")
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "deleteAllItems $e")
            } finally {
                dataItemBuffer?.release()
            }
        }

        /**
         * Blocking: asks for reachable nodes that advertise WATCH_CAPABILITY. The loop breaks
         * after adding the first nearby node, so the list holds at most one entry. It is empty
         * when no node is nearby or the query fails or times out.
         */
        fun getAllConnectedWatchesInfo(context: Context): ArrayList<WatchInfoUtil.WatchInfoItem> {
            val connectedWatches = ArrayList<WatchInfoUtil.WatchInfoItem>()
            val capabilityClient = Wearable.getCapabilityClient(context)
            try {
                // 1: reachable nodes only
                val capabilityInfo = com.google.android.gms.tasks.Tasks.await(
                        capabilityClient.getCapability(
                                WATCH_CAPABILITY,
                                CapabilityClient.FILTER_REACHABLE),
                        TASK_TIMEOUT,
                        TimeUnit.SECONDS
                )
                val connectedNodes = capabilityInfo.nodes
                for (connectedNode in connectedNodes) {
                    if (connectedNode.isNearby) {
                        val settings = AlarmNotificationSettings.getInstance()
                        // The name falls back to "Watch" when getBTAddress gives an empty value
                        // for the node or getAliasName returns null.
                        var watchName = "Watch"
                        val btAddress = settings.getBTAddress(connectedNode.id)
                        if (!TextUtils.isEmpty(btAddress)) {
                            watchName = SharedCommonUtils.getAliasName(btAddress) ?: "Watch"
                        }
                        Log.i(TAG, "Device Name = $watchName")
                        // The third field is left as an empty string.
                        connectedWatches.add(WatchInfoUtil.WatchInfoItem(
                            connectedNode.id,
                            watchName,
                            ""
                        ))
                        break
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "getAllConnectedWatchesInfo exception $e")
            }
            return connectedWatches
        }

        /**
         * Builds a URI with scheme wear, the given path and no authority, e.g.
         * createUri("/c_alarm/item") gives wear:/c_alarm/item. Used with FILTER_PREFIX to select
         * items by path prefix.
         */
        fun createUri(path: String): Uri = Uri.Builder().scheme("wear").path(path).build()

        /**
         * Sends the watch alarm list, as Gson JSON on DATA_WATCH_ALARM_RESTORE, to one node. It
         * sends only when that node is reachable, advertises WATCH_CAPABILITY and is nearby.
         */
        fun restoreWatchAlarmData(context: Context, alarmItemList: List<AlarmItemWatch>, watchNodeId: String) {
            // Shadowing copy, so an empty id can be replaced by the single connected node's id.
            var watchNodeId = watchNodeId
            Log.i("ALARM_BNR_C_AlarmDataLayerUtil", "restoreWatchAlarmData: alarm count = ${alarmItemList.size}")

            val capabilityClient = Wearable.getCapabilityClient(context)
            var isWatchAlive = false
            try {
                // 1: reachable nodes only
                val capabilityInfo = com.google.android.gms.tasks.Tasks.await(
                        capabilityClient.getCapability(WATCH_CAPABILITY, CapabilityClient.FILTER_REACHABLE),
                        TASK_TIMEOUT,
                        TimeUnit.SECONDS
                )
                // A given id must match a nearby reachable node. An empty id with more than one
                // reachable node returns at once. An empty id with exactly one reachable node
                // takes that node if it is nearby. Example: an empty id with two reachable nodes,
                // only one of them nearby, still returns early, because the count includes nodes
                // that are not nearby. Any exception leaves isWatchAlive false, so nothing is
                // sent.
                val connectedProductCount = capabilityInfo.nodes.size
                if (watchNodeId.isEmpty() && connectedProductCount>1) {
                    Log.i("ALARM_BNR_C_AlarmDataLayerUtil", "restoreWatchAlarmData: watchId not found in Intent and multiple watches are connected!!")
                    return
                }
                for (productNode in capabilityInfo.nodes) {
                    if (productNode.isNearby) {
                        // Matching the node ID to provision device by WatchId
                        if (productNode.id == watchNodeId) {
                            isWatchAlive = true  // watchId found in connected node
                            break
                        } else if (watchNodeId.isEmpty() && connectedProductCount==1) { // if only one watch connected using that
                            Log.i(TAG, "restoreWatchAlarmData: watchNodeId is empty, send data to current connected device")
                            watchNodeId = productNode.id
                            isWatchAlive = true
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w("ALARM_BNR_C_AlarmDataLayerUtil", "restoreWatchAlarmData: exception $e")
            }

            if (isWatchAlive) { // only send watchData to already connected watch
                sendMessageToNode(context, DATA_WATCH_ALARM_RESTORE, Gson().toJson(alarmItemList).toString(), watchNodeId, OnSuccessListener { onRestoreWatchAlarmDataSuccess(it) })
            } else {
                Log.i("ALARM_BNR_C_AlarmDataLayerUtil", "restoreWatchAlarmData: device is not connected!!")
            }
        }

        /**
         * Each enabled node gets an alarm-started JSON built from alarmItemModel and its wearing
         * state, plus a record with an empty string; each disabled node gets a "blocked" record
         * and no message. All records share epochTime, taken before the node query, so one alarm
         * start gives one record per node at the same time. Each record is inserted right after
         * its send is issued, not on success. listener runs on the main thread once per successful
         * send. With no nodes, nothing is recorded.
         */
        @WorkerThread
        fun sendMessageAlarmStartedAndInsertRecord(context: Context,
                                                   alarmItemModel: AlarmItemModel,
                                                   listener: OnSuccessListener<Int>) {
            Log.i(TAG, "sendMessageToOnlyNotificationEnabledAlarmStarted alarmItemModel = $alarmItemModel")
            val settings = AlarmNotificationSettings.getInstance()
            val epochTime = System.currentTimeMillis()
            getNodes(context, OnSuccessListener { nodes ->
                if (nodes.isEmpty()) {
                    Log.e(TAG, "No nodes found")
                } else {
                    Wearable.getMessageClient(context).apply {
                        nodes.forEach {
                            val appEnable = settings.getAlarmAppEnable(it.id, true)
                            if (appEnable) {
                                val alarmStartedJsonString = AlarmJsonDataModel.AlarmAlertNotification(alarmItemModel, settings.getWatchWearingState(it.id, true)).toJSON().toString()
                                Log.i(TAG, "sendMessage to node = ${it.displayName} id = ${it.id} data = $alarmStartedJsonString")
                                sendMessage(it.id, PATH_MOBILE_ALARM_STARTED, alarmStartedJsonString.toByteArray())
                                        .addOnSuccessListener(listener)
                                settings.insertNotificationRecord(epochTime, "", context)
                            } else {
                                Log.i(TAG, "don't sendMessage to node = ${it.displayName} id = ${it.id} notification off")
                                settings.insertNotificationRecord(epochTime, "blocked", context)
                            }
                        }
                    }
                }
            })
        }

        /**
         * Sends data on /c_alarm/for_watch to every connected node.
         */
        fun sendMessageAllForwardToWatch(context: Context, data: String, listener: OnSuccessListener<Int>) {
            sendMessageToAll(context, PATH_MOBILE_FORWARD_TO_WATCH, data, listener)
        }

        /**
         * Sends data on /c_alarm/ref_list to every connected node.
         */
        fun sendMessageAllForwardToWatchRefreshAlarmList(context: Context, data: String, listener: OnSuccessListener<Int>) {
            sendMessageToAll(context, PATH_MOBILE_REFRESH_ALARM_LIST, data, listener)
        }

        /**
         * Sends the id as decimal text, e.g. 42 becomes "42", to the single node nodeId.
         */
        fun sendMessageToNodeDeleteExtraItem(context: Context, id: Int, nodeId: String, listener: OnSuccessListener<Int>) {
            sendMessageToNode(context, PATH_MOBILE_DELETE_EXTRA_ITEM, id.toString(), nodeId, listener)
        }

        /**
         * Sends on /c_alarm/muted, skipping nodes with the alarm app notification disabled.
         * Returns at once, since the node query and the sends are asynchronous.
         */
        @WorkerThread
        fun sendMessageToOnlyNotificationEnabledAlarmMuted(
            context: Context,
            data: String,
            listener: OnSuccessListener<Int>
        ) {
            sendMessageToOnlyNotificationEnabled(
                context,
                PATH_MOBILE_ALARM_MUTED,
                data,
                listener
            )
        }
        /**
         * Same notification filter, on path /c_alarm/stopped.
         */
        @WorkerThread
        fun sendMessageToOnlyNotificationEnabledAlarmStopped(
            context: Context,
            data: String,
            listener: OnSuccessListener<Int>
        ) {
            sendMessageToOnlyNotificationEnabled(
                context,
                PATH_MOBILE_ALARM_STOPPED,
                data,
                listener
            )
        }

        /**
         * Same notification filter, on path /c_alarm/snoozeChanged.
         */
        @WorkerThread
        fun sendMessageToOnlyNotificationEnabledAlarmSnoozeChanged(
            context: Context,
            data: String,
            listener: OnSuccessListener<Int>
        ) {
            sendMessageToOnlyNotificationEnabled(
                context,
                PATH_MOBILE_ALARM_SNOOZE_CHANGED,
                data,
                listener
            )
        }

        /**
         * Puts the item from createDataItemKoreaJapan, urgent, without waiting;
         * onSendHolidayDBUpdateDataSuccess logs the success.
         */
        fun sendHolidayDBUpdateData(context: Context, holidayItem: HolidayItem) {
            Wearable.getDataClient(context)
                    .putDataItem(holidayItem.createDataItemKoreaJapan().asPutDataRequest().setUrgent())
                    .addOnSuccessListener { onSendHolidayDBUpdateDataSuccess(holidayItem, it) }
        }

        // The holiday puts' successes under the names HolidaySyncCallback calls them by; only
        // logged, Unit as a value for the Java function class.
        fun onSendHolidayDBUpdateDataSuccess(holidayItem: HolidayItem, dataItem: DataItem?): Any {
            Log.i(TAG, "sendHolidayDBUpdateData success = $holidayItem")
            return Unit
        }

        fun onSendChinaDBUpdateDataSuccess(holidayItem: HolidayItem, dataItem: DataItem?): Any {
            Log.i(TAG, "sendChinaDBUpdateData success = $holidayItem")
            return Unit
        }

        /**
         * Same pattern for the item from createDataItem; onSendChinaDBUpdateDataSuccess logs the
         * success.
         */
        fun sendChinaDBUpdateData(context: Context, holidayItem: HolidayItem) {
            Wearable.getDataClient(context)
                    .putDataItem(holidayItem.createDataItem().asPutDataRequest().setUrgent())
                    .addOnSuccessListener { onSendChinaDBUpdateDataSuccess(holidayItem, it) }
        }
    }
}
