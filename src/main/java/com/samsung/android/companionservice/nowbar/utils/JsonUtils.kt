/*
 * Holds helpers for JSON text: validation, merging two app-list arrays into one object, saving and
 * reading JSON files in app-private storage, and parsing an incoming wearable message into a
 * MessageObject. saveJson and readJson form a pair: saveJson writes a file, encrypted when a
 * session key is given, and readJson returns its first line and then deletes it. Both resolve
 * storage through getEncryptionContext, so they see the same files directory.
 */
package com.samsung.android.companionservice.nowbar.utils

import android.content.Context
import _COROUTINE.ContextHelper
import com.google.android.gms.wearable.MessageEvent
import com.google.gson.GsonBuilder
import com.samsung.android.companionservice.common.SmartSwitchBackupRestoreHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.OutputStream
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "JsonUtils"

/**
 * Picks the parser from the first non-blank character: " [1,2] " parses as an array and returns
 * true, while "abc" returns false without parsing; a parse error is logged and gives false.
 */
fun isValidJson(jsonString: String): Boolean {
    try {
        when {
            jsonString.trim().startsWith("{") -> {
                JSONObject(jsonString)
            }
            jsonString.trim().startsWith("[") -> {
                JSONArray(jsonString)
            }
            else -> return false
        }
    } catch (ex: Exception) {
        NowbarLog.e(TAG, "isValidJson", ex.message)
        return false
    }
    return true
}

/**
 * Builds one object holding both arrays under the SamsungAppList and NonSamsungAppList keys. If a
 * string fails to parse, the error is logged and only keys put before the failure remain, so a bad
 * first string yields "{}".
 */
fun mergeJsonArrays(samsungapplist: String, nonsamsungapplist: String): String =
    JSONObject().apply {
        try {
            put(MessageConstants.SamsunAppList, JSONArray(samsungapplist))
            put(MessageConstants.NonSamsunAppList, JSONArray(nonsamsungapplist))
        } catch (e: Exception) {
            NowbarLog.e(TAG, "mergeJsonArrays", "Exception : ${e.message}")
        }
    }.toString()

// Falls back to the given context when no encryption context is available
fun getEncryptionContext(context: Context): Context {
    return ContextHelper.resolveContext(context) ?: context
}

internal fun saveJson(context: Context, fileName: String, jsonString: String, sessionKey: String?, securityLevel: Int) {
    NowbarLog.d(TAG, "saveJson")
    // The stream is opened outside the try, so a failure to open reaches the caller instead of
    // being logged here.
    var fos: OutputStream = getEncryptionContext(context).openFileOutput(fileName, Context.MODE_PRIVATE)
    try {
        // The output is wrapped for encryption only when a session key is present; otherwise the
        // bytes are written as plain text.
        if (!sessionKey.isNullOrEmpty()) {
            fos = SmartSwitchBackupRestoreHelper.encryptStream(fos, securityLevel, sessionKey)
        }
        // Kotlin's toByteArray encodes as UTF-8.
        fos.write(jsonString.toByteArray())
        fos.close()
        NowbarLog.d(TAG, "close")
    } catch (exception: Exception) {
        exception.printStackTrace()
        // Closing again after a failure is wrapped so that a second exception from close is
        // dropped.
        runCatching { fos.close() }
    }
}

/**
 * Returns "" when the file is missing. Only the first line is read, so a JSON file written on one
 * line comes back whole.
 */
internal fun readJson(context: Context, fileName: String): String {
    val fileInputStream: StringBuilder = StringBuilder()
    val file = File(getEncryptionContext(context).filesDir.absoluteFile, fileName)
    if (file.exists()) {
        val fileinputstream = BufferedReader(FileReader(file))
        try {
            // On an empty file readLine yields null, and the non-null type raises an exception
            // here that the catch logs. The file is then kept and "" is returned.
            val line: String = fileinputstream.readLine()

            for(index in line.indices) {
                fileInputStream.append(line[index])
            }
            // Deleted only after a successful read, so each saved file is consumed once.
            file.delete()

            NowbarLog.d(TAG, "file read complete")
        } catch (e: Exception) {
            NowbarLog.e(TAG, "readJson", "${e.message}, $fileName")
            e.printStackTrace()
        }

        fileinputstream.close()
    } else {
        NowbarLog.w(TAG, "readJson", "Cannot found file: $fileName")
    }

    return fileInputStream.toString()
}

/**
 * Decodes the payload with the platform default charset and maps it through Gson. Returns null for
 * an empty payload or a parse error.
 */
fun convertMessageObject(messageEvent: MessageEvent): MessageObject? {
    val message = String(messageEvent.data)

    if (message.isNotEmpty()) {
        try {
            NowbarLog.v(TAG, "convertNowbarMessage", message)
            val gson =  GsonBuilder().create()
            return (gson.fromJson(message, MessageObject::class.java) as MessageObject?)?.apply {
                // Any deviceId in the JSON is overwritten with the node that sent the message.
                deviceId = messageEvent.sourceNodeId
            }
        } catch (e: Exception) {
            NowbarLog.e(TAG, "convertNowbarMessage", e.toString())
        }
    } else {
        NowbarLog.e(TAG, "convertNowbarMessage", "message is empty")
    }

    return null
}
