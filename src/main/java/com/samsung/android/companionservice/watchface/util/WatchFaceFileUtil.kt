/*
 * Writes, copies and locates watch-face images, XML and font files under per-device folders
 * resolved by WatchFaceSharedUtil. Image saves turn a Drawable into a Bitmap, create the target
 * folder, then go through the private saveImageFile. By default it compresses into a ".writing"
 * file beside the target and then moves that file over the target, so the final name appears only
 * after the write completes. writeXmlFile uses the same temp-and-move steps for raw bytes, and the
 * copy helpers delegate to SharedFileUtils.copyFile. Members marked @Synchronized lock the single
 * object instance, so they run one at a time with each other but not with the unmarked methods.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Base64
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.watchface.routine.WatchFaceRoutineData
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

object WatchFaceFileUtil {
    private const val TAG = "WatchFaceFileUtil"
    /**
     * Used twice: as the asset folder that copyFonts lists, and as the subfolder under the
     * device's watch-face folder where the fonts are written.
     */
    private const val FONT_FOLDER_NAME = "system/fonts"

    /* Save functions */

    @JvmStatic
    fun saveDrawableToFileWithExtension(context: Context, deviceID: String, preview:Drawable, previewName:String, path:String, extension: String): Boolean {
        // The preview must be a BitmapDrawable. Any other Drawable type makes this cast throw
        // ClassCastException, and the elvis branch only handles a null bitmap.
        val convertedPreview = (preview as BitmapDrawable).bitmap ?: run {
            WFLog.e(TAG, "saveDrawableToFileWithExtension convertedPreview null")
            return false
        }
        val folderPath = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceID) + path + File.separator
        WatchFaceSharedUtil.mkDirIsNotExist(folderPath)
        val fileName = folderPath + previewName + extension

        // The comparison is exact and case-sensitive, so only ".png" gives PNG content. Any other
        // extension, including ".PNG", still produces a WebP file, even though the extension is
        // appended to the name unchanged.
        return if(extension.equals(".png")){
            savePNGFile(File(fileName), convertedPreview)
        } else {
            saveWEBPFile(File(fileName), convertedPreview)
        }
    }

    @JvmStatic
    fun saveDrawableToFileWithId(context: Context, deviceId: String, preview: Drawable, packageName:String, className: String, fid: Int): Boolean {
        val convertedPreview = (preview as BitmapDrawable).bitmap ?: run {
            WFLog.d(TAG, "saveDrawableToFileWithId : convertedPreview null")
            return false
        }
        var folderPath = WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, deviceId, packageName, className)

        // A positive fid adds a numbered subfolder, so fid 3 gives "<classFolder>3/". A zero or
        // negative fid writes straight into the class folder. getResourcePath and
        // copyCustomizePreview build the same layout.
        if(fid > 0) {
            folderPath += ""+fid + File.separator
        }

        WatchFaceSharedUtil.mkDirIsNotExist(folderPath)

        val fileName = WatchFaceSharedUtil.webp(className)
        val filePath = folderPath + fileName

        return saveWEBPFile(File(filePath), convertedPreview)
    }

    fun saveCircularDrawableToFilePath(context: Context, deviceID: String, preview:Drawable, previewName:String, path:String): Boolean {
        // isNeedReplace is false here, so the cropped PNG is written directly to the target name
        // with no temp file and no move.
        val resized = SharedFileUtils.getCircularCroppedBitmap((preview as BitmapDrawable).bitmap)
        if(resized == null){
            WFLog.e(TAG, "saveCircularDrawableToFilePath convertedPreview null")
            return false
        }
        val folderPath = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceID) + path + File.separator
        WatchFaceSharedUtil.mkDirIsNotExist(folderPath)

        return savePNGFile(File(folderPath+ WatchFaceSharedUtil.png(previewName)), resized, false)
    }

    fun saveDrawableProviderAppIcon(context: Context, deviceId: String, icon: Drawable, componentName: String): Boolean {
        // Uses a safe cast, unlike the other save methods, so non-bitmap drawables such as vector
        // icons reach the rasterizing branch below instead of throwing.
        var convertedPreview = (icon as? BitmapDrawable)?.bitmap
        if (convertedPreview == null) {
            WFLog.d(TAG, "saveDrawableProviderAppIcon : convertedPreview null : $componentName : $icon")

            try {
                // Android reports -1 for a drawable with no intrinsic size. Such drawables get a
                // fixed 25x25 bitmap so createBitmap is never given a zero or negative size.
                if( icon.intrinsicWidth > 0 && icon.intrinsicHeight > 0 ) {
                    convertedPreview = Bitmap.createBitmap(icon.intrinsicWidth, icon.intrinsicHeight, Bitmap.Config.ARGB_8888)
                } else {
                    convertedPreview = Bitmap.createBitmap(25, 25, Bitmap.Config.ARGB_8888)
                }

                val canvas = Canvas(convertedPreview)
                // Sets the bounds to the full canvas so the drawable is scaled to fill the whole
                // bitmap.
                icon.setBounds(0, 0, canvas.width, canvas.height)
                icon.draw(canvas)
            } catch (e: Exception) {
                WFLog.e(TAG, "saveDrawableProviderAppIcon cannot converted preview $icon")
                return false
            }
        }
        val folderPath = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId) + "complications" + File.separator
        WatchFaceSharedUtil.mkDirIsNotExist(folderPath)

        // Splits on "/" and drops trailing empty tokens, so "com.a/.Svc" and "com.a/.Svc/" both
        // yield ".Svc" as the last token. When no token is left, as with "" or "/", getOrElse
        // falls back to the whole componentName.
        val tokenized = componentName.split("\\/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val fileBaseName = tokenized.getOrElse(tokenized.size-1) { componentName }
        val extFileName = WatchFaceSharedUtil.png(fileBaseName)
        // The !! cannot fail here: the bitmap either came from the BitmapDrawable or was created
        // in the try block, and a failure there has already returned false.
        return savePNGFile(File(folderPath + extFileName), convertedPreview!!, false)
    }

    fun saveFlavorPreviewImageToFile(context: Context, deviceId: String, preview: Drawable, packageName: String, className: String, flavorId: String): Boolean {
        val convertedPreview = (preview as BitmapDrawable).bitmap ?: run {
            WFLog.d(TAG, "saveFlavorPreviewImageToFile : convertedPreview null")
            return false
        }
        // Flavor previews go into a "flavor" subfolder of the class folder and are named after
        // flavorId. No fid subfolder is used here.
        val folderPath = WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, deviceId, packageName, className) + "flavor" + File.separator
        WatchFaceSharedUtil.mkDirIsNotExist(folderPath)

        val fileName = WatchFaceSharedUtil.webp(flavorId)
        val filePath = folderPath + fileName

        return saveWEBPFile(File(filePath), convertedPreview)
    }

    /**
     * In replace mode a stale ".writing" file is deleted first. With isNeedReplace false, the
     * target itself is deleted, and a failed write then leaves no file under that name.
     */
    private fun saveImageFile(file: File, bitmap: Bitmap, cf: Bitmap.CompressFormat, isNeedReplace : Boolean = true): Boolean {
        val tempFile = if (isNeedReplace) File(file.absolutePath + ".writing") else file
        SharedFileUtils.deleteFile(tempFile.absolutePath)
        var ret = false
        try {
            tempFile.outputStream().use {
                // The return value of compress is not checked, so ret becomes true whenever no
                // exception is thrown. Quality 100 has no effect on PNG, which is always lossless.
                bitmap.compress(cf, 100, it)
                it.flush()
            }

            // The target is only overwritten after the temp file has been fully written and
            // closed, so a failed compress leaves any previous target untouched.
            if(isNeedReplace) replaceFile(tempFile, file)
            ret = true

            WFLog.d(TAG, "saveImageFile : Succeed (${file.exists()}) / FileName : ${WatchFaceSharedUtil.checkAddress(file.absolutePath)}")
        } catch (t: Throwable) {
            WFLog.d(TAG, "saveImageFile : Exception : $t")
            t.printStackTrace()
        }
        return ret
    }

    @JvmStatic
    fun saveImageFile(context: Context, fileName: String, data: ByteArray, deviceId: String, path: String): Boolean {
        val wfBaseFolderPath = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId)
        // If path already contains the base folder, it is taken as a complete folder path and must
        // end with a separator. Otherwise it is treated as relative: base "/x/wf/" and path "img"
        // give "/x/wf/img/".
        val wfFolderPath = wfBaseFolderPath.let {
            fun isWFFolderInManagerFolder(): Boolean {
                return path.contains(it, false)
            }
            if (isWFFolderInManagerFolder()) path else it + path + File.separator
        }
        val imageFile = File(wfFolderPath + fileName)
        // Compares canonical paths so that a fileName or path containing "..", such as "../a.png",
        // cannot place the file outside the device's watch-face folder.
        if (!isInsideFolder(imageFile, wfBaseFolderPath)) {
            WFLog.e(TAG, "saveImageFile : target is outside of watch face folder")
            return false
        }
        WatchFaceSharedUtil.mkDirIsNotExist(wfFolderPath)

        var dataToBeSaved: ByteArray = data
        // An avatar sticker that already exists is never rewritten. Otherwise the decoded image
        // must be at least 585 pixels wide and 450 tall for the 450x450 crop at x=135. A failed
        // decode or a smaller image makes this step throw instead of returning false.
        if(fileName.contains("avatarsticker.d2", false)) {
            if (imageFile.exists())
                return true

            val capturedImaged = Bitmap.createBitmap(BitmapFactory.decodeByteArray(data, 0, data.size),  135, 0, 450, 450)
            // Scales the crop to 144x144 without filtering and re-encodes it as PNG, so the bytes
            // checked and saved below are the cropped version.
            val cropped = Bitmap.createScaledBitmap(capturedImaged, 144, 144, false)
            ByteArrayOutputStream().run {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, this)
                dataToBeSaved = toByteArray()
            }
        }

        // This decode checks that the bytes form a readable image. A null result rejects the data
        // before any file is written.
        val capturedImaged  = BitmapFactory.decodeByteArray(dataToBeSaved, 0, dataToBeSaved.size)

        if (capturedImaged == null) {
            WFLog.d(TAG, "saveImageFile : capturedImaged is null")
            return false
        }

        WFLog.d(TAG, "saveImageFile will save at : $wfFolderPath $fileName")
        // The check is case-sensitive. For a name containing ".gif", the original data bytes are
        // written as they are, and the decoded bitmap serves only as the check. Every other name
        // is re-encoded as PNG through the temp-file path.
        val ret = if(fileName.contains(".gif", false)){
            saveGIFFile(data, imageFile)
        } else {
            savePNGFile(imageFile, capturedImaged)
        }
        return ret
    }

    private fun isInsideFolder(file: File, folderPath: String): Boolean {
        return try {
            val base = File(folderPath).canonicalPath
            val target = file.canonicalPath
            // Adding the separator stops a sibling such as "/x/wf2" from matching base "/x/wf". If
            // a canonical path cannot be resolved, the method returns false, which rejects the
            // target.
            target == base || target.startsWith(base + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    @JvmStatic
    @Synchronized
    fun savePNGFile(file: File, bitmap: Bitmap, isNeedReplace : Boolean = true): Boolean {
        return saveImageFile(file, bitmap, Bitmap.CompressFormat.PNG, isNeedReplace)
    }

    /**
     * This string overload always uses replace mode, writing through a temp file and a move.
     */
    @Synchronized
    fun savePNGFile(pngFilePath: String, bitmap: Bitmap): Boolean {
        return savePNGFile(File(pngFilePath), bitmap)
    }

    @JvmStatic
    @Synchronized
    private fun saveWEBPFile (file: File, bitmap: Bitmap): Boolean {
        // WEBP_LOSSLESS exists only from API 30. Older releases fall back to the deprecated WEBP
        // format through the same save path.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveImageFile(file, bitmap, Bitmap.CompressFormat.WEBP_LOSSLESS)
        } else {
            @Suppress("DEPRECATION")
            saveImageFile(file, bitmap, Bitmap.CompressFormat.WEBP)
        }
    }

    @JvmStatic
    @Synchronized
    fun writeFile(filePath: String, fileName: String, data: ByteArray?): Boolean {
        // Only delegates, so the bytes are written as they are and never checked to be XML.
        return writeXmlFile(filePath, fileName, data)
    }

    @JvmStatic
    @Synchronized
    fun writeXmlFile(filePath: String, fileName: String, data: ByteArray?): Boolean {
        WFLog.d(TAG, "writeFile : $filePath, $fileName")
        var ret = false
        // Null data returns false before any folder is created or any file is deleted.
        data?: apply {
            WFLog.d(TAG, "writeFile data is null")
            return false
        }
        WatchFaceSharedUtil.mkDirIsNotExist(filePath)
        // The literal "/" means a filePath that ends in a separator yields a doubled slash.
        // java.io.File normalizes that away.
        val xmlFile = File("$filePath/$fileName")
        val tempFile = File(xmlFile.absolutePath + ".writing")
        // The existing file is deleted before writing. Unlike saveImageFile's replace mode, a
        // failed write therefore leaves nothing under the target name.
        WFLog.d(TAG, "writeFile :: prev file deleted - ${SharedFileUtils.deleteFile(xmlFile.absolutePath)}")
        try {
            tempFile.outputStream().use {
                // Closing the BufferedOutputStream also closes the underlying file stream. The
                // outer use then closes it again, which has no further effect.
                BufferedOutputStream(it).use customUseOfBufferedStream@{
                    it.write(data)
                    it.flush()
                }
            }

            replaceFile(tempFile, xmlFile)
            ret = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        WFLog.d(TAG, "writeFile ret $ret")
        return ret
    }

    @Synchronized
    @Throws(IOException::class)
    private fun replaceFile(newFile: File, existingFile: File) {
        // REPLACE_EXISTING lets the move overwrite a target that still exists. The temp file sits
        // in the same folder, so this acts as a rename.
        Files.move(Paths.get(newFile.absolutePath), Paths.get(existingFile.absolutePath), StandardCopyOption.REPLACE_EXISTING)
    }

    @Synchronized
    @Throws(IOException::class)
    private fun replaceFileLegacy(newFile: File, existingFile: File) {
        if (!SharedFileUtils.deleteFile(existingFile.absolutePath))
            WFLog.e(TAG, "replaceFileLegacy() : delete() failed!")
        if (!newFile.renameTo(existingFile)) {
            throw IOException("renameTo() failed!")
        }
    }

    private fun saveGIFFile(data: ByteArray, file: File): Boolean {
        // Returns true without writing when WatchFaceFunctionUtil's check on the existing file and
        // the new bytes reports that no replacement is needed.
        if(with(WatchFaceFunctionUtil) { file.notNeedToReplaceExistFile(data) })
            return true
        // A failed delete is only logged. The write still goes straight to the target with no temp
        // file, and outputStream truncates whatever is there.
        if (!SharedFileUtils.deleteFile(file.absolutePath))
            WFLog.e(TAG, "saveGIFFile : cannot delete... !!!")
        try {
            file.outputStream().use { os ->
                os.write(data)
            }
            WFLog.d(TAG, "saveGIFFile : fileName : ${file.absolutePath}")
        } catch (e: Exception) {
            WFLog.d(TAG, "saveGIFFile GIF : Failed ${e.message}")
            e.printStackTrace()
            return false
        }
        WFLog.d(TAG, "saveGIFFile : Succeed")
        return true
    }

    /**
     * Copies the class preview to "customize_preview" in the same folder, using the same fid
     * subfolder rule. The result of the copy is discarded.
     */
    fun copyCustomizePreview(context: Context, deviceId: String, packageName: String, className: String, fid: Int) {
        WFLog.d(TAG, "copyCustomizePreview")
        var folderPath = WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, deviceId, packageName, className)
        if(fid > 0) {
            folderPath += ""+fid + File.separator
        }
        val previewFileName = WatchFaceSharedUtil.webp(className)
        val customizePreviewFileName = WatchFaceSharedUtil.webp("customize_preview")

        val previewFilePath = folderPath + previewFileName
        val customizePreviewFilePath = folderPath + customizePreviewFileName

        SharedFileUtils.copyFile(previewFilePath, customizePreviewFilePath)
    }

    // keep original file
    fun copyFileRecursively(source:String, target:String){
        WFLog.d(TAG, "copyFileRecursively : $source $target")
        // Folders are recreated at the target and each child name is copied recursively. Files go
        // to copySpecificFile, and all copy results are discarded.
        if(SharedFileUtils.isFolder(source)){
            WFLog.d("WfBnrWorkerBase", "${WatchFaceSharedUtil.mkDirIsNotExist(target)}")
            val fileList = getSubFileNames(source)
            if(fileList.isNotEmpty()){
                fileList.forEach {
                    copyFileRecursively(source+File.separator+it, target+File.separator+it)
                }
            }
        } else {
            copySpecificFile(source, target)
        }
    }

    @JvmStatic
    fun getSubFileNames(folderPath: String): List<String>{
        val file = File(folderPath)
        if(file.exists().not()) return listOf()
        return file.list()?.toList() ?: listOf()
    }

    @JvmStatic
    fun getSubFiles(folderPath: String): List<File>{
        val file = File(folderPath)
        if(file.exists().not()) return listOf()
        return file.listFiles()?.toList() ?: listOf()
    }

    fun getFileSize(filePath:String): Long {
        val file = File(filePath)
        // File.length() returns 0 for a missing file, so zero can mean either an empty file or no
        // file.
        return file.length()
    }

    fun copySpecificFile(source:String, target:String): Boolean {
        return SharedFileUtils.copyFile(source, target)
    }

    fun copySKUImage(context: Context, srcFileName: String, packageName: String, className: String, fid: Int, deviceId: String): Boolean {
        // srcFileName is taken relative to the device's watch-face folder. A missing source
        // returns false before any folder is created.
        val filePath = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId).let { it.plus("$srcFileName") }
        if(File(filePath).exists().not())
            return false
        var folderPath = WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, deviceId, packageName, className)

        if(fid > 0) {
            folderPath += ""+fid + File.separator
        }
        WatchFaceSharedUtil.mkDirIsNotExist(folderPath)
        val destFile = folderPath + WatchFaceSharedUtil.webp(className)
        // The destination is deleted before the copy, so a failed copy leaves no class preview
        // behind.
        SharedFileUtils.deleteFile(destFile)

        val ret = SharedFileUtils.copyFile(filePath, destFile)
        WFLog.d(TAG, "copySKUImage : $ret")

        // Also refreshes default.webp from the same source. Its result does not change the
        // returned value.
        saveDefaultWatchFaceImage(context, srcFileName, packageName, className, fid, deviceId)

        return ret
    }

    fun copyResultXmlIfNotExisted(context: Context, packageName: String, className: String, fid: Int): Boolean {
        var ret = false
        // Both paths use the overloads without a deviceId. The class folder is the fallback source
        // for the fid-specific result file.
        val resFolderPath = WatchFaceSharedUtil.getResultXmlFilePath(context, packageName, className, fid)
        val defaultFolderPath = WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, packageName, className)

        val fileName = className + "_result.xml"

        val resultFile = "$resFolderPath$fileName"
        val resultDefaultFile = "$defaultFolderPath$fileName"

        if(SharedFileUtils.isFileExists(resultFile).not()) {
            WFLog.d(TAG, "copyResultXmlIfNotExisted resultFile existed : $resultFile")
            if (SharedFileUtils.isFileExists(resultDefaultFile)) {
                WFLog.d(TAG, "copyResultXmlIfNotExisted resultDefaultFile : $resultDefaultFile")
                File(resFolderPath).mkdirs()
                ret = SharedFileUtils.copyFile(resultDefaultFile, resultFile)
            } else {
                WFLog.d(TAG, "copyResultXmlIfNotExisted resultDefaultFile not existed")
            }
        } else {
            // A result file that already exists counts as success and is never overwritten.
            ret = true
        }
        WFLog.d(TAG, "copyResultXmlIfNotExisted result : $ret")
        return ret
    }

    fun copyFonts(context : Context, deviceId: String) {
        val assetManager = context.assets
        // An exception from list() is logged and the method returns without copying anything.
        val assetFiles = try {
            assetManager.list(FONT_FOLDER_NAME)
        } catch(e: Exception) {
            e.printStackTrace()
            WFLog.e(TAG, "getFontAssetFolder assetManager assetFiles error : ${e.message}")
            null
        } ?: return
        val destFontFolder = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId) + FONT_FOLDER_NAME
        WatchFaceSharedUtil.mkDirIsNotExist(destFontFolder)
        assetFiles.forEach { file ->
            val rawFileName = file.split('.')[0]
            val fileName = rawFileName.split('/')[0]
            val toVersion = rawFileName.split('/').last()
            val fromVersion = WatchFacePreference.getFontVersion(context, deviceId, fileName)
            WFLog.d(TAG, "copyFontResources font $fileName :: new version $toVersion vs stored version $fromVersion")
            val destFile = destFontFolder + File.separator + fileName
            // A font is copied when its version differs from the stored one or its destination
            // file is missing.
            if (toVersion != fromVersion || SharedFileUtils.isFileExists(destFile).not()) {
                // The source path keeps the full entry name, extension included, while the
                // destination uses the stripped name.
                val srcFontFile = "$FONT_FOLDER_NAME${File.separator}$file"
                WFLog.d(TAG, "copyFontResources : sourceFilePath $srcFontFile")
                WFLog.d(TAG, "copyFontResources : targetFilePath $destFile")
                try {
                    assetManager.open(srcFontFile).use { inoutStream ->
                        FileOutputStream(destFile).use { outputStream -> SharedFileUtils.copyFile(inoutStream, outputStream) }
                    }
                    // The stored version is updated only after the stream copy completes without
                    // an exception, so a failed font is retried on the next call.
                    WatchFacePreference.setFontVersion(context, deviceId, fileName, toVersion)
                } catch(e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun getFavoriteListBnrPath(context: Context, deviceId: String): String {
        val del = ".json"
        // Result is the device folder followed by "favoriteListBnr.json".
        return WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId) +  "favoriteListBnr$del"
    }

    fun getPreviewFilePath(context: Context, deviceId: String, packageName: String, className: String, fid: Int): String {
        // Resolves to the same file that saveDrawableToFileWithId writes for the same class and
        // fid.
        return getResourcePath(context, deviceId, packageName, className, fid) + WatchFaceSharedUtil.webp(className)
    }

    fun getResourcePath(context: Context, deviceId: String, packageName: String, className: String, fid: Int): String {
        val folderPath = WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, deviceId, packageName, className)
        val sb = StringBuilder(folderPath)

        if(fid > 0) {
            sb.append(""+fid)
            sb.append(File.separator)
        }

        return sb.toString()
    }

    fun removeDefaultPreview(context: Context) {
        // Uses the getWatchFaceFolderPath overload without a deviceId.
        val defaultFilePath = WatchFaceSharedUtil.getWatchFaceFolderPath(context) + WatchFaceSharedUtil.webp("default")
        SharedFileUtils.deleteFile(defaultFilePath)
    }

    @ExcludeJacocoCoverageGenerated
    fun String.reNameTo(target: String): Boolean {
        val fromFile = File(this)
        if(fromFile.exists()) {
            val to = target.setExtension(fromFile)
            val toFile = File(fromFile.parent, to)
            return fromFile.renameTo(toFile)
        }
        return false
    }

    @ExcludeJacocoCoverageGenerated
    fun String.setExtension(source: File): String {
        val ext = source.extension
        return when (ext.isNotEmpty()) {
            true -> "$this.$ext"
            else -> this
        }
    }

    fun saveDefaultWatchFaceImage(context :Context, srcFileName: String, packageName: String, className: String, fid: Int, deviceId: String): Boolean {
        var srcFilePath = ""
        var ret = false
        WFLog.d(TAG, "saveDefaultWatchFaceImage : $srcFileName, $packageName, $className")
        val managerFileFolder = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId)
        srcFilePath = managerFileFolder.plus( "$srcFileName")
        // With srcFileName empty, the class preview is used instead. The fid subfolder copy is
        // preferred when it exists, otherwise the class folder copy. Empty package or class names
        // return false.
        if(srcFileName.isEmpty()) {
            if(packageName.isEmpty() || className.isEmpty()) {
                WFLog.e(TAG, "saveDefaultWatchFaceImage null")
                return false
            }
            val fileFolder = WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, deviceId, packageName, className)
            if(fid > 0) {
                val filePath = fileFolder.plus(""+fid + File.separator + WatchFaceSharedUtil.webp(className))
                WFLog.d(TAG, "saveDefaultWatchFaceImage : filePath : $filePath")
                srcFilePath = if(SharedFileUtils.isFileExists(filePath)) {
                    filePath
                } else {
                    fileFolder.plus(WatchFaceSharedUtil.webp(className))
                }
            } else {
                srcFilePath = fileFolder.plus(WatchFaceSharedUtil.webp(className))
            }
        }

        val destFilePath = managerFileFolder + WatchFaceSharedUtil.webp("default")
        // The old default.webp is deleted first, so a failed copy leaves no default image.
        SharedFileUtils.deleteFile(destFilePath)
        ret = SharedFileUtils.copyFile(srcFilePath, destFilePath)
        return ret
    }

    fun getRestoreResourceZip(context : Context, deviceId: String): String {
        return WatchFaceFolderUtil.getBackupFolderPath(context, deviceId) + "restore_resource.zip"
    }

    fun getWatchfaceImageByteArray(context: Context, deviceId: String, watchFace: WatchFaceRoutineData?): ByteArray? {
        // let runs on the possibly null result, so a null watchFace and a null previewImagePath
        // both fall back to default.webp. A non-null path is read relative to the device folder.
        val watchfaceImageFile = watchFace?.previewImagePath.let {
            if (it != null) {
                val path = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId)
                File("$path$it")
            } else {
                WFLog.d(TAG, "getWatchfaceImageByteArray : watchfaceImageFile is default watch image")
                val path = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId)
                val imgName = WatchFaceSharedUtil.webp("default")
                File("$path$imgName")
            }
        }

        return SharedFileUtils.getBytesFromFile(watchfaceImageFile)
    }

    fun getFileUriFromPath(cont: Context, path: String): Uri? {
        // getFileStreamPath resolves the name inside the app's private files directory after
        // ".zip" is appended. Returns null when that file does not exist.
        val file = File(cont.getFileStreamPath("$path.zip").path)
        return if (file.exists())
            Uri.fromFile(file)
        else
            null
    }

    fun getByteStringFromFile(context : Context, fileName: String, deviceId: String): String? {
        val filePath = WatchFaceSharedUtil.getWatchFaceFolderPath(context,deviceId) + fileName
        try {
            val mContentAsBytes = SharedFileUtils.getBytesFromFile(File(filePath))
            // Base64.DEFAULT wraps the output with line breaks, so the string is not a single
            // line. Only an IOException leads to the null return.
            return Base64.encodeToString(mContentAsBytes, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun saveDWFPhotoDrawableToFileWithId(context: Context, deviceId: String, photoId: String, photo: Drawable, packageName: String, className: String, fid: Int): Boolean {
        val convertedPreview = (photo as BitmapDrawable).bitmap ?: run {
            WFLog.d(TAG, "saveDWFPhotoDrawableToFileWithId : convertedPreview null")
            return false
        }
        var folderPath = WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, deviceId, packageName, className)

        if (fid > 0) {
            // A positive fid appends the number and two separators, so fid 2 gives
            // "<classFolder>2//". File normalizes the doubled slash when the path is opened.
            folderPath += ""+fid + File.separator + ""+File.separator
        }

        WatchFaceSharedUtil.mkDirIsNotExist(folderPath)

        // Photos are named after photoId, so photos for the same class and fid share one folder.
        val fileName = WatchFaceSharedUtil.webp(photoId)
        val filePath = folderPath + fileName

        return saveWEBPFile(File(filePath), convertedPreview)
    }

}
