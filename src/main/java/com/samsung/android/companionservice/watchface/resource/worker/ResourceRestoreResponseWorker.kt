/*
 * When a restore response arrives, the worker deletes the restore archive from the backup folder
 * of the device that sent it; the response contents are only logged.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class ResourceRestoreResponseWorker(msgId: String, context: Context, dataMap: DataMap) : AbstractResourceWorker(msgId, context, dataMap) {
    private val TAG: String = "ResourceRestoreResponseWorker"
    public override fun run(deviceId: String) {
        handleWatchFaceResourceRestore(dataMap, deviceId)
    }

    private fun handleWatchFaceResourceRestore(config: DataMap, deviceId: String) {
        WFLog.d(TAG, "handleWatchfaceResourceRestore() : config = $config")
        // The file name is appended directly with no separator added, so the folder path is used
        // exactly as getBackupFolderPath returns it; context!! throws if the base class holds no
        // context.
        val filePath: String = WatchFaceFolderUtil.getBackupFolderPath(context!!, deviceId) + WatchFaceSharedUtil.zip("restore_resource")
        SharedFileUtils.deleteFile(filePath)
    }
}
