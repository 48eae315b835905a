/*
 * Restores the quick panel backup. storeQuickPanelRestoreData creates qpTempRestore under the app
 * data directory and passes the intent and that directory to b's g method. It then decrypts or
 * copies quick_panel_backup_file.xml from there into the app's shared_prefs directory, returning 0
 * if the target exists afterwards and 1 otherwise or on any exception. parseQpRestoreData reads
 * such an XML file with a pull parser and returns the text of the first element whose name
 * attribute is item_status, or an empty string.
 */
package com.samsung.android.companionservice.quickpanel.utils

import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.common.SmartSwitchBackupRestoreHelper
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.smartswitchfileshare.b
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

object QuickPanelRestoreUtils {
    private val TAG = QuickPanelRestoreUtils::class.java.toString()

    /**
     * With dataDir /d this gives /d/qpTempRestore/; a null context yields a path that starts with
     * the text null.
     */
    fun getRestoreDirPath(context: Context?): String {
        val dataDir = context?.applicationInfo?.dataDir
        return "${dataDir}${File.separator}qpTempRestore${File.separator}"
    }

    // following function parses the xml & return item_status value from the xml
    @Throws(IOException::class)
    fun parseQpRestoreData(filePath: String?): String {
        QPLog.LI(
            TAG, "parseQpRestoreData",
            "restoreFilePath:$filePath"
        )

        var itemStatus = ""
        var fileInputStream: FileInputStream? = null
        var parser: XmlPullParser
        // A null or empty path skips parsing and returns "". Parser, IO and other failures inside
        // are caught and logged, and the result then stays "".
        if (filePath != null && filePath.isNotEmpty()) {
            try {
                fileInputStream = FileInputStream(filePath)

                parser = XmlPullParserFactory.newInstance().run {
                    isNamespaceAware = true
                    newPullParser()
                }

                // With a null encoding, the parser works out the encoding from the XML declaration
                // or the stream.
                parser.setInput(fileInputStream,null)
                var eventType = parser.eventType
                var tagValue = ""
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_DOCUMENT -> {
                            // Start of an XML document
                        }
                        XmlPullParser.START_TAG -> {
                            // Start of a tag
                            // Fetch the value present in "name" attribute
                            tagValue = parser.getAttributeValue(null, "name") ?: ""
                        }
                        XmlPullParser.TEXT -> {
                            // set the itemStatus value present in item_status
                            if (tagValue == QuickPanelConstant.QUICK_PANEL_KEY_ITEM_STATUS) {
                                itemStatus = parser.text
                                break
                            }
                        }
                        XmlPullParser.END_TAG -> {
                            // when control goes to the end of the tag
                        }
                    }
                    // move to the next event
                    eventType = parser.next()
                }
                fileInputStream.close()
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
                QPLog.LE(
                    TAG,
                    "parseQpRestoreData",
                    "XmlPullParserException while parsing QP restore data: " + e.message
                )
            } catch (e: IOException) {
                e.printStackTrace()
                QPLog.LE(
                    TAG,
                    "parseQpRestoreData",
                    "IOException while parsing QP restore data: " + e.message
                )
            } catch (e: Exception) {
                e.printStackTrace()
                QPLog.LE(TAG, "parseQpRestoreData", "Exception: " + e.message)
            }
        }

        // This second close covers the exception paths, where the stream may still be open.
        // Closing a FileInputStream twice is harmless, but this call sits outside the try, so its
        // IOException is what @Throws declares.
        fileInputStream?.close()
        return itemStatus
    }

    /** Returns error code in case of any error happens. */
    fun storeQuickPanelRestoreData(
        context: Context,
        intent: Intent,
        encryptionFlag: Boolean,
        sessionKey: String?,
        securityLevel: Int,
    ): Int {
        val tempRestoreDirPath = getRestoreDirPath(context)

        QPLog.I(
            TAG,
            "storeQuickPanelRestoreData",
            "QP restore dir : $tempRestoreDirPath"
        )

        try {
            val tempRestoreDir = File(tempRestoreDirPath)
            if (!tempRestoreDir.exists()) {
                tempRestoreDir.mkdirs()
            }

            val smartSwitch = b(context, TAG)

            // After this call, the code expects quick_panel_backup_file.xml inside the restore
            // directory.
            smartSwitch.g(intent, tempRestoreDir)

            QPLog.LI(
                TAG,
                "storeQuickPanelRestoreData",
                "QP file sent by SS moved to restore directory."
            )

            // decrypting the QP file (if encrypted) after fetching from SS
            val tempRestoreFilePath =
                tempRestoreDirPath + "/" + QuickPanelConstant.QUICK_PANEL_BACKUP_FILE_NAME

            val restoredFile = File(tempRestoreFilePath)

            val dataDir = context.applicationInfo?.dataDir
            // The target keeps the restored file's name, giving for example
            // /d/shared_prefs/quick_panel_backup_file.xml.
            val decryptedFilePath =
                dataDir + "/shared_prefs/" + restoredFile.name

            QPLog.I(
                TAG,
                "storeQuickPanelRestoreData",
                "decryptedFilePath : $decryptedFilePath"
            )

            var decryptedFile: File

            if (encryptionFlag) {
                // With encryption on, sessionKey must be non-null, otherwise !! throws and the
                // method returns 1. The decrypt call returns the File it wrote.
                decryptedFile =
                    SmartSwitchBackupRestoreHelper.decrypt(tempRestoreFilePath, decryptedFilePath, securityLevel, sessionKey!!)
                QPLog.LI(
                    TAG,
                    "storeQuickPanelRestoreData",
                    "QP restored file decrypted."
                )
            } else {
                decryptedFile = File(decryptedFilePath)
                SharedCommonUtils.copyFile(restoredFile, decryptedFile)
                QPLog.LI(
                    TAG, "storeQuickPanelRestoreData",
                    "QP restored file copied."
                )
            }

            // Success is judged only by whether the target file exists after the decrypt or copy.
            if (decryptedFile.exists()) {
                QPLog.LI(TAG, "storeQuickPanelRestoreData", "QP decrypted file found.")
                return 0
            } else {
                QPLog.LI(TAG, "storeQuickPanelRestoreData", "QP decrypted file not found.")
                return 1
            }
        } catch (e: Exception) {
            // A failure in the directory setup, the b call, decryption or copying ends here with
            // 1.
            e.printStackTrace()
            QPLog.LE(
                TAG,
                "storeQuickPanelRestoreData",
                "Exception while moving QP restore file from SS intent : " + e.message
            )
            return 1
        }
    }
}
