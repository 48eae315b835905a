/*
 * Resolves a privacy notice key to the notice text, read either from app assets or from files
 * downloaded by a cloud request. Each source has a JSON map table with a numeric "version" and an
 * object that maps keys to file names. parsingKeyIntoValue uses the server table only when its
 * version is strictly higher than the local one. Each lookup reads the table, finds the file name
 * and reads that file. On any failure it retries once with the key's last bracketed segment
 * removed.
 */
package com.samsung.android.companionservice.oobe.util

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.utils.CloudHelperUtils
import com.samsung.wearable.cloudhelper.CloudHelper
import com.samsung.wearable.cloudhelper.privacynotice.PrivacyNoticeInfo
import com.samsung.wearable.cloudhelper.privacynotice.PrivacyNoticeRequest
import com.samsung.wearable.cloudhelper.privacynotice.files.PrivacyNoticeFile
import java.io.File
import org.json.JSONObject

object PrivacyNoticeInfoUtil {
    private val TAG = "OOB${':'}${PrivacyNoticeInfoUtil::class.java.simpleName}"
    /**
     * Name of the JSON object, in both map tables, that maps notice keys to file names.
     */
    private const val MAP_TABLE_KEY = "file_map_table"
    /**
     * Prefixed to every asset read, including the file names taken from the local table.
     */
    private const val ASSET_PATH = "privacy_notice/"
    private const val MAP_TABLE_FILE_NAME = "wearable_privacy_notice_map_table.json"

    /**
     * Returns without sending a request on unsupported models; the callback only logs the server
     * table version it then reads.
     */
    fun updatePrivacyNotice(context: Context) {
        if (!CloudHelperUtils.isSupportedModel()) {
            return
        }
        HMLog.i(TAG, "updatePrivacyNotice")
        val request = PrivacyNoticeRequest("kids-watch-privacy-notice-files-9c07").apply {
            setRequestIgnoreTime(2)
            setCallback(object : PrivacyNoticeRequest.Callback {
                override fun onComplete(info: PrivacyNoticeInfo) {
                    HMLog.i(TAG, "PrivacyNoticeRequest onComplete() ${getMapTableVersionOnServer()}")
                }
            })
        }
        CloudHelper.executeRequest(request)
    }


    /**
     * Returns null for a null context, an unsupported model, or a key that cannot be resolved even
     * after the fallback.
     */
    fun parsingKeyIntoValue(context: Context?, key: String): String? {
        HMLog.i(TAG, "parsingKeyIntoValue() key : $key")
        if (context == null) {
            HMLog.w(TAG, "parsingKeyIntoValue() context is null")
            return null
        }
        if (!CloudHelperUtils.isSupportedModel()) {
            HMLog.w(TAG, "parsingKeyIntoValue() is not supported model")
            return null
        }
        return if (isNeedToUseServerPrivacyNotice(context)) {
            getPrivacyNoticeTextOnServer(key)
        } else {
            getPrivacyNoticeTextOnLocal(context, key)
        }
    }

    /**
     * getJSONObject and getString throw when the object or key is missing, so an unknown key
     * reaches the catch block and is retried with a shorter key.
     */
    private fun getPrivacyNoticeTextOnLocal(context: Context, key: String, isRetry: Boolean = false): String? {
        try {
            val localMapTable = readAssetText(context, MAP_TABLE_FILE_NAME) ?: return null
            val mapTable = JSONObject(localMapTable)
            val fileName = mapTable.getJSONObject(MAP_TABLE_KEY).getString(key)
            HMLog.i(TAG, "getPrivacyNoticeTextOnLocal() fileName = $fileName")
            return readAssetText(context, fileName)
        } catch (e: Exception) {
            HMLog.e(TAG, "getPrivacyNoticeTextOnLocal() error = $e")
            // isRetry limits the fallback to one step, so "[A][B][C]" may try "[A][B]" but never
            // "[A]".
            if (!isRetry) {
                return getPrivacyNoticeTextOnLocal(context, replaceDefault(key), true)
            }
        }
        return null
    }

    private fun getPrivacyNoticeTextOnServer(key: String, isRetry: Boolean = false): String? {
        try {
            // A missing server table returns null at once, without the fallback retry.
            val serverMapTable = PrivacyNoticeFile.mapTableString ?: return null
            val mapTable = JSONObject(serverMapTable)
            val fileName = mapTable.getJSONObject(MAP_TABLE_KEY).getString(key)
            HMLog.i(TAG, "getPrivacyNoticeTextOnServer() fileName=$fileName")
            // The file name is appended directly to filesPath, with no separator added.
            return readText(File(PrivacyNoticeFile.filesPath + fileName))
        } catch (e: Exception) {
            HMLog.e(TAG, "getPrivacyNoticeTextOnServer() error = $e")
            if (!isRetry) {
                return getPrivacyNoticeTextOnServer(replaceDefault(key), true)
            }
        }
        return null
    }

    // Drops the last bracketed segment of the key, e.g. "[A][B][C]" -> "[A][B]"
    private fun replaceDefault(key: String): String {
        // The search starts one character before the end, so the key's final "]" is skipped and
        // the match is the previous one.
        val lastIndex = key.lastIndexOf("]", key.lastIndex - 1)
        // Starts at the first "[", so any text before it is also dropped.
        val result = key.substring(key.indexOf("["), lastIndex + 1)
        HMLog.d(TAG, "replaceDefault : $result")
        return result
    }

    private fun isNeedToUseServerPrivacyNotice(context: Context): Boolean {
        // A missing or unreadable table counts as version 0. With server 3 and local 2 the server
        // is used, but with equal versions the local assets win.
        return getMapTableVersionOnServer() > getMapTableVersionOnLocal(context)
    }

    private fun getMapTableVersionOnLocal(context: Context): Long {
        val localMapTable = readAssetText(context, MAP_TABLE_FILE_NAME)
        val version = getMapTableVersion(localMapTable ?: "")
        HMLog.i(TAG, "getMapTableVersionOnLocal()=$version")
        return version
    }

    @VisibleForTesting
    internal fun getMapTableVersionOnServer(): Long {
        val serverMapTable = PrivacyNoticeFile.mapTableString
        val version = getMapTableVersion(serverMapTable ?: "")
        HMLog.i(TAG, "getMapTableVersionOnServer()=$version")
        return version
    }

    private fun getMapTableVersion(mapTable: String): Long {
        return try {
            val map = JSONObject(mapTable)
            // getLong throws when "version" is absent, and the catch returns 0.
            map.getLong("version")
        } catch (e: Exception) {
            HMLog.e(TAG, "getMapTableVersion() error! $e")
            0
        }
    }

    private fun readAssetText(context: Context, fileName: String): String? {
        // Decodes as UTF-8, and use closes the reader after it has been read.
        return context.assets?.open(ASSET_PATH + fileName)?.reader()?.use {
            it.readText()
        }
    }

    private fun readText(file: File): String {
        return file.bufferedReader().use {
            it.readText()
        }
    }
}
