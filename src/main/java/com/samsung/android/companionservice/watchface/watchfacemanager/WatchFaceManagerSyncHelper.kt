/*
 * Fetches restore resources from the external manager's content provider and prepares them for
 * sending to the watch. syncWatchFaceManagerResource runs the query built by
 * WatchFaceManagerSyncCache. Each result row holds a resource URI, which fetchRestoreResourceFile
 * copies into a zip in the device's watch face folder and unpacks. overwriteFiles then moves the
 * matching customized data from the backup folder into place and repacks it. It asks the listener
 * to send the data by Wi-Fi or Bluetooth depending on the packed size.
 */
package com.samsung.android.companionservice.watchface.watchfacemanager

import android.content.Context
import android.net.Uri
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceCompressUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.utils.getGalleryFolderPath
import com.samsung.android.plugin.sharedlib.utils.isGalleryType
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

@ExcludeJacocoCoverageGenerated
class WatchFaceManagerSyncHelper(
    private val context: Context,
    private val eventRequest: IWatchFaceResourceEventListener
) {
    companion object {
        private const val TAG = "WatchFaceManagerSyncHelper"
    }

    /**
     * Every failure is logged and swallowed, so one bad URI does not stop the caller's loop over
     * the remaining rows.
     */
    private fun fetchRestoreResourceFile(context: Context, fileUri: Uri, favoriteId: Int) {
        try {
            val deviceId = WatchFaceSharedUtil.getDeviceID(context)

            // With no device id there is no target folder, so the method returns without touching
            // any files.
            if (deviceId.isNullOrEmpty()) {
                WFLog.d(TAG, "DeviceID is not Exist")
                return
            }

            WatchFaceFolderUtil.resetBackUpFolder(context, deviceId)
            val targetFolder = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId)
            val fileName = WatchFaceSharedUtil.zip("restore_resource")
            val filePath = targetFolder + File.separator + fileName

            context.contentResolver.openInputStream(fileUri)?.use { inputStream ->
                WFLog.d(TAG, "start get File")
                val destinationFile = File(filePath)
                // Removes the zip left by an earlier fetch, so the copy starts from an empty file.
                val isDeleted = SharedFileUtils.deleteIfExist(filePath)
                FileOutputStream(destinationFile).use { outputStream ->
                    inputStream.copyTo(outputStream, 8192)
                }
                val unzipResult =
                    WatchFaceCompressUtil.unzip(destinationFile.path, targetFolder)
                WFLog.d(TAG, "unzipResult $unzipResult $isDeleted")
                // Runs only when the resolver returned a stream; a null stream skips the copy and
                // the overwrite.
                overwriteFiles(context, deviceId, favoriteId)
            }
        } catch (e: SecurityException) {
            WFLog.e(TAG, "Permission denied for URI: $e")
        } catch (e: FileNotFoundException) {
            WFLog.e(TAG, "File not found for URI: $e")
        } catch (e: Exception) {
            WFLog.e(TAG, "Error accessing file: ${e.message}")
        }
    }

    private fun isGalleyTypeWatchFace(packageName: String): Boolean =
        WatchFaceSharedConstant.GALLERY_WATCHFACES_GROUP.contains(packageName)

    /**
     * True for names with the given package prefix that lack WatchFaceService, for example a
     * folder named by package instead of by service class.
     */
    private fun isNotClassNameFolder(path: String): Boolean =
        path.startsWith("com.samsung.android.watch.watchface")
                && !path.contains("WatchFaceService")


    @Throws(IOException::class)
    private fun overwriteFiles(context: Context, deviceId: String, favoriteId: Int) {
        val backupFolderPath = WatchFaceFolderUtil.getBackupFolderPath(context, deviceId)
        val watchFaceFolderPath = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId)
        var packageName = ""
        var className = ""

        // If the favorite is unknown for this device, packageName and className stay empty
        // strings.
        WatchFaceDataMap.getWatchFaceByFavoriteId(favoriteId, deviceId)?.let {
            packageName = it.packageName
            className = it.className
        }

        WFLog.d(TAG, "overwriteFiles : $packageName")
        // If there is a matching file, replace the existing customized resource data.
        val sourceFile =
            File(backupFolderPath + WatchFaceSharedUtil.zip(className))
        if (sourceFile.exists() && sourceFile.isFile) {
            val unzipResult =
                WatchFaceCompressUtil.unzip(sourceFile.path, watchFaceFolderPath + packageName)

            // Only for backup zips whose name is not a service class name; the backup zip is then
            // renamed to the class name, and the result is only logged.
            if (unzipResult && isNotClassNameFolder(sourceFile.nameWithoutExtension)) {
                val folderName =
                    WatchFaceFolderUtil.findDirectoryContainingFileName(
                        watchFaceFolderPath,
                        sourceFile.nameWithoutExtension
                    )

                if (folderName != null) {
                    val rename =
                        with(WatchFaceFileUtil) { (backupFolderPath + sourceFile.name).reNameTo(className) }

                    WFLog.d(
                        TAG,
                        "overwriteFiles() - $folderName " +
                                " $rename"
                    )
                }
            }
        }

        // handle gallery type watchface if favoriteid have child folder
        if (packageName.isGalleryType) {
            // Each subfolder of the package's backup copies into the gallery folder under a path
            // extended by that subfolder's name.
            File(backupFolderPath + packageName).listFiles()?.filter { it.isDirectory }
                ?.forEach { folder ->
                    SharedFileUtils.copyFolderForFiles(
                        folder.path,
                        WatchFaceSharedUtil.appendFavoriteIdPath(
                            watchFaceFolderPath + packageName.getGalleryFolderPath(),
                            folder.name
                        )
                    )
                }
        }

        // Nothing is sent unless packing the customized data succeeds.
        if (WatchFaceCompressUtil.compressToCustomizedDataZip(backupFolderPath, watchFaceFolderPath)) {
            val zipFileSize =
                WatchFaceFileUtil.getFileSize(
                    watchFaceFolderPath + WatchFaceSharedUtil.zip(
                        "customized_resource"
                    )
                )
            WFLog.d(TAG, "overwriteFiles() - zipFileSize : $zipFileSize")
            // files larger than 3 MB are sent over Wi-Fi
            val type = if (zipFileSize > 3145728L)
                "wifi"
            else "bt"
            eventRequest.requestSyncWatchFaceManagerResource(
                deviceId,
                type,
                packageName,
                className,
                favoriteId
            )
        }
    }

    /**
     * get watchface manager resource through content provider
     */
    fun syncWatchFaceManagerResource(favoriteId: Int) {
        WFLog.d(TAG, "syncWatchFaceManagerResource  favorite Id - $favoriteId")
        // The URI carries the favorite and mapping ids collected by the cache, so the mappings
        // must be recorded before this call.
        val resourceUriCursor = context.contentResolver.query(
            Uri.parse(WatchFaceManagerSyncCache.getFileUriPath()),
            null, null, null, null
        )

        // A null cursor is skipped without logging, and an empty cursor is only logged.
        resourceUriCursor?.use { cursor ->
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val resourceUriInfo = cursor.getString(0)
                    WFLog.d(TAG, "getWFMResource  $resourceUriInfo")
                    // Every row is handled with the same favoriteId, and each fetch resets the
                    // backup folder again before it copies.
                    fetchRestoreResourceFile(
                        context,
                        Uri.parse(resourceUriInfo),
                        favoriteId
                    )
                }
            } else {
                WFLog.d(TAG, "getWFMResource  cursor not exist")
            }
        }
    }
}
