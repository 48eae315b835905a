/*
 * Turns picked gallery content into cache-backed uris and writes chosen wallpaper images into
 * per-watch-face gallery folders. getUriListFromData walks the picked (uri, extension) pairs and
 * gets an external-cache output uri for each position from generateOutputUri. Content outside the
 * "media" authority is first copied or re-encoded through getUrlWithAuthority, and each result is
 * recorded as a ShareViaUriData. The gallery writers build a target folder from the watch face
 * folder, clock name and favorite id, then write raw bytes or a compressed bitmap there.
 * clearExtraFilesFromCache keeps only files named in a list, such as the one
 * getCurrentUserImageList builds from the current selections, and bgComparator orders
 * "extended_wallpaper_" names by their numeric part, larger first.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.constraintlayout.widget.a_2
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.Collator

object ImagePickerUtil {
    private const val TAG = "ImagePickerUtil"

    /**
     * One prepared entry: dataUri is where the content is read from, either the picked uri or the
     * copy made by getUrlWithAuthority, and isAuthority is true only in the second case. mimeType
     * holds a dotted file extension such as ".png" or ".jpg", not a MIME type.
     */
    data class ShareViaUriData(
        val dataUri: Uri,
        val outputUri: Uri,
        val isAuthority: Boolean,
        val mimeType: String,
    )

    /**
     * Entries that fail every branch are dropped, so the result can be shorter than dataList and
     * its positions need not match. For example, with three pairs where the second comes from
     * "media" with a type validImageExtension rejects, two entries come back, and their output
     * uris were built with indices 0 and 2.
     */
    @JvmStatic
    fun getUriListFromData(
        dataList: ArrayList<Pair<Uri, String>>,
        context: Context,
        isGIFSupportedWatchface: Boolean,
        packageName: String? = "",
        photoStickerType: String = "",
    ): ArrayList<ShareViaUriData> {
        val uriList = arrayListOf<ShareViaUriData>()

        /**
         * The list position is passed on as the index both for the output name and for the
         * temporary copy name, so each pair gets its own suffix.
         */
        dataList.forEachIndexed { index, data ->
            val dataUri = data.first
            val mimeType = data.second

            val outputUri = generateOutputUri(context, index, packageName, photoStickerType)
            WFLog.d(TAG, "getUriListFromData()- dataUri: $dataUri")
            WFLog.d(TAG, "getUriListFromData()- mimeType: $mimeType")
            WFLog.d(TAG, "getUriListFromData()- outputUri: $outputUri")

            // gif on a gif-capable watch face is copied as-is to the output uri
            if (FileUtil.isGifFile(mimeType) && isGIFSupportedWatchface) {
                FileUtil.copyUriToUri(context, dataUri, outputUri)
                WFLog.d(TAG, "getImageUrlWithAuthority path: ${outputUri.path}")
                val shareViaUriData =
                    ShareViaUriData(
                        dataUri = dataUri,
                        outputUri = outputUri,
                        isAuthority = false,
                        mimeType = "." + mimeType
                    )
                uriList.add(shareViaUriData)
            }

            // "media" authority: the data uri is used directly
            // png keeps its extension, other valid image types use the jpg extension
            else if (dataUri.authority == "media") {
                // mimeType arrives as a bare extension without a dot, so the dot is prepended
                // here; every non-png type that validImageExtension accepts is recorded as ".jpg".
                if (mimeType == "png") {
                    val shareViaUriData =
                        ShareViaUriData(
                            dataUri = dataUri,
                            outputUri = outputUri,
                            isAuthority = false,
                            mimeType = "." + mimeType
                        )
                    uriList.add(shareViaUriData)
                }
                else if (WatchFaceSharedUtil.validImageExtension(mimeType)) {
                    val shareViaUriData =
                        ShareViaUriData(
                            dataUri = dataUri,
                            outputUri = outputUri,
                            isAuthority = false,
                            mimeType = ".jpg"
                        )
                    uriList.add(shareViaUriData)
                }
            }
            // otherwise copy the content to a readable location and use that uri
            else {
                // A null result, for example when the uri has no authority or the image cannot be
                // decoded, drops this entry without adding anything.
                val uriWithAuthority = getUrlWithAuthority(context, dataUri, index)
                WFLog.d(TAG, "getUriListFromData() uriWithAuthority: ${uriWithAuthority ?: "null"}")
                if (uriWithAuthority != null) {
                    if (mimeType == "png") {
                        val shareViaUriData =
                            ShareViaUriData(
                                dataUri = uriWithAuthority,
                                outputUri = outputUri,
                                isAuthority = true,
                                mimeType = "." + mimeType
                            )
                        uriList.add(shareViaUriData)
                    }
                    else if (WatchFaceSharedUtil.validImageExtension(mimeType)) {
                        val shareViaUriData =
                            ShareViaUriData(
                                dataUri = uriWithAuthority,
                                outputUri = outputUri,
                                isAuthority = true,
                                mimeType = ".jpg"
                            )
                        uriList.add(shareViaUriData)
                    }
                }
            }
        }
        return uriList
    }

    /**
     * Null arguments and any pair in which at least one name lacks the "extended_wallpaper_"
     * prefix fall back to locale-aware Collator ordering. Only when both names carry the prefix is
     * the numeric part compared, in descending order.
     */
    val bgComparator = object : Comparator<String> {
        private val collator = Collator.getInstance()

        override fun compare(lhs: String?, rhs: String?): Int {
            var output: Int = 0
            if (lhs == null || rhs == null) {
                return collator.compare(lhs, rhs)
            } else {
                if (lhs.startsWith("extended_wallpaper_") && rhs.startsWith("extended_wallpaper_")) {
                    val lhsIndex = FileUtil.getIdFromImageName(lhs)
                    val rhsIndex = FileUtil.getIdFromImageName(rhs)
                    val lhsLen = lhsIndex.length
                    val rhsLen = rhsIndex.length
                    try {
                        // 19 is the length of "extended_wallpaper_", so everything after that
                        // prefix is parsed as a Long. If the ids were "extended_wallpaper_12" and
                        // "extended_wallpaper_7", left is 12 and right is 7, left > right yields
                        // -1, and 12 sorts before 7.
                        val left = lhsIndex.substring(19, lhsLen).toLong()
                        val right = rhsIndex.substring(19, rhsLen).toLong()
                        if (left < right) { // larger index first
                            output = 1
                            WFLog.w(TAG, "Comparator($output) index - lhs : $lhs, rhs : $rhs")
                        } else if (left > right) {
                            output = -1
                            WFLog.w(TAG, "Comparator($output) index - lhs : $lhs, rhs : $rhs")
                        } else {
                            output = 0
                            WFLog.w(TAG, "Comparator($output) same index - lhs : $lhs, rhs : $rhs")
                        }

                    } catch (e: NumberFormatException) {
                        WFLog.e(TAG, "Number format exception - lhs : $lhs, rhs : $rhs")
                        return output
                    } catch (e: Exception) {
                        LogUtils.logWithMessage("Exception ", e.message, TAG)
                    }

                } else {
                    return collator.compare(lhs, rhs)
                }
            }
            return output
        }
    }

    /**
     * Only builds a file uri in the external cache directory, named from the index by
     * WatchfaceUtils.getNewGalleryFileName; no file is created until something copies into it.
     */
    fun generateOutputUri(context: Context, index: Int, packageName: String? = "", photoStickerType: String = ""): Uri {
        val filename = WatchfaceUtils.getNewGalleryFileName(index)
        val mBgPath = context.externalCacheDir.toString() + "/" + filename
        val outputUri = Uri.fromFile(File(mBgPath))
        WFLog.d(TAG, "generateOutputUri index = $index, file = $filename path = $mBgPath")
        return outputUri
    }

    // Copies the content of the uri to a file in the external cache and returns its file uri
    private fun getGifUrlWithAuthority(context: Context, uri: Uri, idx: Int = -1): Uri {
        val mmPath = context.getExternalCacheDir().toString()
        val mmDirectory = "/MyPhotoShare" + System.currentTimeMillis()

        var mmStoragePath: String = mmPath + mmDirectory
        var idx_str: String = ""

        // With a non-negative idx, the two-digit index is appended to the timestamped name.
        // mmDirectory has no dot, so arr[0] is the whole name: at millis 123456 and idx 3 the path
        // ends in "/MyPhotoShare12345603". With the default -1 the name has no suffix.
        if (idx >= 0) {
            idx_str = String.format("%02d", idx)
            var arr = mmDirectory.split(".")
            mmStoragePath = mmPath + arr[0] + idx_str
        }

        WFLog.d(TAG, "getGifUrlWithAuthority path = $mmStoragePath")
        val temporaryUri = Uri.fromFile(File(mmStoragePath))
        var inputUri = uri
        var outputUri = temporaryUri
        // The copy is made byte for byte, so an animated gif keeps its frames, unlike the decode
        // path used for other images.
        FileUtil.copyUriToUri(context, inputUri, outputUri)
        WFLog.d(TAG, "getGifUrlWithAuthority outputUri = $outputUri")

        return outputUri
    }

    /**
     * Decodes the whole image into a bitmap, applies the rotation reported by BitmapUtil, and
     * hands it to writeToTempImageAndGetPathUri. Null is returned when the uri has no authority,
     * when decoding yields no bitmap, or when any exception is caught; the input stream is closed
     * in finally on every path.
     */
    private fun getImageUrlWithAuthority(context: Context, uri: Uri, idx: Int): Uri? {
        if (uri.authority == null) {
            return null
        }

        var iStream: InputStream? = null
        var bitmap: Bitmap? = null
        try {
            iStream = context.contentResolver.openInputStream(uri)
            bitmap = BitmapFactory.decodeStream(iStream)
            WFLog.d(TAG, "getImageUrlWithAuthority : bmp : $bitmap")
            /*              apply the image's rotation               */
            if (bitmap != null) {
                val rotatedValue: Int =
                    BitmapUtil.getImageRotatedValue(context, uri)
                WFLog.d(TAG, "getImageUrlWithAuthority rotate : $rotatedValue")

                // A rotation of 0 keeps the decoded bitmap as it is; any other value replaces it
                // with the rotated copy before writing.
                if (rotatedValue != 0) {
                    val orgBitmap = bitmap
                    bitmap = BitmapUtil.rotateBitmap(orgBitmap, rotatedValue.toFloat())
                }
                return writeToTempImageAndGetPathUri(context, bitmap, idx)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            WFLog.e(TAG, "File Not Found! msg: " + e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            WFLog.e(TAG, "Exception! msg: " + e.message)
        } finally {
            try {
                if (iStream != null) {
                    iStream.close()
                }
            } catch (ix: IOException) {
                ix.printStackTrace()
                LogUtils.logWithMessage("io Excption! msg: ", ix.message, TAG)
            }

        }

        return null
    }

    /**
     * Inserts the bitmap into the MediaStore images collection with a title of "MyPhotoShare" plus
     * the current millis, and for idx 5 a "05" suffix. It returns the content uri string that
     * insertImage gives back, parsed into a Uri.
     */
    private fun writeToTempImageAndGetPathUri(inContext: Context, inImage: Bitmap, idx: Int): Uri? {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)

        var timeNow = System.currentTimeMillis()

        var imageName: String = "MyPhotoShare" + timeNow
        if (idx >= 0) {
            val idx_str = String.format("%02d", idx)
            imageName = imageName + idx_str
        }
        WFLog.w(TAG, "writeToTempImageAndGetPathUri :  imageName : $imageName")
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, imageName, null)
        WFLog.w(TAG, "writeToTempImageAndGetPathUri - path : $path")

        return Uri.parse(path)
    }

    /**
     * Same copy as the gif path but without an index suffix: the content of uri is copied into
     * "<external cache>/MyPhotoShare<millis>" and that file uri is returned.
     */
    fun getAuthorizedUri(context: Context, uri: Uri): Uri {
        val mmPath = context.getExternalCacheDir().toString()
        val mmDirectory = "/MyPhotoShare" + System.currentTimeMillis()

        val mmStoragePath = mmPath + mmDirectory

        WFLog.d(TAG, "getAuthorizedUri path = $mmStoragePath")
        val temporaryUri = Uri.fromFile(File(mmStoragePath))
        val inputUri = uri
        val outputUri = temporaryUri
        FileUtil.copyUriToUri(context, inputUri, outputUri)
        WFLog.d(TAG, "getAuthorizedUri outputUri = $outputUri")
        return outputUri
    }

    // GIFs are copied to the cache as-is, other images are re-encoded through MediaStore
    fun getUrlWithAuthority(context: Context, uri: Uri, idx: Int = -1): Uri? {
        WFLog.d(TAG, "getUrlWithAuthority uri = $uri, idx = $idx")
        // Gif detection reads the content through the context, so the choice depends on the data
        // behind the uri and not on the uri text.
        if (FileUtil.isGifFile(context, uri)) {
            return getGifUrlWithAuthority(context, uri, idx)
        } else {
            return getImageUrlWithAuthority(context, uri, idx)
        }
    }

    private fun getGmDeviceFolderFullPath(context: Context?, deviceID: String?): String? {
        val workingFolderPath = WatchFaceSharedUtil.getWatchFaceFolderPath(context)
        return workingFolderPath
    }

    /**
     * Builds "<watch face folder>Gallery/<clockName>/id_<favoriteId>/". For clock "Pebbles" and id
     * 4 the result ends in "Gallery/Pebbles/id_4/". The trailing separator lets callers append a
     * file name directly, and the watch face folder path must end with a separator for the join to
     * be correct.
     */
    fun getHistoryBGPath(context: Context?, deviceID: String?, clockName: String, favoriteId: Int): String? {
        return getGmDeviceFolderFullPath(context, deviceID) +
                "Gallery" + File.separator + clockName + File.separator + "id_" + favoriteId + File.separator
    }

    /**
     * Returns the segment after the first dot when WatchFaceSharedUtil recognises an animation
     * format: "photo.gif" gives "gif". Any other name gives null.
     */
    fun getAnimationImageExtension(fileName: String): String? {
        val splitValue = fileName.split(".");

        if (WatchFaceSharedUtil.hasAnimationImageFormat(fileName)) {
            return splitValue[1]
        }

        return null
    }

    fun getStillImageExtension(fileName: String): String? {
        val splitValue = fileName.split(".");
        if (WatchFaceSharedUtil.hasStillImageFormat(fileName)) {
            return splitValue[1]
        }
        return null
    }

    /**
     * Still-image formats are checked first; the animation check runs only when that gives null,
     * and null comes back when neither format matches.
     */
    fun getImageExtension(filePath: String): String? {
        var fileExtension: String? = getStillImageExtension(filePath)

        if (fileExtension == null) {
            fileExtension = getAnimationImageExtension(filePath)
        }
        return fileExtension
    }


    /**
     * Reads the source file, decodes it into a bitmap and saves it under the history folder with
     * the name that WatchFaceSharedUtil.png builds. A FileNotFoundException or IOException is
     * printed and swallowed, and the folder listing is logged either way.
     */
    fun setAddGalleryImage(context: Context?, deviceID: String?, clockName: String,
                           fileName: String, favoriteId: Int, imagePath: String) {
        WFLog.d(TAG, "setAddGalleryImage() - clockName : $clockName, fileName : $fileName, imagePath : $imagePath")
        val imageFilePath = WatchfaceUtils.getHistoryBGPath(context, deviceID, clockName, favoriteId)
        val imageFileName = imageFilePath + WatchFaceSharedUtil.png(fileName) // PNG 확장자
        DashboardUtils2.logJoined("setAddGalleryImage() - imageFilePath : ", imageFilePath, ", imageFileName : ", imageFileName, TAG)

        try {
            val finalByteArray = SharedFileUtils.getBytesFromFile(File(imagePath))
            if (null != finalByteArray) {
                val bitmap = CommonUtils.getBitmapFromBytearray(finalByteArray)
                CommonUtils.saveImageFile(bitmap, imageFileName, 2)
            }

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        printFileList(imageFilePath)
    }

    /**
     * Unlike the png variant, the bytes are copied unchanged into "<history
     * folder><fileName>.gif", and the folder is created with mkdirs first. use closes the stream
     * even when write throws, and the IOException is then logged and swallowed.
     */
    fun setAddGalleryGIFImage(context: Context?, deviceID: String?, clockName: String,
                           fileName: String, favoriteId: Int, imagePath: String) {
        WFLog.d(TAG, "setAddGalleryGIFImage() - clockName : $clockName, fileName : $fileName, imagePath : $imagePath")
        val imageFilePath = WatchfaceUtils.getHistoryBGPath(context, deviceID, clockName, favoriteId)
        val imageFileName = imageFilePath + fileName + ".gif"
        WFLog.d(TAG, "setAddGalleryGIFImage() - imageFilePath : $imageFilePath, imageFileName : $imageFileName")

        val file = File(imageFilePath)
        WFLog.d(TAG, "setAddGalleryGIFImage() - isFileExist : " + file.exists())
        if (!file.exists()) {
            file.mkdirs()
        }

        try {
            val finalByteArray = SharedFileUtils.getBytesFromFile(File(imagePath))

            if (null != finalByteArray) {
                val fos = FileOutputStream(imageFileName)
                fos.use {
                    fos.write(finalByteArray)
                    WFLog.d(TAG, "setAddGalleryGIFImage fos: $fos")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtils.logWithDetail("setAddGalleryGIFImage fos: ", e.message, TAG)
        }
        printFileList(imageFilePath)
    }

    /**
     * A missing directory makes listFiles return null, in which case nothing beyond the path is
     * logged.
     */
    private fun printFileList(fileDir: String?) {
        Log.d(TAG, "printFileList() - fileDir : $fileDir")
        val fileList = File(fileDir).listFiles()
        if (null != fileList && fileList.isNotEmpty()) {
            for (file in fileList) {
                a_2.y("fileName : ", file.name, TAG)
            }
        }
    }


     /**
      * Copies or re-encodes the cache file "<external cache>/<fileName>" into the favourite's
      * gallery folder as fileName + ext. It returns (saved, target path), and the path is returned
      * even when saving failed.
      */
     fun writeImageOnGallery(context: Context, deviceId: String, fileName: String,
                                     watchFaceName: String, favouriteID: Int, ext: String,
                                     bm : Bitmap?, flag : Int) : Pair<Boolean, String> {
        val finalByteArray: ByteArray?
        var fromFilePath: File
        var mBgPath: String = ""
        var isSaved:Boolean = false

       mBgPath = context.getExternalCacheDir().toString() + "/" +  fileName
        fromFilePath = File(mBgPath)
        WFLog.d(TAG, "setImageOnGallery " + fileName + " " + bm +  " \n file size : " + fromFilePath.length()
                + " " + FileUtil.readableFileSize(fromFilePath.length()))
        var historyBGPath = getHistoryBGPath(context, deviceId, watchFaceName, favouriteID)
        var toFilePath:String = historyBGPath + fileName + ext
        // The "Portrait" watch face uses its own folder per image. For fileName
        // "extended_wallpaper_3" and ext ".jpg" the target becomes "<portrait
        // parent>portrait_3/extended_wallpaper_3.jpg".
        if("Portrait" == watchFaceName) {
            DashboardUtils2.logJoined("PRTR-> setImageOnGallery ", watchFaceName, " ", fileName, TAG)
            val cuttingStr:String = fileName.removePrefix("extended_wallpaper_")
            historyBGPath = WatchFaceSharedUtil.getPortraitGalleryParentFolderPath(context, favouriteID) +
                    "portrait_" + cuttingStr + "/"
            toFilePath = historyBGPath + fileName + ext
            DashboardUtils2.logJoined("PRTR-> setImageOnGallery ", historyBGPath, " ", toFilePath, TAG)
        }
        var toFile = File(historyBGPath)
        WFLog.d(TAG, "setImageOnGallery() - isFileExist : " + toFile.exists() + " " + mBgPath)
        if (!toFile.exists()) {
            toFile.mkdirs()
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(toFilePath)

            // A gif, or flag 0, copies the cached file's raw bytes. Otherwise bm is compressed at
            // quality 100, as JPEG when ext is ".jpg" and as PNG for any other ext.
            if (ext == ".gif" || flag == 0) {
                finalByteArray = FileUtil.getBytesFromFile(fromFilePath)

                if (null != finalByteArray) {
                    fos.write(finalByteArray)
                    WFLog.d(TAG, "setImageOnGallery fos: $fos")
                }
            } else if (ext == (".jpg") && null != bm) {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            } else if (null != bm) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            fos.close()
            // isSaved becomes true once the writes above finish without an IOException; the catch
            // resets it to false.
            isSaved = true
        } catch (e: IOException) {
            isSaved = false
            e.printStackTrace()
        } finally {
            try {
                if (fos != null) {
                    fos.close()
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }

            fromFilePath = File(toFilePath)
            WFLog.i(TAG, "setImageOnGallery - completed. " + toFilePath + " \n file size : " + fromFilePath.length()
                    + " " + FileUtil.readableFileSize(fromFilePath.length()))
        return Pair(isSaved, toFilePath)
    }

    /**
     * An empty path returns at once, and a missing folder does nothing. With isDeleteAll every
     * entry is deleted; otherwise an entry survives only when its full name, extension included,
     * is in the list. For a folder holding a.jpg and b.jpg and a list of ["a.jpg"], only b.jpg is
     * deleted. File.delete removes a directory entry only when it is empty.
     */
    fun clearExtraFilesFromCache(userImageFavouriteIDFolderPath: String, currentUserPickerContentList: ArrayList<String>, isDeleteAll: Boolean = false){
        if(userImageFavouriteIDFolderPath.isEmpty()){
            WFLog.d(TAG, "clearExtraFilesFromCache() path is empty")
            return
        }
        val userImageFavouriteIDFolder = File(userImageFavouriteIDFolderPath)
        WFLog.d(TAG, "clearExtraFilesFromCache() folderPath: $userImageFavouriteIDFolderPath")
        WFLog.d(TAG, "clearExtraFilesFromCache() file: $userImageFavouriteIDFolder")
        WFLog.d(TAG, "clearExtraFilesFromCache() isDeleteAll: $isDeleteAll")
        if(userImageFavouriteIDFolder.exists()) {
            val cachedImageFiles = userImageFavouriteIDFolder.listFiles()
            WFLog.d(TAG, "clearExtraFilesFromCache() cachedImageFiles: ${cachedImageFiles ?: "null"}")
            cachedImageFiles?.let{
                for(image in cachedImageFiles){
                    WFLog.d(TAG, "clearExtraFilesFromCache() imageFileName: ${image.name}")
                    val imageFileName = image.name
                    if(isDeleteAll){
                        LogUtils.logFlag("clearExtraFilesFromCache() is file delete: ", TAG, image.delete())
                    }else{
                        if(!currentUserPickerContentList.contains(imageFileName)){
                            LogUtils.logFlag("clearExtraFilesFromCache() is file delete: ", TAG, image.delete())
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException if selections holds another non-null type. Null
     * selections or a null gallery list give an empty result; otherwise names come back in
     * selection order, with duplicates kept.
     */
    fun getCurrentUserImageList(userImagePickerSettingsItemInfo: SettingsItemInfo): ArrayList<String>{
        val userImageList = ArrayList<String>()
        val selections = userImagePickerSettingsItemInfo!!.selections as BackgroundImageSelections?

        WFLog.i(TAG, "selections : ${selections ?: "null"} ${selections?.backgroundGalleryImageSelection}")

        if(selections != null) {
            for(selection in selections.backgroundGalleryImageSelection ?: emptyList()){
                WFLog.w(TAG, "MyPhoto/Pebbles existing items FromCustomData(): "
                        + "$selection ${selection.bgImageCropType}")
                userImageList.add(selection.bgImageName)
            }
        }
        WFLog.i(TAG, "image list = ${userImageList.size}\n$userImageList")
        return userImageList;
    }

    /**
     * Only an extension of exactly ".gif" is checked, by asking BitmapUtil about "<history
     * folder><name>.gif"; every other extension returns false without touching the disk.
     */
    fun checkLargeImage(context: Context, newContent: Triple<String, String, Int>,
                        deviceID: String?,
                        favoriteId: Int, watchFaceName: String): Boolean {
        WFLog.d(TAG, "checkLargeImage(): " + newContent)
        if(newContent.second == ".gif"){
            var historyBGPath = getHistoryBGPath(context, deviceID, watchFaceName, favoriteId)
            var imagePath = historyBGPath + newContent.first + newContent.second
            return BitmapUtil.isLargeGifImage(imagePath)
        }
        return false
    }
}
