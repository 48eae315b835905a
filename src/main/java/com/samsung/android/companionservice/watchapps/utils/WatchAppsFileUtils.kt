/*
 * Saves watch-app data for one device as JSON text and reads it back, and keeps separate backup
 * copies of the quick message list and the quick response settings. Each save method turns a list
 * or settings object into JSON with Gson and passes the string to the inherited saveJsonToFile,
 * keyed by context, deviceId and fileName; the matching get method fetches the text with the
 * inherited getJsonFromFile and parses it back into an array or object. The backup methods build
 * their own path from BNRFilePathUtils plus the bnr_ prefix, so a restore finds a backup only when
 * it is given the same fileName. The getRestored methods parse a File handed in directly. Parse
 * failures are caught and logged, and the caller then gets null, an empty list or false.
 */
package com.samsung.android.companionservice.watchapps.utils

import android.content.Context

import com.google.gson.Gson
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem
import com.samsung.android.companionservice.aidl.watchapps.QuickResponseSettings
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppStorageItem
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsDefaultFolderColorMessageData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderResponseData
import com.samsung.android.companionservice.backuprestore.utils.BNRFilePathUtils
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.data.QuickResponseBackupData

import java.io.File
import java.nio.charset.StandardCharsets

/**
 * The factory is kept for direct file creation in the backup, restore and settings-save paths, and
 * is also passed to the base class that supplies getJsonFromFile, saveJsonToFile and getAppsDir.
 */
class WatchAppsFileUtils constructor(
    private val fileUtilFactory: WatchAppsFileUtilFactory
) : WatchAppsBaseFileUtil(fileUtilFactory) {
    /**
     * Log tag passed to WALog and MessageLog by every method here.
     */
    private val TAG = "WatchAppsFileUtils"
    /**
     * One shared Gson with default settings, used for most conversions; the list-save methods
     * create their own default Gson, which writes the same JSON.
     */
    private val gson = Gson()

    /**
     * Prefix added to fileName for backup copies; the backup and restore methods must use the same
     * prefix or a restore will not find the file.
     */
    private val BNR_FILE_PREFIX = "bnr_"

    /**
     * Writes a backup copy of the device's saved quick message list; a null context makes the
     * whole call a silent no-op.
     */
    fun backupMessageListForBNR(
        context: Context?,
        deviceId: String,
        fileName: String,
        messageItemProvider: WatchAppsQuickMessageItemProvider
    ) {
        try {
            context?.let {
                // Reads the list through getSavedMessageListFromFile, which returns null when the
                // file is missing, empty or unparseable, so any of those cases falls back to the
                // template list.
                var messageList = getSavedMessageListFromFile(context, deviceId, fileName)
                if (messageList == null) {
                    WALog.i(
                        TAG,
                        "[backupMessageListForBNR] No message list found in file, providing template list"
                    )
                    // Falling back to the predefined list means the backup file is still written,
                    // with defaults, when the device never saved its own list.
                    messageList = messageItemProvider.getPredefinedQuickMessageItemList()
                }
                val messageListString = gson.toJson(messageList)
                WALog.i(
                    TAG,
                    "[backupMessageListForBNR] messageList count: [${messageList.size}]\n" +
                            "messageListString [$messageListString]"
                )
                // toJson of a non-null list gives a JSON string, so in practice the write below
                // runs whenever serialization succeeds.
                messageListString?.let { message ->
                    val bnrFilePath = BNRFilePathUtils.getInternalPathForPrefSrc(context)
                    // Built by plain string joining, with no deviceId: fileName "msgs" gives the
                    // pref source path followed by "bnr_msgs", and restoreMessageListFromBNR
                    // rebuilds exactly this path.
                    val internalPath = bnrFilePath + BNR_FILE_PREFIX + fileName
                    val bnrFileForMessageList = fileUtilFactory.createFile(internalPath)
                    // Overwrites any earlier backup with the same fileName.
                    bnrFileForMessageList.writeText(message, StandardCharsets.UTF_8)
                    WALog.i(TAG, "[copyMessageListForBackup] File write for BNR success")
                }
            }
        } catch (e: Exception) {
            // Covers serialization, path and write failures alike; the caller learns nothing,
            // because the method returns Unit.
            MessageLog.logWatchApps(
                "[copyMessageListForBackup] exception occurred  ",
                e.message,
                WALog,
                TAG
            )
        }
    }

    /**
     * Writes the given settings straight to the backup path; unlike the message list, nothing is
     * read from the device file first.
     */
    fun backupQuickResponseSettings(
        context: Context?,
        deviceId: String,
        fileName: String,
        settings: QuickResponseSettings
    ) {
        if (context == null) {
            WALog.i(TAG, "[backupQuickResponseSettings] context null, return")
            return
        }
        // Serialization runs before the try, so only building the path and writing the file are
        // guarded.
        val jsonString = gson.toJson(settings)
        WALog.i(TAG, "[backupQuickResponseSettings] deviceId:[$deviceId] jsonString: [$jsonString]")

        try {
            val bnrFilePath = BNRFilePathUtils.getInternalPathForPrefSrc(context)
            // Same naming rule as the message list backup: the pref source path plus bnr_ plus
            // fileName, which restoreQuickResponseSettings reads back.
            val internalPath = bnrFilePath + BNR_FILE_PREFIX + fileName
            val bnrFileForMessageList = fileUtilFactory.createFile(internalPath)
            bnrFileForMessageList.writeText(jsonString, StandardCharsets.UTF_8)
            WALog.i(TAG, "[backupQuickResponseSettings] File write for BNR success")
        } catch (e: Exception) {
            MessageLog.logWatchApps(
                "[backupQuickResponseSettings] exception occurred  ",
                e.message,
                WALog,
                TAG
            )
        }
    }

    /**
     * Returns the stored app storage list, or null for a null context, missing or empty text, or
     * JSON that cannot be parsed.
     */
    fun getAppStorageListFromFile(
        context: Context?,
        deviceId: String,
        fileName: String
    ): List<WatchAppStorageItem>? {
        if (context == null) {
            WALog.i(TAG, "[getAppStorageListFromFile] context is null")
        } else {
            val storeAppsListJson = getJsonFromFile(context, deviceId, fileName)
            storeAppsListJson?.let {
                // Empty text is caught here so that it only produces a log line; Gson would
                // otherwise return null for it and the !! below would throw.
                if (it.isEmpty()) {
                    WALog.d(TAG, "[getAppStorageListFromFile] app storage file content is empty")
                } else {
                    try {
                        // The !! in the log statement throws if Gson returns null, for example for
                        // whitespace-only text, and the catch then turns that into a null return.
                        val storeAppsList =
                            gson.fromJson(it, Array<WatchAppStorageItem>::class.java) as Array<out WatchAppStorageItem>?
                        WALog.d(
                            TAG,
                            "[getAppStorageListFromFile] app storage file content converted to WatchAppStorageItem " +
                                    "successfully count: ${storeAppsList!!.size}"
                        )
                        // toList copies the parsed array into a new list.
                        return storeAppsList.toList()
                    } catch (e: Exception) {
                        WALog.d(
                            TAG,
                            "[getAppStorageListFromFile] exception while parsing json: ${e.message}"
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Same flow as getAppStorageListFromFile but with no empty-text check, so empty text reaches
     * Gson, yields null and fails on !!, and the catch then returns null.
     */
    fun getAppsListFromFile(
        context: Context?,
        deviceId: String,
        fileName: String
    ): List<WatchAppModel>? {
        if (context == null) {
            WALog.d(TAG, "[getAppListFromFile] context is null")
        } else {
            val appListJson = getJsonFromFile(context, deviceId, fileName)
            appListJson?.let {
                try {
                    val appListModel =
                        gson.fromJson(it, Array<WatchAppModel>::class.java) as Array<out WatchAppModel>?
                    return appListModel!!.toList()
                } catch (e: Exception) {
                    WALog.d(TAG, "getAppListFromFile exception while parsing json: ${e.message}")
                }
            }
        }
        return null
    }

    /**
     * Returns the saved app order list, or null on a null context, missing or empty text, or a
     * parse failure; the flow mirrors getAppStorageListFromFile.
     */
    fun getAppsOrderListFromFile(
        context: Context?,
        deviceId: String,
        fileName: String
    ): List<WatchAppsOrderItem>? {
        if (context == null) {
            WALog.d(TAG, "[getAppsOrderListFromFile] context is null")
        } else {
            val orderAppsListJson = getJsonFromFile(context, deviceId, fileName)
            orderAppsListJson?.let {
                if (it.isEmpty()) {
                    WALog.d(TAG, "[getAppsOrderListFromFile] apps order file content is empty")
                } else {
                    try {
                        val orderAppsList =
                            gson.fromJson(it, Array<WatchAppsOrderItem>::class.java) as Array<out WatchAppsOrderItem>?
                        WALog.d(
                            TAG,
                            "[getAppsOrderListFromFile] apps order file content converted to WatchAppsOrderItem " +
                                    "successfully count: ${orderAppsList!!.size}"
                        )
                        return orderAppsList.toList()
                    } catch (e: Exception) {
                        WALog.d(TAG, "[getAppsOrderListFromFile] exception while parsing json: ${e.message}")
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the stored folder color data, or null; empty text makes Gson return null, which
     * passes straight through as the result.
     */
    fun getDefaultFolderColorSetFromFile(
        context: Context?,
        deviceId: String,
        fileName: String
    ): WatchAppsDefaultFolderColorMessageData? {
        context?.also {
            val defaultFolderColorSetJson = getJsonFromFile(context, deviceId, fileName)
            defaultFolderColorSetJson?.let {
                try {
                    return gson.fromJson(defaultFolderColorSetJson, WatchAppsDefaultFolderColorMessageData::class.java) as WatchAppsDefaultFolderColorMessageData?
                } catch (e: Exception) {
                    MessageLog.logWatchApps(
                        "[getDefaultFolderColorSetFromFile] exception occurred: ",
                        e.message,
                        WALog,
                        TAG
                    )
                }
            }
        }
        return null
    }

    /**
     * Unlike its siblings this returns an empty list, never null, for a null context, missing text
     * or a parse failure, so callers can use the result directly.
     */
    fun getEmojiResponseListFromFile(
        context: Context?,
        deviceId: String,
        fileName: String
    ): List<String> {
        context?.let {
            val emojiResponseListJson = getJsonFromFile(context, deviceId, fileName)
            emojiResponseListJson?.let {
                try {
                    // The cast is to a non-null array, so a null from Gson on empty text throws
                    // here and the method ends with emptyList.
                    val emojiList =
                        gson.fromJson(emojiResponseListJson, Array<String>::class.java) as Array<out String>
                    // asList wraps the parsed array without copying it.
                    return emojiList.asList().also { value ->
                        WALog.i(
                            TAG,
                            "[getEmojiResponseListFromFile] returning emoji response list from file: $value"
                        )
                    }
                } catch (e: Exception) {
                    MessageLog.logWatchApps(
                        "[getSaveUpdatableAppsListFromFile] exception occurred: ",
                        e.message, WALog, TAG
                    )
                }
            }
        }
        return emptyList()
    }

    /**
     * Reads the folder-aware order list with the same null and empty handling as
     * getAppsOrderListFromFile.
     */
    fun getFolderAppsOrderListFromFile(
        context: Context?,
        deviceId: String,
        fileName: String
    ): List<WatchFolderAppsOrderItem>? {
        if (context == null) {
            WALog.d(TAG, "[getFolderAppsOrderListFromFile] context is null")
        } else {
            val orderAppsListJson = getJsonFromFile(context, deviceId, fileName)
            orderAppsListJson?.let {
                if (it.isEmpty()) {
                    WALog.d(TAG, "[getFolderAppsOrderListFromFile] apps order file content is empty")
                } else {
                    try {
                        val orderAppsList =
                            gson.fromJson(it, Array<WatchFolderAppsOrderItem>::class.java) as Array<out WatchFolderAppsOrderItem>?
                        WALog.d(
                            TAG,
                            "[getFolderAppsOrderListFromFile] apps order file content converted to WatchAppsOrderItem " +
                                    "successfully count: ${orderAppsList!!.size}"
                        )
                        return orderAppsList.toList()
                    } catch (e: Exception) {
                        WALog.d(
                            TAG,
                            "[getFolderAppsOrderListFromFile] exception while parsing json: ${e.message}"
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Parses one folder order response object from a restored file; Gson returns null for null or
     * empty text, and that null is returned as it is.
     */
    fun getRestoredAppsFolderOrderInfoFromFile(file: File): WatchFolderAppsOrderResponseData? {
        val backupListJson = getJsonFromFile(file)
        try {
            val orderList = gson.fromJson(backupListJson, WatchFolderAppsOrderResponseData::class.java) as WatchFolderAppsOrderResponseData?
            return orderList
        } catch (e: Exception) {
            WALog.lli(
                TAG,
                "[getRestoredAppsFolderOrderInfoFromFile] exception while parsing json: ${e.message}"
            )
        }
        return null
    }

    /**
     * Parses a restored file holding a JSON array of folder order items; a null parse result fails
     * on !! and the catch returns null.
     */
    fun getRestoredAppsFolderOrderListFromFile(file: File): List<WatchFolderAppsOrderItem>? {
        val backupListJson = getJsonFromFile(file)
        try {
            val orderList =
                gson.fromJson(backupListJson, Array<WatchFolderAppsOrderItem>::class.java) as Array<out WatchFolderAppsOrderItem>?
            return orderList!!.toList()
        } catch (e: Exception) {
            WALog.lli(
                TAG,
                "[getRestoredAppsFolderOrderListFromFile] exception while parsing json: ${e.message}"
            )
        }
        return null
    }

    /**
     * Parses a restored file into QuickResponseBackupData, returning null on empty text or bad
     * JSON.
     */
    fun getRestoredQuickResponseBackupDataFromFile(file: File): QuickResponseBackupData? {
        val backupDataJson = getJsonFromFile(file)
        try {
            val quickResponseBackupData = gson.fromJson(backupDataJson, QuickResponseBackupData::class.java) as QuickResponseBackupData?
            return quickResponseBackupData
        } catch (e: Exception) {
            WALog.lli(
                TAG,
                "[getRestoredQuickResponseListFromFile] exception while parsing json: ${e.message}"
            )
        }
        return null
    }

    /**
     * Parses a restored file holding a JSON array of quick messages; null or empty text ends in a
     * null return through the caught !! failure.
     */
    fun getRestoredQuickResponseListFromFile(file: File): List<QuickMessageItem>? {
        val backupListJson = getJsonFromFile(file)
        try {
            val quickResponseList =
                gson.fromJson(backupListJson, Array<QuickMessageItem>::class.java) as Array<out QuickMessageItem>?
            return quickResponseList!!.toList()
        } catch (e: Exception) {
            WALog.lli(
                TAG,
                "[getRestoredQuickResponseListFromFile] exception while parsing json: ${e.message}"
            )
        }
        return null
    }

    /**
     * Parses a restored settings file; empty text gives null directly, and malformed JSON is
     * caught and also gives null.
     */
    fun getRestoredQuickResponseSettingsFromFile(file: File): QuickResponseSettings? {
        val backupListJson = getJsonFromFile(file)
        try {
            val quickResponseSettings = gson.fromJson(backupListJson, QuickResponseSettings::class.java) as QuickResponseSettings?
            return quickResponseSettings
        } catch (e: Exception) {
            WALog.lli(
                TAG,
                "[getRestoredQuickResponseSettingsFromFile] exception while parsing json: ${e.message}"
            )
        }
        return null
    }

    /**
     * Returns the saved list of apps with update status, or null on a null context, missing text
     * or parse failure.
     */
    fun getSaveUpdatableAppsListFromFile(
        context: Context?,
        deviceId: String,
        fileName: String
    ): List<WatchAppUpdateStatusModel>? {
        context?.let {
            val updatableAppsListJson = getJsonFromFile(context, deviceId, fileName)
            updatableAppsListJson?.let {
                try {
                    // The non-null cast throws when Gson returns null for empty text, so that case
                    // also ends in the null return.
                    val updatableAppsList =
                        gson.fromJson(updatableAppsListJson, Array<WatchAppUpdateStatusModel>::class.java) as Array<out WatchAppUpdateStatusModel>
                    return updatableAppsList.asList()
                } catch (e: Exception) {
                    MessageLog.logWatchApps(
                        "[getSaveUpdatableAppsListFromFile] exception occurred: ",
                        e.message, WALog, TAG
                    )
                }
            }
        }
        return null
    }

    /**
     * Reads the device's quick message list; backupMessageListForBNR relies on its null result to
     * decide when to fall back to the template list.
     */
    fun getSavedMessageListFromFile(
        context: Context?,
        deviceId: String,
        fileName: String
    ): List<QuickMessageItem>? {
        context?.let {
            val savedMessageListJson = getJsonFromFile(context, deviceId, fileName)
            savedMessageListJson?.let {
                try {
                    // A null from Gson fails this non-null cast, so empty text is treated like a
                    // parse error and gives null.
                    val savedMessageList =
                        gson.fromJson(savedMessageListJson, Array<QuickMessageItem>::class.java) as Array<out QuickMessageItem>
                    return savedMessageList.asList()
                } catch (e: Exception) {
                    MessageLog.logWatchApps(
                        "[getSavedMessageListFromFile] exception occurred: ",
                        e.message, WALog, TAG
                    )
                }
            }
        }
        return null
    }

    /**
     * Returns the saved watch face list, or null on a null context, missing text or parse failure;
     * empty text fails on !! and is caught.
     */
    fun getWatchfaceListFromFile(
        context: Context?,
        deviceId: String,
        fileName: String
    ): List<WatchFaceItem>? {
        if (context == null) {
            WALog.d(TAG, "[getWatchfaceListFromFile] context is null")
        } else {
            val watchfaceListJson = getJsonFromFile(context, deviceId, fileName)
            watchfaceListJson?.let {
                try {
                    val watchFaceList =
                        gson.fromJson(watchfaceListJson, Array<WatchFaceItem>::class.java) as Array<out WatchFaceItem>?
                    return watchFaceList!!.toList()
                } catch (e: Exception) {
                    WALog.d(
                        TAG,
                        "[getWatchfaceListFromFile] exception while parsing json: ${e.message}"
                    )
                }
            }
        }
        return null
    }

    /**
     * Copies the backup text back into the device's message list file; returns true only if the
     * backup exists, is non-empty and saveJsonToFile reports success.
     */
    fun restoreMessageListFromBNR(context: Context?, deviceId: String, fileName: String): Boolean {
        var result = false
        context?.let {
            val bnrFilePath = BNRFilePathUtils.getInternalPathForPrefSrc(context)
            // Must match the path written by backupMessageListForBNR, which is the pref source
            // path plus bnr_ plus fileName.
            val internalPath = bnrFilePath + BNR_FILE_PREFIX + fileName
            try {
                val bnrFileForMessageList = fileUtilFactory.createFile(internalPath)
                if (bnrFileForMessageList.exists()) {
                    // The text is copied as it is and not parsed here, so whatever JSON the backup
                    // holds is what saveJsonToFile receives.
                    val messageListString = bnrFileForMessageList.readText(StandardCharsets.UTF_8)
                    WALog.i(
                        TAG,
                        "[restoreMessageListFromBNR] restoring quick message, ${messageListString}"
                    )
                    messageListString?.let {
                        // An empty backup is skipped, so result stays false and the device file is
                        // not touched.
                        if (it.isNotEmpty()) {
                            if (saveJsonToFile(context, deviceId, fileName, it))
                                result = true
                        }
                    }
                } else {
                    WALog.i(TAG, "[restoreMessageListFromBNR] file does not exist")
                }
            } catch (e: Exception) {
                // A read or save exception leaves result at false.
                MessageLog.logWatchApps(
                    "[restoreMessageListFromBNR] exception occurred, ",
                    e.message,
                    WALog,
                    TAG
                )
            }
        }
        return result
    }

    /**
     * Reads and parses the settings backup from the same path that backupQuickResponseSettings
     * writes; it only returns the object and does not write anything back.
     */
    fun restoreQuickResponseSettings(context: Context?, deviceId: String, fileName: String): QuickResponseSettings? {
        if (context == null) {
            WALog.i(TAG, "[restoreCustomResponseStatus] context null, return")
            return null
        }
        var quickResponseSettings: QuickResponseSettings? = null
        val bnrFilePath = BNRFilePathUtils.getInternalPathForPrefSrc(context)
        val internalPath = bnrFilePath + BNR_FILE_PREFIX + fileName
        try {
            val bnrFileForMessageList = fileUtilFactory.createFile(internalPath)
            if (bnrFileForMessageList.exists()) {
                val customResponseStatusString =
                    bnrFileForMessageList.readText(StandardCharsets.UTF_8)
                WALog.i(
                    TAG,
                    "[restoreCustomResponseStatus] restoring custom response settings, $customResponseStatusString"
                )
                // Empty backup text makes Gson return null, so the result is null even though the
                // file exists.
                quickResponseSettings = gson.fromJson(customResponseStatusString, QuickResponseSettings::class.java) as QuickResponseSettings?
            } else {
                WALog.i(TAG, "[restoreCustomResponseStatus] file does not exist")
            }
        } catch (e: Exception) {
            MessageLog.logWatchApps(
                "[restoreCustomResponseStatus] exception occurred, ",
                e.message,
                WALog, TAG
            )
        }
        return quickResponseSettings
    }

    /**
     * Serializes the color data and stores it through saveJsonToFile; a null context only logs,
     * and toJson never returns null for a non-null object.
     */
    fun saveDefaultFolderColorSetToFile(
        context: Context?,
        deviceId: String,
        fileName: String,
        colorData: WatchAppsDefaultFolderColorMessageData
    ) {
        val defaultColorSetJson = gson.toJson(colorData)
        if (defaultColorSetJson == null || context == null) {
            WALog.d(TAG, "[saveDefaultFolderColorSetToFile] can not save colorSet: [$defaultColorSetJson]")
        } else {
            saveJsonToFile(context, deviceId, fileName, defaultColorSetJson)
        }
    }

    /**
     * Stores the emoji list as a JSON string array that getEmojiResponseListFromFile parses back;
     * an empty list is still written as [].
     */
    fun saveEmojiResponseListToFile(
        context: Context?, deviceId: String, fileName: String, emojiResponseList: List<String>
    ) {
        val emojiListJson = gson.toJson(emojiResponseList)
        if (emojiListJson == null || context == null) {
            WALog.d(
                TAG,
                "[saveEmojiResponseListToFile] Error. Can not save emojis: [$emojiListJson]"
            )
        } else {
            saveJsonToFile(context, deviceId, fileName, emojiListJson)
        }
    }

    /**
     * Stores the quick message list; unlike the watch list saves, an empty list is written too, as
     * [], which getSavedMessageListFromFile reads back as an empty list, not null.
     */
    fun saveMessageListToFile(
        context: Context?,
        deviceId: String,
        fileName: String,
        messageList: List<QuickMessageItem>
    ) {
        val messageListString = gson.toJson(messageList)

        if (messageListString == null || context == null) {
            WALog.d(
                TAG,
                "saveMessageListToFile can not save messageListString: [$messageListString]"
            )
        } else {
            saveJsonToFile(context, deviceId, fileName, messageListString)
        }
    }

    /**
     * Writes the settings to the device's folder inside the apps directory directly, rather than
     * through saveJsonToFile.
     */
    fun saveQuickResponseSettingsToFile(
        context: Context?,
        deviceId: String,
        fileName: String,
        settings: QuickResponseSettings
    ) {
        if (context == null) {
            WALog.i(TAG, "[saveQuickResponseSettingsToFile] context null, return")
            return
        }

        val quickResponseSettingsString = gson.toJson(settings)
        WALog.i(TAG, "[saveQuickResponseSettingsToFile] deviceId:[$deviceId] jsonString: [$quickResponseSettingsString]")

        try {
            // The layout is apps directory / deviceId / fileName; mkdir creates only the deviceId
            // level, so the apps directory must already exist for the write below to succeed.
            val directory = getAppsDir(context)
            val fileDir = fileUtilFactory.createFile(directory, deviceId)
            // mkdir's result is ignored; if the folder already exists it returns false and the
            // write still proceeds.
            fileDir.mkdir()
            val file = fileUtilFactory.createFile(fileDir, fileName)
            // A write failure, for example from a missing parent folder, is caught below and only
            // logged.
            file.writeText(quickResponseSettingsString, StandardCharsets.UTF_8)

            WALog.i(TAG, "[saveQuickResponseSettingsToFile] File write for smart switch BNR success")
        } catch (e: Exception) {
            MessageLog.logWatchApps(
                "[saveQuickResponseSettingsToFile] exception occurred  ",
                e.message,
                WALog,
                TAG
            )
        }
    }

    /**
     * Stores the update status list; an empty list is still written as [].
     */
    fun saveUpdatableAppsListToFile(
        context: Context?,
        deviceId: String,
        fileName: String,
        updatableAppsList: List<WatchAppUpdateStatusModel>
    ) {
        val updatableAppsListString = gson.toJson(updatableAppsList)

        if (updatableAppsListString == null || context == null) {
            WALog.d(
                TAG,
                "[saveUpdatableAppsListToFile] can not save messageListString: [$updatableAppsListString]"
            )
        } else {
            saveJsonToFile(context, deviceId, fileName, updatableAppsListString)
        }
    }

    /**
     * Writes nothing when context is null or the list is empty, so an existing file for this
     * device and fileName stays as it was.
     */
    fun saveWatchAppStorageListToFile(
        context: Context?,
        deviceId: String,
        fileName: String,
        watchAppStorageList: List<WatchAppStorageItem>
    ) {
        WatchFaceUtils.logWatchAppDebug(
            "[saveWatchAppStorageListToFile] watchAppStorageList count: ",
            watchAppStorageList.size,
            WALog,
            TAG
        )

        if (context != null && watchAppStorageList.isNotEmpty()) {
            WALog.d(TAG, "[saveWatchAppStorageListToFile] saving watch Apps storage list to file")
            // The list is turned into an array before serializing, which gives the same JSON array
            // that getAppStorageListFromFile parses back as Array.
            val jsonWatchAppList = Gson().toJson(watchAppStorageList.toTypedArray())
            saveJsonToFile(context, deviceId, fileName, jsonWatchAppList)
        } else {
            WALog.d(
                TAG,
                "[saveWatchAppStorageListToFile] saving  watch Apps storage list failed"
            )
        }
    }

    /**
     * Same guard as the storage list save: a null context or an empty list skips the write and
     * leaves any earlier file in place.
     */
    fun saveWatchAppsListToFile(
        context: Context?,
        deviceId: String,
        fileName: String,
        watchAppsList: List<WatchAppModel>
    ) {
        WatchFaceUtils.logWatchAppDebug(
            "[saveWatchAppsListToFile] watchAppsList count: ",
            watchAppsList.size,
            WALog,
            TAG
        )
        if (context != null && watchAppsList.isNotEmpty()) {
            WALog.d(TAG, "[saveWatchAppsListToFile] saving watch Apps list to file")
            // Written as a JSON array so that getAppsListFromFile can parse it back as Array of
            // WatchAppModel.
            val jsonWatchAppList = Gson().toJson(watchAppsList.toTypedArray())
            saveJsonToFile(context, deviceId, fileName, jsonWatchAppList)
        } else {
            WALog.d(TAG, "[saveWatchAppsListToFile] saving watch Apps list to file failed")
        }
    }

    /**
     * Saves the plain app order list; an empty list or null context means no write, and the full
     * JSON is also logged at debug level.
     */
    fun saveWatchAppsOrderListToFile(
        context: Context?,
        deviceId: String,
        fileName: String,
        appOrderList: List<WatchAppsOrderItem>
    ) {
        WatchFaceUtils.logWatchAppDebug(
            "[saveWatchAppsOrderListToFile] appOrderList count: ",
            appOrderList.size,
            WALog,
            TAG
        )
        if (context != null && appOrderList.isNotEmpty()) {
            WALog.d(TAG, "[saveWatchAppsOrderListToFile] saving watch appOrderList to file")
            val jsonAppOrderList = Gson().toJson(appOrderList.toTypedArray())
            WALog.d(TAG, "[saveWatchAppsOrderListToFile]: $jsonAppOrderList")
            saveJsonToFile(context, deviceId, fileName, jsonAppOrderList)
        } else {
            WALog.d(TAG, "[saveWatchAppsOrderListToFile] saving watch appOrderList to file failed")
        }
    }

    /**
     * Saves the folder-aware order list after logging each top-level entry with its nested items;
     * an empty list or null context skips both logging and writing.
     */
    fun saveWatchFolderAppsOrderListToFile(
        context: Context?,
        deviceId: String,
        fileName: String,
        appOrderList: List<WatchFolderAppsOrderItem>
    ) {
        WatchFaceUtils.logWatchAppDebug(
            "[saveWatchFolderAppsOrderListToFile] appOrderList count: ",
            appOrderList.size,
            WALog,
            TAG
        )
        if (context != null && appOrderList.isNotEmpty()) {
            WALog.d(TAG, "[saveWatchFolderAppsOrderListToFile] saving watch appOrderList to file")
            // The JSON is built before the logging loop, so the text built for the log has no
            // effect on what is saved.
            val jsonAppOrderList = Gson().toJson(appOrderList.toTypedArray())
            appOrderList.forEachIndexed { index, folderAppsOrderList ->
                var logString = "index : $index isFolder : ${folderAppsOrderList.isFolder} " +
                        "folderName : ${folderAppsOrderList.folderName} folderColor : ${folderAppsOrderList.folderColor} " +
                        "orderNum : ${folderAppsOrderList.orderNum} folderId : ${folderAppsOrderList.folderId} " +
                        "isTranslatable : ${folderAppsOrderList.isTranslatable} "
                logString += "items : ["
                // The inner index shadows the outer one; it counts items within this entry only
                // and decides where commas go.
                folderAppsOrderList.items.forEachIndexed { index, watchAppsOrderItem ->
                    logString += "{"
                    logString += "packageName : ${watchAppsOrderItem.packageName} " +
                            "className : ${watchAppsOrderItem.className} orderNum : ${watchAppsOrderItem.orderNum}"
                    logString += "}"
                    // A comma goes after every item except the last: with two items the log reads
                    // items : [{...},{...}], and with none it reads items : [].
                    if (index != folderAppsOrderList.items.size - 1)
                        logString += ","
                }
                logString += "]"
                MessageLog.logWatchApps(
                    "[saveWatchFolderAppsOrderListToFile] folderAppsOrderList object : ",
                    logString,
                    WALog, TAG
                )
            }
            // Saved only after every entry has been logged; an exception while building the log
            // stops the call before this write.
            saveJsonToFile(context, deviceId, fileName, jsonAppOrderList)
        } else {
            WALog.d(TAG, "[saveWatchFolderAppsOrderListToFile] saving watch appOrderList to file failed")
        }
    }

    /**
     * Saves the watch face list as a JSON array for getWatchfaceListFromFile; a null context or an
     * empty list skips the write.
     */
    fun saveWatchfaceListToFile(
        context: Context?,
        deviceId: String,
        fileName: String,
        watchfaceList: List<WatchFaceItem>
    ) {
        WatchFaceUtils.logWatchAppDebug(
            "[saveWatchfaceListToFile] watchfaceList count: ",
            watchfaceList.size,
            WALog,
            TAG
        )
        if (context != null && watchfaceList.isNotEmpty()) {
            WALog.d(TAG, "[saveWatchfaceListToFile] saving watchfaceList to file")
            val jsonWatchFaceList = Gson().toJson(watchfaceList.toTypedArray())
            saveJsonToFile(context, deviceId, fileName, jsonWatchFaceList)
        } else {
            WALog.d(TAG, "[saveWatchfaceListToFile] saving watchfaceList to file failed")
        }
    }
}
