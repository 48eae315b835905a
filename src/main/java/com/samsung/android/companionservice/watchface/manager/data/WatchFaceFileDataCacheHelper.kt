/*
 * Keeps three in-memory maps keyed by file name: DataMaps of received files, paths of files being
 * sent, and paths of backup files received. It also holds the local wearable node id. Callers
 * store, look up, count and remove entries one file at a time, and can clear each map alone or all
 * three together. The maps are plain HashMaps with no locking. nodeId is written later from a
 * background coroutine started by setNodeID, so it keeps its initial value until that lookup
 * succeeds.
 */
package com.samsung.android.companionservice.watchface.manager.data

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.getTAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import com.samsung.android.companionapps.alarm.model.LogHelper as AlarmModelLogHelper

class WatchFaceFileDataCacheHelper {

    private val TAG = "WatchFaceFileDataCacheHelper"

    /**
     * Received file name to its DataMap; setting the same name again replaces the earlier DataMap.
     */
    private val receiveCache: HashMap<String, DataMap> = hashMapOf()
    /**
     * File name to local path of each file queued for sending; HashMap iteration order decides
     * which key getStoredOneSendingFileName returns.
     */
    private val sendingCache: HashMap<String, String> = hashMapOf()
    private val backupReceiveCache: HashMap<String, String> = hashMapOf()

    /**
     * Seconds to wait for the local node lookup, paired with TimeUnit.SECONDS in setNodeID.
     */
    private val NODE_ID_TIME_OUT: Long = 30L

    /**
     * Assigned on a Dispatchers.Default thread by setNodeID, so a read right after that call may
     * still see the previous value.
     */
    var nodeId: String = ""

    /**
     * Empties all three maps but leaves nodeId as it is.
     */
    fun clearAll() {
        WFLog.d(TAG, "clearAll")
        receiveCache.clear()
        sendingCache.clear()
        backupReceiveCache.clear()
    }

    fun clearSendingCache() {
        WFLog.d(TAG, "clearSendingCache")
        sendingCache.clear()
    }

    fun clearReceiveCache() {
        WFLog.d(TAG, "clearReceiveCache")
        receiveCache.clear()
    }

    fun clearBackupReceiveCache() {
        WFLog.d(TAG, "clearBackupReceiveCache")
        backupReceiveCache.clear()
    }

    fun setReceivedFileDataMap(fileName: String, dataMap: DataMap) {
        WFLog.d(TAG, "setReceivedFileDataMap : $fileName - $dataMap")
        receiveCache[fileName] = dataMap
    }

    fun removeReceivedFileDataMap(fileName: String) {
        WFLog.d(TAG, "removeReceivedFileDataMap : $fileName")
        receiveCache.remove(fileName)
    }

    /**
     * Returns null when the name was never set or was removed.
     */
    fun getReceivedFileDataMap(fileName: String): DataMap? {
        val result = receiveCache[fileName]
        WFLog.d(TAG, "getReceivedFileDataMap : ${result.toString()}")
        return result
    }

    fun isReceivedFileContained(fileName: String): Boolean {
        return receiveCache.containsKey(fileName).also {
            LogHelper.debugBoolean("isReceivedFileContained : ", TAG, it)
        }
    }

    /**
     * Returns true only when it stored the path. If the name is already queued, the existing path
     * is kept and false is returned. The check and the put are separate steps.
     */
    fun setSendingFileIfNotExist(fileName: String, path: String): Boolean {
        return if (!isSendingFileContained(fileName)) {
            setSendingFilePath(fileName, path)
            true
        } else false
    }

    fun setSendingFilePath(fileName: String, filePath: String) {
        LogHelper.debugStrings("setSendingFilePath : ", fileName, " - ", filePath, TAG)
        sendingCache[fileName] = filePath
    }

    fun getSendingFilePath(fileName: String): String? {
        val result = sendingCache[fileName]
        LogHelper.debugString("getSendingFilePath : ", result, TAG)
        return result
    }

    fun removeSendingFilePath(fileName: String) {
        WFLog.d(TAG, "removeSendingFilePath : $fileName")
        if (isSendingFileContained(fileName)) sendingCache.remove(fileName)
    }

    fun isSendingFileContained(fileName: String): Boolean {
        return sendingCache.containsKey(fileName).also {
            LogHelper.debugBoolean("isSendingFileContained : ", TAG, it)
        }
    }

    fun getSendingFileNumber(): Int {
        return sendingCache.count().also {
            LogHelper.infoWithInt(it, "getSendingFileNumber : ", TAG)
        }
    }

    /**
     * first() throws NoSuchElementException on an empty sendingCache, so callers need
     * getSendingFileNumber() > 0 first. With several entries, the one returned depends on hash
     * order, not on when it was added.
     */
    fun getStoredOneSendingFileName(): String {
        return sendingCache.keys.first().also {
            WFLog.d(TAG, "getStoredOneSendingFileName : $it")
        }
    }

    fun setBackupReceiveFilePath(fileName: String, filePath: String) {
        LogHelper.debugStrings("setBackupReceiveFilePath : ", fileName, " - ", filePath, TAG)
        backupReceiveCache[fileName] = filePath
    }

    fun getBackupReceivedFilePath(fileName: String) : String? {
        val result = backupReceiveCache[fileName]
        LogHelper.debugString("getBackupReceivedFilePath : ", result, TAG)
        return result
    }

    fun removeBackupReceiveFilePath(fileName: String) {
        WFLog.d(TAG, "removeBackupReceiveFilePath : $fileName")
        backupReceiveCache.remove(fileName)
    }

    fun isBackUpReceivedFileContained(fileName: String): Boolean {
        return backupReceiveCache.containsKey(fileName).also {
            LogHelper.debugBoolean("isBackUpReceivedFileContained : ", TAG, it)
        }
    }

    fun getBackupReceivedFileNumber(): Int {
        return backupReceiveCache.count().also {
            LogHelper.infoWithInt(it, "getBackupReceivedFileNumber : ", TAG)
        }
    }

    /**
     * Returns at once and does the lookup in a new coroutine. That coroutine can block a Default
     * thread for up to NODE_ID_TIME_OUT seconds.
     */
    fun setNodeID(context: Context) {
        CoroutineScope(Dispatchers.Default).launch {
            val nodeClient = Wearable.getNodeClient(context)
            try {
                // Tasks.await throws on timeout or task failure. The catch below only logs it, so
                // nodeId keeps its old value.
                val localNode = Tasks.await(nodeClient.localNode, NODE_ID_TIME_OUT, TimeUnit.SECONDS) as Node
                WFLog.d(getTAG(), "setNodeId :: LocalNodeId :  ${localNode.id}")
                nodeId = localNode.id
            } catch (e1: Exception) {
                WFLog.e(getTAG(), AlarmModelLogHelper.exceptionMessage(e1, "setNodeId :: nodes error "))
                e1.printStackTrace()
            }
        }
    }

}
