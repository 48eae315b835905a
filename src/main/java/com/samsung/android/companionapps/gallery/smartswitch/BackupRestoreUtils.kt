/*
 * Stages gallery plugin settings and watch data as files for a backup and restore exchange, and
 * writes restored settings back into shared preferences. On backup, preparePhoneBackupData copies
 * the per-device preference XML and prepareWatchBackupData writes a JSON value into
 * dataDir/galleryTempBackup/, each optionally through an encrypting stream. sendBackupResult then
 * passes that directory to b(...).b, deletes both files and broadcasts a result code. On restore,
 * files are looked up under galleryTempRestore/tmpDir/galleryTempBackup/, decrypted or copied into
 * galleryTempRestore/ by encryptFile, and then read by convertRestoreData or
 * restorePreferenceFile. Integer results use 0 for success and 1 for failure.
 */
package com.samsung.android.companionapps.gallery.smartswitch

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.smartswitchfileshare.b
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Keeps no state: every path is rebuilt from the context's dataDir on each call, so the backup and
 * restore steps share data only through files with fixed names.
 */
object BackupRestoreUtils {
    private const val TAG = "BackupRestoreUtils"

    /**
     * Joins all lines with their terminators dropped, so a stream holding "a\nb" yields "ab". On
     * IOException it logs and returns whatever was read before the failure, which may be an empty
     * string.
     */
    private fun convertInputStreamToString(stream: InputStream): String {
        val result = StringBuilder()
        try {
            BufferedReader(InputStreamReader(stream)).use { reader ->
                var line = reader.readLine()
                while (line != null) {
                    result.append(line)
                    line = reader.readLine()
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "convertInputStreamToString IOException ${e.message}")
        }
        return result.toString()
    }

    /**
     * Despite the name, this produces the usable restore copy of restoreFilePath: it decrypts with
     * the session key when encryptionFlag is set and makes a plain copy otherwise. Returns 0 and
     * deletes the source when the output file exists, 1 when it does not.
     */
    private fun encryptFile(
        restoreFilePath: String,
        restoreDirPath: String,
        encryptionFlag: Boolean,
        securityLevel: Int,
        sessionKey: String?
    ): Int {
        val encryptedFile = File(restoreFilePath)
        var result = 0
        // restoreDirPath must end in a separator, as getRestoreDirPath's does:
        // ".../galleryTempRestore/" plus the source name "gallery_backup_preference_file.xml"
        // gives ".../galleryTempRestore/gallery_backup_preference_file.xml".
        val decryptedFilePath = StringBuilder(restoreDirPath).append(encryptedFile.name).toString()
        LogHelper.infoLog("decryptedFilePath : ", decryptedFilePath, TAG)

        val decryptedFile = if (encryptionFlag) {
            BackupRestoreSecurityUtils.decrypt(restoreFilePath, decryptedFilePath, securityLevel, sessionKey!!)
                .also {
                    Log.i(TAG, "gallery restored file decrypted.")
                }
        } else {
            // Copy file
            File(decryptedFilePath).also {
                SharedCommonUtils.copyFile(encryptedFile, it)
                Log.i(TAG, "gallery restored file copied.")
            }
        }
        // The source is deleted only after the output is confirmed to exist, so a decrypt or copy
        // that produced nothing leaves the input in place.
        if (decryptedFile.exists()) {
            encryptedFile.delete()
            Log.i(TAG, "gallery decrypted file found.")
            result = 0
        } else {
            Log.i(TAG, "gallery decrypted file not found.")
            result = 1
        }

        return result
    }

    /**
     * For a dataDir of /data/x this yields /data/x/galleryTempBackup/; the trailing separator lets
     * callers append a file name directly, as preparePhoneBackupData does.
     */
    private fun getBackUpDirPath(context: Context?): String {
        val backupDirPath = StringBuilder(context?.applicationInfo?.dataDir)
            .append(File.separator)
            .append("galleryTempBackup")
            .append(File.separator)
            .toString()
        return backupDirPath
    }

    /**
     * Points at the XML file that Android keeps for the per-device shared preferences: a
     * preference name N gives dataDir/shared_prefs/N.xml, the same store restorePreferenceFile
     * opens with getSharedPreferences.
     */
    private fun getGalleryPluginPreferenceFilePath(context: Context?, deviceId: String): String {
        val galleryPreferenceFilePath = StringBuilder(context?.applicationInfo?.dataDir)
            .append("/shared_prefs/")
            .append(SAGallerySettings.getPreferenceName(deviceId))
            .append(".xml")
            .toString()
        return galleryPreferenceFilePath
    }

    /**
     * Walks the directory tree recursively and returns the path of the first file whose name
     * starts with the prefix, so suffixed names also match. It returns null when nothing matches,
     * including when the directory is absent.
     */
    private fun getGalleryRestoreWatchDataFilePath(restoreDirPath: String, deviceId: String?): String? {
        return File(restoreDirPath).walk()
            .firstOrNull { file ->
                file.name.startsWith("gallery_backup_watch_data_file", false)
            }?.path
    }

    /**
     * Passes backUpDir and the request intent to b(...).b, then deletes the two staged files. Any
     * exception from these steps gives 1; otherwise the result is 0, so the initial -1 is never
     * returned.
     */
    private fun sendBackupDataToSmartSwitch(
        context: Context,
        intent: Intent,
        backUpDir: File,
        deviceId: String?
    ): Int {
        Log.i(TAG, "sendGalleryBackupFileToSmartSwitch called")
        var result = -1
        try {
            b(context, "galleryBackupRestoreUtil").b(
                backUpDir,
                intent
            )
            Log.i(TAG, "gallery backup file sent to SS.")
            val backupPreferenceFile =
                File(backUpDir.absoluteFile.toString() + "/gallery_backup_preference_file.xml")
            val backupWatchDataFile =
                File(backUpDir.absoluteFile.toString() + "/gallery_backup_watch_data_file.json")

            // Because of the short-circuit &&, the watch data file is deleted only after the
            // preference file delete succeeded; either way the result stays 0.
            if (backupPreferenceFile.delete() && backupWatchDataFile.delete()) {
                Log.i(TAG, "gallery backup file deleted.")
            } else {
                Log.i(TAG, "gallery backup file not deleted.")
            }
            result = 0
        } catch (e: Exception) {
            e.printStackTrace()
            LogHelper.infoLog("Exception : ", e.message, TAG)
            result = 1
        }
        return result
    }

    /**
     * Returns the full text of the first restored watch data file under the restore directory, or
     * null when there is none. For a locationKey abc, prepareWatchBackupData wrote the JSON string
     * "abc" with its quotes, and that is the text returned once the restore steps have decrypted
     * it.
     */
    fun convertRestoreData(context: Context, deviceId: String?): String? {
        val restoreDirPath = getRestoreDirPath(context)
        val restoreFilePath = getGalleryRestoreWatchDataFilePath(restoreDirPath, deviceId)
        LogHelper.infoLog("convertRestoreData restoreFilePath ", restoreFilePath, TAG)
        var locationKey =
            restoreFilePath?.let { File(it).inputStream().use { stream -> convertInputStreamToString(stream) } }
        Log.i(TAG, "convertRestoreData locationKey $locationKey")
        return locationKey
    }

    /**
     * Removes only the two fixed-name staged files and ignores whether each delete succeeded; the
     * directory itself is kept, and a missing directory is only logged.
     */
    fun deleteBackUpFile(context: Context, deviceId: String) {
        Log.i(TAG, "deleteBackupFile starts")
        val backupDirPath = getBackUpDirPath(context)
        try {
            val backupDir = File(backupDirPath)
            if (backupDir.exists()) {
                val backupPreferenceFile =
                    File(backupDir.absoluteFile.toString() + "/gallery_backup_preference_file.xml")
                val backupWatchDataFile =
                    File(backupDir.absoluteFile.toString() + "/gallery_backup_watch_data_file.json")
                Log.i(TAG, "deleting")
                backupPreferenceFile.delete()
                backupWatchDataFile.delete()
            } else {
                Log.i(TAG, "file does not exist")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogHelper.infoLog("Exception : ", e.message, TAG)
        }
    }

    /**
     * Same prefix search as the watch data lookup, but for the preference file; deviceId plays no
     * part in the match.
     */
    fun getGalleryRestorePreferenceFilePath(restoreDirPath: String, deviceId: String?): String? {
        return File(restoreDirPath).walk()
            .firstOrNull { file ->
                file.name.startsWith("gallery_backup_preference_file", false)
            }?.path
    }

    /**
     * For a dataDir of /data/x this yields /data/x/galleryTempRestore/. encryptFile writes its
     * outputs directly into it, and the restore methods search its tmpDir/galleryTempBackup/
     * subfolder.
     */
    fun getRestoreDirPath(context: Context?): String {
        val restoreDirPath = StringBuilder(context?.applicationInfo?.dataDir)
            .append(File.separator)
            .append("galleryTempRestore")
            .append(File.separator)
            .toString()
        return restoreDirPath
    }

    /**
     * Returns 1 when deviceId is null or empty, when that device's preference file is missing, or
     * on any exception. Encryption is applied with securityLevel only when sessionKey is
     * non-empty.
     */
    fun preparePhoneBackupData(context: Context, sessionKey: String?, securityLevel: Int, deviceId: String?): Int {
        if (deviceId.isNullOrEmpty()) {
            Log.i(TAG, "deviceId is null or empty")
            return 1
        }
        val isEncryptionAllowed = !sessionKey.isNullOrEmpty()
        val backupDirPath = getBackUpDirPath(context)
        val galleryPluginPreferencePath = getGalleryPluginPreferenceFilePath(context, deviceId)
        Log.i(
            TAG,
            "gallery temp backup dir : $backupDirPath, gallery temp backup file : gallery_backup_preference_file.xml, " +
                "gallery preference file : $galleryPluginPreferencePath"
        )

        var result = 1
        try {
            val backupPhoneDir = File(backupDirPath)
            if (!backupPhoneDir.exists()) {
                backupPhoneDir.mkdirs()
            }
            val galleryPluginPreferenceFile = File(galleryPluginPreferencePath)
            if (!galleryPluginPreferenceFile.exists()) {
                Log.i(TAG, "preference File for this device ID does not exist")
                return 1
            }
            val tempPreferenceSaveFile = File(backupDirPath + "gallery_backup_preference_file.xml")
            if (!tempPreferenceSaveFile.exists()) {
                tempPreferenceSaveFile.createNewFile()
            }
            // result becomes 0 only after the use block has closed dst. A failure while flushing
            // or closing the encrypting stream is therefore caught and still reports 1.
            galleryPluginPreferenceFile.inputStream().use { src ->
                val out1 = if (isEncryptionAllowed) {
                    BackupRestoreSecurityUtils.encryptStream(
                        FileOutputStream(tempPreferenceSaveFile), securityLevel, sessionKey!!
                    )
                } else {
                    FileOutputStream(tempPreferenceSaveFile)
                }
                out1.use { dst ->
                    val buf = ByteArray(8192)
                    var readBytes = src.read(buf)
                    // read returns -1 at end of stream, which ends the loop; copying in 8192-byte
                    // chunks keeps memory use the same for any file size.
                    while (readBytes > 0) {
                        dst.write(buf, 0, readBytes)
                        readBytes = src.read(buf)
                    }
                    Log.i(TAG, "gallery preference data written into temporary backup file.")
                }
                result = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogHelper.infoLog("Exception : ", e.message, TAG)
            result = 1
        }

        return result
    }

    /**
     * Gives b(context, "").g the intent and the staging folder, then finds the preference file
     * there and returns encryptFile's 0 or 1 for it. Returns 1 when no file matches or when any
     * step throws.
     */
    fun prepareRestorePhoneData(
        context: Context,
        intent: Intent,
        encryptionFlag: Boolean,
        sessionKey: String?,
        securityLevel: Int,
        deviceId: String?
    ): Int {
        val restoreDirPath = getRestoreDirPath(context)
        // For a restoreDirPath of /data/x/galleryTempRestore/ this gives
        // /data/x/galleryTempRestore/tmpDir/galleryTempBackup/.
        val backupDirPath =
            StringBuilder(restoreDirPath).append("tmpDir").append(File.separator).append("galleryTempBackup")
                .append(File.separator).toString()

        LogHelper.infoLog("gallery restore dir : ", restoreDirPath, TAG)

        return try {
            val restoreDir = File(backupDirPath)
            //if directory doesn't exist, create it.
            if (!restoreDir.exists()) {
                restoreDir.mkdirs()
            }
            b(
                context,
                ""
            ).g(intent, restoreDir)
            Log.i(TAG, "gallery file sent by SS moved to restore directory.")
            val restorePreferenceFilePath = getGalleryRestorePreferenceFilePath(backupDirPath, deviceId)
            if (restorePreferenceFilePath?.isNotEmpty() == true) {
                encryptFile(
                    restorePreferenceFilePath,
                    restoreDirPath,
                    encryptionFlag,
                    securityLevel,
                    sessionKey
                )
            } else {
                Log.i(
                    TAG,
                    "gallery restored file not found after moving from SS intent. Restore is not possible."
                )
                1
            }
        } catch (e: Exception) {
            LogHelper.infoLog("Exception while moving gallery restore file from SS intent : ", e.message, TAG)
            1
        }
    }

    /**
     * Does the same lookup and decrypt-or-copy for the watch data file, but never reads an intent.
     * It depends on the staging folder already holding the file, and in this object only
     * prepareRestorePhoneData hands that folder to b(...).g.
     */
    fun prepareRestoreWatchData(
        context: Context,
        encryptionFlag: Boolean,
        sessionKey: String?,
        securityLevel: Int,
        deviceId: String?
    ): Int {
        val restoreDirPath = getRestoreDirPath(context)
        val backupDirPath =
            StringBuilder(restoreDirPath).append("tmpDir").append(File.separator).append("galleryTempBackup")
                .append(File.separator).toString()
        val restoreFilePath = getGalleryRestoreWatchDataFilePath(backupDirPath, deviceId)
        return if (restoreFilePath?.isNotEmpty() == true) {
            encryptFile(restoreFilePath, restoreDirPath, encryptionFlag, securityLevel, sessionKey)
        } else {
            Log.i(
                TAG,
                "gallery restored file not found after moving from SS intent. Restore is not possible."
            )
            1
        }
    }

    /**
     * Writes locationKey as JSON into the staged watch data file. It encrypts with SESSION_KEY and
     * SECURITY_LEVEL from the intent, the level defaulting to 0, when the key is non-empty.
     * FileOutputStream truncates, so each call replaces any earlier content. Returns 0, or 1 on
     * any exception.
     */
    fun prepareWatchBackupData(context: Context, locationKey: String?, intent: Intent): Int {
        val deviceId = intent.getStringExtra("WATCH_DEVICE_ID")
        val backupDirPath = getBackUpDirPath(context)
        val watchBackupFileName = "gallery_backup_watch_data_file.json"
        val encryptionKey = intent.getStringExtra("SESSION_KEY")
        val encryptionLevel = intent.getIntExtra("SECURITY_LEVEL", 0)
        var result = 1
        try {
            val backupWatchDir =
                File(backupDirPath)
            if (!backupWatchDir.exists()) {
                backupWatchDir.mkdirs()
            }
            val watchDataFile = File(
                backupWatchDir.absoluteFile.toString() + File.separator + watchBackupFileName
            )
            val outputStream = if (encryptionKey?.isNotEmpty() == true) {
                BackupRestoreSecurityUtils.encryptStream(
                    FileOutputStream(watchDataFile),
                    encryptionLevel,
                    encryptionKey!!
                )
            } else {
                FileOutputStream(watchDataFile)
            }
            // The writer wraps outputStream, so closing the writer flushes its buffered text
            // through the encrypting stream. The nested use blocks close both streams even when
            // Gson throws.
            val writer = OutputStreamWriter(outputStream)
            outputStream.use {
                writer.use {
                    val gson = Gson()
                    if (locationKey != null) {
                        try {
                            // A locationKey of abc is written as the JSON string "abc", quotes
                            // included. An IOException is rewrapped as JsonIOException, which the
                            // outer catch turns into result 1.
                            gson.toJson(locationKey, locationKey.javaClass, gson.newJsonWriter(writer))
                        } catch (e: IOException) {
                            throw JsonIOException(e)
                        }
                    } else {
                        try {
                            // A null key writes the literal null, so the file still holds valid
                            // JSON.
                            gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer))
                        } catch (e: IOException) {
                            throw JsonIOException(e)
                        }
                    }
                    Log.i(TAG, "watch data written into temporary backup file.")
                    writer.close()
                    outputStream.close()
                }
            }
            result = 0
        } catch (e: Exception) {
            e.printStackTrace()
            LogHelper.infoLog("Exception : ", e.message, TAG)
            result = 1
        }
        return result
    }

    /**
     * Parses the restored preference XML and copies only those boolean entries whose names contain
     * one of four sync or story keys into the device's settings, then sets a marker key to true.
     * An empty path does nothing. A parse or IO error is logged and swallowed: entries written
     * before it remain, and the marker is not set.
     */
    suspend fun restorePreferenceFile(context: Context, pathFile: String, deviceId: String?) {
        Log.i(TAG, "restoreFilePath:" + pathFile + " deviceId " + deviceId)
        if (pathFile.length > 0) {
            try {
                // Opening and closing the stream on Dispatchers.IO keeps those blocking calls off
                // the caller's dispatcher, and the finally closes it whether parsing succeeds or
                // fails.
                val file = withContext(Dispatchers.IO) {
                    FileInputStream(pathFile)
                }
                try {
                    val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
                    val xpp: XmlPullParser = factory.newPullParser()
                    var eventType = xpp.eventType
                    //Access stored Gallery plugin preference
                    val mPrefs =
                        context.getSharedPreferences(
                            SAGallerySettings.getPreferenceName(deviceId),
                            Context.MODE_PRIVATE
                        )
                    val prefs = SAGallerySettings.getSettings(mPrefs)
                    factory.isNamespaceAware = true
                    xpp.setInput(file, null)
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_TAG -> {
                                // Android's preference XML stores a boolean as a tag with name and
                                // value attributes. Tags without a name, such as the root map,
                                // fall back to "" and are skipped.
                                var prefKey: String = xpp.getAttributeValue(null, "name") ?: ""
                                var prefValue: String = xpp.getAttributeValue(null, "value") ?: ""
                                Log.i(TAG, "key = $prefKey, value = $prefValue")
                                if (prefKey != "" &&
                                    (
                                        prefKey.contains("StoryAutoSync OnOff") ||
                                            prefKey.contains("Watch Support Story Concept") ||
                                            prefKey.contains("StoryManualSync OnOff") ||
                                            prefKey.contains("AlbumAutoSync OnOff")
                                        )
                                ) {
                                    // Any value other than exactly "true" is stored as false,
                                    // including "false" and a missing value attribute.
                                    prefs.writeBooleanLocked(prefKey, prefValue == "true")
                                }
                            }
                        }
                        eventType = xpp.next()
                    }
                    prefs.writeBooleanLocked("First After Smart Switch", true)
                } finally {
                    withContext(Dispatchers.IO) {
                        file.close()
                    }
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
                LogHelper.infoLog("XmlPullParserException while parsing gallery restore data: ", e.message, TAG)
            } catch (e: IOException) {
                e.printStackTrace()
                LogHelper.infoLog("IOException while parsing gallery restore data: ", e.message, TAG)
            } catch (e: Exception) {
                e.printStackTrace()
                LogHelper.infoLog("Exception: ", e.message, TAG)
            }
        }
    }

    /**
     * When the transfer returns 0, the caller's errorCode is broadcast; otherwise 1 replaces it.
     * For example, an errorCode of 0 with a transfer that throws is broadcast as 1.
     */
    fun sendBackupResult(context: Context, errorCode: Int, intent: Intent, deviceId: String?) {
        val backupPhoneDir =
            File(getBackUpDirPath(context))
        val result = sendBackupDataToSmartSwitch(
            context,
            intent,
            backupPhoneDir,
            deviceId
        )
        sendBroadcastToSmartSwitch(
            context,
            "com.samsung.android.intent.action.RESPONSE_BACKUP_GALLERY_SETTING_FOR_WATCH",
            if (result == 0) errorCode else result,
            intent
        )
    }

    /**
     * Puts the same code in both RESULT and ERR_CODE, sets REQ_SIZE to 0, and copies SOURCE and
     * EXPORT_SESSION_TIME from the request, which are null when absent. Because of the permission
     * argument, the broadcast reaches only receivers that hold that permission.
     */
    fun sendBroadcastToSmartSwitch(context: Context, action: String, errorCode: Int, intent: Intent) {
        Log.i(TAG, "action : $action errorCode:$errorCode")
        val br = Intent(action)
        br.putExtra("RESULT", errorCode)
        br.putExtra("ERR_CODE", errorCode)
        br.putExtra("REQ_SIZE", 0)
        br.putExtra("SOURCE", intent.getStringExtra("SOURCE"))
        br.putExtra("EXPORT_SESSION_TIME", intent.getStringExtra("EXPORT_SESSION_TIME"))
        context.sendBroadcast(br, "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER")
    }
}
