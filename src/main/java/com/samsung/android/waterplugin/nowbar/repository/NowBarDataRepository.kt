/*
 * Reads two JSON app lists for the current watch node from a content provider, turns each entry
 * into an AppItem with a display name, sorts them and publishes them through two LiveData holders.
 * createRepository must run before loadAppData, because the provider query filters by the node id
 * it stores and name lookups use deviceId. registerObserver reloads both lists whenever the
 * provider signals a change, and sendUpdatedList writes the current lists back to the provider and
 * broadcasts them. Each load or reload also reports the list counts through NowBarSALogUtils.
 */
package com.samsung.android.waterplugin.nowbar.repository

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.nowbar.data.AppItem
import com.samsung.android.waterplugin.nowbar.data.AppItemJson
import com.samsung.android.waterplugin.nowbar.utils.NowBarSALogUtils
import java.text.Collator

class NowBarDataRepository(private val context: Context) {
    private val TAG = "[NowBar]_NowBarDataRepository"
    var deviceId: String = ""
    /**
     * If createRepository finds no connected node, this keeps its previous value.
     */
    private var nodeId: String = ""

    private val appList: MutableLiveData<ArrayList<AppItem>> = MutableLiveData()
    /**
     * Exposed to Java under the getter name otherAppListValue, so it does not clash with
     * getOtherAppList() below.
     */
    @get:JvmName("otherAppListValue")
    val otherAppList: MutableLiveData<ArrayList<AppItem>> = MutableLiveData()

    /**
     * Set only by registerObserver; calling unregisterObserver first throws
     * UninitializedPropertyAccessException, which its catch block logs.
     */
    private lateinit var messageObserver: NowBarMessageObserver

    /**
     * Reads the single column named by datakey from the first provider row that matches nodeId,
     * then parses and sorts it; a null cursor or no matching row gives an empty list.
     */
    private fun fetchData(datakey: String): ArrayList<AppItem> {
        Log.i(TAG, "fetchData() -> for: $datakey")
        val cursor = context.contentResolver?.query(
            Uri.parse("content://com.samsung.android.heartplugin.NowbarProvider"), arrayOf(datakey), "nodeid = ?", arrayOf(nodeId), null)

        var applist = ArrayList<AppItem>()

        cursor?.use {
            // The break ends the loop after one pass, so only the first matching row is read even
            // if several match.
            while (cursor.moveToFirst()) {
                val jsonString = it.getString(it.getColumnIndexOrThrow(datakey))
                Log.i(TAG, "fetchData() jsonString: $jsonString")
                // Malformed or non-array JSON makes JsonParser throw, and nothing here catches it.
                applist = getAppListFromJson(jsonString)
                break
            }
        }
        return sortAppList(applist)
    }

    /**
     * Each array element must be a JSON object; the display name comes from getAppName, while the
     * raw appName and whether its key existed are kept so createJsonFromAppItems can write the
     * entry back as it was read.
     */
    private fun getAppListFromJson(json: String): ArrayList<AppItem> {
        val gson = Gson()
        val jsonArray = JsonParser.parseString(json).asJsonArray

        val appItemList = jsonArray.map { jsonElement ->
            val jsonObject = jsonElement.asJsonObject
            val appItemJson = gson.fromJson(jsonObject, AppItemJson::class.java)

            // Check if appName exists in json Object
            val isAppNameInJson = jsonObject.has("appName")

            AppItem(appItemJson.packageName, getAppName(appItemJson.packageName, appItemJson), appItemJson.iconText, isAppNameInJson, appItemJson.appName)
        }
        return ArrayList(appItemList)
    }

    /**
     * The label from CompanionServiceClient wins; only the media controller package falls back to
     * the JSON appName. Example: another package with no label gets "", while the media controller
     * with no label and appName "Music" gets "Music".
     */
    fun getAppName(packageName: String, appItemJson: AppItemJson?): String {
        val appName = getAppNameFromWatchManager(packageName)
        // If the app name can't be retrieved from the watch by package name
        // and this is the media controller app, take it from appItemJson.
        if (appName.isEmpty() && packageName == "com.samsung.android.mediacontroller") {
            return appItemJson?.appName ?: run {
                Log.e(TAG, "getAppName() -> no appName found in the json data")
                ""
            }
        }
        return appName
    }

    /**
     * Sorts in place by display name and returns the same list instance.
     */
    private fun sortAppList(appList: ArrayList<AppItem>): ArrayList<AppItem> {
        val comparator = { o1: AppItem, o2: AppItem -> compareByAppName(o1, o2) }
        appList.sortWith { o1, o2 -> comparator(o1, o2) }
        return appList
    }

    /*
    * Sort in ascending order
    * */
    private fun compareByAppName(o1: AppItem, o2: AppItem) = Collator.getInstance().apply {
        // PRIMARY strength ignores case and accent differences, so "apple" and "Apple" compare
        // equal, and the stable sortWith keeps such ties in JSON order; a Collator for the default
        // locale is fetched on every comparison.
        strength = Collator.PRIMARY
    }.compare(o1.appName, o2.appName)

    private fun getAppNameFromWatchManager(packageName: String): String {
        val appData = CompanionServiceClient.getInstalledAppInfo(deviceId, packageName)
        return appData?.packageLabel ?: run {
            Log.e(TAG, "getAppNameFromWatchManager() $packageName not found")
            ""
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: NowBarDataRepository? = null

        /** The provider's lists changed: both lists are read again and the status is logged. */
        @JvmStatic
        fun reloadAppLists(repository: NowBarDataRepository): Unit? {
            // Same steps as loadAppData; the LiveData values are set directly, so this must run on
            // the main thread, which registerObserver's Handler provides.
            val updatedAppList = repository.fetchData("samsungapplist")
            val updatedOtherAppList = repository.fetchData("nonsamsungapplist")
            Log.i(repository.TAG, "NowBarMessageObserver onReceive() samsung apps size: ${updatedAppList.size}, other apps size: ${updatedOtherAppList.size}")
            repository.appList.value = updatedAppList
            repository.otherAppList.value = updatedOtherAppList

            // Set NowBarStatus SA Log
            repository.setStatusLog()
            return Unit
        }

        /** A sort of the app lists run through a function object: its answer as a comparison. */
        @JvmStatic
        fun compareNowBarItems(compare: (Any?, Any?) -> Any?, first: Any?, second: Any?): Int =
            (compare(first, second) as Number).toInt()

        /**
         * The second null check inside synchronized stops two threads that both saw null from
         * creating two repositories; only the application context is stored, so the singleton does
         * not hold the caller's Activity.
         */
        fun getInstance(context: Context): NowBarDataRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: NowBarDataRepository(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * Set by createRepository and never reset.
     */
    private var isCreated = false
    fun isInitialized() = isCreated

    /**
     * Connection status is queried only when the client reports itself available, because &&
     * short-circuits.
     */
    fun isCompanionServiceAvailable(deviceId: String): Boolean {
        return CompanionServiceClient.let { client ->
            client.isAvailable() && client.getConnectionStatus(deviceId).isConnected
        }
    }

    fun createRepository(deviceId: String) {
        Log.i(TAG, "createRepository()")
        isCreated = true
        this.deviceId = deviceId
        Log.d(TAG, "createRepository() deviceId: $deviceId")

        // Get Node Id.
        CompanionServiceClient.companionService?.connectedWatchNode?.let {
            nodeId = it
        }

        Log.i(TAG, "createRepository() nodeId: $nodeId")
    }

    fun getNowBarItemList(): MutableLiveData<ArrayList<AppItem>> {
        Log.i(TAG, "getNowBarItemList() "+appList.value?.size.toString())
        return appList
    }

    fun getOtherAppList(): MutableLiveData<ArrayList<AppItem>> {
        Log.i(TAG, "getOtherAppList() "+otherAppList.value?.size.toString())
        return otherAppList
    }

    fun loadAppData() {
        // LiveData.setValue must be called on the main thread; setStatusLog comes after both
        // assignments because it reads both values.
        appList.value = fetchData("samsungapplist")
        otherAppList.value = fetchData("nonsamsungapplist")
        // Set NowBarStatus SA Log
        setStatusLog()
    }

    fun registerObserver() {
        // A Handler on the main looper makes onChange, and with it the LiveData writes in
        // reloadAppLists, run on the main thread.
        messageObserver = NowBarMessageObserver(Handler(Looper.getMainLooper())) { reloadAppLists(this) }
        // With notifyForDescendants set to true, a change to any URI under this authority triggers
        // a reload.
        context.contentResolver?.registerContentObserver(Uri.parse("content://com.samsung.android.heartplugin.NowbarProvider"), true, messageObserver)
    }

    fun unregisterObserver() {
        try {
            context.contentResolver?.unregisterContentObserver(messageObserver)
        } catch (e: Exception) {
            Log.e(TAG, "unregisterObserver() exception: " + e.message)
        }
    }

    private fun setStatusLog() {
        // Sum of both list sizes, or 0 if either list is null; for example, 3 and 5 items give 8.
        val noNofifyAppNum = appList.value?.size?.let { size -> otherAppList.value?.size?.plus(size) } ?: 0
        // Counts items shown as icon only, meaning showIconWithText is false, across both lists;
        // one such item in the first and two in the second give 3.
        var showIconAppNum = (appList.value?.count { !it.showIconWithText } ?: 0) + (otherAppList.value?.count { !it.showIconWithText } ?: 0)
        NowBarSALogUtils.setNowBarStatusLog(context, noNofifyAppNum, showIconAppNum)
    }

    // Update modified data to database
    private fun updateChangesToDB(json: String, otherJson: String) {
        try {
            // One row carries the current nodeId and both lists, under the same column names
            // fetchData reads.
            val values = ContentValues().apply {
                put("nodeid", nodeId)
                put("samsungapplist", json)
                put("nonsamsungapplist", otherJson)
            }
            // A failing insert is only logged, so sendUpdatedList still broadcasts afterwards.
            context.contentResolver?.insert(Uri.parse("content://com.samsung.android.heartplugin.NowbarProvider"), values)
        } catch (e: Exception) {
            Log.e(TAG, "updateChangesToDB() exception: " + e.message)
        }
    }

    // Save the updated app lists and broadcast them
    fun sendUpdatedList() {
        val updatedAppIntent = Intent("com.samsung.android.waterplugin.nowbar.REQUEST_TO_NOTIFY_NOWBAR_UPDATE")
        // A null LiveData value serialises as an empty JSON array.
        val json  = createJsonFromAppItems(appList.value)
        val otherJson = createJsonFromAppItems(otherAppList.value)

        if (json.isNotEmpty() && otherJson.isNotEmpty()) {
            updateChangesToDB(json, otherJson)
            updatedAppIntent.putExtra("samsungapplist", json)
            updatedAppIntent.putExtra("nonsamsungapplist", otherJson)
            // Only receivers holding the NOWBAR_PERMISSION permission receive the broadcast.
            context.sendBroadcast(updatedAppIntent, "com.samsung.android.companionservice.permission.NOWBAR_PERMISSION")
            Log.i(TAG, "sendUpdatedList() sent broadcast to notify now bar update")
        }
    }

    /**
     * Inverse of getAppListFromJson: writes packageName and iconText, and appName only for entries
     * whose source JSON had that key, using the value as read rather than the resolved display
     * name.
     */
    private fun createJsonFromAppItems(apps: ArrayList<AppItem>?): String {
        val jsonArray = JsonArray()

        apps?.forEach { data ->
            Log.i(TAG, "createJsonFromAppItems() -> data: $data")
            val appJson = JsonObject().apply {
                addProperty("packageName", data.packageName)
                addProperty("iconText", data.showIconWithText)
                if (data.hadAppNameKey) addProperty("appName", data.appNameInJson)
            }
            jsonArray.add(appJson)
        }
        Log.i(TAG, "createJsonFromAppItems() -> jsonArray: $jsonArray")

        // Compact JSON array text, for example [{"packageName":"a.b","iconText":true}].
        return jsonArray.toString()
    }
}
