/*
 * Serves the battery table through the ContentProvider query, insert, update and delete methods,
 * and answers call() requests to refresh, start or stop sync, and check support. The id of a watch
 * node with the battery-sync capability is cached in the "battery_pref" preferences. While that id
 * is empty, a background capability lookup is started and callers get "", which means not
 * supported, until the lookup saves an id and broadcasts. Messages go out through the Wearable
 * MessageClient and block the caller until the send task finishes. The path and payload format
 * depend on isOverWatchR for the cached node.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient.FILTER_REACHABLE
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.watchstatus.devicecare.ICompatibleRequest
import com.samsung.android.companionservice.watchstatus.devicecare.battery.BatteryInfoDbHelper.Companion.BATTERY_INFO_TABLE_NAME
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.BatteryBaseInfoMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.SyncBatteryInfoMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.util.DeviceCareCompanionUtils
import com.samsung.android.companionservice.watchstatus.devicecare.common.util.JsonUtils
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper

import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatteryInfoProvider : ContentProvider(), ICompatibleRequest.IBatteryInfo {

    /**
     * Set only in onCreate, so a CRUD call that arrives before onCreate throws because the
     * property is still uninitialised.
     */
    lateinit var db : SQLiteDatabase

    companion object {
        private const val TAG = "BatteryInfoProvider"

        /** The capability lookup's listeners (BatteryResultMapper, BatterySuccessListener, BatteryFailureListener call them too). */
        @JvmStatic
        fun mapCapabilityResult(capabilityInfo: CapabilityInfo): Any {
            Log.i(TAG, "pickBestNodeId: onSuccessListener " + capabilityInfo.nodes)
            return Unit
        }

        @JvmStatic
        fun logCapabilityFailure(exception: Exception) {
            Log.e(TAG, "pickBestNodeId: onFailureListener $exception")
        }

        @JvmStatic
        fun onCapabilitySuccess(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }
        /**
         * These column names also build the table in BatteryInfoDbHelper, so ContentValues keys
         * and projections must use them.
         */
        const val BT_ADDRESS = "_btAddress"
        const val BATTERY_LEVEL = "Level"
        const val BATTERY_STATUS = "Status"
        const val PSM_STATUS = "Psm"
        const val STORED_TIME = "Time"
        const val AUTHORITY = "com.samsung.android.heartplugin.BatteryInfoProvider"
        var AUTHORITY_URI: Uri = Uri.parse("content://$AUTHORITY")

        const val CAPABILITY_SUPPORT_BATTERY_INFO_SYNC = "support_battery_info_sync"

        const val METHOD_REFRESH = "refresh_info"
        /**
         * These are the result codes call() puts under KEY_RESULT.
         */
        const val EXTRA_RESULT_SUCCESS = 1
        const val EXTRA_RESULT_FAIL_UNAVAILABLE_METHOD = 2
        const val EXTRA_RESULT_FAIL_DEVICE_NOT_CONNECTED = 3
        const val EXTRA_RESULT_FAIL_NOT_SUPPORTED = 4

        const val METHOD_CHECK_SYNC_BATTERY_DATA_SUPPORTED_VERSION = "check_sync_battery_data_supported_version"
        const val METHOD_SYNC_REQUEST = "sync_request"
        const val KEY_SYNC_BATTERY_DATA = "sync_battery_data"
        const val KEY_RESULT = "result"

        /**
         * These values are read from extras under KEY_SYNC_BATTERY_DATA. A missing key reads as 0,
         * which means stop.
         */
        const val EXTRA_SYNC_START = 1
        const val EXTRA_SYNC_STOP = 0

    }

    override fun onCreate(): Boolean {
        Log.e(TAG, "onCreate ")
        // Opening the writable database runs BatteryInfoDbHelper.onCreate the first time, which
        // creates the table.
        db = BatteryInfoDbHelper(context).writableDatabase
        return true
    }

    private fun checkSyncBatteryDataSupportedVersion() : Int {
        // Any non-empty cached id counts as supported without checking that the node is reachable
        // now. With an empty cache, the first call returns 4 and starts a lookup, so a later call
        // can return 1.
        return when (pickBestNodeId()) {
            "" -> EXTRA_RESULT_FAIL_NOT_SUPPORTED
            else -> {
                // watch supported
                EXTRA_RESULT_SUCCESS
            }
        }
    }

    private fun getBestNodeFromCapabilityClient() {
        // Runs on the IO dispatcher so call() returns at once. The scope is not kept, so nothing
        // cancels the lookup.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val task =
                    Wearable.getCapabilityClient(context!!).getCapability(
                        CAPABILITY_SUPPORT_BATTERY_INFO_SYNC,
                        FILTER_REACHABLE
                    )
                // Both listeners only log. The result is taken from Tasks.await below.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener<CapabilityInfo> { capabilityInfo -> mapCapabilityResult(capabilityInfo) })
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureListener { exception -> logCapabilityFailure(exception) })

                // Blocks this coroutine for up to 30 seconds. A timeout or a failed task throws,
                // and the catch below logs it without saving an id.
                val capabilityInfo = Tasks.await(task, 30, TimeUnit.SECONDS)

                // Every nearby node overwrites the saved id and sends a broadcast, so with two
                // nearby nodes the later one stays stored and two broadcasts go out. With none,
                // nothing is saved and the next pickBestNodeId starts another lookup.
                for (node in capabilityInfo.nodes) {
                    if (node.isNearby) {
                        val nodeId = node.id
                        saveBestNodeId(nodeId)
                        sendBroadcastToOutside()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "pickBestNodeId $e")
            }
        }
    }

    private fun pickBestNodeId() : String {
        // get the nodeId from shared preference, if it is null or empty, just get from capability client
        val sharedPreferences = context?.getSharedPreferences("battery_pref", MODE_PRIVATE)
        val nodeId = sharedPreferences?.getString("supported_node_id", "")
        if (nodeId.isNullOrEmpty()) {
            // Starts the lookup without waiting for it, then falls through to return "".
            getBestNodeFromCapabilityClient()
        } else {
            return nodeId
        }
        // The empty string marks "no supported node" for every caller.
        return ""
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        Log.i(TAG, "call : $method")
        var result: Int
        val bundle = Bundle()
        // Method names match case-insensitively, so "REFRESH_INFO" also refreshes.
        if (METHOD_REFRESH.equals(method, ignoreCase = true)) {
            result = refreshBatteryData(pickBestNodeId())
            bundle.putInt(KEY_RESULT, result)
            return bundle
        } else if (METHOD_SYNC_REQUEST.equals(method, ignoreCase = true)) {
            // With null extras the bundle comes back without KEY_RESULT, so a caller reading it
            // with getInt gets 0.
            if (extras != null) {
                result = syncBatteryData(pickBestNodeId(), extras.getInt(KEY_SYNC_BATTERY_DATA))
                bundle.putInt(KEY_RESULT, result)
            }
            return bundle
        } else if (METHOD_CHECK_SYNC_BATTERY_DATA_SUPPORTED_VERSION.equals(method, ignoreCase = true)) {
            result = checkSyncBatteryDataSupportedVersion()
            bundle.putInt(KEY_RESULT, result)
            return bundle
        }
        // Any unknown method name yields 2.
        result = EXTRA_RESULT_FAIL_UNAVAILABLE_METHOD
        bundle.putInt(KEY_RESULT, result)
        return bundle
    }

    private fun refreshBatteryData(nodeId: String) : Int {
        var result: Int
        Log.i(TAG, "refreshBatteryData")

        // The path and payload helpers read the cached id again through pickBestNodeId instead of
        // using nodeId.
        if (nodeId != "") {
            result = sendMessage(nodeId, getRefreshPath(), getRefreshPathData())
        } else {
            result = EXTRA_RESULT_FAIL_NOT_SUPPORTED
        }
        return result
    }

    private fun syncBatteryData(nodeId: String, extra: Int): Int {
        var result: Int
        MessageLog.logInfoWithInt(extra, "syncBatteryData : ", TAG)

        // refresh first
        if (extra == EXTRA_SYNC_START) {
            // On start, a refresh is sent first and its result is dropped. Only the sync message's
            // result is returned, after two blocking sends.
            refreshBatteryData(nodeId)
        }

        if (nodeId != "") {
            // Any value other than start is passed through as is, for example 0 for stop.
            result = sendMessage(nodeId, getSyncPath(), getSyncPathData(extra))
        } else {
            result = EXTRA_RESULT_FAIL_NOT_SUPPORTED
        }

        return result
    }

    /**
     * Called from the lookup coroutine. apply() updates the in-memory preferences at once, so the
     * next pickBestNodeId sees the id before the disk write ends.
     */
    internal fun saveBestNodeId(bestNodeId: String?) {
        android.util.Log.i(TAG, "save node id that support battery widget = $bestNodeId")
        // save node in sharedPreference
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences("battery_pref", MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        editor?.putString("supported_node_id", bestNodeId)
        editor?.apply()
    }

    internal fun sendBroadcastToOutside() {
        // Tells other components that a supporting node was found. Failures are printed and
        // ignored, so the lookup loop goes on.
        val intent = Intent("com.samsung.android.wearable.action.CAPABILITY_SUPPORT_BATTERY_INFO_SYNC")
        try {
            BroadcastHelper.sendBroadcast(context, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 1 unless awaiting the send throws. There is no timeout, and a new pool is made and
     * shut down for each call.
     */
    fun sendMessage(nodeId: String, path: String, extra: String) : Int{
        // The worker sets 3 on failure. future.get() below waits for it, so the return reads the
        // value the worker left.
        var result : Int = 1
        val executor =
            ThreadPoolExecutor(4, 5, 60, TimeUnit.SECONDS, LinkedBlockingDeque())

        val future = executor.submit(Runnable {
            val task = context!!.let {
                // The payload is the string's UTF-8 bytes.
                Wearable.getMessageClient(it).sendMessage(nodeId, path, extra.toByteArray())
            }
            try {
                val response = Tasks.await(task)
                Log.d(TAG, "syncBatteryData result: " + response)
            } catch (e: ExecutionException) {
                result = EXTRA_RESULT_FAIL_DEVICE_NOT_CONNECTED
                Log.e(TAG, "syncBatteryData ExecutionException $e")
            } catch (e: InterruptedException) {
                result = EXTRA_RESULT_FAIL_DEVICE_NOT_CONNECTED
                Log.e(TAG, "syncBatteryData InterruptedException $e")
            }
        })
        try {
            // Other exceptions from the worker come out of get() as ExecutionException and reach
            // call(). finally still shuts down the executor.
            future.get()
        } finally {
            executor.shutdown()
        }
        return result

    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        Log.i(TAG, "query battery info")
        // The uri is ignored, so every query reads the one table with no grouping.
        return db.query(
            BATTERY_INFO_TABLE_NAME,
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder
        )
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        Log.i(TAG, "insert battery info")
        // The row id is dropped and the given uri is returned even if the insert fails. A row with
        // an existing address replaces the old one.
        db.insert(BATTERY_INFO_TABLE_NAME, null, values)
        context?.contentResolver?.notifyChange(uri, null)
        return uri
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        Log.i(TAG, "delete battery info")
        // A null selection deletes all rows, and the count includes them.
        val count = db.delete(BATTERY_INFO_TABLE_NAME, selection, selectionArgs)
        context?.contentResolver?.notifyChange(uri, null)
        return count
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        Log.i(TAG, "update battery info")
        // Observers of the given uri are notified even when no row changed.
        val count = db.update(BATTERY_INFO_TABLE_NAME, values, selection, selectionArgs)
        context?.contentResolver?.notifyChange(uri, null)
        return count
    }

    override fun getRefreshPath(): String {
        // Picks the devicecare path for newer watches and the c_battery path otherwise. Each of
        // the four path and payload getters reads the cached id again.
        return if (DeviceCareCompanionUtils.isOverWatchR(pickBestNodeId())) {
            "/c_devicecare/battery/base_info"
        } else {
            "/c_battery/refreshBatteryInfo"
        }
    }

    override fun getRefreshPathData(): String {
        // The legacy refresh sends an empty payload.
        return if (DeviceCareCompanionUtils.isOverWatchR(pickBestNodeId())) {
            val message = BatteryBaseInfoMessage()
            JsonUtils.toJson(message)
        } else {
            ""
        }
    }

    override fun getSyncPath(): String {
        return if (DeviceCareCompanionUtils.isOverWatchR(pickBestNodeId())) {
            "/c_devicecare/battery/"
        } else {
            "/c_battery/syncBatteryInfo"
        }
    }

    override fun getSyncPathData(syncState: Int): String {
        // For example, with syncState 1 the newer format sends the JSON of SyncBatteryInfoMessage
        // with extraValue "1", and the legacy format sends "1".
        return if (DeviceCareCompanionUtils.isOverWatchR(pickBestNodeId())) {
            val message = SyncBatteryInfoMessage()
            message.extraValue = "$syncState"
            JsonUtils.toJson(message)
        } else {
            "$syncState"
        }
    }
}
