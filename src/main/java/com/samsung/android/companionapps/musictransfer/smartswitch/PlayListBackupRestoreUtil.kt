/*
 * Moves playlist data between the app's private storage and an external backup/restore exchange,
 * in both directions. On backup, the shared-preference XML is copied and a BnRData object is
 * serialized as JSON into a temporary backup directory under the app data dir, through
 * EncryptionUtils whenever a non-empty session key is given. The directory is then handed off and
 * a result broadcast is sent. On restore, incoming files land in tmpDir/playlistTempBackup under
 * the restore directory, are found by file-name substring, and are decrypted or copied one level
 * up. Afterwards they are parsed into BnRData or replayed into PreferenceRepository; most entry
 * points report 0 for success and 1 for failure instead of throwing.
 */
package com.samsung.android.companionapps.musictransfer.smartswitch

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistRepository
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.smartswitchfileshare.b
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode

class PlayListBackupRestoreUtil {

    companion object {
        /**
         * Built on first use by d or e; LazyThreadSafetyMode.NONE skips the locking a default lazy
         * delegate would take.
         */
        private val logger by lazy(LazyThreadSafetyMode.NONE) { createLogger() }

        @JvmStatic
        fun createLogger(): Logger = Logger().apply {
            tag = "FT"
            preLog = "PlayListBackupRestoreUtil"
        }

        // Logged only in DEV builds, at debug log level or when logging is forced
        private fun d(message: String) {
            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                // Messages pass through toPrivacy before output and are written at info level even
                // though the gate checks the debug level.
                Log.i(logger.tagInfo, logger.preLog + message.toPrivacy().prependIndent(0))
            }
        }

        /**
         * Unlike d, error messages are written unconditionally.
         */
        private fun e(message: String) {
            Log.e(logger.tagInfo, logger.preLog + message.toPrivacy().prependIndent(0))
        }

        /**
         * Reads the watch-data JSON that encryptFile left in the restore directory and returns it
         * as BnRData, or null when no matching file is found. A file holding the JSON literal
         * null, as prepareWatchBackupData writes for missing data, also yields null. Read and
         * parse exceptions are not caught here and reach the caller.
         */
        fun convertRestoreData(context: Context, deviceId: String?, isStandAlone: Boolean): BnRData? {
            var jsonDataBnR: BnRData? = null
            // Matching goes by file name only, through the walk in
            // getPlaylistRestoreWatchDataFilePath; isStandAlone picks which name is searched for.
            val restoreWatchDataFilePath: String? =
                getPlaylistRestoreWatchDataFilePath(getRestoreDirPath(context), deviceId, isStandAlone)

            if (restoreWatchDataFilePath != null) {
                val jsonData = File(restoreWatchDataFilePath).readText()
                d("jsonData restore: $jsonData")
                jsonDataBnR = Gson().fromJson(
                    jsonData,
                    BnRData::class.java
                )
            }
            return jsonDataBnR
        }

        /**
         * Copies the app's shared-preference XML byte for byte into the backup directory as
         * playlist_backup_preference_file.xml, encrypting when a session key is present. It
         * returns 1 for a missing deviceId, a missing preference file or any exception, and 0
         * otherwise.
         */
        fun preparePhoneBackupData(
            context: Context,
            sessionKey: String?,
            securityLevel: Int,
            deviceId: String?
        ): Int {
            // Rejected before any directory or file is touched.
            if (deviceId == null || deviceId.isEmpty()) {
                d("deviceId is null or empty")
                return 1;
            }

            // A null or empty key means a plain copy; prepareWatchBackupData applies the same
            // rule.
            val encryptionFlag = !(sessionKey == null || sessionKey.isEmpty())
            val playlistTemporaryBackupDir: String? = getBackUpDirPath(context)
            val playlistPreferenceFilePath: String? = getPlaylistPreferenceFilePath(context)
            d("playlist temp backup dir : " + playlistTemporaryBackupDir +
                    ", playlist temp backup file : " + "playlist_backup_preference_file.xml" +
                    ", playlist preference file : " + playlistPreferenceFilePath)

            try {
                val playlistTemporaryBackupDirFile = File(playlistTemporaryBackupDir)
                if (!playlistTemporaryBackupDirFile.exists()) {
                    playlistTemporaryBackupDirFile.mkdirs()
                }

                val playlistPreferenceFile = File(playlistPreferenceFilePath)
                if (!playlistPreferenceFile.exists()) {
                    d("preference File for this device ID does not exist")
                    return 1;
                } else {
                    // getBackUpDirPath ends with a separator, so plain concatenation yields a file
                    // inside that directory.
                    val backupFile = File(playlistTemporaryBackupDir + "playlist_backup_preference_file.xml")
                    if (!backupFile.exists()) {
                        backupFile.createNewFile()
                    }

                    playlistPreferenceFile.inputStream().use { fileInputStream ->
                        val fileOutputStream = if (encryptionFlag) {
                            EncryptionUtils.encryptStream(backupFile.outputStream(), securityLevel, sessionKey!!)
                        } else {
                            backupFile.outputStream()
                        }
                        fileOutputStream.use { outputStream ->
                            val buffer = ByteArray(8192)
                            var bytesRead = fileInputStream.read(buffer)
                            // read returns -1 at end of stream, which ends the loop; with a
                            // non-empty buffer a blocking stream never returns 0.
                            while (bytesRead > 0) {
                                outputStream.write(buffer, 0, bytesRead)
                                bytesRead = fileInputStream.read(buffer)
                            }
                            d("playlist preference data written into temporary backup file.")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                d("Exception : " + e.message)
                return 1
            }

            return 0
        }

        /**
         * Serializes the watch's BnRData as JSON into the backup directory, replacing any earlier
         * file of the same name. Session key and security level come from the SESSION_KEY and
         * SECURITY_LEVEL extras; a missing SECURITY_LEVEL defaults to 0. Returns 1 on any
         * exception and 0 otherwise.
         */
        fun prepareWatchBackupData(context: Context, receiveData: BnRData?, intent: Intent): Int {
            val deviceId = intent.getStringExtra("WATCH_DEVICE_ID")
            val playlistTemporaryBackupDir: String? = getBackUpDirPath(context)
            val sessionKey = intent.getStringExtra("SESSION_KEY")
            val securityLevel = intent.getIntExtra("SECURITY_LEVEL", 0)

            try {
                val encryptionFlag = !(sessionKey == null || sessionKey.isEmpty())
                val playlistTemporaryBackupDirFile = File(playlistTemporaryBackupDir)
                if (!playlistTemporaryBackupDirFile.exists()) {
                    playlistTemporaryBackupDirFile.mkdirs()
                }
                val backupFilePath = playlistTemporaryBackupDirFile.absoluteFile.toString() + File.separator + "playlist_backup_watch_data_file.json"
                val backupFile = File(backupFilePath)

                val fileOutputStream = if (encryptionFlag) {
                    EncryptionUtils.encryptStream(backupFile.outputStream(), securityLevel, sessionKey!!)
                } else {
                    backupFile.outputStream()
                }
                // OutputStreamWriter uses the platform default charset, which on Android is UTF-8.
                val writer = OutputStreamWriter(fileOutputStream)
                writer.use {
                val gson = Gson()
                if (receiveData != null) {
                    gson.toJson(receiveData, BnRData::class.java, writer)
                } else {
                    // Null input is written as the JSON literal null so the file always exists and
                    // parses.
                    gson.toJson(JsonNull.INSTANCE, writer)
                }
                d("watch data written into temporary backup file.")
                writer.close()
                fileOutputStream.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e("Exception : " + e.message)
                return 1
            }

            return 0
        }

        /**
         * After the hand-off call, both backup files are deleted whether they came from the phone
         * or the watch path. A failed delete is only logged, and 1 is returned only when an
         * exception is thrown.
         */
        private fun sendPlaylistBackupDataToSmartSwitch(context: Context, intent: Intent, backupTmpDir: File, deviceId: String?) : Int{
            d("sendPlaylistBackupFileToSmartSwitch called")
            try {
                b(context, "playListBackupRestoreUtil").b(
                    backupTmpDir, // File
                    intent) // Intent

                d("playlist backup file sent to SS.")

                val preferenceBackupFile = File(backupTmpDir.absoluteFile.toString() + "/" + "playlist_backup_preference_file.xml")
                val watchDataBackupFile = File(backupTmpDir.absoluteFile.toString() + "/" + "playlist_backup_watch_data_file.json")

                if (preferenceBackupFile.delete() && watchDataBackupFile.delete()) {
                    d("playlist backup file deleted.")
                } else {
                    d("playlist backup file not deleted.")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e("Exception : " + e.message)
                return 1
            }

            return 0
        }

        /**
         * The directory hand-off runs before the broadcast, and the broadcast carries the caller's
         * errorCode because the hand-off's return value is discarded.
         */
        fun sendBackupResult(context: Context, errorCode: Int, intent: Intent, deviceId: String?)
        {
            val srcTmpDir = File(getBackUpDirPath(context))
            sendPlaylistBackupDataToSmartSwitch(context, intent, srcTmpDir, deviceId)

            sendBroadcastToSmartSwitch(context, "com.samsung.android.intent.action.RESPONSE_BACKUP_PLAYLIST_FOR_WATCH", errorCode, intent)
        }

        /**
         * RESULT and ERR_CODE both carry errorCode and REQ_SIZE is fixed at 0. SOURCE and
         * EXPORT_SESSION_TIME are copied unchanged from the request intent and may be null.
         */
        fun sendBroadcastToSmartSwitch(context: Context, action: String, errorCode: Int, intent: Intent) {
            d("action : " + action + " errorCode:" + errorCode)
            val broadcastIntent = Intent(action)
            broadcastIntent.putExtra("RESULT", errorCode)
            broadcastIntent.putExtra("ERR_CODE", errorCode)
            broadcastIntent.putExtra("REQ_SIZE", 0)
            broadcastIntent.putExtra(
                "SOURCE",
                intent.getStringExtra("SOURCE")
            )
            broadcastIntent.putExtra(
                "EXPORT_SESSION_TIME",
                intent.getStringExtra("EXPORT_SESSION_TIME")
            )

            // Per Context.sendBroadcast, only receivers holding this permission are delivered the
            // intent.
            context.sendBroadcast(broadcastIntent, "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER")

        }

        /**
         * Removes both backup files when the backup directory exists. Deleting an absent file just
         * returns false, and exceptions are logged and swallowed.
         */
        fun deleteBackUpFile(context: Context, deviceId: String) {
            d("deleteBackupFile starts")

            val playlistTemporaryBackupDir: String? = getBackUpDirPath(context)
            try {
                val playlistTemporaryBackupDirFile = File(playlistTemporaryBackupDir)
                if (!playlistTemporaryBackupDirFile.exists()) {
                    d("file does not exist")
                } else
                {
                    val preferenceBackupFile = File(playlistTemporaryBackupDirFile.absoluteFile.toString() + "/" + "playlist_backup_preference_file.xml")
                    val watchDataBackupFile = File(playlistTemporaryBackupDirFile.absoluteFile.toString() + "/" + "playlist_backup_watch_data_file.json")
                    d("deleting")
                    preferenceBackupFile.delete()
                    watchDataBackupFile.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e("Exception : " + e.message)
            }

        }

        /**
         * Looks for the watch-data file in restoreDir/tmpDir/playlistTempBackup/, the directory
         * prepareRestorePhoneData fills via saveFileFromSmartSwitch. Since this method does not
         * fill it itself, the incoming files must already be there. Returns 1 when nothing
         * matches, otherwise the result of encryptFile.
         */
        fun prepareRestoreWatchData(context: Context, encryptionFlag: Boolean, sessionKey: String?, securityLevel: Int, isStandAlone:Boolean, deviceId: String?): Int
        {
            val restoreDirPath: String? = getRestoreDirPath(context)
            val restoreTmpDirPath =
                getPlaylistRestoreWatchDataFilePath(restoreDirPath + "tmpDir" + File.separator + "playlistTempBackup" + File.separator,
                    deviceId,
                    isStandAlone
                )

            if (restoreTmpDirPath == null || restoreTmpDirPath.isEmpty()) {
                d("playlist restored file not found after moving from SS intent. Restore is not possible.")
                return 1
            }

            return encryptFile(restoreTmpDirPath, restoreDirPath, encryptionFlag, securityLevel, sessionKey)
        }

        /**
         * Receives the incoming files into the temp directory, locates the preference backup among
         * them, and decrypts or copies it into the restore directory. Any exception during these
         * steps returns 1.
         */
        fun prepareRestorePhoneData(context: Context, intent: Intent, encryptionFlag: Boolean, sessionKey: String?, securityLevel: Int, deviceId: String?): Int
        {
        val restoreDirPath: String? = getRestoreDirPath(context)

        val restoreTmpDirPath: String =
            restoreDirPath + "tmpDir" + File.separator + "playlistTempBackup" + File.separator + ""
        d("playlist restore dir : $restoreDirPath")

        return try {
            saveFileFromSmartSwitch(restoreTmpDirPath, context, intent)
            d("playlist file sent by SS moved to restore directory.")

            val restoreFilePath = getPlaylistRestorePreferenceFilePath(restoreTmpDirPath, deviceId)

            if (restoreFilePath == null || restoreFilePath.isEmpty()) {
                d("playlist restored file not found after moving from SS intent. Restore is not possible.")
                return 1
            }

            encryptFile(restoreFilePath, restoreDirPath, encryptionFlag, securityLevel, sessionKey)
        } catch (e: Exception) {
            e("Exception while moving Playlist restore file from SS intent : " + e.message)
            1
        }
        }

        /**
         * Decrypts when encryptionFlag is set and copies otherwise, writing to restoreDirPath plus
         * the source file's name. For example,
         * .../playlistTempRestore/tmpDir/playlistTempBackup/playlist_backup_preference_file.xml
         * becomes .../playlistTempRestore/playlist_backup_preference_file.xml. Success is judged
         * only by whether that output file exists.
         */
        private fun encryptFile( restoreFilePath: String, restoreDirPath: String?, encryptionFlag: Boolean, securityLevel: Int, sessionKey: String?): Int {
            val restoreFile = File(restoreFilePath)
            var decryptedFile: File
            val decryptedFilePath: String = restoreDirPath + restoreFile.name
            d("decryptedFilePath : $decryptedFilePath")

            if (encryptionFlag) {
                //decrypt
                decryptedFile = EncryptionUtils.decrypt(
                    restoreFilePath,
                    decryptedFilePath,
                    securityLevel, sessionKey!!
                )
                d("playlist restored file decrypted.")
            } else {
                //copy
                decryptedFile = File(decryptedFilePath)
                // Removing a partial copy makes the existence check below report failure.
                if (!SharedCommonUtils.copyFile(restoreFile, decryptedFile)) decryptedFile.delete()
                d("playlist restored file copied.")
            }
            return if (decryptedFile.exists()) {
                //delete restored file
                restoreFile.delete()
                d("playlist decrypted file found.")
                0
            } else {
                d("playlist decrypted file not found.")
                1
            }
        }

        /**
         * The target directory is created first so the call below is given an existing directory.
         */
        fun saveFileFromSmartSwitch(restoreTmpDirPath: String, context: Context, intent: Intent) {
            val restoreTempDir = File(restoreTmpDirPath)
            if (!restoreTempDir.exists()) {
                restoreTempDir.mkdirs()
            }
            b(context, "").g(intent, restoreTempDir)
        }

        fun getPlaylistPreferenceFilePath(context: Context?): String? {
            // Android keeps a SharedPreferences file at dataDir/shared_prefs/<name>.xml; this
            // names the file after the app package.
            return context?.applicationInfo?.dataDir + "/shared_prefs/com.samsung.android.companionapps.musictransfer.xml"
        }

        fun getPlaylistRestorePreferenceFilePath(restoreDirPath: String, deviceId: String?): String? {
            val playlistTemporaryFile: String = "playlist_backup_preference_file"
            val restoreDirFile = File(restoreDirPath)
            // walk visits the directory and then its contents depth first. The first entry whose
            // name merely contains the substring wins, so suffixes such as .xml still match.
            for (file in restoreDirFile.walk()) {
                if (file.name.contains(playlistTemporaryFile)) {
                    return file.path
                }
            }
            return null
        }

        private fun getPlaylistRestoreWatchDataFilePath(restoreDirPath: String, deviceId: String?, isStandAlone: Boolean): String? {
            var playlistTemporaryFile : String = "playlist_backup_watch_data_file"
            // Neither name contains the other ("..._watch_data_file" versus
            // "..._watch_data_stand_alone_file"), so each mode finds only its own file.
            if(isStandAlone){
                playlistTemporaryFile = "playlist_backup_watch_data_stand_alone_file"
            }
            val restoreDirFile = File(restoreDirPath)
            for (file in restoreDirFile.walk()) {
                if (file.name.contains(playlistTemporaryFile)) {
                    return file.path
                }
            }

            return null
        }

        fun getRestoreDirPath(context: Context?): String {
            // Ends with a separator so callers append file names directly, for example dataDir +
            // "/playlistTempRestore/" + "tmpDir".
            return context?.applicationInfo?.dataDir + File.separator + "playlistTempRestore" + File.separator
        }

        fun getBackUpDirPath(context: Context?): String {
            return context?.applicationInfo?.dataDir + File.separator + "playlistTempBackup" + File.separator
        }

        /**
         * Replays a restored preference XML. Keys starting with music_auto_transfer_playlists_ids_
         * contribute playlist ids, and music_auto_transfer_enabled sets auto sync only where it is
         * supported. The ids are then merged into the current auto-playlist set, keeping only
         * playlists that still exist. Example: current auto {3}, restored {5, 9}, existing
         * playlists {3, 5} gives a saved set of {3, 5}.
         */
        suspend fun restorePreferenceFile(context: Context, pathFile: String) {
            d("restoreFilePath:" + pathFile)

            // An empty path skips the restore without logging an error.
            if (pathFile.length > 0) {
                try {
                    // Only the open runs on the IO dispatcher; parsing and repository calls below
                    // stay on the caller's context.
                    val restoreFileStream = withContext(Dispatchers.IO) { FileInputStream(pathFile) }
                    restoreFileStream.use {

                    val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
                    val parser: XmlPullParser = factory.newPullParser()
                    var eventType: Int = parser.eventType
                    var key: String = ""
                    var value: String = ""
                    val preferences = PreferenceRepository.get(context)
                    val oldStorePlaylistId =  ArrayList<Long>()

                    factory.isNamespaceAware = true;
                    parser.setInput(restoreFileStream, null);
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_TAG -> {
                                // Missing attributes become "", so tags without a name, such as
                                // the shared-preferences root element, are skipped by the check
                                // below.
                                key = parser.getAttributeValue(null, "name") ?: ""
                                value = parser.getAttributeValue(null, "value") ?: ""
                                d("key = " + key + ", value = " + value)

                                if (!key.equals("")) {
                                    if (key.startsWith("music_auto_transfer_playlists_ids_")) {
                                        // A non-numeric value throws and is caught below, ending
                                        // the restore before anything is saved.
                                        val pid = value.toLong()
                                        oldStorePlaylistId.add(pid)
                                    } else if (preferences.isSupportAutoSync &&
                                        key.startsWith("music_auto_transfer_enabled")) {
                                        // toBoolean is true only for "true" in any letter case;
                                        // any other value turns auto sync off.
                                        preferences.setAutoSync(value.toBoolean())
                                    }
                                }
                            }
                        }
                        eventType = parser.next()
                    }

                    d("list restore playlist id = " + oldStorePlaylistId)
                    // Starting from the current ids means restore adds to the existing set rather
                    // than replacing it, and the set collapses duplicates.
                    val backupAutoAddedSet: MutableSet<Long> = preferences.autoPlaylistIds.toHashSet()
                    d("list Current Preference playlist id = " + oldStorePlaylistId)

                    val playlistRepository = PlaylistRepository.get(context)
                    val currentPlaylist = playlistRepository.getPlaylists()
                    val currentAutoAddSet: MutableSet<Long> = currentPlaylist.map { it.id }.toHashSet()

                    d("list current playlist id = $currentAutoAddSet")

                    // Restored ids whose playlists no longer exist on this device are dropped.
                    for (ppid in oldStorePlaylistId) {
                        if (currentAutoAddSet.contains(ppid)) {
                            d("playlist " + ppid + " added to preference")
                            backupAutoAddedSet.add(ppid)
                        }
                    }

                    d("playlist ids after restore = " + backupAutoAddedSet)
                    // Nothing is saved if parsing threw earlier, because every exception skips
                    // straight to the handlers.
                    preferences.saveAutoPlaylists(backupAutoAddedSet.toList())

                    withContext(Dispatchers.IO) {
                        // use closes the stream again on exit; a second close of a FileInputStream
                        // has no effect.
                        restoreFileStream.close()
                    }
                    }
                } catch (e: XmlPullParserException) {
                    e.printStackTrace()
                    e("XmlPullParserException while parsing playlist restore data: " + e.message)
                } catch (e: IOException) {
                    e.printStackTrace()
                    e("IOException while parsing playlist restore data: " + e.message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    e("Exception: " + e.message)
                }

            }
        }
    }
}
