/*
 * Keeps per-watch tips download bookkeeping in SharedPreferences and manages the downloaded tips
 * files on internal storage. One settings preference file holds an enabled flag and a download
 * state for each device id, and a separate preference file per device holds one revision number
 * per tips name. Downloaded content lives in a folder under filesDir. createTipsDownloadRequest
 * points a ResourceRequest at that folder, extractAllContentsFromDir unpacks the zips that land in
 * a folder, and isTipsDownloaded judges a tips subfolder by how many entries it holds. Changing
 * the enabled flag wipes the files and the device's revisions and resets the state to not
 * downloaded. Most methods catch and log their own exceptions and return a fallback value instead
 * of throwing.
 */
package com.samsung.android.companionservice.service.tutorial

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsWatchType
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceRequest
import java.io.File
import java.io.FileInputStream
import java.io.FilenameFilter
import java.util.zip.ZipInputStream

/**
 * Holds no state of its own besides TAG; everything it reads or writes lives in SharedPreferences
 * or under filesDir, so any caller in the process sees the same data.
 */
object TutorialUtilities {
    /** Whether a downloaded file is a zip, by its name in any case (BnrFileFilter kind 1). */
    @JvmStatic
    fun isZipFileName(dir: File?, name: String): Boolean = name.endsWith(".zip", true)

    private const val TAG = "TutorialUtilities"

    /**
     * Reads the enabled flag stored under "<enabled prefix>_<deviceId>", so deviceId "d1" uses key
     * "<prefix>_d1". A missing key and a thrown exception both give false, so a device that was
     * never set counts as disabled.
     */
    fun getCloudTipsEnabledState(context: Context, deviceId: String): Boolean {
        try {
            val prefFileSettings = context.getSharedPreferences(
                TutorialConstants.TUTORIAL_SETTINGS_PREF_FILE_NAME,
                Context.MODE_PRIVATE
            )

            val key = "${TutorialConstants.TUTORIAL_SETTINGS_ENABLED_STATE_KEY_PREFIX}_${deviceId}"
            // getBoolean's default is already false, so the contains check changes only the log
            // line, not the result.
            return if (prefFileSettings.contains(key)) {
                val value = prefFileSettings.getBoolean(key, false)
                TipsLog.I(
                    TAG,
                    "getCloudTipsEnabledState()",
                    "[CLOUDTIPS] deviceId: $deviceId, enabled: $value"
                )
                value
            } else {
                TipsLog.I(
                    TAG,
                    "getCloudTipsEnabledState()",
                    "[CLOUDTIPS] deviceId: $deviceId, enabled: false"
                )
                false
            }
        } catch (e: Exception) {
            TipsLog.I(
                TAG,
                "getCloudTipsEnabledState()",
                "[CLOUDTIPS] deviceId: $deviceId, error : ${e.message}. returning false"
            )
            e.printStackTrace()
            return false
        }
    }

    /**
     * Stores the flag and then always discards downloaded content, whether the flag turned on or
     * off. A caller that only wants to read the flag must use getCloudTipsEnabledState, because
     * this method has side effects.
     */
    fun setCloudTipsDownloadState(
        context: Context,
        deviceId: String,
        downloadOn: Boolean
    ) {
        TipsLog.I(
            TAG,
            "setCloudTipsDownloadState()",
            "[CLOUDTIPS] deviceId: $deviceId, , downloadOn: $downloadOn"
        )
        try {
            val prefFileSettings = context.getSharedPreferences(
                TutorialConstants.TUTORIAL_SETTINGS_PREF_FILE_NAME,
                Context.MODE_PRIVATE
            )
            val editor = prefFileSettings.edit()

            val key = "${TutorialConstants.TUTORIAL_SETTINGS_ENABLED_STATE_KEY_PREFIX}_${deviceId}"
            editor.putBoolean(key, downloadOn)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later read in the same process already sees the new value.
            editor.apply()

            TipsLog.I(
                TAG,
                "setCloudTipsDownloadState()",
                "[CLOUDTIPS] set successfully"
            )

            // deleteAllTipsData removes the whole shared download folder, including content of
            // other devices. Clearing this device's revisions makes getLocalRevision return
            // NO_REVISION for every tip, and the state is then reset to not downloaded.
            deleteAllTipsData(context)
            deleteLocalRevisions(context, deviceId)

            updateTutorialDownloadState(
                context,
                deviceId,
                TipsAndUserManualSharedUtility.TIPS_DOWNLOAD_STATE_NOT_DOWNLOADED
            )
        } catch (e: Exception) {
            // If any step throws, the steps after it are skipped, so the flag may be saved while
            // the old files or revisions remain.
            TipsLog.I(
                TAG,
                "setCloudTipsDownloadState()",
                "[CLOUDTIPS] error : ${e.message}"
            )
            e.printStackTrace()
        }
    }

    /**
     * Uses the same settings file as the enabled flag but a different key prefix, so each device
     * has two independent entries there. An absent key or a failure both return
     * TIPS_DOWNLOAD_STATE_NOT_DOWNLOADED.
     */
    fun getTutorialDownloadState(context: Context, deviceId: String): Int {
        try {
            val prefFileSettings = context.getSharedPreferences(
                TutorialConstants.TUTORIAL_SETTINGS_PREF_FILE_NAME,
                Context.MODE_PRIVATE
            )

            val key = "${TutorialConstants.TUTORIAL_SETTINGS_DOWNLOAD_STATE_KEY_PREFIX}_${deviceId}"
            if (prefFileSettings.contains(key)) {
                // The stored value is whatever Int updateTutorialDownloadState last wrote; no
                // range is checked here.
                val value = prefFileSettings.getInt(
                    key,
                    TipsAndUserManualSharedUtility.TIPS_DOWNLOAD_STATE_NOT_DOWNLOADED
                )
                TipsLog.I(
                    TAG,
                    "getTutorialDownloadState()",
                    "[CLOUDTIPS] deviceId: $deviceId, state: $value"
                )
                return value
            }
        } catch (e: Exception) {
            TipsLog.I(TAG, "getTutorialDownloadState()", "[CLOUDTIPS] error : ${e.message}")
            e.printStackTrace()
        }

        TipsLog.I(
            TAG,
            "getTutorialDownloadState()",
            "[CLOUDTIPS] deviceId: $deviceId, TIPS_DOWNLOAD_STATE_NOT_DOWNLOADED"
        )
        return TipsAndUserManualSharedUtility.TIPS_DOWNLOAD_STATE_NOT_DOWNLOADED
    }

    /**
     * Overwrites the device's state with any Int, without checking that it is a known state.
     */
    fun updateTutorialDownloadState(context: Context, deviceId: String, state: Int) {
        try {
            val prefFileSettings = context.getSharedPreferences(
                TutorialConstants.TUTORIAL_SETTINGS_PREF_FILE_NAME,
                Context.MODE_PRIVATE
            )
            val editor = prefFileSettings.edit()

            val key = "${TutorialConstants.TUTORIAL_SETTINGS_DOWNLOAD_STATE_KEY_PREFIX}_${deviceId}"
            editor.putInt(key, state)
            editor.apply()

            TipsLog.I(
                TAG,
                "updateTutorialDownloadState()",
                "[CLOUDTIPS] deviceId: $deviceId, state: $state, set successfully"
            )

        } catch (e: Exception) {
            TipsLog.I(
                TAG,
                "updateTutorialDownloadState()",
                "[CLOUDTIPS] deviceId: $deviceId, state: $state, error : ${e.message}"
            )
            e.printStackTrace()
        }
    }

    /**
     * Revisions live in a preference file named per device and a key named per tip. For example,
     * deviceId "d1" and tipsName "t" write key "<REVISION_KEY_PREFIX>_t" in file
     * "<REVISION_PREF_FILE_NAME_PREFIX>_d1". A later call for the same pair replaces the value.
     */
    fun setLocalRevision(context: Context, deviceId: String, tipsName: String, revision: Int) {
        TipsLog.I(
            TAG,
            "setLocalRevision()",
            "[CLOUDTIPS] deviceId: $deviceId, tipsName: $tipsName, newRevision: $revision"
        )

        try {
            val prefFileRevisions = context.getSharedPreferences(
                "${TutorialConstants.REVISION_PREF_FILE_NAME_PREFIX}_${deviceId}",
                Context.MODE_PRIVATE
            )
            val editor = prefFileRevisions.edit()

            val key = "${TutorialConstants.REVISION_KEY_PREFIX}_${tipsName}"
            editor.putInt(key, revision)
            editor.apply()

            TipsLog.I(
                TAG,
                "setLocalRevision()",
                "[CLOUDTIPS] set successfully"
            )
        } catch (e: Exception) {
            TipsLog.I(TAG, "setLocalRevision()", "[CLOUDTIPS] error : ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Returns NO_REVISION both when the tip has no entry and when reading fails, so those two
     * cases cannot be told apart.
     */
    fun getLocalRevision(context: Context, deviceId: String, tipsName: String): Int {
        TipsLog.I(
            TAG,
            "getLocalRevision()",
            "[CLOUDTIPS] deviceId: $deviceId, tipsName: $tipsName"
        )

        try {
            val prefFileRevisions = context.getSharedPreferences(
                "${TutorialConstants.REVISION_PREF_FILE_NAME_PREFIX}_${deviceId}",
                Context.MODE_PRIVATE
            )

            val key = "${TutorialConstants.REVISION_KEY_PREFIX}_${tipsName}"
            if (prefFileRevisions.contains(key)) {
                val revision = prefFileRevisions.getInt(key, TutorialConstants.NO_REVISION)
                TipsLog.I(TAG, "getLocalRevision()", "[CLOUDTIPS] revision: $revision")
                return revision
            }

            TipsLog.I(TAG, "getLocalRevision()", "[CLOUDTIPS] NO_REVISION")
            return TutorialConstants.NO_REVISION
        } catch (e: Exception) {
            TipsLog.I(TAG, "getLocalRevision()", "[CLOUDTIPS] error : ${e.message}")
            e.printStackTrace()
            return TutorialConstants.NO_REVISION
        }
    }

    /**
     * Clears every tip revision for this one device. The preference file itself stays, and the
     * files of other devices are left untouched.
     */
    fun deleteLocalRevisions(context: Context, deviceId: String) {
        try {
            val prefFileRevisions = context.getSharedPreferences(
                "${TutorialConstants.REVISION_PREF_FILE_NAME_PREFIX}_${deviceId}",
                Context.MODE_PRIVATE
            )
            prefFileRevisions.edit().run {
                clear()
                apply()
            }
            TipsLog.I(
                TAG,
                "deleteLocalRevisions()",
                "[CLOUDTIPS] deviceId: $deviceId, entries deleted"
            )
        } catch (e: Exception) {
            TipsLog.I(
                TAG,
                "deleteLocalRevisions()",
                "[CLOUDTIPS] deviceId: $deviceId, error : ${e.message}"
            )
            e.printStackTrace()
        }
    }

    /**
     * mkdir creates only the last path level, which relies on filesDir existing. null is returned
     * only when the folder is missing and cannot be created.
     */
    fun getDownloadFolder(context: Context): File? {
        val folderPath = File(context.filesDir, TutorialConstants.DOWNLOAD_FOLDER)
        if (!folderPath.exists()) {
            return if (folderPath.mkdir()) {
                TipsLog.I(
                    TAG,
                    "getDownloadFolder()",
                    "[CLOUDTIPS] path : ${folderPath.absolutePath} does not exists, created."
                )
                folderPath
            } else {
                TipsLog.I(
                    TAG,
                    "getDownloadFolder()",
                    "[CLOUDTIPS] path : ${folderPath.absolutePath}, failed to create"
                )
                null
            }
        }
        TipsLog.I(TAG, "getDownloadFolder()", "[CLOUDTIPS] path : ${folderPath.absolutePath}")
        return folderPath
    }

    fun createTipsDownloadRequest(context: Context): ResourceRequest? {
        try {
            // If the download folder cannot be created, the request falls back to filesDir itself.
            val downloadFolder = getDownloadFolder(context) ?: context.filesDir

            TipsLog.I(
                TAG,
                "createTipsDownloadRequest()",
                "[CLOUDTIPS] download path : ${downloadFolder.absolutePath}"
            )
            // The path is passed with a trailing separator appended after the absolute folder
            // path.
            return ResourceRequest(
                TutorialConstants.DOWNLOAD_CONTENT_KEY_ONEUI_8,
                downloadFolder.absolutePath + File.separator
            )
        } catch (e: Exception) {
            TipsLog.I(TAG, "createTipsDownloadRequest()", "[CLOUDTIPS] error: ${e.message}")
            e.printStackTrace()
            return null
        }
    }

    /**
     * Checks the subfolder download/tipsName. It counts as downloaded only when it has exactly 2
     * or 6 direct entries. For any other count the folder is deleted, so a later download starts
     * from empty. For example, 3 entries cause deletion and a false result.
     */
    fun isTipsDownloaded(context: Context, tipsName: String): Boolean {
        try {
            val downloadFolder = getDownloadFolder(context)
            val tipsFolder = File(downloadFolder, tipsName)
            if (!tipsFolder.exists()) {
                TipsLog.I(
                    TAG,
                    "isTipsDownloaded()",
                    "[CLOUDTIPS]  tipsName: $tipsName, No files were downloaded"
                )
                return false
            } else {
                // listFiles returns null when the path is not a readable directory. A null count
                // matches neither 2 nor 6, so that folder is deleted too.
                val existingFileCount = tipsFolder.listFiles()?.size
                TipsLog.I(
                    TAG,
                    "isTipsDownloaded()",
                    "[CLOUDTIPS] existing file count ${existingFileCount?.toString()}"
                )

                if (existingFileCount == 2 || existingFileCount == 6) {
                    TipsLog.I(
                        TAG,
                        "isTipsDownloaded()",
                        "[CLOUDTIPS] downloaded"
                    )
                    return true
                } else {
                    tipsFolder.deleteRecursively()
                }
            }
        } catch (e: Exception) {
            TipsLog.I(
                TAG,
                "isTipsDownloaded()",
                "[CLOUDTIPS] tipsName: $tipsName, Error ${e.message}"
            )
            e.printStackTrace()
        }

        TipsLog.I(
            TAG,
            "isTipsDownloaded()",
            "[CLOUDTIPS] not downloaded"
        )
        return false
    }

    /**
     * Removes only files. The preferences are left as they are, which is why
     * setCloudTipsDownloadState also clears revisions and resets the state. The boolean result of
     * deleteRecursively is ignored, so a partial deletion still logs "deleted".
     */
    fun deleteAllTipsData(context: Context) {
        try {
            val downloadFolder =
                File(context.filesDir, TutorialConstants.DOWNLOAD_FOLDER)
            if (downloadFolder.exists()) {
                downloadFolder.deleteRecursively()
                TipsLog.I(TAG, "deleteAllTipsData()", "[CLOUDTIPS] tips folder deleted")
            } else {
                TipsLog.I(TAG, "deleteAllTipsData()", "[CLOUDTIPS] tips folder does not exists")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TipsLog.I(TAG, "deleteAllTipsData()", "[CLOUDTIPS] error : ${e.message}")
        }
    }

    /**
     * Only direct children are examined. The suffix test is case-sensitive and adds no dot, so ext
     * "zip" matches "a.zip" and "azip" but not "A.ZIP", unlike isZipFileName. Failures of
     * individual deletes are not reported.
     */
    fun deleteFilesByExtension(dirPath: String, ext: String) {
        try {
            val file = File(dirPath)
            if (!file.exists()) return
            file.listFiles().forEach { f ->
                if (f.name.endsWith(ext)) {
                    f.delete()
                }
            }

            TipsLog.I(
                TAG,
                "deleteFilesByExtension()",
                "[CLOUDTIPS] deleted : $dirPath"
            )
        } catch (e: Exception) {
            TipsLog.I(TAG, "deleteFilesByExtension()", "[CLOUDTIPS] error : ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Deletes the path recursively, whether it is a file or a folder. A missing path only logs and
     * returns.
     */
    fun deleteExistingTipsFolder(tmpPath: String) {
        try {
            TipsLog.I(
                TAG,
                "deleteExistingTipsFolder()",
                "[CLOUDTIPS] tmpPath $tmpPath"
            )
            val folder = File(tmpPath)
            if (!folder.exists()) {
                TipsLog.I(
                    TAG,
                    "deleteExistingTipsFolder()",
                    "[CLOUDTIPS] folder does not exist"
                )
                return
            }

            folder.deleteRecursively()
            TipsLog.I(
                TAG,
                "deleteExistingTipsFolder()",
                "[CLOUDTIPS] folder deleted: $tmpPath"
            )
        } catch (e: Exception) {
            TipsLog.I(TAG, "deleteExistingTipsFolder()", "[CLOUDTIPS] error : ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * For each .zip directly inside tmpPath, streams its entries and writes them under tmpPath
     * with their relative paths. Existing files are overwritten and the zip files themselves are
     * kept. An exception in one zip stops the remaining zips, and only the error is logged.
     */
    fun extractAllContentsFromDir(tmpPath: String) {
        try {
            TipsLog.I(
                TAG,
                "extractAllContentsFromDir()",
                "[CLOUDTIPS] tmpPath : $tmpPath"
            )
            val downloadedfileDir = File(tmpPath)
            val zipFilter = FilenameFilter { dir, name -> isZipFileName(dir, name) }
            // entries may only be written inside this folder
            val targetDirPrefix = downloadedfileDir.canonicalPath + File.separator

            // listFiles returns null when tmpPath is not a directory; then nothing is extracted
            // and "success" is still logged. The entry sequence ends when nextEntry returns null
            // after the last entry.
            downloadedfileDir.listFiles(zipFilter)?.forEach { zipFile ->
                FileInputStream(zipFile).use { fileInputStream ->
                    ZipInputStream(fileInputStream).use { zipInputStream ->
                        generateSequence { zipInputStream.nextEntry }
                            .forEach { entry ->
                                val currentFile = File(tmpPath, entry.name)
                                // Canonical paths resolve ".." and symlinks. Under /t, the entry
                                // "a/../../x" becomes /x, which lacks the prefix "/t/" and is
                                // skipped. The trailing separator in the prefix stops a sibling
                                // such as /t2 from passing.
                                if (!currentFile.canonicalPath.startsWith(targetDirPrefix)) {
                                    // A labelled return inside forEach skips only this entry and
                                    // goes on with the next one.
                                    return@forEach
                                }
                                if (entry.isDirectory) {
                                    currentFile.mkdirs()
                                } else {
                                    // Parent directories are created here because a zip may list a
                                    // file before the entry for its directory, or have no
                                    // directory entry at all.
                                    currentFile.parentFile?.mkdirs()
                                    currentFile.outputStream().use { fos ->
                                        zipInputStream.copyTo(fos, bufferSize = 8192)
                                        zipInputStream.closeEntry()
                                    }
                                }
                            }
                    }
                }
            }

            TipsLog.I(
                TAG,
                "extractAllContentsFromDir()",
                "[CLOUDTIPS] success"
            )
        } catch (e: Exception) {
            TipsLog.I(TAG, "extractAllContentsFromDir()", "[CLOUDTIPS] error : ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * True for a mapped version of 8 or higher. When version lookup fails, the fallback ONEUI4
     * makes the result false.
     */
    fun isWatchOneUIGreaterOrEqualToOneUI8(deviceId: String): Boolean {
        val minSupportedVersion = WatchOneUIVersions.ONEUI8.version
        return getWatchOneUIVersion(deviceId) >= minSupportedVersion
    }

    /**
     * Maps the watch's version string to an enum bucket. A null or empty string falls back by
     * watch type: Watch6 gives 5, Watch7 gives 6, and any other type gives 4. Otherwise only the
     * part before the first dot is parsed: "8.5" gives 8 and "7.0" gives 6. A non-numeric major
     * throws, is caught and leaves ONEUI4, whatever the watch type.
     */
    fun getWatchOneUIVersion(deviceId: String): Int {
        // The watch type is used only for the empty-string fallback and for the log lines.
        val watchType = TipsAndUserManualSharedUtility.getTipsWatchType()
        var watchOneUiVersion: WatchOneUIVersions = WatchOneUIVersions.ONEUI4

        TipsLog.I(TAG, "getWatchOneUIVersion()", "[CLOUDTIPS] ")

        try {
            val oneUiVerStr =
                WRCompanionServiceInterface.getWatchOneUIVersion(deviceId)

            if (oneUiVerStr.isNullOrEmpty()) {
                TipsLog.I(
                    TAG,
                    "getWatchOneUIVersion()",
                    "[CLOUDTIPS] deviceID: $deviceId, watchType: $watchType, watchOneUiVersion null or empty"
                )
                when (watchType) {
                    TipsWatchType.Watch6 -> {
                        watchOneUiVersion = WatchOneUIVersions.ONEUI5
                    }

                    TipsWatchType.Watch7 -> {
                        watchOneUiVersion = WatchOneUIVersions.ONEUI6
                    }

                    else -> {
                    }
                }
            } else {
                TipsLog.I(
                    TAG,
                    "getWatchOneUIVersion()",
                    "[CLOUDTIPS] deviceID: $deviceId, watchType: $watchType, watchOneUiVersion : $oneUiVerStr"
                )

                val subStrings = oneUiVerStr.split(".")
                val oneUiVersionMajor = subStrings[0].toInt()

                // The branches are checked from highest to lowest, so majors 6 and 7 both map to
                // ONEUI6, and anything below 5, including 0 or negative values, maps to ONEUI4.
                watchOneUiVersion = when {
                    oneUiVersionMajor >= 8 -> {
                        WatchOneUIVersions.ONEUI8
                    }

                    oneUiVersionMajor >= 6 -> {
                        WatchOneUIVersions.ONEUI6
                    }

                    oneUiVersionMajor >= 5 -> {
                        WatchOneUIVersions.ONEUI5
                    }

                    else -> {
                        WatchOneUIVersions.ONEUI4
                    }
                }
            }
        } catch (e: Exception) {
            TipsLog.I(
                TAG,
                "getWatchOneUIVersion()",
                "[CLOUDTIPS] deviceID: $deviceId, watchType: $watchType, error ${e.localizedMessage}"
            )
            e.printStackTrace()
        }

        TipsLog.I(
            TAG,
            "getWatchOneUIVersion()",
            "[CLOUDTIPS] deviceID: $deviceId, watchType: $watchType, version: $watchOneUiVersion"
        )
        return watchOneUiVersion.version
    }

    /** The same, from the metadata JSON text that a cloud resource carries as its tag. */
    fun getTutorialMetadata(tag: String?): TutorialContentMetaData? =
        getTutorialMetadata(tag?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() })

    /**
     * Requires string fields "name", "plugin", "oneui" and "revision". A missing field makes the
     * .asString call throw, which is caught and gives null. "revision" must parse as an Int: "12"
     * gives 12, while "1.2" gives null.
     */
    fun getTutorialMetadata(json: JsonObject?): TutorialContentMetaData? {
        try {
            if (json == null) {
                TipsLog.I(TAG, "getTutorialMetadata()", "[CLOUDTIPS] json null")
                return null
            }

            val tipsName = json["name"].asString
            val plugin = json["plugin"].asString
            val oneUi = json["oneui"].asString
            val revision = json["revision"].asString
            if (null != tipsName && null != plugin && null != oneUi && null != revision) {
                TipsLog.I(
                    TAG,
                    "getTutorialMetadata()",
                    "[CLOUDTIPS] metadata tipsName : $tipsName, pluginName : $plugin, oneui : $oneUi, revision : $revision"
                )
                // "ALL" gives a null watch type. Any other value must exactly match a
                // TipsWatchType constant name, such as "Watch7". An unknown name makes valueOf
                // throw, and the whole result becomes null.
                val watchType = when (plugin) {
                    "ALL" -> null
                    else -> TipsWatchType.valueOf(plugin)
                }
                val metaData = TutorialContentMetaData(
                    tipsName, watchType, oneUi,
                    revision.toInt()
                )

                TipsLog.I(TAG, "getTutorialMetadata()", "[CLOUDTIPS] metaData : $metaData")
                return metaData
            } else {
                TipsLog.I(
                    TAG,
                    "getTutorialMetadata()",
                    "[CLOUDTIPS] not all meta data present"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TipsLog.I(
                TAG,
                "getTutorialMetadata()",
                "[CLOUDTIPS] error ${e.message}"
            )
            return null
        }
        return null
    }

    /**
     * Only version is read, for comparisons and return values. getWatchOneUIVersion never produces
     * ONEUI7, because majors 6 and 7 both map to ONEUI6.
     */
    enum class WatchOneUIVersions(val version: Int) {
        ONEUI4(4),
        ONEUI5(5),
        ONEUI6(6),
        ONEUI7(7),
        ONEUI8(8)
    }

}
