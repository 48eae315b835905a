package com.samsung.android.waterplugin.tiles.multiInfoTile.viewmodel

import android.content.ComponentName
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.ActiveTileViewHolder
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.interfaces.ActiveTilesCallback
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TilePage
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TileUIComponent
import com.samsung.android.waterplugin.tiles.util.TileElementType
import com.samsung.android.waterplugin.tiles.util.TilesUtils

/**
 * The pages of the watch's multi-info tiles while they are edited: read from the watch's active
 * tiles (grouped by page id), changed by taps on the editor, and sent back whole on apply.
 */
class MultiInfoTileViewModel : ViewModel(), ActiveTilesCallback {

    /** The page the editor shows; taps on available tiles add to it. */
    var currentPage = 0

    /** True while the tiles are read from or sent to the watch. */
    var isBusy = false

    /** True once the pages scrolled past the last one (onto the empty page). */
    var isLastPage = false

    /** Set when the shown list must be redrawn in full. */
    var needsRefresh = false

    /** True after a long press put the active tiles into edit mode. */
    var isEditing = false

    val pages = ArrayList<TilePage>()

    /** The pages as the editor shows them; each change posts a copy. */
    val pagesLiveData = MutableLiveData<ArrayList<TilePage>>()

    /** The tiles the watch offers, as components not yet placed on a page. */
    val availableTiles = ArrayList<TileUIComponent>()

    val tileCount: Int
        get() = pages.sumOf { it.tileComponents.size }

    /** Reads the active and available tiles from the watch. */
    fun load() {
        val service = CompanionServiceClient.instance.companionService ?: run {
            TLSLog.e(TAG, "[load] companion service is not bound")
            return
        }
        isBusy = true
        try {
            val active = service.activeWatchTiles ?: emptyList()
            pages.clear()
            active.groupBy { it.pageId ?: it.tileId }.forEach { (pageId, tiles) ->
                pages.add(
                    TilePage(
                        pageId = pageId,
                        tileComponents = ArrayList(tiles.map { TilesUtils.toMultiInfoTileModel(it) }),
                        tileType = TileElementType.TILES_PAGE,
                        pageTitle = tiles.first().pageTitle ?: "",
                        isDefTitle = tiles.first().isDefTitle != false,
                        pageCategory = tiles.first().pageCategory
                    )
                )
            }
            availableTiles.clear()
            (service.availableWatchTiles ?: emptyList()).forEach { availableTiles.add(TilesUtils.toMultiInfoTileModel(it)) }
            TLSLog.i(TAG, "[load] pages: ${pages.size}, available: ${availableTiles.size}")
        } catch (e: Exception) {
            TLSLog.e(TAG, "[load] $e")
        } finally {
            isBusy = false
        }
        publish()
    }

    /** The tiles of every page in page order; with [includeEmpty] the empty page's slot is kept too. */
    fun collectActiveTiles(includeEmpty: Boolean): List<TileUIComponent> =
        pages.filter { includeEmpty || it.tileType != TileElementType.EMPTY_TILE_PAGE }.flatMap { it.tileComponents }

    /** A long press on the empty space of the active tiles starts edit mode. */
    fun onEmptyLongClick(holder: ActiveTileViewHolder) {
        TLSLog.i(TAG, "[onEmptyLongClick] page: ${holder.bindingAdapterPosition}")
        isEditing = true
        publish()
    }

    /** A long press on a page starts edit mode on that page. */
    fun onActiveTileLongClicked(holder: ActiveTileViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position in pages.indices) {
            currentPage = position
        }
        isEditing = true
        publish()
    }

    /**
     * A tap on an active tile removes it from its page (a page left empty goes too); a tap on an
     * available tile adds it to the current page, or to a new page when there is none.
     */
    fun onTileClicked(type: TileElementType, tileId: Int?, position: Int) {
        TLSLog.i(TAG, "[onTileClicked] type: $type, tileId: $tileId, position: $position")
        when (type) {
            TileElementType.ACTIVE_TILES_COMPONENT -> {
                val page = pages.firstOrNull { page -> page.tileComponents.any { it.tileId == tileId } } ?: return
                page.tileComponents.removeAll { it.tileId == tileId }
                if (page.tileComponents.isEmpty()) {
                    pages.remove(page)
                }
            }
            else -> {
                val tile = availableTiles.firstOrNull { it.tileId == tileId } ?: return
                val page = pages.getOrNull(currentPage) ?: newPage().also { pages.add(it) }
                page.tileComponents.add(tile.copy(pageId = page.pageId))
            }
        }
        publish()
    }

    /** Action 0 removes the page with [pageId]; any other action sets that page as the current one. */
    fun updateTile(type: TileElementType, pageId: Int, action: Int) {
        TLSLog.i(TAG, "[updateTile] type: $type, pageId: $pageId, action: $action")
        val index = pages.indexOfFirst { it.pageId == pageId }
        if (index < 0) return
        if (action == 0) {
            pages.removeAt(index)
            if (currentPage >= pages.size) currentPage = maxOf(0, pages.size - 1)
        } else {
            currentPage = index
        }
        publish()
    }

    /** Sends the edited pages to the watch as its active tiles. */
    fun applyChanges() {
        val tiles = ArrayList<TileInstance>()
        pages.forEach { page ->
            page.tileComponents.forEachIndexed { index, component ->
                tiles.add(
                    TileInstance(
                        tileId = component.tileId ?: 0,
                        name = component.name,
                        app = component.app,
                        componentName = ComponentName(component.packageName, component.className),
                        description = component.description,
                        previewPath = component.previewImagePath,
                        supportMultiInstance = component.supportMultiInstance,
                        layout = component.layout,
                        pageId = page.pageId,
                        pageTitle = page.pageTitle,
                        positionRow = index,
                        positionColumn = 0,
                        isDefTitle = page.isDefTitle,
                        pageCategory = page.pageCategory
                    )
                )
            }
        }
        isBusy = true
        try {
            CompanionServiceClient.instance.companionService?.replaceActiveTiles(tiles)
        } catch (e: Exception) {
            TLSLog.e(TAG, "[applyChanges] $e")
        } finally {
            isBusy = false
        }
    }

    private fun newPage(): TilePage {
        val ids = ArrayList(pages.map { it.pageId })
        return TilePage(TilesUtils.generateUniqueId(ids), ArrayList(), TileElementType.TILES_PAGE)
    }

    private fun publish() {
        pagesLiveData.postValue(ArrayList(pages))
    }

    companion object {
        private const val TAG = "MultiInfoTileViewModel"
    }
}
