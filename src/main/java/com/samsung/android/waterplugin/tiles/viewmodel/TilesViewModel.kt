/*
 * Holds the tile lists that TilesFragment2 shows and keeps them in step with TilesDataRepository.
 * It registers itself as the repository's TileListListener on creation and unregisters in
 * onCleared. The active list is stored reversed, with a dummy tile at each end;
 * getActualActiveList strips that padding and restores the order. Available tiles are grouped into
 * a map of category to tiles, which refreshCategories rebuilds from the repository. Repository
 * callbacks publish with postValue, which queues the value onto the main thread.
 */
package com.samsung.android.waterplugin.tiles.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.waterplugin.tiles.fragment.ListUpdateRunnable
import com.samsung.android.waterplugin.tiles.fragment.TilesFragment2
import com.samsung.android.waterplugin.tiles.listener.TileListListener
import com.samsung.android.waterplugin.tiles.model.TileCategoryModel
import com.samsung.android.waterplugin.tiles.repository.TileInfo
import com.samsung.android.waterplugin.tiles.repository.TilesDataRepository
import com.samsung.android.waterplugin.tiles.util.TilesUtils
import com.samsung.android.waterplugin.utils.UIUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class TilesViewModel(val tilesFragment: TilesFragment2) : ViewModel(),
    TileListListener {
    companion object {
        /**
         * Reverses the list in place by swapping mirrored pairs, then returns a copy, so the
         * caller's list ends up reversed as well. For [a, b, c] it swaps indices 0 and 2 to give
         * [c, b, a]; the middle item of an odd-sized list stays put, and an empty list comes back
         * empty.
         */
        fun reverse(list: MutableList<TileInfo>): MutableList<TileInfo> {
            for (i in 0 until list.size / 2) {
                Collections.swap(list, i, list.size - 1 - i)
            }
            return list.toMutableList()
        }
    }

    val dummyTileTitle = "Dummy"
    val activeTilesLiveData = MutableLiveData<List<TileInfo>>()
    val allTilesLiveData = MutableLiveData<List<TileInfo>>()
    var availableTilesCategoryMap: ConcurrentHashMap<TileCategoryModel, MutableList<TileInfo>> =
        ConcurrentHashMap()

    init {
        TilesDataRepository.also {
            TLSLog.i("TilesDataRepository", "Set listener $this")
            it.tilesListener = this
        }
        // Example: repository active tiles [A, B, C] become [Dummy, C, B, A, Dummy]; onUpdated
        // builds the same shape from the updated tiles.
        activeTilesLiveData.value =
            reverse(TilesDataRepository.getActiveTiles().toMutableList())
                .also { it.add(0, createDummyTile()) }
                .also { it.add(createDummyTile()) }
        allTilesLiveData.value =
            TilesDataRepository.availableTiles
        refreshCategories()
        availableTilesCategoryMap = getAvailableTilesCategoryList()
    }

    override fun onLoaded(tiles: List<*>) {}

    /**
     * A null package name is looked up as an empty string. On a Watch7 device the tile may also go
     * into a featured category besides its package category, so one tile can appear under two
     * keys.
     */
    fun addTileToCategory(addedTile: TileInfo) {
        val pkg = addedTile.packageName ?: ""
        if (UIUtils.isWatch7()) {
            TilesUtils.getFeaturedCategoryItem(pkg, addedTile)?.let { category ->
                addCategoryWithItem(category, addedTile)
            }
        }
        TilesUtils.getCategoryFromPackageName(pkg, addedTile)?.let { category ->
            addCategoryWithItem(category, addedTile)
        }
    }

    override fun onCleared2() {
        TLSLog.d("TilesViewModel", "[onTileIconFetchCompleted]")
        tilesFragment.activity?.runOnUiThread(
            ListUpdateRunnable(tilesFragment, 1)
        )
    }

    /**
     * allTilesLiveData takes the added tiles as given, while the categories are rebuilt from the
     * repository's full availableTiles rather than from this argument.
     */
    override fun onAdded(addedTiles: List<TileInfo>) {
        allTilesLiveData.postValue(addedTiles.toList())
        refreshCategories()
    }

    override fun onRemoved(removedTiles: List<*>) {
    }

    override fun onUpdated(updateTiles: List<TileInfo>) {
        TLSLog.d("TilesViewModel", "Update active tiles from wearable")
        activeTilesLiveData.postValue(
            reverse(updateTiles.toMutableList())
                .also {
                    it.add(0, createDummyTile())
                }
                .also {
                    it.add(createDummyTile())
                }
        )
    }

    /**
     * Keys are matched by categoryName rather than by model equality, so a second model with an
     * existing name adds to the first model's list. The list is copied, extended and put back,
     * replacing the map value instead of changing it in place; adding the same tile twice stores
     * it twice.
     */
    fun addCategoryWithItem(
        categoryModel: TileCategoryModel,
        addedTile: TileInfo
    ) {
        val categoryName = categoryModel.categoryName
        TLSLog.d("TilesViewModel", "[addCategoryWithItem] categoryModel: [$categoryName]")
        var alreadyAddedCategoryModel: TileCategoryModel? = null
        for (key in availableTilesCategoryMap.keys) {
            if (categoryName == key.categoryName) {
                TLSLog.d("TilesViewModel", "[addCategoryWithItem] model found with category name [${key.categoryName}]")
                alreadyAddedCategoryModel = key
                break
            }
        }
        alreadyAddedCategoryModel?.let {
        } ?: TLSLog.d(
            "TilesViewModel",
            "[addCategoryWithItem] previous model not found, use existing one"
        )
        val modelToUse = alreadyAddedCategoryModel ?: categoryModel
        val temp: MutableList<TileInfo> = availableTilesCategoryMap[modelToUse]?.toMutableList()
            ?: mutableListOf<TileInfo>().also {
                TLSLog.d(
                    "TilesViewModel",
                    "[addCategoryWithItem] no tiles data found, creating empty list."
                )
            }
        temp.add(addedTile)
        availableTilesCategoryMap[modelToUse] = temp
    }

    fun getAvailableTilesCategoryList(): ConcurrentHashMap<TileCategoryModel, MutableList<TileInfo>> {
        TLSLog.i(
            "TilesViewModel",
            "[getAvailableTilesCategoryList] availableTilesCategoryMap size [${availableTilesCategoryMap.size}]"
        )
        return availableTilesCategoryMap
    }

    /**
     * The -1 ids and dummyTileTitle as the package name mark the padding tile; each call builds a
     * new instance.
     */
    fun createDummyTile() = TileInfo().also {
        it.tileId = -1
        it.pageId = -1
        it.isDefTitle = false
        it.app = ""
        it.packageName = dummyTileTitle
        it.previewPath = ""
    }

    /**
     * Swaps in a new map instance, so a reference obtained earlier from
     * getAvailableTilesCategoryList keeps the old contents.
     */
    fun refreshCategories() {
        availableTilesCategoryMap = ConcurrentHashMap()
        TilesDataRepository.availableTiles.forEach {
            addTileToCategory(it)
        }
    }

    /**
     * Drops the dummy padding and reverses back to repository order: [Dummy, C, B, A, Dummy]
     * yields [A, B, C]. The size read from activeTilesLiveData is only logged.
     */
    fun getActualActiveList(activeTilesList: ArrayList<TileInfo>): MutableList<TileInfo> {
        val actualAddedList = arrayListOf<TileInfo>()
        activeTilesList.forEach {
            // Dummy tiles share the very same title instance, so compare by reference
            if (it.packageName !== dummyTileTitle) {
                actualAddedList.add(it)
            }
        }
        val activeTileListSize = activeTilesLiveData.value?.size
        TLSLog.i(
            "TilesViewModel",
            "[getActualActiveList] activeTileList size: $activeTileListSize actualAddedList size: ${actualAddedList.size}"
        )
        return reverse(actualAddedList)
    }

    /**
     * Finds the key by name and removes the first tile equal to item from a copy of its list,
     * which then replaces the entry. An unknown name changes nothing, and a list that becomes
     * empty stays in the map.
     */
    fun removeTileFromCategory(categoryName: String, item: TileInfo) {
        var categoryKey: TileCategoryModel? = null
        for (key in availableTilesCategoryMap.keys) {
            if (key.categoryName == categoryName) {
                categoryKey = key
                break
            }
        }
        categoryKey?.let { key ->
            val list = availableTilesCategoryMap[key]?.toMutableList()
            list?.remove(item)
            list?.let {
                availableTilesCategoryMap[key] = it
            }
        }
    }

    /**
     * Clearing the repository listener stops callbacks into this ViewModel and its fragment once
     * it is cleared.
     */
    override fun onCleared() {
        TLSLog.d("TilesViewModel", "cleared called")
        super.onCleared()
        TilesDataRepository.also {
            TLSLog.i("TilesDataRepository", "unregisterListener listener")
            it.tilesListener = null
        }
    }
}
