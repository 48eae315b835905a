/*
 * Provides helpers for the watch status feature. They turn a JSON object into a masked log string,
 * map battery enums to integer codes, keep a node-id to device-id map and the last seen app
 * version code in SharedPreferences, send a message to each connected watch, and write text to a
 * file in internal storage. saveNodeIdAndDeviceIdMap writes the node map and
 * getDeviceIdFromSavedNodeIdMap reads it back, which lets getDataCategoryByNodeIdFromPreference
 * find a node's status data. isPluginUpdated reports true until savePluginUpdateVersion stores the
 * installed version code. Most methods catch exceptions, log them and fall back to an empty string
 * or false.
 */
package com.samsung.android.companionservice.watchstatus

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.internal.wear_companion.zt
import com.google.android.libraries.wear.companion.battery.BatterySaverMode
import com.google.android.libraries.wear.companion.battery.BatteryStatus
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.status.StatusDataCategory
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpUtils
import com.samsung.android.companionservice.watchstatus.messenger.WatchStatusManager
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.HashMap

object WatchStatusUtility {
    private const val TAG = "WatchStatusUtility"

    // Watch status node-id and device-id mapping preference.
    private var mPreferFileName = "preference_watch_status_node_id_map"
    /**
     * Each mapping is stored under this prefix joined to the node id, so node "abc" is kept under
     * the key "node_id_abc".
     */
    private var mPreferKeyPrefix = "node_id_"
    /**
     * The version code is stored as a Long under PLUGIN_VERSION_KEY in this separate preference
     * file.
     */
    private const val PLUGIN_VERSION_PREF_FILE = "watch_status_util_plugin_update_pref"
    private const val PLUGIN_VERSION_KEY = "plugin_version"

    /**
     * Parses the text and hands the object to the JSONObject overload. Text that does not parse is
     * caught here and gives "".
     */
    fun getMaskedJsonString(tag: String, jsonString: String): String {
        var jsonObject = ""
        try {
            val json = JSONObject(jsonString)
            jsonObject = getMaskedJsonString(tag, json)
        } catch (e: Exception) {
            zt.v("Error : ", e.localizedMessage, WSTSLog, TAG, "getMaskedJsonString()-String")
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * Builds the string by hand in the order keys() yields: each entry becomes "key": value
     * followed by a comma. For example {"imei":"123456","level":5} gives { "imei": "****56",
     * "level": 5,  } because the imei string goes through maskString and the number is printed as
     * is. Any exception returns "" rather than a partial string.
     */
    fun getMaskedJsonString(tag: String, json: JSONObject): String {
        var resultText = ""
        try {
            var jsonString = "{ "
            val maskFields = listOf("phoneNumber", "iccid", "eid",
                    "imei", "deviceId")
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Phone number entries are left out of the output entirely
                if (key.startsWith("phoneNumber")) {
                    // The value is never appended, and only its length is logged, so the number
                    // itself does not reach the log.
                    val phoneNumber = json.opt(key)
                    if (phoneNumber != null) {
                        if (phoneNumber is String) {
                            WSTSLog.I(TAG, "getMaskedJsonString()-JSON",
                                    "Contains phone number key with length : ${phoneNumber.length}")
                        } else {
                            WSTSLog.I(TAG, "getMaskedJsonString()-JSON",
                                    "Contains invalid phone number / not string")
                        }
                    } else {
                        WSTSLog.I(TAG, "getMaskedJsonString()-JSON", "Does not contain phone number key")
                    }
                } else {
                    jsonString += "\"$key\": "
                    val value = json.opt(key)
                    if (value != null) {
                        if (value is String) {
                            var valueProcessed: Any? = value
                            // Only exact key matches are masked. A key such as "imei2" or a masked
                            // name nested inside an array is written unmasked.
                            if (maskFields.contains(key)) {
                                // The whole value is passed as both the text and the part to mask,
                                // so all but its last two characters become stars.
                                valueProcessed = maskString(value, value)
                            }
                            jsonString += "\"$valueProcessed\", "
                        } else {
                            if (value is JSONObject) {
                                // Nested objects are rendered by the same method, so their fields
                                // are masked too, and each nested level also logs its own line.
                                val innerJsonString = getMaskedJsonString(tag, value)
                                jsonString += "$innerJsonString"
                                jsonString += ", "
                            } else {
                                // Numbers, booleans, arrays and anything else that is not a String
                                // or a JSONObject are written through toString without quotes.
                                jsonString += "$value"
                                jsonString += ", "
                            }
                        }
                    } else {
                        jsonString += "null, "
                    }
                }
            }
            jsonString += " }"
            WSTSLog.I(TAG, "getMaskedJsonString()-JSON", jsonString)
            resultText = jsonString
        } catch (e: Exception) {
            zt.v("Error : ", e.localizedMessage, WSTSLog, TAG, "getMaskedJsonString()-JSON")
            e.printStackTrace()
        }
        return resultText
    }

    /**
     * Returns the app's private files directory with a trailing separator, so callers can append a
     * file name directly.
     */
    fun getAppSpecificInternalFilePath(context: Context): String {
        return context.filesDir.absolutePath + File.separator
    }

    /**
     * The codes 0 to 4 follow the order in which the cases are listed. Because the when is used as
     * an expression over an enum, a new BatteryStatus constant will not compile until it is given
     * a code here.
     */
    fun getBatteryStatisticsChargingStatus(batteryStatus: BatteryStatus): Int {
        val result: Int = when (batteryStatus) {
            BatteryStatus.UNKNOWN -> 0
            BatteryStatus.NOT_CHARGING -> 1
            BatteryStatus.CHARGING -> 2
            BatteryStatus.DISCHARGING -> 3
            BatteryStatus.FULL -> 4
        }
        WSTSLog.I(TAG, "getBatteryStatisticsChargingStatus()", "input $batteryStatus, output $result")
        return result
    }

    /**
     * Has the same shape as the charging mapping: NONE is 0 and CUSTOM is 4, and a new
     * BatterySaverMode constant must be added before this compiles.
     */
    fun getBatteryStatisticsSaverMode(batterySaverMode: BatterySaverMode): Int {
        val result: Int = when (batterySaverMode) {
            BatterySaverMode.NONE -> 0
            BatterySaverMode.TRADITIONAL_WATCH -> 1
            BatterySaverMode.LIGHT -> 2
            BatterySaverMode.TIME_ONLY -> 3
            BatterySaverMode.CUSTOM -> 4
        }
        WSTSLog.I(TAG, "getBatteryStatisticsSaverMode()", "input $batterySaverMode, output $result")
        return result
    }

    fun getDataCategory(btAddr: String): StatusDataCategory {
        WSTSLog.I(TAG, "getDataCategory()", btAddr, btAddr)
        val watchData = WearData().getWatchData(btAddr)
        // The cast is unchecked, so a null entry or an entry of another type throws here. No
        // exception is caught in this method.
        return watchData.getDataCategory(2) as StatusDataCategory
    }

    /**
     * Returns null when no device id was saved for the node. An empty result from the lookup is
     * treated as "not saved", because the lookup defaults to "".
     */
    fun getDataCategoryByNodeIdFromPreference(context: Context, nodeId: String): StatusDataCategory? {
        var statusData: StatusDataCategory? = null
        val deviceId = getDeviceIdFromSavedNodeIdMap(context, nodeId)
        WSTSLog.I(TAG, "getDataCategoryByNodeIdFromPreference()", "nodeId $nodeId , deviceId $deviceId", nodeId)
        if (deviceId.isNotEmpty()) {
            statusData = getDataCategory(deviceId)
        } else {
            WSTSLog.I(TAG, "getDataCategoryByNodeIdFromPreference()", "No DeviceId found or saved for NodeId: $nodeId", nodeId)
        }
        return statusData
    }

    fun getDeviceIdFromSavedNodeIdMap(context: Context, nodeId: String): String {
        var deviceId = ""
        try {
            WSTSLog.I(TAG, "getDeviceIdFromSavedNodeIdMap()", "nodeId : $nodeId", nodeId)
            val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            // A missing key gives the "" default, and a preference read error is caught and also
            // leaves "".
            deviceId = prefs.getString(mPreferKeyPrefix + nodeId, "") ?: ""
        } catch (e: Exception) {
            zt.v("Error ", e.localizedMessage, WSTSLog, TAG, "getDeviceIdFromSavedNodeIdMap()")
            e.printStackTrace()
        }
        return deviceId
    }

    fun getOnlyEulaVersion(): String {
        return "E01.01.00"
    }

    /**
     * Compares the installed version code with the one last stored. The -1 default never equals a
     * real version code, so it reports true until savePluginUpdateVersion has run. Any error while
     * reading the package info or the preferences gives false.
     */
    fun isPluginUpdated(context: Context): Boolean {
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val version = pInfo.longVersionCode
            WSTSLog.I(TAG, "isPluginUpdated()", "versionCode (Android P or above) $version")

            try {
                val prefs: SharedPreferences = context.getSharedPreferences(PLUGIN_VERSION_PREF_FILE, Context.MODE_PRIVATE)
                val versionRead: Long = prefs.getLong(PLUGIN_VERSION_KEY, -1)
                WSTSLog.I(TAG, "isPluginUpdated()", "version from preference $versionRead")
                return version != versionRead
            } catch (e: Exception) {
                WSTSLog.I(TAG, "isPluginUpdated()",  "version read/write error, returning false")
                return false
            }
        } catch (e: Exception) {
            zt.v("versionCode error, version = -1 ", e.localizedMessage, WSTSLog, TAG, "isPluginUpdated()")
            e.printStackTrace()
            return false
        }
    }

    /**
     * Replaces every occurrence of str inside inputString with stars, keeping the last
     * unmaskDigitCount characters. For example, maskString("id 1234 end", "1234") returns "id **34
     * end". A null input returns null, a null or empty str returns the input unchanged, and a str
     * no longer than the kept count, such as "12", becomes all stars ("**").
     */
    fun maskString(inputString: String?, str: String?, unmaskDigitCount: Int = 2): String? {
        var maskStr: String? = inputString ?: return null
        if (str.isNullOrEmpty()) {
            return inputString
        }
        try {
            var maskedText = ""
            maskedText = if (str.length > unmaskDigitCount) {
                val unmaskDigits = str.substring(str.length - unmaskDigitCount, str.length)
                val maskDigits = "*".repeat(Math.max(0, str.length - unmaskDigitCount))
                "$maskDigits$unmaskDigits"
            } else {
                "*".repeat(str.length)
            }
            // This never throws on the !! because a null input has already returned. The replace
            // is case-sensitive, and if it throws, the unmasked input is returned.
            maskStr = maskStr!!.replace(str, maskedText, false)
        } catch (e: Exception) {
            zt.v("Error : ", e.localizedMessage, WSTSLog, TAG, "maskString()")
            e.printStackTrace()
        }
        return maskStr
    }

    /**
     * Writes over any earlier mapping for the same node. apply() updates the in-memory preferences
     * at once and persists to disk in the background, so a later read in this process sees the new
     * id.
     */
    fun saveNodeIdAndDeviceIdMap(context: Context, nodeId: String, deviceId: String) {
        try {
            val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString(mPreferKeyPrefix + nodeId, deviceId)
            editor.apply()
            WSTSLog.I(TAG, "saveNodeIdAndDeviceIdMap()", "saved $nodeId with $deviceId", nodeId)
        } catch (e: Exception) {
            zt.v("error ", e.localizedMessage, WSTSLog, TAG, "saveNodeIdAndDeviceIdMap()")
            e.printStackTrace()
        }
    }

    /**
     * Store the version only after the update has been handled, since isPluginUpdated returns
     * false once the stored code matches the installed one. Errors are only logged.
     */
    fun savePluginUpdateVersion(context: Context) {
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val version = pInfo.longVersionCode
            WSTSLog.I(TAG, "updatePluginVersion()", "versionCode (Android P or above) $version")

            val prefs: SharedPreferences = context.getSharedPreferences(PLUGIN_VERSION_PREF_FILE, Context.MODE_PRIVATE)
            val edit = prefs.edit()
            edit.putLong(PLUGIN_VERSION_KEY, version)
            edit.apply()
            WSTSLog.I(TAG, "updatePluginVersion()", "version is updated")
        } catch (e: Exception) {
            WSTSLog.I(TAG, "updatePluginVersion()",  "version error, returning false")
        }
    }

    /**
     * Sends msgEvent to the peer id of each watch whose connection state is present and connected.
     * A watch with no state or no connection is skipped.
     */
    fun sendActiveInfoMessage(watches: HashMap<String, Watch>, watchStatusManager: WatchStatusManager, msgEvent: Int) {
        WSTSLog.I(TAG, "sendActiveInfoMessage()", "")
        try {
            for (Key in watches.keys) {
                val watch = watches[Key]
                if (watch != null) {
                    val nodeId = watch.peerId
                    // If this cast or a send throws, the outer catch ends the loop, and the
                    // remaining watches get no message.
                    val status = watch.isConnected().a() as ConnectionState?
                    if (status == null || !status.isConnected()) {
                        WSTSLog.I(TAG, "sendActiveInfoMessage()", "watch $nodeId not connected", nodeId)
                        continue
                    }
                    WSTSLog.LI(TAG, "sendActiveInfoMessage()", "sending to nodeId: $nodeId, msgEvent: $msgEvent", nodeId)
                    watchStatusManager.sendActiveInfoMessage(nodeId, msgEvent)
                }
                else {
                    WSTSLog.I(TAG, "sendActiveInfoMessage()", "Watch object not found")
                }
            }
        } catch (e: Exception) {
            zt.v("Error : ", e.localizedMessage, WSTSLog, TAG, "sendActiveInfoMessage()")
        }
    }

    /**
     * Deletes any existing file with this name, recreates it and writes data, so earlier content
     * is always replaced. It returns the absolute path, or "" when an IOException occurs. A null
     * data is appended as the text "null". Exceptions other than IOException leave the method
     * uncaught.
     */
    @Throws(IOException::class)
    fun writeToFile(context: Context, data: String?, fileName: String): String {
        // Build the target file from the app's internal files path and the given name
        var fileOutputStream: FileOutputStream? = null
        try {
            val file = File(getAppSpecificInternalFilePath(context), fileName)
            if (file.exists()) {
                WSTSLog.I(TAG, "writeToFile()", "File already exist")
                if (file.delete()) {
                    WSTSLog.I(TAG, "writeToFile()", "File deleted")
                } else {
                    WSTSLog.I(TAG, "writeToFile()", "File not deleted")
                }
            } else {
                WSTSLog.I(TAG, "writeToFile()", "File does not exist")
            }
            file.createNewFile()
            fileOutputStream = FileOutputStream(file)
            val outputStreamWriter = OutputStreamWriter(fileOutputStream)
            outputStreamWriter.append(data)
            outputStreamWriter.close()
            fileOutputStream.flush()
            fileOutputStream.close()
            WatchDumpUtils.setFilePermissions(file)
            return file.absolutePath
        } catch (e: IOException) {
            WSTSLog.I(TAG, "writeToFile()", "File write failed : Error: ${e.message}")
            WSTSLog.I(TAG, "writeToFile()", "File write failed : stackTrace: $e")
            // The output stream is closed here only if it was opened before the failure.
            fileOutputStream?.close()
            return ""
        }
    }
}
