/*
 * Helpers for watch-face backup and restore that read the stored favorite list, summarise it,
 * check it for customized data and prune backup folders. readFavoriteBnR parses the favorite list
 * JSON file into FavoriteListBnR items. convertDataSyncList, dumpFavorites and
 * isWatchFaceEditBackUpDataExist all build on that list. Every deletion goes through
 * getResultAfterDelete, which ANDs each recursive delete into a running result, so one failed
 * delete makes the call return false without stopping the others. The folder for my-photo backups
 * is pruned against a map of ids to file names taken from the gallery folder, so entries that the
 * gallery still lists are kept.
 */
package com.samsung.android.companionservice.watchface.bnr

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.common.LogHelper as CommonLogHelper
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import java.io.FileReader

private const val TAG = "WatchFaceBnRUtil"

object WatchFaceBnRUtil {

    /**
     * Returns true if the file is located 2 levels below the ancestor directory.
     * Expected structure: ancestor / child / grandchild (file)
     */
    fun isGrandchildFile(ancestor: File, child: File): Boolean {
        // Both sides are compared as File paths. For files produced by walkTopDown from the same
        // ancestor this matches exactly two levels down, and it fails for direct children and for
        // deeper files.
        return child.isFile && child.parentFile?.parentFile == ancestor
    }

    /**
     * Extracts (customDataId -> list of fileNames) from grandchild files under [sourceDir].
     * Directory name format is expected to be "id_<customDataId>".
     */
    private fun collectIdToFileNamesMap(sourceDir: File): Map<String, List<String>> {
        // A missing or non-directory source gives an empty map, and clearMyPhotoBackupFolder then
        // deletes every entry in the backup folder.
        if (!sourceDir.exists() || !sourceDir.isDirectory) return emptyMap()

        // The key is the parent directory name with every "id_" removed. Example:
        // sourceDir/id_42/a.jpg and sourceDir/id_42/b.jpg give "42" -> [a.jpg, b.jpg].
        return sourceDir.walkTopDown()
            .filter { isGrandchildFile(sourceDir, it) }
            .groupBy(
                keySelector = { it.parentFile!!.name.replace("id_", "") },
                valueTransform = { it.name },
            )
    }

    fun deleteChildFiles(parent: File): Boolean {
        var result = true
        // Children are listed and deleted only after hasChildFiles reports some. With nothing to
        // delete, result stays true.
        if (with(SharedFileUtils) { parent.hasChildFiles() }) {
            parent.listFiles()!!.forEach {
                result = getResultAfterDelete(result, currentFile = it)
            }
        }
        return result
    }

    private fun clearMyPhotoBackupFolder(context: Context, myPhotoBackUpFolder: File): Boolean {
        val myPhotoCustomDataHash = getMyPhotoCustomDataHash(context)

        WFLog.d(TAG, "clearMyPhotoBackupFolder() $myPhotoCustomDataHash ")

        var result = true
        // Example: with gallery map {"42" -> [a.jpg]} and backup entries 42/a.jpg, 42/b.jpg and
        // 7/c.jpg, b.jpg and the whole 7 folder are deleted and a.jpg stays.
        with(SharedFileUtils) { myPhotoBackUpFolder.listFilesOrNull() }?.forEach {
            if (myPhotoCustomDataHash.containsKey(it.name)) {
                with(SharedFileUtils) { it.listFilesOrNull() }?.forEach { customDataId ->
                    val dataMapValues = myPhotoCustomDataHash[customDataId.parentFile!!.name]!!
                    if (!dataMapValues.contains(customDataId.name)) {
                        result = getResultAfterDelete(result, customDataId)
                    }
                }
            } else {
                result = getResultAfterDelete(result, it)
            }
        }
        return result
    }

    private fun getResultAfterDelete(result: Boolean, currentFile: File): Boolean {
        // The delete is attempted even when result is already false, so later entries are still
        // removed after an earlier failure.
        val resultAfterDelete = currentFile.deleteRecursively()
        WFLog.d(TAG, "deleteChildFiles() $resultAfterDelete / Path : ${currentFile.absolutePath}")
        return result && resultAfterDelete
    }

    @JvmStatic
    fun convertDataSyncList(favoriteList: ArrayList<FavoriteListBnR>): HashMap<String, ArrayList<Int>> {
        WFLog.d(TAG, "convertDataSyncList")
        val hashMap = hashMapOf<String, ArrayList<Int>>()
        if (favoriteList.isNotEmpty()) {
            for (item in favoriteList) {
                val className = WatchFaceSharedUtil.subStringFromLastIndex(item.component, '/').toString()
                // -1 marks failure. A null favorite_id (through !!) or non-numeric text throws,
                // the exception is logged, and the check below skips the item. An actual id of -1
                // is skipped as well.
                var intId = -1
                try {
                    intId = item.favorite_id!!.toInt()
                } catch (e: Exception) {
                    WFLog.e(TAG, LogHelper.exceptionMessage(e, "convertDataSyncList fall Exception "))
                    e.printStackTrace()
                }
                if (className.isNotEmpty() && intId != -1) {
                    // Ids collect under their class name in input order, and duplicates are kept.
                    // Two items with the same class name and ids "3" and "5" give that name -> [3,
                    // 5].
                    val intExist = hashMap[className] ?: arrayListOf()
                    intExist.add(intId)
                    hashMap[className] = intExist
                }
            }
        }
        // The logged size counts input items, including any that were skipped.
        CommonLogHelper.logIntValue(favoriteList.size, "convertDataSyncList FavoriteList Size : ", TAG)
        return hashMap
    }

    fun dumpFavorites(deviceID: String, context: Context, isBackUp: Boolean) {
        // Only writes warning logs of each class name and its ids. Nothing is returned or stored.
        val list = readFavoriteBnR(context, deviceID)
        val hashList = convertDataSyncList(list)

        val backupOrRestore = if (isBackUp) "BackUp" else "Restore"

        if (deviceID.isNotEmpty()) {
            WFLog.w(TAG, "wf$backupOrRestore:List: favoriteList File Exist")
            hashList.keys.forEach { className ->
                WFLog.w(TAG, "wf$backupOrRestore: className : $className")
                hashList[className]?.let { favoriteIds ->
                    WFLog.w(TAG, "wf$backupOrRestore: favoriteIds : $favoriteIds")
                }
            }
        } else {
            WFLog.w(TAG, "wf$backupOrRestore: no List in favoriteList file")
        }
    }

    @JvmStatic
    fun readFavoriteBnR(context: Context?, deviceId: String?): ArrayList<FavoriteListBnR> {
        WFLog.d(TAG, "readFavoriteBnR")
        val resultList = arrayListOf<FavoriteListBnR>()
        // Both arguments are nullable but required. A null for either throws here, outside the
        // try, so the caller gets the exception and not an empty list.
        val targetPath = WatchFaceFileUtil.getFavoriteListBnrPath(context!!, deviceId!!)
        val targetFile = File(targetPath)

        // A missing file, bad JSON or a mapping failure gives an empty or partly filled list
        // instead of an exception. Items parsed before a failure stay in resultList.
        if (targetFile.exists()) {
            try {
                FileReader(targetFile).use { fileReader ->
                    val gson = Gson()
                    // The file must hold a top-level JSON array. Each element is mapped on its
                    // own, and elements that map to null are left out.
                    val root = gson.fromJson(fileReader, JsonArray::class.java)

                    root.forEach { element ->
                        val item = gson.fromJson(
                            element,
                            FavoriteListBnR::class.java,
                        )
                        if (item != null) {
                            WFLog.d(TAG, item.toString())
                            resultList.add(item)
                        }
                    }
                }
            } catch (e: Exception) {
                WFLog.d(TAG, "readFavoriteBnR error $e")
            }
        } else {
            WFLog.d(TAG, "readFavoriteBnR file is not exist")
        }

        return resultList
    }

    fun deleteBackUpChildFiles(context: Context?, backupFolder: File): Boolean {
        var result = true
        // A null context deletes nothing and still returns true. Only an error log records it.
        if (context != null) {
            with(SharedFileUtils) { backupFolder.listFilesOrNull() }?.forEach {
                // Only the child with exactly this name is pruned against the gallery. Every other
                // child of backupFolder is deleted whole.
                if (it.name == "com.samsung.android.watch.watchface.myphoto") {
                    result = result && clearMyPhotoBackupFolder(context, it)
                } else {
                    result = getResultAfterDelete(result, currentFile = it)
                }
            }
        } else {
            WFLog.e(TAG, "deleteBackUpChildFiles :: context is null")
        }
        return result
    }

    private fun getMyPhotoCustomDataHash(context: Context): Map<String, List<String>> {
        val targetPath = WatchFaceSharedUtil.getMyPhotoGalleryParentFolderPath(context)
        // The gallery parent folder path becomes the source directory for the id-to-file-names
        // map.
        return collectIdToFileNamesMap(File(targetPath.toString()))
    }

    /**
     * Returns true if a customized result xml exists for any backed-up favorite entry.
     */
    fun isWatchFaceEditBackUpDataExist(context: Context, deviceId: String?): Boolean {
        // readFavoriteBnR requires a non-null deviceId, so a null here throws even though this
        // parameter allows it.
        val favoriteList = readFavoriteBnR(context, deviceId)
        WFLog.w(TAG, "isWatchFaceEditBackUpDataExist ${favoriteList.size}")
        // Returns at the first entry that has a usable id and an existing result XML. Entries with
        // a null id, or an id that toIntValue turns into -1, are skipped.
        for (element in favoriteList) {
            val faveIdStr = element.favorite_id
            if (faveIdStr != null) {
                val faveId = WatchFaceSharedUtil.toIntValue(faveIdStr)
                if (faveId != -1) {
                    val className = WatchFaceSharedUtil.subStringFromLastIndex(element.component, '/')
                    // className is passed twice, once with removeExtension applied and once
                    // unchanged, together with the numeric id.
                    if (WatchFaceSharedUtil.isResultXmlFileExist(
                            context,
                            WatchFaceSharedUtil.removeExtension(className), className, faveId,
                        )
                    ) {
                        return true
                    }
                }
            }
        }
        WFLog.w(TAG, "isWatchFaceEditBackUpDataExist False ::  Customized Data Not Exist")
        return false
    }
}
