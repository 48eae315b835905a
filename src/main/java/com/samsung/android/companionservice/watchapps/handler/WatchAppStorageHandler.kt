/*
 * Requests per-app storage figures from a watch and keeps the reply both in a per-device file and
 * in the repository. sendWatchAppsStorageRequest sends a GET message with msgId "wappsStorage" to
 * the node mapped from the device id. The reply arrives through processReceivedString, which
 * routes that msgId to processAppStorageResponse. That method parses the JSON, saves the item list
 * to file, turns it into a package-to-storage map, stores the map in the repository and notifies
 * the event listener. getWatchAppStorageMapFromFile rebuilds the same map from the saved file, and
 * resetSettings deletes every enum-listed file for a device.
 */
package com.samsung.android.companionservice.watchapps.handler

import android.content.Context
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppStorageItem
import com.samsung.android.companionservice.aidl.watchapps.WatchAppStorageResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsRequestTemplate
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsMessageHandlerInterface
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory

class WatchAppStorageHandler(val factory: WatchAppsObjectFactory) : WatchAppsMessageHandlerInterface {
    /**
     * Log tag for every message from this handler; the getter returns a fixed string on each read.
     */
    private val WatchAppStorageHandler.TAG: String
        get() {
            return "WatchAppsStorageHandler"
        }

    /** @suppress */
    enum class WatchAppStorageFileNames(val value: String) {
        /** @suppress */
        WATCH_APP_STORAGE("WatchApps_Storage.txt")
    }

    /**
     * The one file name used both for saving and for reading, while resetSettings loops over the
     * whole enum, so a new entry added there is also deleted on reset.
     */
    private val watchAppsStorageFileName = WatchAppStorageFileNames.WATCH_APP_STORAGE.value

    fun sendWatchAppsStorageRequest(deviceId: String) {
        WALog.i(TAG, "[sendWatchAppsStorageRequest] deviceId [${deviceId}]")
        val request = WatchAppsRequestTemplate(
            msgId = "wappsStorage",
            msgType = WatchAppsConstants.MessageType.GET.value,
            data = "")
        // When no node is mapped to this device id, the request is dropped without a log or a
        // retry.
        val watchNodeId = factory.repository.getNodeIdFromDeviceId(deviceId)
        if (watchNodeId != null) {
            val requestMessageString = factory.gson.toJson(request)
            WALog.i(TAG, "[sendWatchAppsStorageRequest] sending json [${requestMessageString}] nodeId [${watchNodeId}]")
            // The reply is routed back by msgId, so this id must match the "wappsStorage" branch
            // in processReceivedString.
            factory.messageSender.send(requestMessageString, "/wcs_extension/internal/packages", watchNodeId)
        }
    }

    fun getWatchAppStorageMapFromFile(deviceId: String) : HashMap<String, String>? {
        WALog.i(TAG, "[getWatchAppStorageMapFromFile]")
        // A null list from the file utility is returned as null, so callers can tell "nothing
        // saved" apart from an empty map.
        val watchAppsStorageList = factory.watchAppsFileUtils.getAppStorageListFromFile(factory.context, deviceId, watchAppsStorageFileName)
        if (watchAppsStorageList == null) {
            WALog.i(TAG, "[getWatchAppStorageList] watch app storage list found null in file")
            return null
        }

        return convertToStorageMapFromWatchAppStorageItem(watchAppsStorageList)
    }

    @Suppress("UNCHECKED_CAST")
    private fun processAppStorageResponse(receivedString: String, nodeId: String) {
        WALog.i(TAG, "[processAppsStorageResponse] message content: [${receivedString}]")
        try {
            val gson = factory.gson
            // If Gson returns null, for example for empty input, this non-null cast throws, and
            // the catch block below logs it just like malformed JSON.
            val message = gson.fromJson(receivedString, WatchAppStorageResponse::class.java) as WatchAppStorageResponse

            // An unmapped node is still processed, with an empty device id used as the file and
            // repository key.
            val deviceId = factory.repository.getDeviceIdFromNodeId(nodeId) ?: ""

            if (message.data != null) {
                WALog.i(TAG, "[processAppsStorageResponse] apps storage response, " +
                        "msgId: [${message.msgId}] result: [${message.result}] reason: [${message.reason}]")

                // The local copy lets the compiler smart-cast to non-null, which the property
                // itself does not allow after the outer check.
                val data = message.data
                if (data != null) {
                    var debugString = ""
                    var index = 0
                    for (item in data) {
                        debugString += "\\n(${index++}) [${item.packageName}] [${item.className}] [${item.storage}]"
                        WALog.i(TAG, "[processAppsStorageResponse] [${item.packageName}] [${item.className}] [${item.storage}]")
                    }

                    // Saving first means getWatchAppStorageMapFromFile returns this same list
                    // afterwards; toList() gives a List whatever collection type data has.
                    saveWatchAppStorageListToFile(deviceId, data.toList())
                    val storageMap = convertToStorageMapFromWatchAppStorageItem(data.toList())
                    WALog.i(TAG, "[processAppsStorageResponse] update to repo")
                    factory.repository.setWatchAppStorageHashMap(deviceId, storageMap)
                    // The event carries an empty WatchAppEventInfo, so listeners must read the map
                    // from the repository; with no event provider, nobody is notified.
                    factory.getEventProvider()?.notifyToListener(
                        WatchAppsConstants.IWatchAppsEventType.APP_STORAGE_LIST_RECEIVED,
                        WatchAppEventInfo()
                    )
                }
            } else {
                WALog.i(TAG,"[processAppsStorageResponse] apps storage list is empty")
            }

        } catch (e: Exception) {
            WALog.e(TAG, "[processAppsStorageResponse] exception: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * A repeated packageName overwrites earlier items regardless of className, e.g. two items for
     * one package with storage 10 then 20 leave only "20".
     */
    private fun convertToStorageMapFromWatchAppStorageItem(list: List<WatchAppStorageItem>): HashMap<String, String> {
        val storageMap: HashMap<String, String> = hashMapOf()
        for (item in list) {
            storageMap[item.packageName] = item.storage.toString()
        }
        return storageMap
    }


    /**
     * Uses the passed context rather than factory.context; the repository map is left as it was.
     */
    override fun resetSettings(context: Context, deviceId: String) {
        WALog.i(TAG, "[resetSettings]")
        for (item in WatchAppStorageFileNames.values()) {
            factory.watchAppsFileUtils.deleteFile(context, deviceId, item.value)
        }
    }

    override fun processReceivedString(msgId: String, receivedString: String, nodeId: String) {
        // Any other msgId is ignored without logging.
        when(msgId) {
            "wappsStorage" -> {
                processAppStorageResponse(receivedString, nodeId)
            }
        }
    }

    /**
     * Writes to the same file name that getWatchAppStorageMapFromFile reads, so anything saved
     * here replaces what later reads return.
     */
    fun saveWatchAppStorageListToFile(deviceId: String, appsStorageList: List<WatchAppStorageItem>) {
        factory.watchAppsFileUtils.saveWatchAppStorageListToFile(factory.context, deviceId,
            watchAppsStorageFileName, appsStorageList)
    }
}
