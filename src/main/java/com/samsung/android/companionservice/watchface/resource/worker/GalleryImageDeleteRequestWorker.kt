/*
 * Deletes a gallery image on the phone when the watch asks for it, then reports to the status
 * listener twice. First comes onGalleryImageDeleteRequest with package, class and file name, then
 * onGalleryImageDeleteComplete with favorite id and file name. The file is deleted only if its
 * path stays inside the gallery folder for the resolved favorite id.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.resource.listener.WatchfaceTransportStatusListener
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File

class GalleryImageDeleteRequestWorker(
    private val listener: WatchfaceTransportStatusListener, msgId: String,
    context: Context, dataMap: DataMap
) : AbstractResourceWorker(msgId, context, dataMap) {
    override fun run(deviceId: String) {
        handleGalleryDeleteRequest(deviceId)
        val fileName = dataMap.getString("fileName")
        // Read afresh here, so a missing favoriteId reaches onGalleryImageDeleteComplete as -1
        // even though the helper resolved a default for the delete.
        val favoriteId = dataMap.getInt("favoriteId", -1)
        listener.onGalleryImageDeleteComplete(favoriteId, fileName!!)
    }

    private fun handleGalleryDeleteRequest(deviceId: String) {
        WFLog.d(TAG, "handleGalleryDeleteRequest : " + dataMap)
        val className = dataMap.getString("className")
        val packageName = dataMap.getString("packageName")
        val fileName = dataMap.getString("fileName")
        var favoriteId = dataMap.getInt("favoriteId", -1)
        if (favoriteId == -1) {
            favoriteId = WatchFaceFunctionUtil.getDefaultFavoriteId(packageName, className, deviceId)
        }
        val galleryFolderPath = WatchFaceSharedUtil.getMyPhotoGalleryFolderPath(
            this.context,
            favoriteId
        )
        // The path is joined by plain concatenation, so the folder string must end with a
        // separator. Otherwise the joined path lies outside the folder and the check below refuses
        // it.
        val galleryFilePath = (galleryFolderPath) + fileName
        if (isInsideFolder(galleryFolderPath, galleryFilePath)) {
            SharedFileUtils.deleteFile(galleryFilePath)
        } else {
            WFLog.e(TAG, "handleGalleryDeleteRequest : file is outside of gallery folder")
        }
        // This runs after the file step, even when the delete was refused. Missing names throw
        // here only after that step.
        listener.onGalleryImageDeleteRequest(
            packageName!!, className!!, fileName!!
        )
    }

    private fun isInsideFolder(folderPath: String?, filePath: String): Boolean {
        val base = File(folderPath ?: "").canonicalFile.toPath()
        val target = File(filePath).canonicalFile.toPath()
        return target.startsWith(base)
    }

    companion object {
        private val TAG: String = GalleryImageDeleteRequestWorker::class.java.simpleName
    }
}
