/*
 * Builds and manages the on-disk folders that watch face data lives in: the per-device watch face
 * folder with its backup subtree, the relative gallery, emoji and highlight paths, and the backup
 * JSON file location. Base paths come from WatchFaceSharedUtil and WatchFaceResourceFolder, and
 * this object appends package, class and favorite id segments to them. Some getters create
 * directories as a side effect, so calling them is enough to make the path exist. The remove and
 * reset methods delete class, favorite, gallery, backup or whole-device subfolders and report
 * success as a Boolean where they return one.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.Context
import android.text.TextUtils
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.utils.getGalleryFolderPath
import com.samsung.android.plugin.sharedlib.utils.isArEmojiType
import com.samsung.android.plugin.sharedlib.utils.isGalleryType
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File

object WatchFaceFolderUtil {
    private const val TAG: String = "WatchFaceFolderUtil"

    // WatchFace FOLDER
    @JvmStatic
    fun getBackupFolderPath(context: Context, deviceId: String): String {
        // The backup folder is the device's watch face folder plus "backup/", and it is created on
        // every call if absent.
        val resourceFolderPath =
            (WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId) + "backup"
                    + File.separator)
        WatchFaceSharedUtil.mkDirIsNotExist(resourceFolderPath)
        return resourceFolderPath
    }

    @JvmStatic
    fun getBackupFolderPath(
        context: Context, packageName: String,
        fid: Int, deviceId: String
    ): String {
        val sp = File.separator
        // For package "p" and fid 3 this gives <backup>/p/3/. The base backup folder is ensured
        // through the single-argument overload before this leaf is created.
        val resourceFolderPath = (getBackupFolderPath(context, deviceId)
                + packageName + sp + fid + sp)
        WatchFaceSharedUtil.mkDirIsNotExist(resourceFolderPath)
        return resourceFolderPath
    }

    @JvmStatic
    fun getEmojiFolderPath(packageName: String, className: String, favoriteId: Int): String {
        val sp = File.separator
        // Favorite id -1 gives "pkg/cls/temp/galleryFolder" and id 5 gives
        // "pkg/cls/id_5/galleryFolder". The result is relative, and getEmojiFolderFullPath
        // prepends the watch face folder.
        return (packageName + sp + className + sp +
                (if ((favoriteId != -1)) ("id_" + favoriteId) else "temp") + sp + "galleryFolder")
    }

    private fun getFilesDirPath(context: Context): String {
        return context.filesDir.absolutePath
    }

    @JvmStatic
    fun isResourceFolderExisted(
        context: Context,
        deviceID: String,
        packageName: String,
        className: String
    ): Boolean {
        val resourceFolderPath =
            WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, deviceID, packageName, className)
        // An empty class name reports false even if the computed folder exists.
        if (!TextUtils.isEmpty(className) && SharedFileUtils.isFileExists(resourceFolderPath)) {
            LogHelper.log("isResourceFolderExisted true  : ", resourceFolderPath, TAG)
            return true
        }
        WFLog.e(TAG, "isResourceFolderExisted false : $resourceFolderPath")
        return false
    }

    fun createResourceFolderIfNotExisted(
        context: Context,
        deviceId: String
    ): String {
        // An empty string is returned only when both the argument and the id from getDeviceID are
        // empty. When only the argument is empty, the path below is still built from that
        // argument.
        if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(
                WatchFaceSharedUtil.getDeviceID(
                    context
                )
            )
        ) {
            WFLog.e(TAG, "createResourceFolderIfNotExisted : no enable device Id")
            return ""
        }

        val resourceFolderPath =
            WatchFaceSharedUtil.getDeviceFilesFolderPath(context, deviceId)
        WatchFaceSharedUtil.mkDirIsNotExist(resourceFolderPath)

        // The method returns device folder plus "watchface/". The mkDirIsNotExist result is only
        // logged, so the path is returned whether or not creation succeeded.
        val returnFolderPath = (resourceFolderPath + "watchface" + File.separator)
        LogHelper.logBoolean(
            "createResourceFolderIfNotExisted isCreated : ", TAG,
            WatchFaceSharedUtil.mkDirIsNotExist(returnFolderPath)
        )
        return returnFolderPath
    }

    /**
     * Removes the temporary channel resource files from the files directory.
     *
     * @param context the context
     */
    fun deleteTemporaryChannelResourceFile(context: Context) {
        val files =
            WatchFaceFileUtil.getSubFiles(
                getFilesDirPath(
                    context
                )
            )
        // Only top-level regular files whose names start with the prefix are removed, and the
        // match is case-sensitive. Directories are skipped and the delete result is ignored.
        for (file in files) {
            if (!file.isDirectory && file.name.startsWith(
                    "com.samsung.android.watch.watchface",
                    ignoreCase = false
                )
            ) {
                WFLog.d(TAG, "deleteTemporaryChannelResourceFile : " + file.name)
                file.delete()
            }
        }
    }


    /**
     * A sub directory whose name starts with folderName and holds a WatchFaceService; the filter
     * findDirectoryContainingFileName lists with (WatchFaceFolderFilter).
     */
    @JvmStatic
    fun matchesFolder(currentFile: File, folderName: String): Boolean =
        currentFile.isDirectory
                && currentFile.name.startsWith(folderName, false)
                && currentFile.name.contains("WatchFaceService", false)

    @ExcludeJacocoCoverageGenerated
    fun findDirectoryContainingFileName(
        basicPath: String,
        fileName: String
    ): String? {
        val file = File(basicPath, fileName)
        // The path basicPath/fileName must exist and be a directory; otherwise the result is null.
        if ((file.exists() && file.isDirectory)) {
            // sub directories starting with the file name that hold a WatchFaceService
            val filteredFiles: Array<File>? =
                file.listFiles(WatchFaceFolderFilter(fileName))

            // Only the name of the first match is returned, not its full path. java.io.File does
            // not define listing order, so with several matches which one comes back is
            // unspecified. A failed listing or no match gives null.
            return filteredFiles?.firstOrNull()?.name
        }
        return null
    }

    @ExcludeJacocoCoverageGenerated
    fun getEmojiFolderFullPath(
        context: Context,
        packageName: String,
        className: String,
        favoriteId: Int
    ): String {
        // This uses the getWatchFaceFolderPath overload that takes no device id.
        return (WatchFaceSharedUtil.getWatchFaceFolderPath(context) +
                getEmojiFolderPath(packageName, className, favoriteId))
    }

    /**
     * Gets external cache directory path.
     *
     * @param context Application context
     * @return the external cache dir path
     */
    fun getExternalCacheDirPath(context: Context): String? {
        // A null externalCacheDir makes the result null; otherwise the path gets a trailing
        // separator.
        return context.externalCacheDir?.let { it.toString() + File.separator }
    }

    /**
     * Gets GM device folder full path.
     *
     * @param deviceID the GM device id
     * @return the GM device folder path : filedir/gmDeviceId/
     */
    fun getGMDeviceFolderFullPath(context: Context, deviceID: String): String? {
        // An empty device id gives null.
        if (deviceID.isEmpty()) {
            return null
        }
        // A null result on this line also makes the method return null.
        val deviceContext = _COROUTINE.a_2.r(context) ?: return null
        // For device id "abc" this gives <filesDir>/abc/.
        val deviceFilesFolderPath =
            deviceContext.filesDir.toString() +
                    File.separator + deviceID + File.separator

        WFLog.e(TAG, "GM_DEVICE_FOLDER_FULL_PATH:$deviceFilesFolderPath")
        return deviceFilesFolderPath
    }

    fun getGalleryFolderPath(
        packageName: String,
        className: String,
        favoriteId: Int
    ): String {
        // An empty package name gives an empty path. The gallery check comes first, so a package
        // that is both gallery and AR emoji uses the gallery layout. Only non-gallery AR emoji
        // packages get the package/class/id layout, and every other package falls back to the
        // gallery layout too.
        return if (packageName.isNotEmpty()) {
            if (packageName.isGalleryType) {
                packageName.getGalleryFolderPath(favoriteId)
            } else {
                if (packageName.isArEmojiType()) {
                    getEmojiFolderPath(packageName, className, favoriteId)
                } else {
                    packageName.getGalleryFolderPath(favoriteId)
                }
            }
        } else {
            ""
        }
    }

    fun getHighLightImageFolderPath(packageName: String, className: String): String {
        val sp = File.separator
        // The result is a relative path with no trailing separator, for example
        // "pkg/cls/companionHighlight".
        return packageName + sp + className + sp + "companionHighlight"
    }

    fun getWatchfaceListBnrPath(context: Context?, deviceId: String?): File? {
        if (deviceId.isNullOrEmpty()) return null

        val sp = File.separator
        val bnrPath =
            (context?.let { _COROUTINE.a_2.r(it) }
                ?.filesDir
                .toString() + sp + deviceId + sp + "watchface" + sp + "favoriteListBnr.json")
        // Only a File handle is returned, and nothing is created on disk. For device "d" it points
        // at <filesDir>/d/watchface/favoriteListBnr.json.
        return File(bnrPath)
    }

    /**
     * Checks whether the WatchFace package resource folder exists.
     *
     * @param context the context
     * @param packageName the packageName
     * @param className the className
     * @param version the version
     * @return boolean Resource Folder Existed
     */
    fun isPackageResourceFolderExisted(
        context: Context,
        packageName: String,
        className: String,
        version: String = ""
    ): Boolean {
        val resourceFolderPath =
            WatchFaceResourceFolder.getWatchFacePackageResourceFolderPath(context, packageName, className, version)

        if (className.isNotEmpty() && SharedFileUtils.isFileExists(resourceFolderPath)) {
            LogHelper.log("isPackageResourceFolderExisted true  : ", resourceFolderPath, TAG)
            return true
        }
        WFLog.e(TAG, "isPackageResourceFolderExisted false : $resourceFolderPath")
        return false
    }

    fun removeUnusedFavoriteDataFolder(
        context: Context, deviceId: String,
        packageName: String, className: String, id: Int
    ): Boolean {
        // An id above 0 narrows deletion to the "id_<id>/" subfolder; for example, id 7 gives
        // <classFolder>id_7/. An id of 0 or below targets the whole class resource folder.
        val resourceFolderPath = (WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, deviceId,
            packageName, className) +
                if ((id > 0)) ("id_" + id
                + File.separator) else "")
        WFLog.d(TAG, "removeUnusedFavoriteDataFolder $resourceFolderPath")

        // The && short-circuits, so deleteDir runs only when the folder exists, and a missing
        // folder returns false.
        val result = SharedFileUtils.isFileExists(resourceFolderPath) && WatchFaceSharedUtil.deleteDir(resourceFolderPath)
        LogHelper.logBoolean("removeUnusedFavoriteDataFolder ", TAG, result)
        return result
    }

    fun removeUnusedGalleryDataFolder(
        cont: Context,
        className: String,
        id: Int
    ): Boolean {
        WFLog.d(TAG, "removeUnusedGalleryDataFolder $className / $id")
        // Only these three service class names map to a gallery folder. Any other class returns
        // false and deletes nothing.
        val purgeGalleryFolderPath = when (className) {
            "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService" -> {
                WatchFaceSharedUtil.getMyPhotoGalleryFolderPath(cont, id)
            }

            "com.samsung.android.watch.watchface.photosticker.PhotoStickerWatchFaceService" -> {
                WatchFaceSharedUtil.getPhotoStrikerGalleryFolderPath(cont, id)
            }

            "com.samsung.android.watch.watchface.mypebble.MyPebbleWatchFaceService" -> {
                WatchFaceSharedUtil.getMyPebbleGalleryFolderPath(cont, id)
            }

            else -> {
                return false
            }
        }

        return WatchFaceSharedUtil.deleteDir(purgeGalleryFolderPath)
    }

    /**
     * Remove watch face resource folder.
     *
     * @param context the context
     * @param deviceId the device id
     * @param packageName the packageName
     * @param className the className
     * @return the boolean all resource folder deleted
     */
    fun removeWatchFaceResourceFolder(
        context: Context, deviceId: String,
        packageName: String, className: String
    ): Boolean {
        val resourceFolderPath =
            WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, deviceId, packageName, className)
        WFLog.d(TAG, "removeWatchFaceResourceFolder $resourceFolderPath")

        // As with favorite folders, a missing folder returns false without attempting deletion.
        val result = SharedFileUtils.isFileExists(resourceFolderPath) && WatchFaceSharedUtil.deleteDir(resourceFolderPath)
        LogHelper.logBoolean("removeWatchFaceResourceFolder ", TAG, result)
        return result
    }

    @ExcludeJacocoCoverageGenerated
    fun resetBackUpFolder(context: Context, deviceId: String) {
        val backupFolder = getBackupFolderPath(context, deviceId)
        // listFiles returns null when the path is not a readable directory, in which case nothing
        // is removed. The backup root itself is kept.
        val listFilesInBackupFolder = File(backupFolder).listFiles()

        if (listFilesInBackupFolder != null) {
            for (file in listFilesInBackupFolder) {
                // delete() is then called on every entry, directories included, and only a false
                // result is logged.
                if (file.isDirectory) {
                    WatchFaceSharedUtil.deleteDir(file.absolutePath)
                }
                if (!file.delete()) {
                    WFLog.e(TAG, "resetBackUpFolder : delete Failed ${file.path}")
                }
            }
        }
    }

    fun resetDataFolder(context: Context, deviceId: String) {
        val resourceFolder = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId)
        WFLog.e(TAG, "resetDataFolder : $resourceFolder")

        val listFilesInResourceFolder = WatchFaceFileUtil.getSubFiles(resourceFolder)

        // Only subdirectories of the device's watch face folder are deleted. Top-level regular
        // files stay, and a null or empty listing does nothing.
        if (!listFilesInResourceFolder.isNullOrEmpty()) {
            for (filePath in listFilesInResourceFolder) {
                if (filePath.isDirectory) {
                    WFLog.e(TAG, "resetDataFolder : ${filePath.absolutePath}")
                    WatchFaceSharedUtil.deleteDir(filePath.absolutePath)
                }
            }
        }
    }
}
