/*
 * Reads and writes JSON text in app-private files and converts JSON into the notification data
 * classes. Every file access resolves its directory through getEncryptionContext, so saveJson and
 * readJson use the same files directory. saveJson can also push the saved string to the watch as a
 * settings data item, with the path chosen by SavingType. Each converter builds a fresh Gson, and
 * only the list converter adds CustomExclusionStrategy.
 */
package com.samsung.android.companionservice.notifications.utils

import android.content.Context
import android.net.Uri
import com.google.android.gms.wearable.MessageEvent
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.notifications.define.data.BooleanData
import com.samsung.android.companionservice.notifications.define.data.DeviceId
import com.samsung.android.companionservice.notifications.define.data.IntData
import com.samsung.android.companionservice.notifications.define.data.MessageObject
import com.samsung.android.companionservice.notifications.define.data.PackageAllowStatus
import com.samsung.android.companionservice.notifications.define.data.SettingsMessageData
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.From
import com.samsung.android.companionservice.settings.dataitem.data.ValueType
import com.samsung.android.plugin.sharedlib.consant.notifications.DataItemConstants.SavingType
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader

private val TAG = "JsonUtils"

/**
 * Writes jsonString as UTF-8, replacing earlier content. For any type other than NOTING it also
 * sends the string as a data item. Write errors are printed and swallowed, and then nothing is
 * sent. An open failure happens outside the try and reaches the caller.
 */
fun saveJson(
    context: Context,
    fileName: String,
    jsonString: String,
    deviceId: DeviceId,
    type: SavingType = SavingType.NOTING
) {
    val fOut: FileOutputStream = getEncryptionContext(context).openFileOutput(fileName, Context.MODE_PRIVATE)
    try {
        val bytes = jsonString.toByteArray(Charsets.UTF_8)
        fOut.write(bytes)
        fOut.close()

        if (type == SavingType.NOTING) return
        sendJsonByDataItem(deviceId, type, jsonString)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Same local write without the data item step. The declared exception can only come from
 * openFileOutput, which sits outside the try.
 */
@Throws(FileNotFoundException::class)
fun saveJson(context: Context, fileName: String, jsonString: String) {
    val fOut: FileOutputStream = getEncryptionContext(context).openFileOutput(fileName, Context.MODE_PRIVATE)
    try {
        val bytes = jsonString.toByteArray(Charsets.UTF_8)
        fOut.write(bytes)
        fOut.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Returns the file's first line, or an empty string when the file is missing. With removeFile, the
 * file is deleted only after a read without error. Read errors are logged and return an empty
 * string.
 */
fun readJson(context: Context, fileName: String, removeFile: Boolean = false): String {
    val builder = StringBuilder()
    val file = File(getEncryptionContext(context).filesDir.absoluteFile, fileName)
    if (file.exists()) {
        val bufferedReader = BufferedReader(FileReader(file))
        try {
            // Only the first line is read, so text after a line break is not returned.
            val line = bufferedReader.readLine()
            for (element in line) {
                builder.append(element)
            }
            if (removeFile) {
                file.delete()
            }
        } catch (e: Exception) {
            NSLog.e(TAG, "readJson", e.message.toString() + ", " + fileName)
            e.printStackTrace()
        }
        bufferedReader.close()
    } else {
        NSLog.w(TAG, "readJson", "Cannot found file: $fileName")
    }

    return builder.toString()
}

/**
 * Reads the first line of the restore file and then always deletes that file. A missing file or
 * any error gives an empty string.
 */
fun readJsonFromSmartSwitch(context: Context, macAddress: String, fileName: String): String {
    val builder = StringBuilder()
    try {
        val filePath = getSmartSwitchRestoreFilePath(context, macAddress, fileName)
        val file = File(filePath)
        if (file.exists()) {
            val line = BufferedReader(FileReader(file)).use { it.readLine() }
            for (element in line) {
                builder.append(element)
            }
            file.delete()
        } else {
            NSLog.w(TAG, "readJsonFromSmartSwitch",
                "Cannot found file: $filePath")
        }
    } catch (e: Exception) {
        NSLog.e(TAG, "readJsonFromSmartSwitch", e.message.toString() + ", " + fileName)
        e.printStackTrace()
    }

    return builder.toString()
}

/**
 * Parse failures and empty payloads are logged and give null.
 */
fun convertMessageObject(messageEvent: MessageEvent): MessageObject? {
    val readData = String(messageEvent.data, Charsets.UTF_8)
    if (readData.isNotEmpty()) {
        try {
            NSLog.v(TAG, "convertSettingsMessage", readData)
            val messageObject = GsonBuilder().create().fromJson(readData, MessageObject::class.java)
            if (messageObject != null) {
                // The sender's node id overwrites any deviceId from the payload.
                messageObject.deviceId = messageEvent.sourceNodeId
                return messageObject
            }
        } catch (e: Exception) {
            NSLog.e(TAG, "convertSettingsMessage", e.toString())
        }
    } else {
        NSLog.e(TAG, "convertSettingsMessage", "message is empty")
    }
    return null
}

fun convertSettingsMessageData(data: JsonObject): SettingsMessageData? {
    // The let block returns Gson's result unchanged. Gson exceptions aren't caught here or in the
    // three converters below, so they reach the caller.
    return GsonBuilder().create().fromJson(data, SettingsMessageData::class.java)?.let { settingsMessageData ->
        return@let settingsMessageData
    }
}

fun convertIntValue(data: JsonObject): IntData? {
    return GsonBuilder().create().fromJson(data, IntData::class.java)?.let { intData ->
        return@let intData
    }
}

fun convertBooleanValue(data: JsonObject): BooleanData? {
    return GsonBuilder().create().fromJson(data, BooleanData::class.java)?.let { booleanData ->
        return@let booleanData
    }
}

fun convertPackageAllowStatus(data: JsonObject) : PackageAllowStatus? {
    return GsonBuilder().create().fromJson(data, PackageAllowStatus::class.java)?.let { item ->
        return@let item
    }
}

fun convertPackageAllowStatusList(jsonObject: JsonObject): ArrayList<PackageAllowStatus>? {
    try {
        val statuses = jsonObject.get("list").toString()
        if (statuses.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<PackageAllowStatus>>() {}.type
            val gson = GsonBuilder()
            // With the default argument, fields annotated with Optional are skipped as well as
            // Exclude, so the parser leaves them unset.
            gson.setExclusionStrategies(CustomExclusionStrategy())

            val list = gson.create().fromJson<ArrayList<PackageAllowStatus>>(statuses, type)
            // An empty list also returns null, the same as a parse failure.
            if (list != null && list.isNotEmpty()) {
                return list
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        NSLog.e(TAG, "convertPackageAllowStatusList", e.message)
    }
    return null
}

// Splits into chunks of at most 2500 chars, ending after a '}' where one lies inside the chunk
fun printLongJSONObjectContents(objString: String): String {
    val builder = StringBuilder()
    val maxLogSize = 2500
    var start = 0
    while (start < objString.length) {
        var end = Math.min(start + maxLogSize, objString.length)
        // The search runs backward from end, and a brace at start or at end is ignored. Example:
        // for 6000 chars whose last '}' before 2500 is at 1999, the first chunk is 0 to 2000. If
        // no brace follows within the next 2500 chars, the next chunk is cut hard at 4500.
        val index = objString.lastIndexOf('}', end)
        if (index in start + 1 until end) {
            end = index + 1
        }

        builder.append(objString.substring(start, end) + "\n")
        start = end
    }

    return builder.toString()
}

fun getEncryptionContext(context: Context): Context {
    // Uses the context returned by _COROUTINE.a_2.r when it is non-null, and otherwise falls back
    // to the given context.
    return _COROUTINE.a_2.r(context) ?: context
}

private fun sendJsonByDataItem(deviceId: DeviceId, type: SavingType, jsonString: String) {
    if (type == SavingType.NOTING) return

    // Only these three types map to a path. Any other type gets an empty path, is logged, and
    // sends nothing.
    val path = when (type) {
        SavingType.COMMON_SETTINGS -> "/wcs_extension/sysui/notification/switch/common_settings"
        SavingType.APP_SETTINGS -> "/wcs_extension/sysui/notification/switch/app_settings"
        SavingType.APPS_ALERT_STYLE -> "/wcs_extension/sysui/notification/switch/alert_settings"
        else -> ""
    }
    NSLog.d(TAG, "sendJsonByDataItem", "path : $path / jsonString : $jsonString / nodeId : ${deviceId.nodeId}")
    if (path.isEmpty()) return

    val packageUri = Uri.parse(path)
    val deviceMacAddress = deviceId.macAddress
    val value = SettingsDataItem(
        packageUri,
        "JSON_STRING",
        jsonString,
        ValueType.String,
        From.GW,
        DataOwner.GW
    )
    // The item is addressed by the MAC address, not the node id, and carries the JSON under
    // JSON_STRING with the gateway as both source and owner.
    WRCompanionServiceInterface.putDataItem(deviceMacAddress, value)
}
