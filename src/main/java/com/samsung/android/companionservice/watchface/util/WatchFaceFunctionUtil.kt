/*
 * Helpers for the watch face companion service. They keep gallery GIF files in step with their
 * backup copies and drop files no longer wanted, sniff image types from raw bytes, and copy Wear
 * SDK watch face objects into ExWatchFace. They also look up paired watches, check resource zips
 * for missing packages and read restore and favorite state from WatchFaceDataMap.
 * getInsufficientList depends on matchingGifFiles, which depends on getPatternedFileArray. The
 * cleanup deletes files on disk as a side effect, so calling it also changes the folders it reads.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace
import com.google.android.libraries.wear.companion.watchfaces.WatchFace
import com.google.gson.Gson
import com.samsung.android.companionapps.gallery.utils.BroadcastHelper
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.watchface.CustomizableItemResourceData
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import unnamed.StringFormatter
import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.util.zip.ZipFile

object WatchFaceFunctionUtil {

    const val TAG = "WatchFaceFunctionUtil"

    /**
     * Works out which requested image names have no file on disk, and deletes stored files that no
     * name asks for. It mutates and returns the caller's imgList. Example: imgList [x.gif, y.png]
     * and surviving files x.gif (backup), x.gif (gallery) and z.png give both x.gif files as
     * matches; the second remove of x.gif does nothing, z.png is deleted, and [y.png] is returned.
     * An empty imgList returns a new empty list without touching the disk.
     */
    @JvmStatic
    fun getInsufficientList(
        cont: Context?,
        deviceId: String?,
        pName: String?,
        cName: String?,
        fId: Int,
        imgList: ArrayList<String>
    ): ArrayList<String> {
        if (imgList.isNotEmpty()) {
            val galList: ArrayList<File> = matchingGifFiles(cont, deviceId, pName, cName, fId)
            val deletedList: ArrayList<File> = ArrayList()

            WFLog.d(TAG, "getInsufficientList:: File Length = ${galList.size} / ${imgList.size}")
            for (file in galList) {
                val fileName: String = file.name
                if (imgList.contains(fileName)) {
                    WFLog.d(TAG, "getInsufficientList:: item = $fileName")
                    deletedList.add(file)
                }
            }

            // Matched files are taken out of galList so that only files no name asks for stay
            // there for the deletion below.
            if (deletedList.isNotEmpty()) {
                for (file in deletedList) {
                    imgList.remove(file.name)
                    galList.remove(file)
                }
            }

            if (galList.isNotEmpty()) {
                for (file in galList) {
                    LogHelper.logResult("getInsufficientList:: delete saved File = ", file.name, " / ", TAG, file.delete())
                }
            }

            return imgList
        }
        return ArrayList()
    }

    /**
     * Reconciles the backup and gallery GIF folders for one watch face and favorite id, then
     * returns the files that survive plus the gallery's non-GIF files. A null context, device id
     * or package name returns an empty list before any file is touched.
     */
    private fun matchingGifFiles(cont: Context?, deviceId: String?, pName: String?, cName: String?, fId: Int): ArrayList<File> {
        if (cont == null || deviceId == null || pName == null) {
            return ArrayList()
        }
        val matchingList: ArrayList<File> = ArrayList()
        val backupList: ArrayList<File> = getPatternedFileArray(
            WatchFaceFolderUtil.getBackupFolderPath(cont, pName, fId, deviceId), true)
        val galleryList: ArrayList<File> = getPatternedFileArray(
            (WatchFaceSharedUtil.getWatchFaceFolderPath(cont, deviceId) + WatchFaceFolderUtil.getGalleryFolderPath(pName, cName!!, fId)),
            true)

        val deleteMap: HashMap<String, File> = HashMap()
        WFLog.d(TAG, "matchingGifFiles:: backupList/galleryList ${backupList.size} / ${galleryList.size}")
        if (galleryList.isNotEmpty()) {
            // With no backup copies, every gallery GIF is deleted and none reaches matchingList.
            if (backupList.isEmpty()) {
                for (file in galleryList) {
                    WFLog.d(TAG, " matchingGifFiles:: galleryList = " + file.name)
                    deleteMap[file.name] = file
                }
            } else {
                // A name that appears in both folders is added to deleteMap on its first sighting
                // and removed on its second, so only names found in one folder get deleted.
                // Example: backup {a.gif, b.gif} and gallery {a.gif, c.gif} delete b.gif and c.gif
                // and keep both a.gif files.
                backupList.addAll(galleryList)
                for (file in backupList) {
                    val fileName: String = file.name
                    // matchingList receives every GIF from both folders; those deleted below are
                    // removed from it afterwards.
                    matchingList.add(file)
                    if (deleteMap.containsKey(fileName)) {
                        WFLog.d(TAG, " matchingGifFiles:: add to savedList = $fileName")
                        deleteMap.remove(fileName)
                    } else {
                        LogHelper.logText(" matchingGifFiles:: add to deletelist = ", fileName, TAG)
                        deleteMap[fileName] = file
                    }
                }
            }
            // The gallery files are already merged into backupList or into deleteMap, so this
            // local copy is no longer read.
            galleryList.clear()
        } else {
            WFLog.w(TAG, " matchingGifFiles:: galleryGIF = is empty")
            // With an empty gallery, every backup GIF is deleted.
            if (backupList.isNotEmpty()) {
                for (file in backupList) {
                    deleteMap[file.name] = file
                }
            }
        }

        if (deleteMap.size != 0) {
            for (file in deleteMap.values) {
                LogHelper.logResult("matchingGifFiles:: deleteList item = ", file.name, " / ", TAG, file.delete())
            }
            // Drops the deleted files from the result, so callers see only files still on disk.
            matchingList.removeAll(deleteMap.values.toSet())
        }

        // Non-GIF gallery files are never reconciled or deleted; they are added to the result
        // unchanged.
        val notGifList: ArrayList<File> = getPatternedFileArray(
            (WatchFaceSharedUtil.getWatchFaceFolderPath(cont, deviceId) + WatchFaceFolderUtil.getGalleryFolderPath(pName, cName, fId)),
            false)

        if (notGifList.isNotEmpty()) {
            WFLog.d(TAG, "matchingGifFiles:: add not Gif Filse")
            matchingList.addAll(notGifList)
        }
        return matchingList
    }

    /**
     * Wakes the screen before broadcasting, and always adds the device id from
     * WatchFaceSharedUtil. Extras are copied with getString, so a key whose value is not a String
     * is sent as null.
     */
    @JvmStatic
    fun sendBroadCastToPlugin(action: String?, extraData: Bundle?, context: Context?) {
        CommonUtils.wakeUpScreen(context)
        val intent = Intent(action)
        intent.putExtra("deviceId", WatchFaceSharedUtil.getDeviceID(context))
        if (extraData != null && extraData.size() > 0) {
            for (str in extraData.keySet()) {
                intent.putExtra(str, extraData.getString(str))
            }
        }
        BroadcastHelper.sendBroadcast(context, intent)
    }

    /**
     * Guesses the image extension from the leading bytes and falls back to ".jpg" for null input,
     * input shorter than three bytes or any unmatched signature. The PNG check also needs at least
     * 16 bytes, because it reads up to index 15.
     */
    fun checkDataType(data: ByteArray?): String {
        if (data == null || data.size < 3) {
            WFLog.e(TAG, "checkDataType, data is null")
            return ".jpg"
        }
        // Input shorter than three bytes returns early, so indexes 0 to 2 are safe to read.
        LogHelper.logValue(data[0].toInt(), "checkDataType, 1 : ", TAG)
        LogHelper.logValue(data[1].toInt(), "checkDataType, 2 : ", TAG)
        LogHelper.logValue(data[2].toInt(), "checkDataType, 3 : ", TAG)
        if (data[0] == 71.toByte() && data[1] == 73.toByte() && data[2] == 70.toByte()) {
            return ".gif"
        }
        // PNG signature followed by the IHDR chunk type
        return if (data.size >= 16 && data[0] == 0x89.toByte() && data[1] == 80.toByte() && data[2] == 78.toByte() && data[3] == 71.toByte() && data[4] == 13.toByte() && data[5] == 10.toByte() && data[6] == 26.toByte() && data[7] == 10.toByte() && data[12] == 73.toByte() && data[13] == 72.toByte() && data[14] == 68.toByte() && data[15] == 82.toByte()
        ) {
            ".png"
        } else ".jpg"
    }

    /**
     * Copies the identity and editor flags of a Wear SDK watch face into a new ExWatchFace. A null
     * input is logged and gives an ExWatchFace whose fields are left as constructed. No favorite
     * id is set here.
     */
    fun convertWatchFace(watchFace: WatchFace?): ExWatchFace {
        val exWatchFace = ExWatchFace()
        if (watchFace != null) {
            exWatchFace.className = watchFace.className
            exWatchFace.packageName = watchFace.packageName
            exWatchFace.displayName = watchFace.displayName
            exWatchFace.isEditable = watchFace.supportsBuiltInEditor
            exWatchFace.isSupportsMultipleFavoriteInstances = watchFace.supportsMultipleFavoriteInstances
        } else {
            WFLog.e(TAG, "convertWatchFace  watchFace null !!!")
        }
        return exWatchFace
    }

    /**
     * Overwrites the fields of the given instance and returns that same instance. A null favorite
     * leaves it unchanged.
     */
    fun updateWatchFaceInfo(exWatchFace: ExWatchFace, watchFace: FavoriteWatchFace?): ExWatchFace {
        if (watchFace != null) {
            exWatchFace.className = watchFace.className
            exWatchFace.packageName = watchFace.packageName
            exWatchFace.displayName = watchFace.displayName
            exWatchFace.favoriteId = watchFace.favoriteId
            exWatchFace.isEditable = watchFace.supportsBuiltInEditor
            exWatchFace.isSupportsMultipleFavoriteInstances = watchFace.supportsMultipleFavoriteInstances
        } else {
            WFLog.e(TAG, "updateWatchFaceInfo  watchFace null !!!")
        }
        return exWatchFace
    }

    /**
     * Same as the WatchFace overload, but the favorite id is copied too.
     */
    fun convertWatchFace(watchFace: FavoriteWatchFace?): ExWatchFace {
        val exWatchFace = ExWatchFace()
        if (watchFace != null) {
            exWatchFace.className = watchFace.className
            exWatchFace.packageName = watchFace.packageName
            exWatchFace.displayName = watchFace.displayName
            exWatchFace.favoriteId = watchFace.favoriteId
            exWatchFace.isEditable = watchFace.supportsBuiltInEditor
            exWatchFace.isSupportsMultipleFavoriteInstances = watchFace.supportsMultipleFavoriteInstances
        } else {
            WFLog.e(TAG, "convertWatchFace  watchFace null !!!")
        }
        return exWatchFace
    }

    /**
     * Returns the first paired watch whose MAC address equals btAddress exactly, using
     * case-sensitive String equality. It returns null when no result is available, when the result
     * is a failure or when no watch matches.
     */
    @ExcludeJacocoCoverageGenerated
    fun findWatchByBTAddress(btAddress: String): Watch? {
        val result = CompanionSdk.getApiProvider().watchApi.pairedWatches.a()
        if (result != null) {
            val isSuccess = com.google.android.libraries.wear.common.result.a_2.b(result.a)
            val isFailure = result.a is com.google.android.libraries.wear.common.result.b
            HMLog.i(TAG, "findWatchByBTAddress() ** isSuccess : $isSuccess isFailure : $isFailure")
            // A failed result holds no watches; otherwise it holds the list.
            @Suppress("UNCHECKED_CAST")
            val pairedWatches: List<Watch>? = if (isFailure) null else result.a as List<Watch>?
            if (pairedWatches != null) {
                for (watch in pairedWatches) {
                    if (watch.macAddress.get() == btAddress) {
                        return watch
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the keys of versionList that have no matching entry in the zip, or null if the zip
     * cannot be opened or read. Each entry name is matched after every ".zip" in it is removed.
     * Example: keys {com.a, com.b} and the single entry com.a.zip give [com.b]. The Int values are
     * not compared.
     */
    fun getMismatchedVersionsInResourceZip(fileName: String, versionList: Map<String, Int>): ArrayList<String>? {
        var missingPkgList: ArrayList<String> = ArrayList()
        return try {
            // The use block closes the ZipFile on both the normal and the exception path.
            ZipFile(fileName).use { zipFile ->
                missingPkgList.addAll(versionList.keys)
                val entries = zipFile.entries()
                WFLog.w(TAG, "getMismatchedVersionsInResourceZip():: ResourceZip File List size : ${zipFile.size()}")
                while (entries.hasMoreElements()) {
                    val entryName: String = entries.nextElement().name
                    missingPkgList.remove(entryName.replace(".zip", "", false))
                }
                for (item: String in missingPkgList) {
                    WFLog.e(TAG, "getMismatchedVersionsInResourceZip : Missing Pkg : $item")
                }
                missingPkgList
            }
        } catch (e: Exception) {
            WFLog.e(TAG, com.samsung.android.companionapps.alarm.model.LogHelper.exceptionMessage(e, "getMismatchedVersionsInResourceZip error occurred during Listing "))
            null
        }
    }

    /**
     * Lists the plain files in a folder, keeping GIFs when isGif is true and everything else when
     * it is false. The test is a case-sensitive ".gif" name suffix, so a file named X.GIF counts
     * as not a GIF. A missing folder or an unreadable one makes listFiles return null, which gives
     * an empty list.
     */
    fun getPatternedFileArray(path: String, isGif: Boolean): ArrayList<File> {
        var folderPath: String = path
        val fileSeparator: String = File.separator
        // Removes one trailing separator before building the File path.
        if (path.endsWith(fileSeparator)) {
            folderPath = path.substring(0, path.lastIndexOf(fileSeparator))
        }
        WFLog.d(TAG, "getPatternedFileArray:: $folderPath")
        val listFile: Array<File>? = File(folderPath).listFiles(FileFilter { file ->
            if (!file.isDirectory) {
                file.name.endsWith(".gif") == isGif
            } else {
                false
            }
        })
        val fileList: ArrayList<File>? = listFile?.let { ArrayList(it.asList()) }
        WFLog.d(TAG, "getPatternedFileArray:: " + if (fileList != null) "${fileList.size}" else "notExist")
        return fileList ?: ArrayList()
    }

    @JvmStatic
    val feature: Int
        get() {
            // Depends only on CommonUtils.isSamsungDevice: 0 when it is true, -1 otherwise.
            return if (CommonUtils.isSamsungDevice()) {
                0
            } else {
                -1
            }
        }

    /**
     * Reads the whole file and checks its content signature, so the file extension plays no part.
     * A missing path returns false without reading.
     */
    @Throws(IOException::class)
    fun isAvailableGifFile(path: String): Boolean {
        return if (!SharedFileUtils.isFileExists(path)) {
            false
        } else {
            checkDataType(SharedFileUtils.getBytesFromFile(File(path))) == ".gif"
        }
    }

    /**
     * True only while restoreState is "start" or "progress", ignoring case. A null state counts as
     * not restoring.
     */
    fun isInRestoreProcess(): Boolean {
        if (WatchFaceDataMap.restoreState != null) {
            if (WatchFaceDataMap.restoreState.equals("start", true) || WatchFaceDataMap.restoreState.equals("progress", true)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the favorite id of the first stored favorite for this package and class, or -1 when
     * the device id is null or empty or when no favorite is stored.
     */
    @JvmStatic
    fun getDefaultFavoriteId(packageName: String?, className: String?, deviceId: String?): Int {
        var fId = -1
        if (!deviceId.isNullOrEmpty()) {
            val favoriteList = WatchFaceDataMap.getFavoriteWatchFace(packageName, className, deviceId)
            if (!favoriteList.isNullOrEmpty()) {
                fId = favoriteList[0].favoriteId
            }
        }
        LogHelper.logValue(fId, "getDefaultFavoriteId:: favoriteId= ", TAG)
        return fId
    }

    /**
     * Sorts the given list in place by component1 and returns that same list.
     */
    fun sortCategoryItem(watchFaceCategoryItem: ArrayList<WatchFaceCategoryItem>): ArrayList<WatchFaceCategoryItem> {
        if(watchFaceCategoryItem.isNotEmpty()) {
            watchFaceCategoryItem.sortWith { a, b ->
                a.component1().compareTo(b.component1())
            }
        }
        return watchFaceCategoryItem
    }

    /**
     * True only when the file exists and is longer than data. A missing file, or one no longer
     * than data, gives false.
     */
    fun File.notNeedToReplaceExistFile(data : ByteArray) : Boolean {
        var isNeedToReplaceExistFile = false
        if (this.exists()) {
            WFLog.d(this.TAG, "notNeedToReplaceExistFile :: source ${data.size.toLong()}")
            WFLog.d(this.TAG, "notNeedToReplaceExistFile :: target ${this.length()}")
            if (this.length() > data.size) {
                isNeedToReplaceExistFile = true
            }
        }
        return isNeedToReplaceExistFile
    }

    /**
     * Needs an exact, case-sensitive match on both the package name and the class name.
     */
    fun ExWatchFace.isSchoolTimeWatchFace() : Boolean {
        return this.packageName.equals("com.samsung.android.watch.watchface.schooltime") &&
                this.className.equals("com.samsung.android.watch.watchface.schooltime.SchoolTimeWatchFaceService")
    }

    /**
     * Rejects any status outside 0 to 4 before touching PackageManager. It writes the setting only
     * when it differs from the current one, and DONT_KILL_APP keeps the app's process running
     * after the change.
     */
    fun setComponentSetting(context: Context, status: Int, className: String) {
        WFLog.d(TAG, "setComponentSetting:: status $status className $className")
        if (status < 0 || status > 4) {
            WFLog.e(TAG, StringFormatter.format(status, "setComponentSetting:: invalid status "))
            return
        }
        val packageName: String = context.packageName
        val packageManager: PackageManager = context.packageManager
        val name = ComponentName(packageName, className)
        if (status != packageManager.getComponentEnabledSetting(name)) {
            packageManager.setComponentEnabledSetting(name, status, PackageManager.DONT_KILL_APP)
        }
    }

    /**
     * Two null previews count as different, so only two equal non-null values return true.
     */
    fun isSamePreview(currentPreview: Int?, newPreview: Int?): Boolean {
        return currentPreview != null && newPreview != null && currentPreview == newPreview
    }

    /**
     * Parses the text as CustomizableItemResourceData JSON. Any parse exception is swallowed and
     * gives null, and Gson also returns null for null input.
     */
    @JvmStatic
    fun checkCustomizableText(customizableText: String?) : CustomizableItemResourceData? {
        var info : CustomizableItemResourceData?
        info = null
        try {
            val gson = Gson()
            info = gson.fromJson(customizableText, CustomizableItemResourceData::class.java)
        } catch (e: Exception) {
            // text that is not valid JSON yields null
        }
        return info
    }
}
