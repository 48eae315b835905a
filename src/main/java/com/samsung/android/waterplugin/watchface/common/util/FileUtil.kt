/*
 * Helpers for watch face image files: copying streams, files and URIs, finding the extension of a
 * URI's content, and deriving image file names. The name builders all work the same way. They
 * strip ".png" or ".webp" with removeExtension, add a suffix such as a background postfix or a
 * country code, and keep the new name only if isExistedFile finds it under the clock resource
 * folder. Otherwise they fall back to the path they were given. copyUriToUri opens the source
 * through the ContentResolver and passes both streams to copyFile, which closes them. The only
 * shared state is the log tag.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap

import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat
import java.util.Locale

import kotlin.math.pow

/**
 * File helpers for watch face images
 */
object FileUtil {
    /**
     * Log tag passed to every WFLog and LogUtils call in this object.
     */
    private val TAG = "FileUtil"

    /**
     * Matches only the exact lowercase string "gif", the bare extension form returned by
     * getMimeType, so "GIF" or "image/gif" give false.
     */
    fun isGifFile(mimeType: String): Boolean {
        WFLog.d(TAG, "isGifFile mimeType: $mimeType")
        return mimeType == "gif"
    }

    /**
     * True only when getMimeType resolves the URI's extension to exactly "gif".
     */
    fun isGifFile(context: Context, uri: Uri): Boolean {
        WFLog.d(TAG, "isGifFile uri: $uri")
        return getMimeType(context, uri) == "gif"
    }

    /**
     * Copy file data
     */
    private fun copyFile(`in`: InputStream, out: OutputStream) {
        WFLog.d(TAG, "copyFile() : $out")
        try {
            // Copies in 1024-byte chunks until read returns -1, then flushes and closes both
            // streams, so callers must not use either stream afterwards. An IOException is logged
            // and not rethrown.
            val buffer = ByteArray(1024)
            var read: Int
            // `also` stores the count before the comparison, so each pass writes exactly the bytes
            // just read.
            while (`in`.read(buffer).also { read = it } != -1) {
                out.write(buffer, 0, read)
            }
            out.flush()
            out.close()
            `in`.close()
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtils.watchfaceErrorString("copyFile: ", e.message, TAG)
        }
    }

    private fun findFileSize(context: Context?, fileUri: Uri) {
        // Stays 0 when the context is null, the query returns null or no rows, or the "_size"
        // column is absent; the size is only logged, never returned.
        var filesize = 0L
        context?.contentResolver?.let { contentResolver ->
            contentResolver.query(fileUri, null, null, null, null).use { cursor ->
                if (cursor?.moveToFirst() == true) {
                    val index = cursor.getColumnIndex("_size")
                    if (index != -1) {
                        filesize = cursor.getLong(index)
                    }
                }
            }
        }
        WFLog.d(
            TAG, "file size : $filesize ${readableFileSize(filesize)}"
        )
    }

    @JvmStatic
    fun makeImageNewUri(path: String, ac: Context): Uri? {
        var uri: Uri? = null
        var cursor: Cursor? = null
        // Finds the MediaStore images row whose _data column equals path, then appends its _id as
        // the last segment of the external images URI.
        val external_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        Log.d(TAG, "makeImageNewUri() - path : $path")

        try {
            cursor = ac.contentResolver.query(
                external_uri, null, "_data = ?", arrayOf(path), null
            )
            if (cursor != null) {
                cursor.moveToNext()
                val id = cursor.getInt(cursor.getColumnIndex("_id"))
                uri = ContentUris.withAppendedId(external_uri, id.toLong())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The cursor is closed whether or not the lookup succeeded.
            if (cursor != null) {
                cursor.close()
            } else {
                WFLog.e(TAG, " cursor is null.")
            }
        }

        return uri
    }

    /**
     * Only paths containing "Gallery" are examined; other paths return true at once. For a gallery
     * path it looks for a sibling with the swapped extension, e.g. "/x/Gallery/a.png" checks
     * "/x/Gallery/a.jpg". If the sibling exists it is copied onto the requested path and deleted.
     * It returns false when the sibling is missing or the copy fails.
     */
    fun convertFileExtension(filePath: String): Boolean {
        filePath.let {
            if (it.contains("Gallery")) {
                WFLog.e(TAG, "convertFileExtension() - is Gallery File")

                var modifiedFilename = ""
                // Keeps the dot, so the cases below compare against ".jpg", ".png" and ".gif".
                val orgExt = it.substring(it.lastIndexOf("."), it.length)

                modifiedFilename = when (orgExt) {
                    ".jpg" -> it.removeSuffix(".jpg") + ".png"
                    ".png" -> it.removeSuffix(".png") + ".jpg"
                    ".gif" -> it.removeSuffix(".gif") + ".jpg"
                    else -> ""
                }

                if (isExistedFile(modifiedFilename)) {
                    WFLog.e(TAG, "convertFileExtension() - wrong extension file exsit")
                    // copy the file with the wrong extension to the expected path and remove it
                    if (SharedFileUtils.copyFile(modifiedFilename, it)) {
                        SharedFileUtils.deleteFile(modifiedFilename)
                    } else {
                        return false
                    }
                } else {
                    WFLog.e(TAG, "convertFileExtension() - is Gallery File is not exsit")
                    return false
                }
            }
        }
        return true
    }

    fun copyOnePathToOtherPath(context: Context?, sourcePath: String, destinationPath: String) {
        // Both paths become file URIs, so the source is still opened through the ContentResolver
        // in copyUriToUri.
        copyUriToUri(context, Uri.fromFile(File(sourcePath)), Uri.fromFile(File(destinationPath)))
    }

    /**
     * Copy or move files
     *
     * @param isCopy boolean. false deletes the source file after copying
     */
    fun copyOrMoveFile(file: File, dir: File, isCopy: Boolean) {
        // Creates the target directory if needed, and the destination keeps the source's name. The
        // source is deleted only after transferTo returns and only when isCopy is false.
        // Exceptions are logged, not rethrown.
        WFLog.d(TAG, "copyOrMoveFile()")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val destFile = File(dir, file.name)
        try {
            FileOutputStream(destFile).use {
                FileInputStream(file).use { src ->
                    src.channel.transferTo(0, src.channel.size(), it.channel)
                    if (!isCopy) {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.watchfaceErrorString("copyOrMoveFile: ", e.message, TAG)
        }
    }

    fun copyUriToUri(
        context: Context?, srcUri: Uri, destUri: Uri
    ) {
        // The destination is always written as a plain file at destUri.path.
        var inputStream: InputStream? = null
        DashboardUtils2.logDebugConcat("savefile srcUriPath: ", srcUri.path, ", destUriPath: ", destUri.path, TAG)
        try {
            // With a null context the stream is null. The `?.use` below then skips copying, but
            // FileOutputStream has already created or truncated the destination file.
            inputStream = context?.contentResolver?.openInputStream(srcUri)
            // Logs the length of the stream's toString text, not the size of the data.
            WFLog.d(TAG, "savefile srcUriPath: ${inputStream.toString().length}")

            val destinationFileName = File(destUri.path)
            // copyFile already closes both streams. The use blocks and the finally close them
            // again, which Closeable allows without effect.
            FileOutputStream(destinationFileName).use { out -> inputStream?.use { copyFile(it, out) } }

            WFLog.d(TAG, "savefile destinationFileName: ${destinationFileName.exists()} ${destinationFileName.absolutePath}")
        } catch (e: IOException) {
            e.printStackTrace()
            WFLog.d(TAG, "savefile destinationFileName: ${e.message}")
        } finally {
            inputStream?.close()
        }
    }

    fun getBackgroundImageFileName(
        context: Context?, packageName: String, className: String, filePath: String, postFix: String
    ): String {
        // The name is rebuilt from filePath without its extension. WatchfaceUtils removes any
        // background postfix, and WatchFaceSharedUtil.png adds postFix. The new name is returned
        // only if it exists in the clock resource folder; otherwise filePath is returned
        // unchanged.
        var newFilePath = filePath

        WFLog.d(TAG, "getBackgroundImageFileName() - filePath : $filePath")
        val removedExtStr = removeExtension(filePath)
        if (removedExtStr == null) {
            WFLog.e(TAG, "removeExtension() is failed")
            return filePath
        } else {
            val prefixFilePath = WatchfaceUtils.removeBackgroundPostFix(removedExtStr)
            WFLog.d(TAG, "prefixFilePath : $prefixFilePath")

            newFilePath = prefixFilePath + WatchFaceSharedUtil.png(postFix)

            val folderDir = WatchfaceUtils.getClockRscFolderFullPath(context, packageName, className)
            // Plain concatenation with no separator added, so the folder path and the relative
            // name must already join into a full path.
            if (isExistedFile("$folderDir$newFilePath")) {
                LogUtils.watchfaceDebugString("getBackgroundImageFileName() - newFilePath", newFilePath, TAG)
                return newFilePath
            } else {
                WFLog.e(TAG, "getBackgroundImageFileName() - image is not existed.")
                return filePath
            }
        }
    }

    /**
     * Returns the contents of the file in a byte array.
     *
     * @param file File this method should read
     * @return byte[] Returns a byte[] array of the contents of the file, or null if it cannot be
     * read completely
     */
    @Throws(IOException::class)
    fun getBytesFromFile(file: File): ByteArray? {
        // Allocates an array of file.length() bytes and fills it in a loop. A short read leaves
        // offset below the size, and the thrown IOException is caught below. The method therefore
        // returns null instead of throwing.
        var bytes: ByteArray? = null
        WFLog.i(TAG, "getBytesFromFile() $file")
        try {
            FileInputStream(file).use { fis ->
                val length = file.length()
                bytes = ByteArray(length.toInt())
                WFLog.i(TAG, "getBytesFromFile $length ${length.toInt()}")
                var offset = 0
                var numRead = 0
                // Stops when the array is full or read returns -1 at end of stream.
                while (offset < bytes!!.size && fis.read(bytes, offset, bytes!!.size - offset).also { numRead = it } >= 0) {
                    offset += numRead
                }

                // Ensure all the bytes have been read in
                if (offset < bytes!!.size) {
                    throw IOException("Could not completely read file " + file.name)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bytes = null
        }
        return bytes
    }


    /**
     * Get Country Image using file path
     *
     * @param context  Context
     * @param filePath String
     * @return countryFilePath
     */
    fun getCountryImageFilepath(
        context: Context,
        packageName: String,
        className: String, filePath: String
    ): String {
        // Trace: language "ko" and filePath "bg.png" try "bg_KR.png", then "bg_kr.png". If neither
        // exists, localeFilepath differs from filePath, so "bg.png" is returned. An unmapped
        // language such as "fr", or English with country "GB" (giving "en_GB"), leaves
        // localeFilepath equal to filePath. If that file is also missing, the fallback becomes
        // "bg_en.png".
        val config = context.resources.configuration
        val locale = config.locale

        WFLog.d(
            TAG,
            "getCountryImageFilepath() - filePath : " + filePath + ", getLanguage() : " + locale.language + ", getCountry() : " + locale.country
        )

        var modifiedFilepath = filePath
        // Keeps only the extension with its dot, taken from the last '.', e.g. ".png".
        modifiedFilepath = modifiedFilepath.substring(modifiedFilepath.lastIndexOf('.'))
        val removedExtStr = removeExtension(filePath)
        if (removedExtStr == null) {
            WFLog.e(TAG, "removeExtension() is failed")
            return filePath
        }

        // Only "en" and "zh" are refined, and the refinement uses the default Locale's country,
        // not the configuration's.
        var targetLocale: String? = locale.language
        if (targetLocale == "en") {
            targetLocale = if (Locale.getDefault().country == "GB") "en_GB" else "en_US"
        }
        if (targetLocale == "zh") {
            targetLocale = if (Locale.getDefault().country == "HK") {
                "zh_HK"
            } else if (Locale.getDefault().country == "TW") {
                "zh_TW"
            } else {
                "zh_CN"
            }
        }
        val localeFilepath = when (targetLocale) {
            "ko" -> removedExtStr + "_KR" + modifiedFilepath
            "ja" -> removedExtStr + "_JP" + modifiedFilepath
            "en_US" -> removedExtStr + "_EN" + modifiedFilepath
            "zh_CN" -> removedExtStr + "_CN" + modifiedFilepath
            "zh_HK" -> removedExtStr + "_HK" + modifiedFilepath
            "zh_TW" -> removedExtStr + "_TW" + modifiedFilepath
            "ko_KR" -> removedExtStr + "_KR" + modifiedFilepath
            "ja_JP" -> removedExtStr + "_JP" + modifiedFilepath
            else ->
                filePath
        }

        var countryFilepath = localeFilepath
        // Both existence checks prepend the clock resource folder to the candidate name.
        if (!isExistedFile(WatchfaceUtils.getClockRscFolderFullPath(context, packageName, className) + countryFilepath)) {
            countryFilepath = when (targetLocale) {
                "ko" -> removedExtStr + "_kr" + modifiedFilepath
                "ja" -> removedExtStr + "_jp" + modifiedFilepath
                "en_US" -> removedExtStr + "_en" + modifiedFilepath
                "zh_CN" -> removedExtStr + "_cn" + modifiedFilepath
                "zh_HK" -> removedExtStr + "_hk" + modifiedFilepath
                "zh_TW" -> removedExtStr + "_tw" + modifiedFilepath
                "ko_KR" -> removedExtStr + "_kr" + modifiedFilepath
                "ja_JP" -> removedExtStr + "_jp" + modifiedFilepath
                else -> filePath
            }

            if (!isExistedFile(WatchfaceUtils.getClockRscFolderFullPath(context, packageName, className) + countryFilepath)) {
                // Equality means the locale had no entry in the when above. The "_en" name is
                // returned without checking that it exists.
                if (filePath == localeFilepath) {
                    countryFilepath = removedExtStr + "_en" + modifiedFilepath
                } else {
                    WFLog.d(TAG, "Country Image file doesn't existed.")
                    countryFilepath = filePath
                }
            }
        }
        return countryFilepath
    }

    /**
     * Maps the configuration language to an uppercase code, with "EN" for any language not listed.
     * For Chinese the region comes from Locale.getDefault(), e.g. country "TW" gives "TW" and any
     * country other than HK or TW gives "CN".
     */
    fun getCurrentLanguage(context: Context): String {
        var resultLocale = "EN"
        val config = context.resources.configuration
        val locale = config.locale
        DashboardUtils2.logDebugConcat(
            "getCountryImageFilepath, getLanguage() : ", locale.language,
            ", getCountry() : ", locale.country, TAG
        )

        when (locale.language) {
            "ko" -> {
                resultLocale = "KR"
            }
            "ja" -> {
                resultLocale = "JP"
            }
            "en" -> {
                resultLocale = "EN"
            }
            "zh" -> {
                resultLocale = if (Locale.getDefault().country == "HK") {
                    "HK"
                } else if (Locale.getDefault().country == "TW") {
                    "TW"
                } else {
                    "CN"
                }
            }
        }

        return resultLocale
    }

    /**
     * Get Image id name
     *
     * @param imageName String. File name or full path
     * @return String.
     */
    fun getIdFromImageName(imageName: String): String {
        val TAG1 = "getIdFromImageName()"
        WFLog.d(TAG, "$TAG1 imageName: $imageName")
        var imageName = imageName

        if (imageName.contains("/")) {
            val sp = imageName.split("/").toTypedArray()
            val len = sp.size
            WFLog.d(TAG, "$TAG1 len: $len")
            imageName = sp[len - 1]
            LogUtils.watchfaceDebugString("$TAG1 newImageName: ", imageName, TAG)
        }
        var pi = 0
        pi = if (imageName.contains(".png")) {
            imageName.indexOf(".png")
        } else if (imageName.contains(".jpg")) {
            imageName.indexOf(".jpg")
        } else {
            imageName.indexOf(".gif")
        }
        if (pi >= 0) {
            imageName = imageName.substring(0, pi)
        }
        WFLog.d(TAG, "$TAG1 id: $imageName")
        return imageName
    }


    /**
     * Get Image file name with extension
     *
     * @param imageNameFullPath String. Full path
     * @return String image id with extension
     */
    fun getImageFileNameWithExtension(imageNameFullPath: String?): String? {
        var imageNameWithExtension: String? = null
        if (imageNameFullPath == null)
            return imageNameWithExtension
        else if (imageNameFullPath.contains(".gif"))
            imageNameWithExtension = getIdFromImageName(imageNameFullPath) + ".gif"
        else {
            val idFromImageName = getIdFromImageName(imageNameFullPath)
            imageNameWithExtension = if (idFromImageName.contains("temp_gallery_"))
                WatchFaceSharedUtil.jpg(idFromImageName)
            else {
                WatchFaceSharedUtil.png(idFromImageName)
            }
        }

        return imageNameWithExtension
    }

    /**
     * Get file extension of the uri content
     *
     * @param context Context
     * @param uri     Uri
     * @return file extension
     */
    fun getMimeType(context: Context, uri: Uri): String {
        val ext: String
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            ext = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(context.contentResolver.getType(uri)).toString()
        } else {
            ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
        }

        LogUtils.watchfaceDebugString("getMimeType ext: ", ext, TAG)
        return ext
    }

    fun getPhotoFileExtension(context: Context?, uri: Uri?): PhotoFileExtension {
        WFLog.d(TAG, "isGifFile uri: $uri")
        // A null context or uri gives a null extension, which then goes to WatchFaceSharedUtil's
        // validity check.
        val extension = if (context != null && uri != null) getMimeType(context, uri) else null
        return if (WatchFaceSharedUtil.validImageExtension(extension)) {
            if (extension == "gif") PhotoFileExtension.GIF else PhotoFileExtension.OTHER
        } else
            PhotoFileExtension.NULL
    }

    /**
     * Get Watchface specific path under user image directory
     *
     * @param userImageFolderPath String
     * @param watchfaceName       String
     * @param favouriteID         Int
     * @return String
     */
    fun getUserImageWatchFaceSpecificPath(
        userImageFolderPath: String,
        watchfaceName: String,
        favouriteID: Int
    ): String {
        // For example, ("/u/", "face", 3) gives "/u/face/id_3/". No separator is inserted after
        // userImageFolderPath, so it must end with one.
        return "$userImageFolderPath$watchfaceName${File.separator}id_$favouriteID${File.separator}"
    }

    /**
     * Is Exsit file check
     *
     * @param filePath String. Full path
     * @return boolean
     */
    fun isExistedFile(filePath: String?): Boolean {
        // A null path gives false without touching the file system.
        var exist = false
        if (filePath != null) {
            val file = File(filePath)
            exist = file.exists()
        }
        WFLog.d(TAG, "isExistedFile() - filePath : $filePath, existed : $exist")
        return exist
    }

    /**
     * Checking valid file
     *
     * @param ext String
     * @return boolean
     */
    fun isImageContentType(ext: String): Boolean {
        // The extension is given without a dot. The result is true only when MimeTypeMap knows it
        // and its MIME type contains "image", e.g. "png" maps to "image/png".
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        if (mimeType != null && mimeType.contains("image"))
            return true
        return false
    }

    fun readableFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // digitGroups is floor(log base 1024 of size). For example, 1536 gives about 1.058, so the
        // group is 1, and 1536/1024 formats as "1.5 kB".
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.###").format(
            size / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }

    /**
     * Only ".png", then ".webp", are recognised, and the name is cut at the first match, e.g.
     * "a.png" gives "a". Any other extension gives null, and the name builders above then return
     * their input unchanged.
     */
    fun removeExtension(fileName: String?): String? {
        if (fileName == null || fileName.isEmpty())
            return null

        var index = 0
        if (fileName.contains(".png"))
            index = fileName.indexOf(".png")
        else if (fileName.contains(".webp"))
            index = fileName.indexOf(".webp")
        else return null

        if (index >= 0) return fileName.substring(0, index)
        return null
    }

    /**
     * Result of getPhotoFileExtension: NULL means no valid image extension was found.
     */
    enum class PhotoFileExtension {
        GIF, OTHER, NULL
    }
}
