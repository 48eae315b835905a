/*
 * Backs up a watch's active tile list to a per-watch JSON file that is handed to the SmartSwitch
 * utilities, then on restore reads that file back and sends the tiles to the watch. doBackup and
 * doRestore store the watch and node IDs in fields before they start the SmartSwitch operation,
 * because the backup and restore handlers read those fields when the utilities call back. A later
 * call overwrites the fields, so each callback uses the IDs of the latest request. On restore, the
 * connected node's restore support picks how the tiles are sent: a data-item write for MULTIINFO,
 * a direct send for LEGACY, and nothing for DEFAULT.
 */
package com.samsung.android.companionservice.tiles.bnr

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.aidl.tile.TileRestoreData
import com.samsung.android.companionservice.tiles.common.TilesConstants
import com.samsung.android.companionservice.tiles.message.TilesTxManager
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.tiles.util.TilesCompanionUtil
import com.samsung.android.companionservice.utils.SmartSwitchBackupInterface
import com.samsung.android.companionservice.utils.SmartSwitchRestoreInterface
import com.samsung.android.companionservice.utils.SmartSwitchUtils

import java.io.File

/**
 * When tilesTxManager is null, restored tiles are still converted, but the safe calls skip every
 * send.
 */
class TilesBackupRestoreManager(private val context: Context, private val tilesTxManager: TilesTxManager?):
    TilesBackupRestoreInterface {
    private val TAG = "TilesBackupRestoreManager"
    private val ssUtils = SmartSwitchUtils()
    /**
     * This single file name is written on backup and expected back on restore, and both handlers
     * build their paths from it.
     */
    private val fileName = "tiles_order"
    /**
     * Set by doBackup and doRestore and read later by the handlers and sendRestoredTilesToWatch;
     * stays empty until one of them runs with a non-empty watch ID.
     */
    private var deviceId = ""
    private var connectedNodeId = ""

    override fun doBackup(
        activeTiles: List<TileInstance>,
        filePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String,
        nodeID: String,
        intent: Intent
    ) {
        TLSLog.i(TAG, "[backup] current active tiles: ${activeTiles.size}")
        // An empty watch ID stops the backup before any field changes or any file is written.
        if (watchID.isNotEmpty()) {
            TLSLog.i(TAG, "[backup] tiles for $watchID")
            TilesCompanionUtil.printTileInstances(activeTiles, TAG)
            // Must be set before startBackUp, because getFileUriPaths resolves the tiles directory
            // from deviceId.
            deviceId = watchID
            connectedNodeId = nodeID
            // Stamps every tile with the node's restore-support value, so that at restore time
            // getTilesRestoreVersion can read which format the backup was made for.
            val restoredActiveTiles = makeRestoredActiveTiles(
                activeTiles,
                getTileRestoreSupport(nodeID).value
            )
            val jsonString = Gson().toJson(restoredActiveTiles)
            TLSLog.i(TAG, "[backup] jsonString: $jsonString")

            // The JSON is saved before the backup starts, so the file already exists when the
            // SmartSwitch backup asks for its path.
            TilesCompanionUtil.saveDataToFile(context, watchID, fileName, jsonString)
            ssUtils.startBackUp(
                context,
                watchID,
                source,
                sessionKey,
                securityLevel,
                exportSessionTime,
                intent,
                backupHandler
            )
        } else {
            TLSLog.e(TAG, "[backup] Watch ID is empty")
        }
    }

    override fun doRestore(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String,
        nodeID: String,
        intent: Intent
    ) {
        TLSLog.i(TAG, "[restore] tiles for $watchID nodeId: $nodeID")
        if (watchID.isNotEmpty()) {
            // Stored before startRestore because the restore callback needs deviceId for a LEGACY
            // send and connectedNodeId to choose the format.
            deviceId = watchID
            connectedNodeId = nodeID
            ssUtils.startRestore(
                context,
                watchID,
                source,
                sessionKey,
                securityLevel,
                exportSessionTime,
                intent,
                restoreHandler
            )
        } else {
            TLSLog.e(TAG, "[restore] Watch ID is empty")
        }
    }

    private val backupHandler: SmartSwitchBackupInterface = object : SmartSwitchBackupInterface {
        // Returns one path, made by joining the per-device tiles directory directly with the file
        // name, so the directory path is expected to end with a separator.
        override fun getFileUriPaths(): List<String> {
            val dirPath = TilesCompanionUtil.getTilesDirPath(context, deviceId)
            TLSLog.i(TAG, "[getFileUriPaths]: file size ${File(dirPath + fileName).length()}")
            return listOf(dirPath + fileName)
        }

        // The completion code is only logged; a failed backup is neither retried nor passed on.
        override fun onBackupCompletion(backupCompletionCode: Int) {
            TLSLog.i(TAG, "[onBackupCompletion] backupCompletionCode : $backupCompletionCode")
        }
    }

    private val restoreHandler: SmartSwitchRestoreInterface = object :SmartSwitchRestoreInterface {
        // Tells the SmartSwitch restore which file to fetch, and it matches the name saved on
        // backup.
        override fun getFileNames(): List<String> {
            return listOf(fileName)
        }

        override fun onRestoreCompletion(restoreCompletionCode: Int, fileDirPath: String) {
            // fileDirPath is joined without a separator, so it must end with one for the path to
            // reach the restored file.
            val filepath = "$fileDirPath$fileName"
            TLSLog.i(TAG, "[onRestoreCompletion] restoreCompletionCode : $restoreCompletionCode, filepath : $filepath, restored fileSize : ${File(filepath).length()}")

            // Only code 0 counts as success; any other code is logged and nothing is sent.
            if (restoreCompletionCode == 0) {
                // A null result from reading the file becomes an empty list, which
                // sendRestoredTilesToWatch then rejects as empty.
                val tilesOrderList: List<TileInstance> = TilesCompanionUtil.getTilesListFromFile(
                    context, File(filepath)
                ) ?: emptyList()
                TLSLog.i(TAG, "[onRestoreCompletion] Successfully restored, tilesOrderList size: ${tilesOrderList.size}")
                sendRestoredTilesToWatch(tilesOrderList)
            } else {
                TLSLog.e(TAG, "[onRestoreCompletion] restore failed with code: $restoreCompletionCode")
            }
        }

    }




    /**
     * Asks TilesCompanionUtil whether the node supports restore and turns the answer into a
     * TileRestoreSupport value through from.
     */
    private fun getTileRestoreSupport(nodeId: String): TilesConstants.TileRestoreSupport {
        val isRestoreSupported = TilesCompanionUtil.isRestoreFeatureSupportedByWS(nodeId)
        return TilesConstants.TileRestoreSupport.from(isRestoreSupported)
    }

    /**
     * Maps the version stamped on a tile at backup time back to a support value: 2 gives
     * MULTIINFO's value, while 1 and any other number give LEGACY's value, so unknown stamps fall
     * back to the legacy format.
     */
    private fun getTilesRestoreVersion(tileInstance: TileInstance): Int {
        return when (tileInstance.restoreVersion) {
            1 -> TilesConstants.TileRestoreSupport.LEGACY.value
            2 -> TilesConstants.TileRestoreSupport.MULTIINFO.value
            else -> TilesConstants.TileRestoreSupport.LEGACY.value
        }
    }

    /**
     * Changes the passed tiles in place and returns the same list, so the caller's list also
     * carries the new restoreVersion.
     */
    private fun makeRestoredActiveTiles(
        activeTiles: List<TileInstance>, restoreVersion: Int): List<TileInstance> {
        activeTiles.forEach { it.restoreVersion = restoreVersion }
        return activeTiles
    }



    private fun sendRestoredTilesToWatch(restoredTileItems: List<TileInstance>) {
        // Support is checked against the node stored at restore time, not the node the backup was
        // made on, and it decides both the conversion and the transport.
        val restoreFeatureSupport = getTileRestoreSupport(connectedNodeId)
        val tileRestoreDataList = restoredTileItems.toTileRestoreDataList(restoreFeatureSupport)
        val tileRestoreDataArray: Array<TileRestoreData> = tileRestoreDataList.toTypedArray()

        TLSLog.i(
            TAG, "[sendRestoredTilesToWatch] restoredTileItems size: ${restoredTileItems.size}, " +
                    "restoreFeatureSupport: $restoreFeatureSupport, "
        )

        //sendTileRestoredDataToWatch
        if (tileRestoreDataArray.isNotEmpty()) {
            TLSLog.i(TAG, "[sendRestoredTilesToWatch] restore jsonString:\n{$tileRestoreDataArray}")

            // The version sent with the data comes from the first tile's backup stamp, so the
            // whole list is treated as sharing one stamp; the node's own value is the fallback.
            val tilesRestoreVersion = if (restoredTileItems.isNotEmpty()) {
                getTilesRestoreVersion(restoredTileItems[0])
            } else {
                restoreFeatureSupport.value
            }

            // MULTIINFO writes a data item without needing deviceId, LEGACY sends to deviceId and
            // refuses an empty one, and DEFAULT sends nothing.
            when (restoreFeatureSupport) {
                TilesConstants.TileRestoreSupport.MULTIINFO -> {
                    tilesTxManager?.writeTilesRestoreDataItemRequest(context, tileRestoreDataArray, tilesRestoreVersion)
                }
                TilesConstants.TileRestoreSupport.LEGACY -> {
                    if (deviceId.isNotEmpty()) {
                        tilesTxManager?.sendTileRestoredDataToWatch(deviceId, tileRestoreDataArray, tilesRestoreVersion)
                    } else {
                        TLSLog.e(TAG, "[sendRestoredTilesToWatch] deviceId is empty")
                    }
                }
                TilesConstants.TileRestoreSupport.DEFAULT -> {
                    TLSLog.e(TAG, "[sendRestoredTilesToWatch] doesn't support tiles restore")
                }
            }
        } else {
            TLSLog.e(TAG, "[sendRestoredTilesToWatch] tiles restore data is empty")
        }
    }

}
