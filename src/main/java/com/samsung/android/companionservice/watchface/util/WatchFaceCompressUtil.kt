/*
 * Builds and unpacks zip archives of watch face resources, backup data and customization data. It
 * uses the project's Compress and Decompress helpers, zip4j for image lists, and java.util.zip
 * streams for archives it writes entry by entry. Incoming archives pass through isValidZipFile,
 * which walks every entry, before Decompress.unzip is called. decompressResourceZipWithVersions
 * runs in two stages: it unpacks the outer bundle, then unpacks each per-package zip into a
 * versioned folder and records that version in WatchFaceDataMap. Most writers delete an existing
 * target zip first, but addPathToZip merges into an existing archive through a temporary copy, and
 * the object keeps no mutable state of its own.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.Context
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.utils.Compress
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.utils.getGalleryFolderPath
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.zip.InflaterInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object WatchFaceCompressUtil {
    private const val TAG = "WatchFaceCompressUtil"

    /**
     * Charset name that decompressToString uses to decode the inflated bytes.
     */
    private const val CHARSET_NAME_UTF8 = "UTF-8"

    /**
     * Zips a directory and returns the result of Compress.compress. The archive name comes from
     * getCompressTargetPath, so for /a/b it is built from b and placed in /a when inParentFolder
     * is true, or inside /a/b itself when it is false. A source that is not a directory returns
     * false and writes nothing.
     */
    @JvmStatic
    @ExcludeJacocoCoverageGenerated
    fun compressFolder(sourcePath: String, inParentFolder: Boolean = true): Boolean {
        var result = false
        val sourceFolder = File(sourcePath)

        if (sourceFolder.isDirectory) {
            val compressTargetPath = getCompressTargetPath(sourceFolder, inParentFolder)
            WFLog.d(TAG, "compressFolder $compressTargetPath")

            // Removes a stale archive at the target before Compress writes the new one.
            if (SharedFileUtils.isFileExists(compressTargetPath)) {
                SharedFileUtils.deleteFile(compressTargetPath)
            }

            result = Compress(compressTargetPath, sourceFolder.path).compress()
            val compressFile = File(compressTargetPath)
            // The size is logged even when compression failed; File.length reports 0 for a file
            // that does not exist.
            WFLog.d(
                TAG,
                "compressFolder $compressTargetPath, " +
                    "compressed size = ${compressFile.length()}"
            )
        } else {
            WFLog.d(TAG, "compressFolder is Not directory")
        }
        return result
    }

    /**
     * Adds each listed image to a zip4j archive named zipFileName.zip inside the favorite's id_
     * folder. Any exception ends the loop and yields false. An empty imgList passes the guard and
     * returns true after adding nothing.
     */
    @JvmStatic
    fun compressWatchFaceResource(
        context: Context,
        packageName: String,
        className: String,
        favoriteId: Int,
        zipFileName: String,
        imgList: ArrayList<String>
    ): Boolean {
        WFLog.d(TAG, "compressWatchFaceResource() $imgList")

        // favoriteId is not validated here; it only shapes the folder name.
        if (packageName.isEmpty() || className.isEmpty() || zipFileName.isEmpty()) {
            WFLog.e(TAG, "compressWatchFaceResource wrong parameters")
            return false
        }
        var result = false
        val watchFaceClassResourceFolderPath =
            getWatchFaceResourcePath(context, packageName, className, favoriteId)
        val externalCacheDirPath = WatchFaceFolderUtil.getExternalCacheDirPath(context)
        // With favoriteId 3 and zipFileName "bg", this gives the class resource folder followed by
        // id_3, a separator and bg.zip.
        val zipFilePath =
            getZipFilePathToCompress(watchFaceClassResourceFolderPath, zipFileName)
        WFLog.d(TAG, "compressWatchFaceResource " + "zipFile : $zipFilePath")

        if (SharedFileUtils.isFileExists(zipFilePath)) {
            SharedFileUtils.deleteFile(zipFilePath)
        }

        try {
            WFLog.w(TAG, "compressWatchFaceResource():: start zip")
            val zipFile = net.lingala.zip4j.ZipFile(zipFilePath)
            val list = imgList.size

            for (i in 0..<list) {
                // Each name is appended to the folder path as given. When the file is not in the
                // favorite folder, the external cache path is used instead without checking that
                // it exists, so a file missing from both places reaches addFile unchanged.
                var targetStr = watchFaceClassResourceFolderPath + imgList[i]
                if (SharedFileUtils.isFileExists(targetStr).not()) {
                    targetStr = externalCacheDirPath + imgList[i]
                }
                WFLog.w(TAG, "compressWatchFaceResource() target : $targetStr")

                val file = File(targetStr)
                zipFile.addFile(file)
            }
            result = true
        } catch (e: Exception) {
            WFLog.e(TAG, "compressWatchFaceResource() :: Exception: " + e.message)
        }
        return result
    }

    /**
     * Inflates deflate-compressed bytes with InflaterInputStream's default inflater and decodes
     * the result as UTF-8. Empty input returns null rather than an empty string. A corrupt stream
     * surfaces as an IOException, which is rethrown as an AssertionError, so callers receive an
     * Error instead of a checked exception.
     */
    @JvmStatic
    fun decompressToString(bytes: ByteArray): String? {
        return if (bytes.isEmpty()) {
            null
        } else {
            try {
                InflaterInputStream(ByteArrayInputStream(bytes)).use { decompressInputStream ->
                    ByteArrayOutputStream().use { outputStream ->
                        val buffer = ByteArray(8192)
                        var count: Int

                        // The also block stores the byte count before the comparison, and the loop
                        // ends when read returns the -1 end-of-stream marker.
                        while (decompressInputStream.read(buffer).also { count = it } > 0) {
                            outputStream.write(buffer, 0, count)
                        }
                        // The string is produced inside the use block; closing a
                        // ByteArrayOutputStream afterwards has no effect on the returned value.
                        outputStream.toString(CHARSET_NAME_UTF8)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                throw AssertionError(e)
            }
        }
    }

    // Backup restore
    @JvmStatic
    fun decompressBackupResources(context: Context, deviceID: String, path: String): Boolean {
        // Unpacks a backup archive into this device's backup folder through unzip, which also
        // rejects missing or malformed archives.
        if (deviceID.isEmpty() || path.isEmpty()) {
            WFLog.e(TAG, "decompressBackupResources wrong parameters")
            return false
        }
        val backupFolderPath = WatchFaceFolderUtil.getBackupFolderPath(context, deviceID)
        WFLog.d(TAG, "decompressBackupResources " + " at : $backupFolderPath")
        return unzip(path, backupFolderPath)
    }

    /**
     * Runs the two-stage resource unpack described for this object. The result reflects only the
     * first stage, and the outer bundle named by fileName is deleted whether or not that stage
     * succeeds.
     */
    @JvmStatic
    fun decompressResourceZipWithVersions(
        fileName: String,
        context: Context,
        versionList: Map<String, Int>
    ): Boolean {
        // The device ID is that of the current device; a null ID is treated as empty and rejected.
        val deviceID = WatchFaceSharedUtil.getDeviceID(context) ?: ""
        if (deviceID.isEmpty() || fileName.isEmpty()) {
            WFLog.e(TAG, "decompressResourceZipWithVersions wrong parameters")
            return false
        }
        var result = false
        // The first stage passes no package, class or version, so the bundle unpacks into whatever
        // getUnzipTargetPath returns for empty values.
        if (decompressResourceZipFile(context, deviceID, fileName)) {
            WFLog.w(TAG, "decompressResourceZipWithVersions():: success 1st")
            val failedPackageList =
                WatchFaceFunctionUtil.getMismatchedVersionsInResourceZip(fileName, versionList)
            // Packages whose versions do not match are written to a dump only when the lookup
            // returns a non-null list.
            if (failedPackageList != null) {
                WatchFaceDumpUtil.setMissingPackageDump(
                    context,
                    "Watchface_dump_missing_package",
                    failedPackageList
                )
            }
            // Every package in versionList is attempted, including any the bundle did not contain.
            // For those, isValidZipFile fails on the missing file and the call returns false.
            for (packageName in versionList.keys.toList()) {
                val version = versionList[packageName] ?: 0
                WFLog.w(TAG, "decompressResourceZipWithVersions for $packageName / $version")
                val filePath =
                    WatchFaceResourceFolder.getZipFilePathToDecompress(context, deviceID, packageName)
                val className = WatchFaceDataMap.getPreloadPackageName(packageName, deviceID)
                val success = decompressResourceZipFile(
                    context,
                    deviceID,
                    filePath,
                    className,
                    packageName,
                    version.toString()
                )
                // A version is recorded only after its package unpacked successfully. A failure is
                // logged and does not stop the remaining packages.
                if (success) {
                    WatchFaceDataMap.setWatchFaceVersion(
                        className,
                        packageName,
                        version,
                        deviceID
                    )
                } else {
                    WFLog.e(
                        TAG,
                        "decompressResourceZipWithVersions Failed : $packageName"
                    )
                }
                // Each per-package zip is deleted after its attempt, whether it succeeded or not.
                SharedFileUtils.deleteFile(filePath)
            }
            // Set to true once the first stage succeeded, even if some packages failed.
            result = true
        } else {
            WFLog.e(TAG, "decompressResourceZipWithVersions Failed 1st")
        }
        // The outer bundle is removed in both branches.
        SharedFileUtils.deleteFile(fileName)
        return result
    }

    /**
     * The OOBE resource bundle received over a channel, unpacked against the versions the watch
     * announced for it (the same path as the Bluetooth transfer). deviceId names the watch it came
     * from; the bundle is unpacked for the current device.
     */
    @JvmStatic
    fun decompressOOBEResourceZipFile(context: Context, deviceId: String, fileName: String): Boolean {
        WFLog.d(TAG, "decompressOOBEResourceZipFile from $deviceId")
        // toMap copies the cached version list, so later changes to the cache do not affect this
        // unpack.
        return decompressResourceZipWithVersions(
            fileName, context, WatchFaceTransportingCache.resourceVersionList.toMap()
        )
    }

    /**
     * Unpacks one archive into the folder chosen by getUnzipTargetPath. An archive that fails
     * validation is deleted and false is returned. On success, copyCustomizeXmlFile runs with the
     * same package, class and version values.
     */
    @JvmStatic
    fun decompressResourceZipFile(
        context: Context,
        deviceID: String,
        path: String,
        packageName: String = "",
        className: String = "",
        version: String? = null
    ): Boolean {
        if (deviceID.isEmpty() || path.isEmpty()) {
            WFLog.e(TAG, "decompressResourceZipFile wrong parameters")
            return false
        }
        var result = false
        WFLog.e(
            TAG,
            "decompressResourceZipFile $path " +
                "$packageName, $className, $version"
        )
        val unzipTargetPath = WatchFaceResourceFolder.getUnzipTargetPath(
            context,
            deviceID,
            packageName,
            className,
            version
        )

        if (isValidZipFile(path)) {
            // Only package-specific unpacks clear the target's sampler subfolders first, so old
            // sampler data is not mixed with the new contents.
            if (packageName.isNotEmpty()) {
                WFLog.d(TAG, "isExpected Package : $packageName")
                deleteSamplerFolder(unzipTargetPath)
            }

            result = Decompress.unzip(path, unzipTargetPath)
            if (result) {
                WFLog.d(TAG, "unzip successful at : $unzipTargetPath")
                copyCustomizeXmlFile(context, packageName, className, version)
            } else {
                WFLog.e(TAG, "unzip Failed $unzipTargetPath")
            }
        } else {
            SharedFileUtils.deleteFile(path)
            WFLog.e(TAG, "Invalid File : $path")
        }
        return result
    }

    /**
     * For example, a folder path ending in id_3/ and the name "bg" give id_3/bg.zip.
     */
    private fun getZipFilePathToCompress(watchFaceClassResourceFolderPath: String, zipFileName: String): String {
        return watchFaceClassResourceFolderPath + zipFileName + ".zip"
    }

    /**
     * Appends "id_", the favorite id and a separator; favoriteId 7 yields the class resource
     * folder followed by id_7 and a trailing separator.
     */
    private fun getWatchFaceResourcePath(context: Context, packageName: String, className: String, favoriteId: Int): String {
        return WatchFaceSharedUtil
            .getWatchFaceClassResourceFolderPath(context, packageName, className) +
            "id_" +
            favoriteId +
            File.separator
    }

    /**
     * Writes the tree under sourcePath into basicPath plus the zipped name "customized_resource".
     * FileOutputStream creates or truncates the target before the directory check, so a missing
     * source still leaves that file behind and returns false. I/O errors propagate to the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun compressToCustomizedDataZip(sourcePath: String, basicPath: String): Boolean {
        val targetFile = File(
            basicPath + WatchFaceSharedUtil.zip("customized_resource")
        )
        return ZipOutputStream(BufferedOutputStream(FileOutputStream(targetFile))).use { out ->
            val sourceDirectory = File(sourcePath)
            var result = true

            if (sourceDirectory.exists() && sourceDirectory.isDirectory) {
                // Entries are prefixed with the source folder's own name. A source /x/custom
                // holding a.png and sub/b.png gives custom/a.png and custom/sub/b.png.
                val baseRelativePath = sourceDirectory.name
                addDirectoryToZip(out, sourceDirectory, baseRelativePath)
            } else {
                result = false
                WFLog.d(TAG, "compressToCustomizedDataZip directory not  Exist")
            }
            result
        }
    }

    @Throws(IOException::class)
    private fun addDirectoryToZip(out: ZipOutputStream, directory: File, baseRelativePath: String) {
        // listFiles returns null for an unreadable or non-directory path, and such a folder is
        // skipped silently. Directories get no entries of their own, so empty folders are absent
        // from the archive.
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                val relativePath = "$baseRelativePath/${file.name}"
                if (file.isDirectory) {
                    addDirectoryToZip(out, file, relativePath)
                } else {
                    addFileToZip(out, file, relativePath)
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun addFileToZip(out: ZipOutputStream, file: File, relativePath: String) {
        // Backslashes are replaced so that entry names use the forward slashes the zip format
        // expects.
        FileInputStream(file).use { inputStream ->
            out.putNextEntry(ZipEntry(relativePath.replace("\\", "/")))
            inputStream.copyTo(out, 1024)
            out.closeEntry()
        }
    }

    @JvmStatic
    fun compressToRestoreResourceZip(cont: Context, deviceId: String): Boolean {
        // Builds restore_resource.zip from the device's backup folder, replacing any earlier copy
        // first.
        if (deviceId.isEmpty()) {
            WFLog.e(TAG, "compressToRestoreResourceZip wrong parameters")
            return false
        }
        WFLog.d(TAG, "compressToRestoreResourceZip")
        val backupFolderPath = WatchFaceFolderUtil.getBackupFolderPath(cont, deviceId)
        // The file name is concatenated without a separator, so getBackupFolderPath is expected to
        // return a path ending in one.
        val zipFilePath = backupFolderPath + "restore_resource.zip"
        if (SharedFileUtils.isFileExists(zipFilePath)) {
            SharedFileUtils.deleteFile(zipFilePath)
        }
        return Compress(zipFilePath, backupFolderPath).compress()
    }

    @ExcludeJacocoCoverageGenerated
    @Throws(IOException::class)
    fun addPathToZip(zipFilePath: String, path: File, rPath: String, filters: ArrayList<String>) {
        WFLog.d(TAG, "addPathToZip")

        val zipFile = File(zipFilePath)
        val tempZipFile = File(zipFilePath + ".temp")

        if (!zipFile.exists()) {
            val newZipOut = ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile)))
            newZipOut.use { out ->
                zipWithFiltedStrings(path, rPath, out, filters)
            }
            return
        }

        ZipInputStream(FileInputStream(zipFile)).use { zis ->
            ZipOutputStream(BufferedOutputStream(FileOutputStream(tempZipFile))).use { zos ->
                var zipEntry = zis.getNextEntry()

                // Copy all existing entries from the original zip
                while (zipEntry != null) {
                    WFLog.d(TAG, "Copying existing entry " + zipEntry.name)
                    // Only the entry name is carried over. The copied data is recompressed under a
                    // fresh ZipEntry, so the original timestamps, comments and compression
                    // settings are not kept.
                    zos.putNextEntry(ZipEntry(zipEntry.name))

                    // Copy the contents of each entry
                    val buffer = ByteArray(1024)
                    var len: Int
                    while (zis.read(buffer).also { len = it } > 0) {
                        zos.write(buffer, 0, len)
                    }
                    zos.closeEntry()
                    zis.closeEntry()
                    zipEntry = zis.getNextEntry()
                }
                zipWithFiltedStrings(path, rPath, zos, filters)
            }
        }

        // If the original cannot be deleted it stays unchanged, and the merged archive remains at
        // the .temp path.
        if (zipFile.delete()) {
            tempZipFile.renameTo(zipFile)
        } else {
            WFLog.e(TAG, "Failed to delete original zip file")
        }
    }

    @ExcludeJacocoCoverageGenerated
    @Throws(IOException::class)
    fun zipWithFiltedStrings(fileToZip: File, rPath: String, zipOut: ZipOutputStream, filter: ArrayList<String>) {
        if (fileToZip.isDirectory) {
            val childFiles = fileToZip.listFiles()
            val targetFiles = ArrayList<File>()
            for (childFile in childFiles) {
                if (containsAnySubstring(childFile.nameWithoutExtension, filter)) {
                    targetFiles.add(childFile)
                }
            }
            if (targetFiles.isNotEmpty()) {
                for (childFile in targetFiles) {
                    WFLog.d(TAG, "zipFile childFile ${childFile.name}")
                    // For example, with rPath "r", directory res holding com.a.face.xml and b.png,
                    // and filter ["com.a"], only com.a.face matches, giving the entry
                    // r/res/com.a.face.xml.
                    zipWithFiltedStrings(childFile, rPath + "/" + fileToZip.name, zipOut, filter)
                }
            } else {
                zipOut.putNextEntry(ZipEntry("$rPath/${fileToZip.name}/"))
                zipOut.closeEntry()
            }
        } else {
            WFLog.d(TAG, "zipFile is targetFile ${fileToZip.name}")
            // Zip files found in the tree are never added, so existing archives are not nested
            // inside this one.
            if (fileToZip.extension == "zip") {
                return
            }
            FileInputStream(fileToZip).use { fis ->
                val zipEntry = ZipEntry("$rPath/${fileToZip.name}")
                zipOut.putNextEntry(zipEntry)
                fis.copyTo(zipOut, DEFAULT_BUFFER_SIZE)
                zipOut.closeEntry()
            }
        }
    }

    @ExcludeJacocoCoverageGenerated
    private fun containsAnySubstring(mainString: String, pkgList: List<String>): Boolean {
        for (pkg in pkgList) {
            if (mainString.contains(pkg)) {
                return true
            }
        }
        return false
    }

    @Suppress("unused")
    fun compressImageListInFavoriteId(
        context: Context,
        packageName: String,
        favoriteId: Int,
        zipFileName: String,
        imgFolderList: ArrayList<String>
    ): Boolean {
        // Zips the direct files of each listed image folder into a zip under the favorite's
        // gallery folder. Entries that are not directories are skipped, as is any folder whose
        // listing is null.
        val outputZip = File(WatchFaceSharedUtil.getWatchFaceFolderPath(context) + packageName.getGalleryFolderPath(favoriteId), WatchFaceSharedUtil.zip(zipFileName))
        WFLog.d(TAG, "compressImageListInFavoriteId() outputZip ${outputZip.path}")
        try {
            return ZipOutputStream(outputZip.outputStream().buffered()).use { out ->
                for (folderInfo in imgFolderList) {
                    val folder = File(folderInfo)
                    if (!folder.isDirectory) continue

                    val files = folder.listFiles() ?: continue
                    for (file in files) {
                        // Calculate the relative path of the file
                        val entryName = file.path.substring(file.path.indexOf(WatchFaceSharedUtil.idPath(favoriteId).toString()))
                        try {
                            val zipEntry = ZipEntry(entryName)
                            out.putNextEntry(zipEntry)
                            file.inputStream().use { fin ->
                                fin.copyTo(out, DEFAULT_BUFFER_SIZE)
                            }
                            out.closeEntry()
                        } catch (e: Exception) {
                            WFLog.e(TAG, "compressImageListInFavoriteId() File Add Failed $entryName $e")
                        }
                    }
                }
                true
            }
        } catch (e: Exception) {
            WFLog.e(TAG, "compressImageListInFavoriteId() Zip Failed " + e.message)
            return false
        }
    }

    /**
     * Unpacks only when the source exists and passes isValidZipFile; otherwise returns false
     * without touching targetPath.
     */
    fun unzip(sourcePath: String, targetPath: String): Boolean {
        var result = false
        if (SharedFileUtils.isFileExists(sourcePath) && isValidZipFile(sourcePath)) {
            result = Decompress.unzip(sourcePath, targetPath)
            WFLog.d(TAG, "unzip Succeed? : $result / $targetPath")
        } else {
            WFLog.e(TAG, "File is not Exist : $targetPath")
        }
        return result
    }

    /**
     * Returns the source path unchanged when the source does not exist, without any zip suffix.
     * When isParent is true, a source with no parent throws at the !! operator.
     */
    fun getCompressTargetPath(source: File, isParent: Boolean = true): String {
        var zipPath = source.path
        if (source.exists()) {
            val parentPath = if (isParent) source.parent!! else source.path
            zipPath = WatchFaceSharedUtil.zip(WatchFaceSharedUtil.separator(parentPath) + source.name)
        }
        return zipPath
    }

    /**
     * Opens the file as a ZipFile, which reads the central directory, and as a ZipInputStream,
     * which walks the local entry headers. Any exception from either counts as invalid, and an
     * archive is accepted only when it has at least one entry.
     */
    private fun isValidZipFile(filePath: String): Boolean {
        if (!SharedFileUtils.isFileExists(filePath)) {
            return false
        }

        val file = File(filePath)
        val isValidFile = try {
            ZipFile(file).use { zipFile ->
                ZipInputStream(file.inputStream()).use { zipInputStream ->
                    var entry = zipInputStream.nextEntry ?: return false
                    while (entry != null) {
                        val inputStream = zipFile.getInputStream(entry)
                        val crc =
                            entry.crc
                        val size =
                            entry.compressedSize
                        val name =
                            entry.name
                        entry = zipInputStream.nextEntry
                    }
                    true
                }
            }
        } catch (e: Exception) {
            WFLog.e(TAG, "Not expected Error : $e")
            false
        }
        WFLog.e(TAG, "isValidZipFile : $isValidFile")
        return isValidFile
    }

    /**
     * Deletes every sampler subfolder directly under path. The result reflects only the last
     * deletion and is false when no sampler folder exists.
     */
    private fun deleteSamplerFolder(path: String) :Boolean {
        WFLog.d(TAG, "deleteSamplerFolder : $path")

        var deleteResult = false
        val files = WatchFaceFileUtil.getSubFiles(path)
        for (file in files) {
            if (isSamplerFolder(file)) {
                WFLog.e(TAG, "deletePreviousSamplerData : ${file.absolutePath}")
                deleteResult = WatchFaceSharedUtil.deleteDir(file.absolutePath)
            }
        }
        return deleteResult
    }

    /**
     * Matches directories whose name contains "sampler" in any letter case, so FaceSampler_v2
     * qualifies.
     */
    private fun isSamplerFolder(file: File): Boolean {
        return file.isDirectory &&
            file.name.lowercase(Locale.ROOT).contains("sampler".lowercase(Locale.ROOT))
    }
}
