/*
 * Reorders a flat, three-column grid of watch-app entries when one entry is dropped onto another,
 * and offers lookups over such lists. addAppWithinFolder splits the flat list row by row into
 * three columns and moves the dropped entry's first app into the target entry. When the target
 * then holds more than one app it becomes a folder with a new ID from generateFolderUUID. The
 * columns are then rebalanced and mergeColumns rebuilds the flat list. The other functions search
 * by folder ID, flatten folders into single apps and list the apps outside a given folder, and
 * none of them keeps state between calls.
 */
package com.samsung.android.waterplugin.watchapps.common.utils

import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.CompanionServiceClient
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList

object WatchAppsReorderUtil {
    private const val TAG = "WatchAppsReorderUtil"
    /**
     * Number of grid columns; a position p sits in column p % 3 at row p / 3, e.g. position 7 is
     * column 1, row 2.
     */
    private const val COLUMN_SIZE = 3

    /**
     * Rebuilds a flat, row-major list from three columns by taking one entry from each per row,
     * e.g. [a,d], [b,e], [c] gives a,b,c,d,e. Rows are counted from the first column only, so
     * second- or third-column entries past its length are left out; addAppWithinFolder makes the
     * first column the longest before calling this.
     */
    fun mergeColumns(
        firstColumn: List<WatchAppFolderUIModel>,
        secondColumn: List<WatchAppFolderUIModel>,
        thirdColumn: List<WatchAppFolderUIModel>
    ): ArrayList<WatchAppFolderUIModel> {
        val modelArray = arrayListOf<WatchAppFolderUIModel>()
        firstColumn.indices.forEach { index ->
            modelArray.add(firstColumn[index])
            if (secondColumn.size > index) modelArray.add(secondColumn[index])
            if (thirdColumn.size > index) modelArray.add(thirdColumn[index])
        }

        return modelArray
    }

    /**
     * Alternates entries of the two lists and continues with the longer one once the other runs
     * out, e.g. [a,b,c] and [x] give a,x,b,c.
     */
    private fun interleave(
        list1: MutableList<WatchAppFolderUIModel>,
        list2: MutableList<WatchAppFolderUIModel>,
    ): ArrayList<WatchAppFolderUIModel> {
        val result = ArrayList<WatchAppFolderUIModel>()
        val maxSize = maxOf(list1.size, list2.size)

        for (i in 0 until maxSize) {
            if (list1.size > i) {
                result.add(list1[i])
            }
            if (list2.size > i) {
                result.add(list2[i])
            }
        }

        return result
    }

    /**
     * Wraps a single app in a new entry marked as not a folder, whose items list holds just that
     * app.
     */
    fun createFolderWithApp(item: WatchAppModel): WatchAppFolderUIModel {
        val folderModel = WatchAppFolderUIModel(false, listOf(item), null, null, null, false)
        folderModel.items?.toMutableList()?.add(item)
        return folderModel
    }

    /**
     * Drops the entry at sourcePosition onto the entry at targetPosition and returns the new
     * folder's ID (null when no folder was created) together with the rebuilt list. Negative,
     * equal or out-of-range positions, and any exception, return null with the same appsList
     * instance. The target entry is the same object that appsList holds, so its items, isFolder
     * and folder fields change for the caller too.
     */
    fun addAppWithinFolder(
        sourcePosition: Int,
        targetPosition: Int,
        appsList: MutableList<WatchAppFolderUIModel>
    ): Pair<String?, MutableList<WatchAppFolderUIModel>> {
        return try {
            WALog.i(
                TAG,
                "[addAppWithinFolder] watchApp size before creating folder-> : ${appsList.size}" +
                        " sourcePosition : $sourcePosition targetPosition : $targetPosition"
            )
            var newFolderUUID: String? = null
            if ((targetPosition < 0 ||
                        sourcePosition < 0) ||
                sourcePosition == targetPosition
            ) {
                return Pair(null, appsList)
            }

            if (sourcePosition >= appsList.size ||
                targetPosition >= appsList.size
            ) {
                return Pair(null, appsList)
            }
            val modifiedList = arrayListOf<MutableList<WatchAppFolderUIModel>>()
            repeat(COLUMN_SIZE) {
                modifiedList.add(mutableListOf())
            }

            val firstGroup = modifiedList[0]
            val secondGroup = modifiedList[1]
            val thirdGroup = modifiedList[2]

            // Grid coordinates, e.g. sourcePosition 4 and targetPosition 0 give source column 1
            // row 1 and target column 0 row 0.
            val sourceArrayIndex = sourcePosition % COLUMN_SIZE
            val targetArrayIndex = targetPosition % COLUMN_SIZE
            val sourceIndex = sourcePosition / COLUMN_SIZE
            val targetIndex = targetPosition / COLUMN_SIZE

            WALog.i(
                TAG,
                "[addAppWithinFolder] sourceColumn : $sourceArrayIndex" +
                        " itemIndexInSourceColumn : $sourceIndex" +
                        " targetColumn : $targetArrayIndex" +
                        " itemIndexInTargetColumn : $targetIndex"
            )

            // Distributes entries row by row, so column c holds positions c, c+3, c+6 and so on.
            appsList.forEachIndexed { index, model ->
                when (index % COLUMN_SIZE) {
                    0 -> firstGroup.add(model)
                    1 -> secondGroup.add(model)
                    2 -> thirdGroup.add(model)
                }
            }

            val arrayOfList = arrayOf(firstGroup, secondGroup, thirdGroup)

            val sourceArray = arrayOfList[sourceArrayIndex]
            val targetArray = arrayOfList[targetArrayIndex]

            // drop a trailing dummy model from the first column
            if (arrayOfList[0].size > 0) {
                val lastItemInFirstArray = arrayOfList[0].last()
                // The dummy is taken out before any row is looked up; after merging, a fresh one
                // is added only if the new count calls for it.
                if (lastItemInFirstArray.isDummyModel()) {
                    WALog.i(TAG, "[addAppWithinFolder] dummy model found")
                    arrayOfList[0].removeLast()
                }
            }
            // take the first app of the source item and add it to the target item

            val sourceList = sourceArray[sourceIndex]
            // Only the first app of the source entry is moved; a null items list on the source
            // adds nothing to the target.
            val sourceListApp = sourceList.items?.get(0)
            if (sourceListApp != null) {
                targetArray[targetIndex].items =
                    targetArray[targetIndex].items?.toMutableList()?.apply {
                        add(sourceListApp)
                    }
            }

            // A non-folder entry that now holds two or more apps becomes a new folder with the
            // default color, an ID built from the current time and an empty UI name. An existing
            // folder keeps its ID and only gains the app.
            if (targetArray[targetIndex].items!!.size > 1 && !(targetArray[targetIndex].isFolder)) {
                targetArray[targetIndex].folderColor = WatchAppsUIConstants.FolderColor.DEFAULT_COLOR.rgb
                newFolderUUID = generateFolderUUID(System.currentTimeMillis())
                newFolderUUID?.let {
                    targetArray[targetIndex].setFolderUUID(it)
                }
                targetArray[targetIndex].setUiFolderName("")
            }

            // Set after the check above, which needs the old value to tell a new folder from an
            // existing one.
            targetArray[targetIndex].isFolder = targetArray[targetIndex].items!!.size > 1
            // The source is removed only after the target has been updated, so the target row
            // index read earlier still pointed at the right entry.
            sourceArray.removeAt(sourceIndex)

            // refill the source column with the last item of the longest other column
            var lastRearrangeArray: MutableList<WatchAppFolderUIModel>? = null
            // Picks the longer of the other two columns, taking the later one on a tie, and moves
            // its last entry over only if the source column is now shorter. Example: seven entries
            // split 3,2,2; removing from column 1 leaves 3,1,2, column 0 beats column 2, and its
            // last entry moves over to give 2,2,2.
            if (sourceArrayIndex == 0) {
                val max =
                    if (arrayOfList[1].size > arrayOfList[2].size) arrayOfList[1] else arrayOfList[2]
                if (sourceArray.size < max.size) {
                    lastRearrangeArray = max
                }
            }

            if (sourceArrayIndex == 1) {
                val max =
                    if (arrayOfList[0].size > (arrayOfList[2].size)) arrayOfList[0] else arrayOfList[2]
                if (sourceArray.size < max.size) {
                    lastRearrangeArray = max
                }
            }

            if (sourceArrayIndex == 2) {
                val max =
                    if (arrayOfList[0].size > (arrayOfList[1].size)) arrayOfList[0] else arrayOfList[1]
                if (sourceArray.size < max.size) {
                    lastRearrangeArray = max
                }
            }

            lastRearrangeArray?.let {
                sourceArray.add(it.last())
                it.removeLast()
            }

            // keep the first column at least as long as the others
            WALog.i(
                TAG,
                "[addAppWithinFolder] arrayOfList[0] : ${arrayOfList[0].size} arrayOfList[1] : ${arrayOfList[1].size} arrayOfList[2] : ${arrayOfList[2].size}"
            )
            // Column 1 is checked before column 2 and at most one entry moves, so the first column
            // grows by one at most here.
            if (arrayOfList[1].size > arrayOfList[0].size && arrayOfList[1].size > 0) {
                arrayOfList[0].add(arrayOfList[1].last())
                arrayOfList[1].removeLast()
            } else if (arrayOfList[2].size > arrayOfList[0].size && arrayOfList[2].size > 0) {
                arrayOfList[0].add(arrayOfList[2].last())
                arrayOfList[2].removeLast()
            }

            val finalList = mergeColumns(
                arrayOfList[0],
                arrayOfList[1],
                arrayOfList[2]
            )
            //adding dummy model to fix the last position
            if (finalList.size % 3 == 1) {
                // A count of 3k+1 means the last row has a single entry, and the dummy is inserted
                // just before it. For example, 7 entries become 8, with the dummy at index 6 and
                // the real last entry shifted to index 7.
                WALog.i(TAG, "[addAppWithinFolder] dummy model added")
                finalList.add(
                    finalList.size - 1,
                    WatchAppFolderUIModel.getDummyModel()
                )
            }
            WALog.i(
                TAG,
                "[addAppWithinFolder] watchApp size after creating folder-> : ${finalList.size}"
            )
            Pair(newFolderUUID, finalList)

        } catch (e: Exception) {
            WALog.i(TAG, "[addAppWithinFolder] exception: ${e.message}")
            Pair(null, appsList)
        }
    }

    /**
     * Hashes the last selected device, a fixed infix and timeStamp with MD5 and prints the 16-byte
     * digest as 32 lowercase hex digits in 8-4-4-4-12 groups. The same device and millisecond give
     * the same ID. Returns null if MD5 or the charset is unavailable.
     */
    fun generateFolderUUID(timeStamp: Long): String? {
        var hashString: String? = null

        try {
            val md5 = MessageDigest.getInstance("MD5")
            try {
                val key =
                    CompanionServiceClient.instance.getUserLastSelectedDevice() + "_17_" + timeStamp
                md5.update(key.toByteArray(Charset.forName("UTF-8")))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                return null
            }
            val hash = md5.digest()

            val sb = StringBuffer()
            for (i in hash.indices) {
                // Dashes before bytes 4, 6, 8 and 10 give the 8-4-4-4-12 grouping.
                if (i == 4 || i == 6 || i == 8 || i == 10) {
                    sb.append("-")
                }
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
                // each byte prints as two digits, e.g. 0x0a gives 266, "10a", then "0a".
                sb.append(
                    Integer.toString((hash[i].toInt() and 0xff) + 0x100, 16).substring(1)
                )
            }
            hashString = sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return hashString
    }

    /**
     * Linear scan returning the first entry whose folderId matches, or null if none does.
     */
    fun findFolderById(
        folderId: String,
        folderWatchAppList: List<WatchAppFolderUIModel>
    ): WatchAppFolderUIModel? {

        folderWatchAppList.forEach {
            if (it.folderId == folderId) {
                return it
            }
        }
        return null
    }

    /**
     * Same scan as findFolderById but returns the position, or -1 when nothing matches.
     */
    fun indexOfFolderById(
        folderId: String,
        folderWatchAppList: List<WatchAppFolderUIModel>
    ): Int {

        folderWatchAppList.forEachIndexed { index, watchAppFolderUIModel ->
            if (watchAppFolderUIModel.folderId == folderId) {
                return index
            }
        }
        return -1
    }

    /**
     * Flatten a folder list into individual WatchAppModel items, sorted with the selected sort order.
     * Folders contribute all of their apps, other entries contribute their first app.
     */
    fun flattenFolders(folderList: List<WatchAppFolderUIModel>?): List<WatchAppModel> {
        if (folderList.isNullOrEmpty()) return emptyList()
        return folderList.flatMap { folder ->
            when {
                // A folder with null items adds nothing, and a non-folder adds only its first app,
                // or nothing when its items are null.
                folder.isFolder -> folder.items ?: emptyList()
                else -> listOfNotNull(folder.items?.get(0))
            }
        }.sortedWith(SortSettings.comparator)
    }

    /**
     * Returns every app in appsList whose className differs from all classNames in the folder at
     * folderIndex, in list order, including apps inside other folders. Null classNames never enter
     * the exclusion set, so apps with a null className are always returned, and duplicates across
     * entries are kept. folderIndex must be a valid index of appsList.
     */
    fun getAvailableAppsToAddInFolder(
        folderIndex: Int,
        appsList: MutableList<WatchAppFolderUIModel>
    ): ArrayList<WatchAppModel> {
        val availableAppsList = ArrayList<WatchAppModel>()
        val folder = appsList[folderIndex]
        val itemsNotToAdd = mutableSetOf<String?>()
        WALog.i(
            TAG,
            "[getAvailableAppsListToAddInFolder] folderIndex : $folderIndex"
        )
        folder.items?.forEach { watchAppModel: WatchAppModel ->
            watchAppModel.className?.let {
                WALog.i(
                    TAG,
                    "[getAvailableAppsListToAddInFolder] items not to add, className: " + watchAppModel.className
                )
                itemsNotToAdd.add(it)
            }

        }

        appsList.forEachIndexed { index: Int, watchAppFolderUIModel: WatchAppFolderUIModel ->
            watchAppFolderUIModel.items?.forEach { watchAppModel: WatchAppModel ->
                if (!itemsNotToAdd.contains(watchAppModel.className)) {
                    WALog.i(
                        TAG,
                        "[getAvailableAppsListToAddInFolder] items to add, className: " + watchAppModel.className
                    )
                    availableAppsList.add(watchAppModel)
                }

            }
        }
        WALog.i(
            TAG,
            "[getAvailableAppsListToAddInFolder] available apps list size : " + availableAppsList.size
        )
        return availableAppsList
    }
}
