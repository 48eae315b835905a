package com.samsung.android.companionservice.tiles.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.tiles.TileType
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.settings.ShowOnPhoneHelper
import com.samsung.android.companionservice.tiles.common.TilesConstants
import com.samsung.android.companionservice.tiles.model.MultiInfoTilesIdModel
import com.samsung.android.companionservice.tiles.model.toMultiInfoLayoutType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Helpers of the tiles module: which watches take multi-info tiles, the per-watch folder of tile
 * previews and backups, and readable logs of tile lists.
 */
object TilesCompanionUtil {
    private const val TAG = "TilesCompanionUtil"
    private const val TILES_FOLDER = "tiles"

    /** The watch of this node runs Wear OS 6 or later, which shows multi-info tiles. */
    fun isWatchSupportMultiInfoTiles(nodeId: String?): Boolean {
        val version = getWearOsVersion(nodeId) ?: return false
        return version >= TilesConstants.WEAROS_VERSION_SUPPORT_MULTI_INFO
    }

    /** How the watch restores tiles: multi-info, legacy, or default when it is unknown. */
    fun isRestoreFeatureSupportedByWS(nodeId: String?): Int {
        val version = getWearOsVersion(nodeId) ?: return TilesConstants.TileRestoreSupport.DEFAULT.value
        return if (version >= TilesConstants.WEAROS_VERSION_SUPPORT_MULTI_INFO) {
            TilesConstants.TileRestoreSupport.MULTIINFO.value
        } else {
            TilesConstants.TileRestoreSupport.LEGACY.value
        }
    }

    private fun getWearOsVersion(nodeId: String?): Float? {
        if (nodeId.isNullOrEmpty()) return null
        val btAddress = ConnectionCompanionLinker.getBTAddressFromNodeId(nodeId) ?: return null
        // "6.0" or "6" give 6.0; an unknown version gives null.
        return CapabilityCompanionLinker.getWearOsVersion(btAddress).trim().toFloatOrNull()
    }

    /** A tile whose type names a multi-info layout fills a cell of a page. */
    fun isMultiInfoTile(tile: Tile): Boolean = tile.type.vendorMetadata.toMultiInfoLayoutType() != null

    fun isMultiInfoTileInstance(tileInstance: TileInstance): Boolean = !tileInstance.layout.isNullOrEmpty()

    /** The folder of the watch's tile files, ending with a separator. */
    fun getTilesDirPath(context: Context, deviceId: String): String {
        val dir = File(File(context.filesDir, TILES_FOLDER), deviceId.replace(":", ""))
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath + File.separator
    }

    fun getTilesFolderPath(context: Context, deviceId: String): String = getTilesDirPath(context, deviceId)

    /** Writes the text to the watch's tile folder; false when it could not. */
    fun saveDataToFile(context: Context, deviceId: String, fileName: String, data: String): Boolean =
        try {
            File(getTilesDirPath(context, deviceId) + fileName).writeText(data)
            true
        } catch (e: IOException) {
            TLSLog.e(TAG, "[saveDataToFile] $fileName : $e")
            false
        }

    /** Saves a tile's preview as "<class>.png" in the watch's tile folder and returns its path. */
    fun saveDrawableToFile(context: Context, deviceId: String, drawable: Drawable, className: String): String {
        val path = "${getTilesFolderPath(context, deviceId)}$className.png"
        try {
            FileOutputStream(path).use { drawable.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: IOException) {
            TLSLog.e(TAG, "[saveDrawableToFile] $className : $e")
        }
        return path
    }

    /** The tiles saved by a backup (a JSON list), or null when the file cannot be read. */
    fun getTilesListFromFile(context: Context, file: File): List<TileInstance>? {
        if (!file.exists()) {
            TLSLog.e(TAG, "[getTilesListFromFile] no file ${file.name}")
            return null
        }
        return try {
            Gson().fromJson<List<TileInstance>>(file.readText(), object : TypeToken<List<TileInstance>>() {}.type)
        } catch (e: JsonParseException) {
            TLSLog.e(TAG, "[getTilesListFromFile] $e")
            null
        } catch (e: IOException) {
            TLSLog.e(TAG, "[getTilesListFromFile] $e")
            null
        }
    }

    /** Opens the plug-in's screen for the watch, e.g. "edit_widget_on_phone". */
    fun launchPluginPageOfWidget(context: Context?, deviceId: String, open: String) {
        context ?: return
        ShowOnPhoneHelper.launchPluginPage(context, deviceId, open)
    }

    fun printTiles(tiles: List<Tile>?, multiInfoSupport: Boolean, tag: String = TAG) {
        TLSLog.i(tag, "[tiles] count: ${tiles?.size ?: 0}, multi-info: $multiInfoSupport")
        tiles?.forEachIndexed { index, tile ->
            TLSLog.d(tag, "  $index: id=${tile.id} ${tile.type.componentName.className} multiInfo=${isMultiInfoTile(tile)}")
        }
    }

    fun printTileInstances(tiles: List<TileInstance>?, tag: String = TAG) {
        TLSLog.i(tag, "[tile instances] count: ${tiles?.size ?: 0}")
        tiles?.forEachIndexed { index, tile ->
            TLSLog.d(
                tag,
                "  $index: id=${tile.tileId} ${tile.componentName?.className} page=${tile.pageId} " +
                    "(${tile.positionRow},${tile.positionColumn}) layout=${tile.layout}"
            )
        }
    }

    fun printTileTypes(types: List<TileType>?, tag: String = TAG) {
        TLSLog.i(tag, "[tile types] count: ${types?.size ?: 0}")
        types?.forEachIndexed { index, type ->
            TLSLog.d(tag, "  $index: ${type.name} ${type.componentName.className} multiInstance=${type.supportsMultiInstance}")
        }
    }

    fun printMultiInfoTilesIdModel(models: List<MultiInfoTilesIdModel>?, tag: String = TAG) {
        TLSLog.i(tag, "[tile ids] count: ${models?.size ?: 0}")
        models?.forEachIndexed { index, model -> TLSLog.d(tag, "  $index: $model") }
    }
}
