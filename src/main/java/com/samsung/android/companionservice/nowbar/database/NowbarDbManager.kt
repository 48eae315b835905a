/*
 * Moves each watch's app lists between the provider-backed table and a JSON backup file. Reads and
 * writes go through a content provider URI rather than the DAO, one node id at a time. saveBackup
 * merges both lists into one JSON array, saves it to the encryption context's files directory,
 * then sends it and a response on an IO coroutine. loadBackup deletes any old file, restores a new
 * one into that directory and reports the result. It then parses the file and writes both lists
 * back through requestDbUpdate.
 */
package com.samsung.android.companionservice.nowbar.database

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.samsung.android.companionservice.nowbar.utils.NowbarLog
import com.samsung.android.companionservice.nowbar.utils.getEncryptionContext
import com.samsung.android.companionservice.nowbar.utils.isValidJson
import com.samsung.android.companionservice.nowbar.utils.mergeJsonArrays
import com.samsung.android.companionservice.nowbar.utils.readJson
import com.samsung.android.companionservice.nowbar.utils.restoreNowbarBackupFileFromSmartSwitch
import com.samsung.android.companionservice.nowbar.utils.saveJson
import com.samsung.android.companionservice.nowbar.utils.sendNowbarBackupFileToSmartSwitch
import com.samsung.android.companionservice.nowbar.utils.sendNowbarBackupResponseToSmartSwitch
import com.samsung.android.companionservice.nowbar.utils.sendNowbarRestoreResponseToSmartSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

object NowbarDbManager {
    private val TAG = NowbarDbManager::class.simpleName
    private const val nowbarBackupFileName = "bnr_nowbar_settings.json"

    init {
        NowbarLog.enter(TAG, "init")
    }

    /**
     * Inserts a full row through the provider. Any exception is logged and swallowed, so callers
     * get no sign that the write failed.
     */
    private fun insertToDb(context: Context, nodeId: String, samsungAppListStr: String, nonSamsungAppListStr: String) {
        NowbarLog.d(TAG, "requestDbUpdate insertToDb $samsungAppListStr $nonSamsungAppListStr")
        try {
            context.contentResolver?.let {
                val contentValues = ContentValues()
                contentValues.put("nodeid", nodeId)
                contentValues.put("samsungapplist", samsungAppListStr)
                contentValues.put("nonsamsungapplist", nonSamsungAppListStr)
                it.insert(Uri.parse("content://com.samsung.android.heartplugin.NowbarProvider"), contentValues)
            }
        } catch (e: Exception) {
            NowbarLog.e(TAG, "Exception : ${e.message}")
        }
    }

    /**
     * Returns the named column from the first row matching nodeId. It returns an empty string when
     * the resolver or cursor is null, when no row matches, or when the query throws. use closes
     * the cursor on every path.
     */
    private fun fetchData(context: Context, nodeId: String?, column: String): String {
        return try {
            context.contentResolver?.query(
                Uri.parse("content://com.samsung.android.heartplugin.NowbarProvider"),
                arrayOf(column),
                "nodeid = ?",
                arrayOf(nodeId),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idx = cursor.getColumnIndexOrThrow(column)
                    cursor.getString(idx)
                } else {
                    ""
                }
            } ?: ""
        } catch (e: Exception) {
            NowbarLog.e(TAG, "Exception : ${e.message}")
            ""
        }
    }

    /**
     * Stores only when both strings pass isValidJson. Otherwise the call does nothing and logs
     * nothing.
     */
    fun requestDbUpdate(context: Context, nodeId: String, samsungAppListStr: String, nonSamsungAppListStr: String) {
        if (isValidJson(samsungAppListStr) && isValidJson(nonSamsungAppListStr)) {
            insertToDb(context, nodeId, samsungAppListStr, nonSamsungAppListStr)
        }
    }

    /** The watch's now bar settings as stored: both app lists in one JSON array. */
    fun loadSettings(context: Context, nodeId: String?): String =
        mergeJsonArrays(fetchData(context, nodeId, "samsungapplist"), fetchData(context, nodeId, "nonsamsungapplist"))

    fun saveBackup(context: Context, nodeId: String?, savePath: String?, source: String?, sessionKey: String?, securityLevel: Int, exportSessionTime: String?, intent: Intent) {
        // Both columns are read separately for the same node and merged. If the merged result is
        // empty, the whole backup is skipped, so no file is written and no response is sent.
        val samsungAppList = fetchData(context, nodeId, "samsungapplist")
        val nonSamsungAppList = fetchData(context, nodeId, "nonsamsungapplist")

        val jsonString = mergeJsonArrays(samsungAppList, nonSamsungAppList)
        NowbarLog.d(TAG, "saveBackup")
        if (jsonString.isNotEmpty()) {
            saveJson(context, getFileName(), jsonString, sessionKey, securityLevel)
            // Looks for the file under the same name passed to saveJson, in the encryption
            // context's files directory. If the file is missing, only an error is logged and no
            // response is sent.
            val backupFile = File(getEncryptionContext(context).filesDir.absoluteFile, getFileName())
            if (backupFile.exists()) {
                // The send and the response run on a new IO coroutine, so saveBackup returns
                // before either one finishes. The response reports whatever result the send
                // returned.
                CoroutineScope(Dispatchers.IO).launch {
                    val sendBackupFileToSmartSwitch =
                        sendNowbarBackupFileToSmartSwitch(context, intent, backupFile)
                    sendNowbarBackupResponseToSmartSwitch(context, 
                        sendBackupFileToSmartSwitch,
                        source,
                        exportSessionTime
                    )
                }
            } else {
                NowbarLog.e(TAG, "saveBackup", "file not exist")
            }
        }
    }

    private fun getFileName() = nowbarBackupFileName

    fun loadBackup(
        context: Context,
        nodeId: String?,
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        intent: Intent,
        isStandAlone: Boolean
    ): String {
        NowbarLog.d(TAG, "loadBackup")
        try {
            val backupDir = getEncryptionContext(context).filesDir.absoluteFile
            // Deleting any earlier file first means a failed restore cannot leave an old backup in
            // place to be parsed below.
            File(backupDir, getFileName()).delete()

            val restoreFileFromSmartSwitch = restoreNowbarBackupFileFromSmartSwitch(context, 
                intent,
                backupDir,
                sessionKey,
                securityLevel
            )
            // The restore result is reported before the file is parsed. The reported outcome
            // therefore does not cover the parsing or the database write that follow.
            sendNowbarRestoreResponseToSmartSwitch(context, 
                restoreFileFromSmartSwitch,
                source,
                exportSessionTime,
                isStandAlone
            )

            val readJson = readJson(context, getFileName())
            // A missing file, malformed JSON or a missing array key throws here. The catch then
            // logs it, and the call returns an empty string.
            val jsonObject = JSONObject(readJson)
            val samsungAppListStr = jsonObject.getJSONArray("SamsungAppList").toString()
            // This is a plain substring replace on the serialized array text. It swaps one package
            // name for another, in the first list only, before the list is stored.
            val changedSamsungAppListStr = samsungAppListStr.replace(
                "com.samsung.android.incallui",
                "com.samsung.android.dialer"
            )
            val nonSamsungAppListStr = jsonObject.getJSONArray("NonSamsungAppList").toString()
            // Without a node id, nothing is stored and the call returns an empty string. With one,
            // the full restored JSON text is returned even if the provider insert failed, since
            // insertToDb swallows errors.
            if (nodeId != null) {
                requestDbUpdate(context, nodeId, changedSamsungAppListStr, nonSamsungAppListStr)
                return readJson
            }
            NowbarLog.e(TAG, "nodeId null")
            NowbarLog.e(TAG, "restore failed")
        } catch (e: Exception) {
            NowbarLog.e(TAG, "Exception : ${e.message}")
        }
        return ""
    }
}
