/*
 * Acts as a single process-wide cache of the watch's active and available tiles and as the
 * service's tile event callback. The first use of the object binds to the host manager service in
 * its own package; once bound, initAfterDeviceConnection starts a fetch and registers this object
 * for tile events. Each event converts the service's tile records into TileInfo lists and page or
 * model lists, starts background icon loading into the drawable maps, and then pushes the results
 * to tilesListener. isFetching stops overlapping fetches, and deviceId is filled once, from the
 * caller or from the connected watch.
 */
package com.samsung.android.waterplugin.tiles.repository

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.DeadObjectException
import com.hadoopz.MyDroidLib.orm.core.e_2
import com.samsung.android.companionservice.aidl.tile.ITilesEventListener
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.tiles.listener.TileListListener
import com.samsung.android.waterplugin.tiles.multiInfoTile.util.MultiInfoTileUtil
import com.samsung.android.waterplugin.tiles.util.TilesUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tiles data repository.
 * Manages data fetching, caching, event handling, and updates for tiles.
 * Implements the [ITilesEventListener] callback interface.
 */
object TilesDataRepository : ITilesEventListener.Stub() {
    /**
     * Single receiver of updates; while it is null, every notify call delivers nothing.
     */
    var tilesListener: TileListListener? = null

    /**
     * Service records as received, kept alongside the converted lists.
     */
    internal var rawActiveTiles: List<TileInstance> = listOf()
    internal var activeTiles: List<TileInfo> = listOf()
    /**
     * Holds whatever MultiInfoTileUtil.convertToTilePages returns; it is cast to List<Any> when
     * passed to the listener.
     */
    internal var multiInfoCategories: Any = listOf<Any>()
    var rawAvailableTiles: List<TileInstance> = listOf()
    var availableTiles: List<TileInfo> = listOf()
    internal var availableTileInfos: List<Any> = listOf()
    /**
     * Set when a fetch coroutine is launched and cleared in its finally block; it is also reset by
     * initialize and on each connection.
     */
    internal var isFetching = false
    internal var deviceId = ""
    /**
     * Application icons for active tiles, keyed by package name and written from IO coroutines;
     * the concurrent maps allow these writes while other threads read.
     */
    val tileIconDrawables = ConcurrentHashMap<String, Drawable>()
    /**
     * Application icons for available tiles, keyed by package name.
     */
    val packageDrawableCache = ConcurrentHashMap<String, Drawable>()

    /** Tile preview drawables by class name, filled by fetchTileIconDrawable. */
    val drawableCache = ConcurrentHashMap<String, Drawable>()

    /**
     * Runs on first access of the object and binds with BIND_AUTO_CREATE to the service in this
     * app's own package; TilesServiceConnection then calls initAfterDeviceConnection once the
     * service is connected.
     */
    init {
        TLSLog.i("TilesDataRepository", "[init]")
        val context = e_2.s()
        TLSLog.i("TilesDataRepository", "[bindCompanionService]")
        val intent = Intent("com.samsung.android.hostmanager.service.IUWRHostManager")
        intent.setPackage(context.packageName)
        context.bindService(intent, TilesServiceConnection(), Context.BIND_AUTO_CREATE)
    }

    internal fun notifyActiveTilesUpdate(
        activeTiles: List<TileInfo>,
        multiInfoCategories: List<Any>
    ) {
        TLSLog.d(
            "TilesDataRepository",
            "[notifyActiveTilesUpdate] Update activeList: ${activeTiles.size}"
        )
        // Active tiles go to onUpdated, and the page list goes to onRemoved.
        tilesListener?.onUpdated(activeTiles)
        tilesListener?.onRemoved(multiInfoCategories)
    }

    internal fun notifyAvailableTilesUpdate(
        availableTiles: List<TileInfo>,
        availableTileInfos: List<Any>
    ) {
        TLSLog.d(
            "TilesDataRepository",
            "[notifyAvailableTilesUpdate] Update availableList: ${availableTiles.size}"
        )
        // An empty available list notifies nothing, so listeners keep their last data.
        if (availableTiles.isNotEmpty()) {
            tilesListener?.onAdded(availableTiles)
            tilesListener?.onLoaded(availableTileInfos)
        }
    }

    internal fun setDeviceIdIfNeeded() {
        // Fills only an empty id, so a value passed to initialize takes precedence over the active
        // watch's id.
        if (deviceId.isEmpty()) {
            val deviceId = WatchConnectionManager.activeWatchDeviceId
            TLSLog.i("TilesDataRepository", "[setDeviceIdIfNeeded] deviceId: $deviceId")
            this.deviceId = deviceId
        }
    }

    internal fun convertTileInstances(tilesList: List<TileInstance>?): List<Any> {
        return tilesList?.map {
            TilesUtils.toMultiInfoTileModel(it)
        }?.toList() ?: listOf()
    }

    internal fun toTileInfoList(tilesList: List<TileInstance>?): List<TileInfo> {
        // Each record maps to a new TileInfo; a null input list gives an empty list.
        return tilesList?.map { tile ->
            TileInfo().apply {
                tileId = -1
                pageId = -1
                isDefTitle = false
                // Without a component name, the package and class stay null, and all such tiles
                // count as equal to each other.
                tile.componentName?.let {
                    packageName = it.packageName
                    className = it.className
                }
                tileId = tile.tileId
                name = tile.name
                app = tile.app
                description = tile.description
                previewPath = tile.previewPath
                supportMultiInstance = tile.supportMultiInstance
                layout = tile.layout
                pageId = tile.pageId
                pageTitle = tile.pageTitle
                positionRow = tile.positionRow
                positionColumn = tile.positionColumn
                isDefTitle = tile.isDefTitle
                pageCategory = tile.pageCategory
            }
        }?.toList() ?: listOf()
    }

    /**
     * Returns at once, and the icons land in tileIconDrawables later on an IO thread. Tiles
     * without a package name are skipped, and a package that is not installed is logged and left
     * out.
     */
    internal fun fetchTileIconDrawables(context: Context, tileList: List<TileInfo>) {
        TLSLog.d("TilesDataRepository", "[fetchTileIconDrawable] tileList size [${tileList.size}]")
        // Becomes true once at least one icon has loaded; it only feeds the final log line.
        var finalResult = false
        CoroutineScope(Dispatchers.IO).launch {
            tileList.forEach { tile ->
                val packageName = tile.packageName ?: return@forEach
                try {
                    tileIconDrawables[packageName] = context.packageManager.getApplicationIcon(packageName)
                    finalResult = true
                } catch (e: PackageManager.NameNotFoundException) {
                    TLSLog.e(
                        "TilesDataRepository",
                        "[fetchTileIconDrawable] Failed to get icon: $packageName"
                    )
                }
            }
            TLSLog.d("TilesDataRepository", "[fetchTileIconDrawable] result: $finalResult")
        }
    }

    /**
     * Follows the same pattern as fetchTileIconDrawables but works on service records and stores
     * into packageDrawableCache. Records whose component or package name is null are skipped.
     */
    fun fetchTilePackageIconDrawables(tileList: List<TileInstance>) {
        CoroutineScope(Dispatchers.IO).launch {
            TLSLog.d(
                "TilesDataRepository",
                "[fetchTilePackageIconDrawables] tileList size [${tileList.size}]"
            )
            val packageManager = e_2.s().packageManager
            tileList.forEach {
                it.componentName?.packageName?.let { packageName ->
                    try {
                        packageDrawableCache[packageName] = packageManager.getApplicationIcon(packageName)
                    } catch (e: PackageManager.NameNotFoundException) {
                        TLSLog.e(
                            "TilesDataRepository",
                            "[fetchTilePackageIconDrawables] Failed to get package icon: $packageName"
                        )
                    }
                }
            }
        }
    }

    /**
     * With doFetch false, an existing available list counts as current and nothing is fetched;
     * with doFetch true a fetch is always attempted. In both cases a fetch already running makes
     * the call return without queuing another.
     */
    fun fetchUpdatedTilesData(withEvent: String, doFetch: Boolean) {
        TLSLog.i(
            "TilesDataRepository",
            "[fetchUpdatedTilesData] from: $withEvent doFetch: $doFetch"
        )
        if (!doFetch) {
            if (availableTiles.isNotEmpty()) {
                TLSLog.i(
                    "TilesDataRepository",
                    "[fetchUpdatedTilesData] " +
                            "Active [${activeTiles.size}] Available [${availableTiles.size}]. No need to fetch again."
                )
                return
            }
            TLSLog.d("TilesDataRepository", "isTilesListEmpty: return true")
        }

        if (isFetching) {
            TLSLog.i("TilesDataRepository", "[fetchUpdatedTilesData] Already fetching tiles... skipping.")
            return
        }

        // Set before the launch so that a second call arriving before the coroutine starts is
        // still refused.
        isFetching = true

        // The fully qualified name selects the package-level function rather than this member of
        // the same name, which would recurse. The finally block clears the flag even when that
        // fetch throws.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Reads the watch's tiles from the service, then tells the listeners
                // (FetchUpdatedTilesData.kt).
                com.samsung.android.waterplugin.tiles.repository.fetchUpdatedTilesData()
            } finally {
                isFetching = false
            }
        }
    }

    /**
     * A null list is ignored, but an empty list replaces the current active tiles and is still
     * passed to the listener.
     */
    override fun onActiveTilesListUpdated(activeList: MutableList<TileInstance>?) {
        TLSLog.d("TilesDataRepository", "Update activeList tilesCount: ${activeList?.size}")
        if (activeList != null) {
            rawActiveTiles = activeList
            activeTiles = toTileInfoList(activeList)
            multiInfoCategories = MultiInfoTileUtil.convertToTilePages(activeList)

            // Icons load after the lists are stored, but the listener is notified without waiting
            // for them.
            fetchTileIconDrawables(e_2.s(), activeTiles)

            @Suppress("UNCHECKED_CAST")
            notifyActiveTilesUpdate(activeTiles, multiInfoCategories as List<Any>)
        } else {
            TLSLog.d("TilesDataRepository", "Update active tiles: null")
        }
    }

    /**
     * Unlike the active callback, this one ignores an empty list as well as null, so the previous
     * available tiles stay in place.
     */
    override fun onAvailableTilesListUpdated(availableList: MutableList<TileInstance>?) {
        TLSLog.d("TilesDataRepository", "Update availableListCount : ${availableList?.size}")
        if (availableList.isNullOrEmpty()) {
            TLSLog.d("TilesDataRepository", "Update available tiles: null")
        } else {
            rawAvailableTiles = availableList
            availableTiles = toTileInfoList(availableList)
            availableTileInfos = convertTileInstances(availableList)

            fetchTilePackageIconDrawables(availableList)

            notifyAvailableTilesUpdate(availableTiles, availableTileInfos)
        }
    }

    /**
     * Returns whatever is cached now, which may be empty. An empty available list triggers a
     * background fetch, and its result reaches tilesListener rather than this caller.
     */
    fun getActiveTiles(): List<TileInfo> {
        if (availableTiles.isEmpty()) {
            TLSLog.d("TilesDataRepository", "isTilesListEmpty: return true")
            TLSLog.d("TilesDataRepository", "Tiles list is empty. Fetching from wearable...")
            fetchUpdatedTilesData("getActiveTiles", false)
        }
        return activeTiles
    }

    internal fun initAfterDeviceConnection() {
        TLSLog.i("TilesDataRepository", "[initAfterDeviceConnection] deviceId: $deviceId")
        // Cleared first so that a flag left by an earlier connection cannot block the forced fetch
        // below.
        isFetching = false

        fetchUpdatedTilesData("onServiceConnected", true)
        TLSLog.i(
            "TilesDataRepository",
            "[setCompanionServiceListener] deviceId: $deviceId"
        )
        val client = CompanionServiceClient.instance
        val tag = CompanionServiceClient.TAG
        TLSLog.d(tag, "register listener for tiles update")
        // Registration failures, including a dead service binder, are logged and not rethrown; the
        // fetch above has already been started.
        try {
            client.companionServiceInterface?.registerTilesEventListener(this)
        } catch (e: Exception) {
            if (e is DeadObjectException) {
                TLSLog.i(tag, "[registerTilesListener] DeadObjectException:")
            }
            TLSLog.e(tag, "ERROR on registerTilesListener details = : ${e.message}")
        }
        TLSLog.i("TilesDataRepository", "[registerWatchAppsEventListener]")
        // A new TilesWatchAppsEventListener is created on each call and is passed together with
        // this object's hash code.
        CompanionServiceClient.instance.registerWatchAppsEventListener(
            TilesWatchAppsEventListener(),
            hashCode()
        )
    }

    /**
     * A non-null deviceId overrides the stored one, while null keeps it, and setDeviceIdIfNeeded
     * then fills it from the active watch if it is still empty. If the service is not yet
     * available, setup waits for TilesServiceConnection.onServiceConnected.
     */
    fun initialize(deviceId: String?) {
        TLSLog.i("TilesDataRepository", "[initialize] $deviceId")
        deviceId?.let { this.deviceId = it }
        isFetching = false

        setDeviceIdIfNeeded()

        if (CompanionServiceClient.instance.isAvailable()) {
            TLSLog.i("TilesDataRepository", "[initialize] CompanionServiceInterface is available")
            initAfterDeviceConnection()
        }
    }
}
