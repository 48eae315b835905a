package com.samsung.android.companionservice.tiles.operation.util

import com.google.android.libraries.wear.companion.tiles.TileType
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.model.MultiInfoTilesIdModel
import com.samsung.android.companionservice.tiles.util.TLSLog

class TilesOperationUtil {
    companion object {
        private const val TAG = "TilesOperationUtil"
        private const val TAG_OPERATION = "TilesOperations"

        /**
         * Generate random ID number that is not in the given list
         */
        private fun getRandomID(tileIdList: List<Int>): Int {
            return getRandomNumberWithExcludeList(tileIdList)
        }

        /**
         * Random number in the range 999..99999
         */
        private fun getRandomNumber(): Int {
            // Math.random() is in [0, 1), so the result spans 999..99999 inclusive, which is 99001
            // values. For example, 0.5 gives floor(49500.5 + 999) = 50499.
            return Math.floor((Math.random() * 99001) + 999).toInt()
        }

        /**
         * If id already exist in the list, then generate
         * a new random id
         */
        private fun getRandomNumberWithExcludeList(idList: List<Int>): Int {
            val uniqueList = HashSet<Int>(idList)
            var randomID = getRandomNumber()

            // The loop draws again until it finds an ID outside the list. It only ends if at least
            // one of the 99001 values is free.
            while (uniqueList.contains(randomID)) {
                randomID = getRandomNumber()
            }
            return randomID
        }

        /**
         * This method helps to validate the Tile IDs.
         * If ID is duplicate / negative then new ID will be generated
         * for that item.
         */
        fun findAndRemoveInvalidId(tilesList : List<TileInstance>): List<TileInstance> {
            val uniqueSet = HashSet<Int>()
            val listOfActiveTile: MutableList<TileInstance> = mutableListOf()
            for (item in tilesList) {
                // The first occurrence of an ID keeps it, and every later duplicate gets a new
                // one. Zero counts as valid. For example, [5, 5, -1] keeps the first 5 and gives
                // the other two items random IDs.
                if (uniqueSet.contains(item.tileId) || item.tileId < 0) {
                    TLSLog.d(TAG_OPERATION, "Found Invalid ID: ${item.tileId}")
                    // Update TileID
                    val tileId = getRandomID(tilesList.map { it.tileId })
                    // This changes the caller's TileInstance in place. That is why the log after
                    // the loop shows the new IDs from tilesList. No item is dropped: the output
                    // keeps the input's size and order.
                    item.tileId = tileId
                    uniqueSet.add(tileId)
                } else {
                    uniqueSet.add(item.tileId)
                }
                TLSLog.d(TAG_OPERATION, "Item: ${item.tileId} - ${item.name}")
                listOfActiveTile.add(item)
            }
            TLSLog.d(TAG_OPERATION, "After removed invalid id's: ${tilesList.map { it.tileId }}")
            return listOfActiveTile.toList()
        }

        /**
         * When we have merged tiles,
         * Find the TilesIDModel which we have
         */
        fun findTilesIdModel(idModel: MultiInfoTilesIdModel, idModelList: List<MultiInfoTilesIdModel>): MultiInfoTilesIdModel? {
            for (item in idModelList) {
                // Downloaded tiles match on className alone. The first match in list order wins.
                if (idModel.isDownloadedTile && item.className == idModel.className) { //If isDownloadedTile. No need to check position, page etc.
                    return item
                } else if (item.className == idModel.className &&
                    item.pageId == idModel.pageId &&
                    item.positionRow == idModel.positionRow &&
                    item.positionColumn == idModel.positionColumn
                ) {
                    return item
                }
            }
            return null
        }

        /**
         * Get available tile from the available list which contain component matching with given tile component name
         *
         * @return available tile if present
         */
        fun getAvailableTileFromList(tileList: List<TileType>, tileInstance: TileInstance): TileType? {
            for (availableTile in tileList) {
                // Both the class name and the package name must match. The first match in list
                // order is returned.
                if (tileInstance.componentName?.className == availableTile.componentName.className &&
                    tileInstance.componentName?.packageName == availableTile.componentName.packageName) {
                    return availableTile
                }
            }
            TLSLog.i("TilesOperationUtil", "getAvailableTileFromList: returning null")

            return null
        }
    }
}
