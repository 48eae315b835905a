/*
 * Shared tile helpers plus process-wide mutable state: support flags and cached tile lists held in
 * a singleton object. The category helpers map a tile's package or class name onto a
 * TileCategoryModel named from string resources, falling back to the tile's app name or null. The
 * other helpers draw random IDs not already in a given list, copy a TileInstance into a
 * TileUIComponent, decide multi-info tile support from the companion service, send an SA log
 * through SALogUtil when a tile is added, and build description strings from string resources.
 */
package com.samsung.android.waterplugin.tiles.util

import android.content.Context

import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.tiles.model.TileCategoryModel
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TileUIComponent
import com.samsung.android.waterplugin.tiles.repository.TileInfo
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.utils.UIUtils
import kotlin.math.floor

object TilesUtils {
    private const val TAG = "TilesUtils"

    /**
     * Plain var fields with no synchronization; this object only declares them, so callers decide
     * when they are written and read.
     */
    var multiInfoTilesSupported: Boolean = false
    var multiInfoCheckDone: Boolean = false

    /**
     * Being read-only List types, these caches change only when a new list is assigned; each
     * starts out empty.
     */
    var cachedTiles: List<TileInfo> = emptyList()
    var cachedFeaturedTiles: List<TileInfo> = emptyList()
    var cachedCategories: List<TileInfo> = emptyList()
    var cachedItems: List<OrderedTile> = emptyList()

    /**
     * Only packageName picks the branch. The clock, connected-device and schedule packages map to
     * a DEFAULT category named by a string resource. Any other package falls back to the tile's
     * app name, or null when app is null.
     */
    fun getCategoryFromPackageName(
        packageName: String,
        item: TileInfo,
    ): TileCategoryModel? {
        TLSLog.d(TAG, "[getCategoryFromPackageName] packageName: [$packageName]")
        return when (packageName) {
            TilesPackageName.ALARM.value,
            TilesPackageName.WORLDCLOCK.value,
            TilesPackageName.STOPWATCH.value,
            TilesPackageName.TIMER.value,
            -> TileCategoryModel(
                categoryType = TilesCategory.DEFAULT,
                tileCategoryName = UIUtils.getString(R.string.tile_GROUP_NAME_CLOCK)
            )

            TilesPackageName.MEDIA_CONTROLLER.value,
            TilesPackageName.BATTERY.value,
            TilesPackageName.BUDS_CONTROLLER.value,
            -> TileCategoryModel(
                categoryType = TilesCategory.DEFAULT,
                tileCategoryName = UIUtils.getString(R.string.tile_GROUP_NAME_CONNECTED_DEVICES)
            )

            TilesPackageName.CALENDAR.value,
            TilesPackageName.REMINDER.value,
            -> TileCategoryModel(
                categoryType = TilesCategory.DEFAULT,
                tileCategoryName = UIUtils.getString(R.string.tile_GROUP_NAME_SCHEDULE)
            )

            else -> {
                // For example, an unlisted package with app = "Weather" yields a DEFAULT category
                // named "Weather".
                item.app?.let {
                    TileCategoryModel(
                        categoryType = TilesCategory.DEFAULT,
                        tileCategoryName = it
                    )
                } ?: run {
                    null
                }
            }
        }
    }

    /**
     * Only item.className decides the result, and packageName is only logged. The six listed class
     * names yield the FEATURED category; any other class name yields null.
     */
    fun getFeaturedCategoryItem(packageName: String, item: TileInfo): TileCategoryModel? {
        TLSLog.d(
            TAG,
            "[getFeaturedCategoryItem] packageName: [$packageName] className: [${item.className}]"
        )

        return when (item.className) {
            TilesClassName.MULTI_SPORT_2x1.value,
            TilesClassName.AGES_INDEX_2x1.value,
            TilesClassName.ENERGY_SCORE_2x1.value,
            TilesClassName.BATTERY_2x1.value,
            TilesClassName.CONTACTS_2x1.value,
            TilesClassName.MONTHLY_CALENDAR.value,
            -> TileCategoryModel(
                categoryType = TilesCategory.FEATURED,
                tileCategoryName = UIUtils.getString(R.string.tile_GROUP_FEATURED)
            )

            else -> null
        }
    }

    /**
     * Copies the list into a HashSet for fast lookups, then draws random values until one is
     * absent from the set. It returns only on such a miss, so at least one value from 999 to 99999
     * must be free.
     */
    fun generateUniqueId(existingUniquIds: ArrayList<Int>): Int {
        val existingUniquIdSet: MutableSet<Int> = HashSet()
        existingUniquIdSet.addAll(existingUniquIds)

        while (true) {
            // Math.random() lies in [0, 1), so the expression lies in [999, 100000) and floor
            // gives 999 to 99999 inclusive; for example, 0.5 gives 50499.5, which floors to 50499.
            val generatedId = floor(Math.random() * 99001 + 999).toInt()
            if (!existingUniquIdSet.contains(generatedId)) {
                return generatedId
            }
        }
    }

    /**
     * A null componentName turns componentName, packageName and className into empty strings. The
     * componentName field is filled from the package name, not the class, and a null isDefTitle
     * becomes false.
     */
    fun toMultiInfoTileModel(tilesInstance: TileInstance): TileUIComponent {
        return TileUIComponent(
            pageId = tilesInstance.pageId,
            componentName = tilesInstance.componentName?.packageName ?: "",
            packageName = tilesInstance.componentName?.packageName ?: "",
            className = tilesInstance.componentName?.className ?: "",
            app = tilesInstance.app,
            name = tilesInstance.name,
            supportMultiInstance = tilesInstance.supportMultiInstance,
            description = tilesInstance.description,
            previewImagePath = tilesInstance.previewPath,
            layout = tilesInstance.layout,
            tileId = tilesInstance.tileId,
            pageTitle = tilesInstance.pageTitle,
            positionRow = tilesInstance.positionRow,
            positionColumn = tilesInstance.positionColumn,
            isDefTitle = tilesInstance.isDefTitle == true,
            pageCategory = tilesInstance.pageCategory,
        )
    }

    /**
     * True only when the HEALTH package pairs with the MULTI_SPORT_2x1 class; that class name
     * under any other package gives false.
     */
    fun isSportTile(tilesData: TileInfo): Boolean {
        if (tilesData.packageName == TilesPackageName.HEALTH.value &&
            tilesData.className == TilesClassName.MULTI_SPORT_2x1.value
        ) {
            TLSLog.d(TAG, "[isSportTile] found multi sport tile")
            return true
        }
        return false
    }

    /**
     * Uses the companion service's answer when the service is non-null, and a null service gives
     * false. The Wear OS version check runs only when reading the service throws.
     */
    fun isSupportMultiInfoTiles(deviceID: String?): Boolean {
        try {
            val companionService = CompanionServiceClient.companionService
            // The return inside let leaves the whole function, so a non-null service's answer is
            // final.
            companionService?.let {
                return companionService.isWatchSupportMultiInfoTiles
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TLSLog.d(TAG, "[isSupportMultiInfoTiles] deviceID: $deviceID")
            // In the fallback path, a null or empty deviceID gives false before any version
            // lookup.
            if (deviceID.isNullOrEmpty()) return false
            // Requires version 6.0 or later; for example, 5.0 gives false and 6.0 gives true.
            return HostManagerUtils.getWearOsVersion(deviceID) >= 6.0
        }
        return false
    }

    fun insertAddTileComponentLog(
        fromWhere: Int,
        componentName: String?,
        componentType: String,
        name: String,
    ) {
        val paramsMap =
            HashMap<String, String>().apply {
                // "1" marks the featured tiles component and "2" marks any other fromWhere value.
                put(
                    "FromWhere",
                    if (fromWhere == TileElementType.FEATURED_TILES_COMPONENT.type) {
                        "1"
                    } else {
                        "2"
                    }
                )
                // With no componentName the plain name is logged; otherwise componentType and
                // componentName are concatenated with no separator, so "A" and "B" log "AB".
                if (componentName == null) {
                    put("TileComponentName", name)
                } else {
                    put(
                        "TileComponentName",
                        componentType + componentName
                    )
                }
            }

        // Insert SA log.
        SALogUtil.insertSALog(
            "GWT001",
            "WGT0001",
            "AddTileComponent",
            paramsMap
        )
    }

    fun getDoubleTapToAddDescription(
        context: Context,
        tileComponentName: String,
        componentName: String?,
    ): String {
        val tileStringArray =
            mutableListOf<String>().apply {
                add(tileComponentName)
                if (!componentName.isNullOrEmpty()) add(componentName)
                add(context.getString(R.string.tile_double_tap_to_add))
            }
        // joinToString defaults to ", ", and the filter drops empty strings, so an empty
        // tileComponentName leaves no leading comma; for example, "Timer" with a null
        // componentName gives "Timer, " followed by the hint.
        return tileStringArray.filter { it.isNotEmpty() }.joinToString()
    }

    fun getRemoveTileDescription(
        context: Context,
        tileName: String,
    ): String {
        // The resource text and the tile name are joined by a single space.
        return "${context.getString(R.string.tile_remove)} $tileName"
    }

    fun getTilePositionDescription(
        context: Context,
        tileName: String,
        index: Int,
        size: Int,
    ): String {
        val tileStringArray =
            mutableListOf<String>().apply {
                add(tileName)
                // index is zero-based, so the format receives index + 1; index 0 with size 5
                // formats as position 1 of 5.
                add(
                    String.format(
                        context.getString(R.string.current_tiles_position_talkback),
                        index + 1,
                        size
                    )
                )
                add(context.getString(R.string.double_tap_and_hold_to_reorder_tile))
            }
        // Unlike getDoubleTapToAddDescription, nothing is filtered here, so an empty tileName
        // still leaves a leading ", ".
        return tileStringArray.joinToString()
    }
}

/** The receiver form of [TilesUtils.toMultiInfoTileModel] that the multi-info tile screens call. */
fun TileInstance.toMultiInfoTileModel(): TileUIComponent = TilesUtils.toMultiInfoTileModel(this)
