/*
 * Keeps per-device text files under the app's private "Apps" directory, laid out as
 * Apps/deviceId/fileName, and saves, reads and deletes them. Each method resolves the path itself
 * through fileUtilFactory and first creates the device directory with mkdir. Save, read and delete
 * refuse an empty device id, and they turn exceptions into false or null instead of throwing.
 */
package com.samsung.android.companionservice.watchapps.utils

import android.content.Context
import com.samsung.android.companionservice.watchapps.common.WALog
import java.io.File
import java.nio.charset.StandardCharsets

/**
 * Base utility class for file operations
 */
open class WatchAppsBaseFileUtil(private val fileUtilFactory: WatchAppsFileUtilFactory) {
    private val TAG = "WatchAppsBaseFileUtil"
    private val APPS_MAIN_DIR = "Apps"

    fun saveJsonToFile(
        context: Context, deviceId: String, fileName: String, fileContent: String
    ): Boolean {
        // Returns false without touching the disk; the read and delete methods guard the same way,
        // but getAbsoluteFile does not.
        if (deviceId.isEmpty()) {
            WALog.d(TAG, "[saveJsonToFile] device id is empty, return")
            return false
        }

        WALog.d(TAG, "[saveJsonToFile] fileName:[$fileName]")

        return try {
            val appsDir = getAppsDir(context)
            val appsDevIdDir = fileUtilFactory.createFile(appsDir, deviceId).apply {
                // One mkdir is enough because getDir has already created Apps; its result is
                // ignored, since it is false when the directory already exists.
                mkdir()
            }

            val jsonFile = fileUtilFactory.createFile(appsDevIdDir, fileName)

            // writeText replaces any previous content of the file.
            jsonFile.writeText(fileContent, StandardCharsets.UTF_8)
            true
        } catch (e: Exception) {
            WALog.d(TAG, "[saveJsonToFile] Exception: [${e.message}]")
            false
        }
    }

    fun getJsonFromFile(context: Context, deviceId: String, fileName: String): String? {
        if (deviceId.isEmpty()) {
            WALog.d(TAG, "[getJsonFromFile] device id is empty, return null")
            return null
        }

        return try {
            val jsonFile = getAbsoluteFile(context, deviceId, fileName)
            if (jsonFile.exists()) {
                jsonFile.readText(StandardCharsets.UTF_8)
            } else {
                null
            }
        } catch (e: Exception) {
            WALog.d(TAG, "[getJsonFromFile], Exception: [${e.message}]")
            null
        }
    }

    /**
     * Returns true only if the file existed and File.delete succeeded; the device directory is
     * still created even though only a deletion is requested.
     */
    fun deleteFile(context: Context, deviceId: String, fileName: String): Boolean {
        if (deviceId.isEmpty()) {
            WALog.d(TAG, "[deleteFile] device id is empty, return")
            return false
        }

        WALog.d(TAG, "[deleteFile] fileName:[$fileName]")

        return try {
            val appsDir = getAppsDir(context)
            val appsDevIdDir = fileUtilFactory.createFile(appsDir, deviceId).apply {
                mkdir()
            }

            val jsonFile = fileUtilFactory.createFile(appsDevIdDir, fileName)

            if (jsonFile.exists()) {
                val isDeleted = jsonFile.delete()
                WALog.i(TAG, "[deleteFile] file [$fileName] delete [$isDeleted]")
                isDeleted
            } else {
                false
            }
        } catch (e: Exception) {
            WALog.d(TAG, "[deleteFile] Exception: [${e.message}]")
            false
        }
    }

    fun getAbsoluteFile(context: Context, deviceId: String, fileName: String): File {
        val appsDir = getAppsDir(context)
        val appsDevIdDir = fileUtilFactory.createFile(appsDir, deviceId).apply {
            mkdir()
        }
        return fileUtilFactory.createFile(appsDevIdDir, fileName)
    }

    /**
     * getDir creates the directory if needed and keeps it private to the app.
     */
    fun getAppsDir(context: Context): File {
        return context.getDir(APPS_MAIN_DIR, Context.MODE_PRIVATE)
    }

    /**
     * Reads the given file directly, with no device id check, and logs through lli; a missing file
     * and a read error both yield null.
     */
    fun getJsonFromFile(file: File): String? {
        return try {
            WALog.lli(TAG, "[getJsonFromFile], file path: ${file.absolutePath} ")

            if (file.exists()) {
                file.readText(StandardCharsets.UTF_8)
            } else {
                WALog.lli(TAG, "[getJsonFromFile], file not found")
                null
            }
        } catch (e: Exception) {
            WALog.lli(TAG, "[getJsonFromFile], Exception: [${e.message}]")
            null
        }
    }
}
