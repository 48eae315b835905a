/*
 * Converts the wear companion library's TileType and Tile objects into TileInstance and
 * MultiInfoTilesIdModel. It also encodes and decodes the vendor metadata and layout byte arrays
 * that tiles carry. Placed Tiles get their page, position and category by parsing their vendor
 * metadata JSON, and missing values fall back to -1, "" or false. Metadata is always written with
 * the short V2 field names and read back by trying V2 first, then the legacy shape.
 */
package com.samsung.android.companionservice.tiles.model

import android.content.Context
import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.tiles.TileType
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.tiles.common.TilesDrawableImageMapper
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.tiles.util.TilesCompanionUtil
import java.util.NoSuchElementException

private const val TAG = "TilesModelMappingExt"

/**
 * A type has no instance id or placement, so tileId and pageId are -1, the page and position
 * fields are null and isDefTitle is false. Only layout and preview path are derived, from
 * vendorMetadata bytes and TilesDrawableImageMapper.
 */
internal fun TileType.toTileInstance(context: Context, deviceId: String): TileInstance {
    return TileInstance(
        tileId = -1,
        name = name,
        app = app,
        componentName = componentName,
        description = description,
        previewPath = getDrawableImagePath(context, deviceId),
        supportMultiInstance = supportsMultiInstance,
        layout = vendorMetadata.toMultiInfoLayoutType(),
        pageId = -1,
        pageTitle = null,
        positionRow = null,
        positionColumn = null,
        isDefTitle = false,
        pageCategory = null
    )
}

/**
 * Empty input gives emptyList(); otherwise each type is converted in order with the same context
 * and deviceId.
 */
internal fun List<TileType>.toTileInstanceTypeList(context: Context, deviceId: String): List<TileInstance> {
    return if (isEmpty()) emptyList() else {
        map { it.toTileInstance(context, deviceId) }
    }
}

/**
 * A new TilesDrawableImageMapper is built on every call, including once per element in the list
 * conversions.
 */
internal fun TileType.getDrawableImagePath(context: Context, deviceId: String): String {
    return TilesDrawableImageMapper(context, deviceId).getDrawableImagePath(this)
}

/**
 * When multi-info is off, the same list instance is returned. Otherwise only the class name is
 * compared, case-insensitively, so the package name plays no part.
 */
internal fun List<TileType>.filterByMigrationPolicy(isSupportMultiInfo: Boolean): List<TileType> {
    if (!isSupportMultiInfo) return this
    // The weather tile service is left out when multi-info tiles are supported
    return filter { !it.componentName.className.equals("com.samsung.android.watch.weather.ui.tile.tiles.WeatherTileService", ignoreCase = true) }
}

internal fun Tile.getDrawableImagePath(context: Context, deviceId: String): String {
    return TilesDrawableImageMapper(context, deviceId).getDrawableImagePath(this)
}

/**
 * Type-level fields come from the tile's type, while placement comes from the tile's own
 * vendorMetadata, parsed once per field. If parsing yields null, pageId becomes -1, isDefTitle
 * false and the other placement fields null.
 */
internal fun Tile.toTileInstance(context: Context, deviceId: String): TileInstance {
    return TileInstance (
        tileId = id,
        name = type.name,
        app = type.app,
        componentName = type.componentName,
        description = type.description,
        previewPath = getDrawableImagePath(context, deviceId),
        supportMultiInstance = type.supportsMultiInstance,
        layout = type.vendorMetadata.toMultiInfoLayoutType(),
        pageId = vendorMetadata.toVendorMetadata()?.pageId ?: -1,
        pageTitle = vendorMetadata.toVendorMetadata()?.pageTitle,
        positionRow = vendorMetadata.toVendorMetadata()?.positionRow,
        positionColumn = vendorMetadata.toVendorMetadata()?.positionColumn,
        isDefTitle = vendorMetadata.toVendorMetadata()?.isDefTitle == true,
        pageCategory = vendorMetadata.toVendorMetadata()?.pageCategory
    )
}

internal fun List<Tile>.toTileInstanceList(context: Context, deviceId: String): List<TileInstance> {
    return if (isEmpty()) emptyList() else {
        map { it.toTileInstance(context, deviceId) }
    }
}

/**
 * Nulls are replaced with defaults: a null pageId or position becomes -1, a null pageTitle becomes
 * "" and a null isDefTitle becomes false. pageCategory passes through as is.
 */
internal val TileInstance.vendorMetaData: VendorMetaData
    get() = VendorMetaData(
        pageId = pageId ?: -1,
        pageTitle = pageTitle ?: "",
        positionRow = positionRow ?: -1,
        positionColumn = positionColumn ?: -1,
        isDefTitle = isDefTitle == true,
        pageCategory = pageCategory
    )

internal fun List<TileInstance>.getVendorMetaDataList(): List<VendorMetaData> {
    return if (isEmpty()) emptyList() else {
        map { it.vendorMetaData }
    }
}

/**
 * componentName is className, then "/", then packageName. For example, className
 * "com.x.FooService" in package "com.x" gives "com.x.FooService/com.x". isTypeVisible is true only
 * when TilesCompanionUtil does not class the tile as multi-info.
 */
internal fun Tile.toMultiInfoTilesIdModel(): MultiInfoTilesIdModel {
    return MultiInfoTilesIdModel(
        tileId = id,
        componentName = "${type.componentName.className}${"/"}${type.componentName.packageName}",
        pageTitle = vendorMetadata.toVendorMetadata()?.pageTitle ?: "",
        pageId = vendorMetadata.toVendorMetadata()?.pageId ?: -1,
        positionRow = vendorMetadata.toVendorMetadata()?.positionRow ?: -1,
        positionColumn = vendorMetadata.toVendorMetadata()?.positionColumn ?: -1,
        isDefTitle = vendorMetadata.toVendorMetadata()?.isDefTitle == true,
        isTypeVisible = !TilesCompanionUtil.isMultiInfoTile(this),
        pageCategory = vendorMetadata.toVendorMetadata()?.pageCategory
    )
}

internal fun List<Tile>.toMultiInfoTilesIdModelList(): List<MultiInfoTilesIdModel> {
    return if (isEmpty()) emptyList() else {
        map { it.toMultiInfoTilesIdModel() }
    }
}

/**
 * A null componentName yields "/", since both halves default to "".
 */
internal fun TileInstance.toMultiInfoTilesIdModel(): MultiInfoTilesIdModel {
    return MultiInfoTilesIdModel(
        tileId = tileId,
        componentName = "${componentName?.className ?: ""}${"/"}${componentName?.packageName ?: ""}",
        pageTitle = pageTitle ?: "",
        pageId = pageId ?: -1,
        positionRow = positionRow ?: -1,
        positionColumn = positionColumn ?: -1,
        isDefTitle = isDefTitle == true,
        isTypeVisible = !TilesCompanionUtil.isMultiInfoTileInstance(this),
        pageCategory = pageCategory
    )
}

internal fun List<TileInstance>.toMultiInfoTilesIdModelInstanceList(): List<MultiInfoTilesIdModel> {
    return if (isEmpty()) emptyList() else {
        map { it.toMultiInfoTilesIdModel() }
    }
}

/**
 * Kotlin's String(ByteArray) decodes as UTF-8, and the match against each entry's value is exact
 * and case-sensitive. A null input gives null silently, and an unmatched value is logged and gives
 * null.
 */
fun ByteArray?.toMultiInfoLayoutType(): String? {
    if (this != null) {
        val layoutValue = String(this)
        try {
            return MultiInfoTileLayoutType.entries.first { it.value == layoutValue }.value
        } catch (e: NoSuchElementException) {
            TLSLog.e(TAG, "Error: ${e.message}")
        }
    }
    return null
}

fun ByteArray?.toVendorMetadata(): VendorMetaData? {
    if (this == null) {
        return null
    }
    try {
        // A new Gson instance is created on each call.
        val gson = Gson()
        val json = String(this)

        // Read the V2 format first; fall back to the legacy format when that yields nothing
        val v2vendorModelData = gson.fromJson(json, VendorMetaDataV2::class.java)
        // The legacy format is read when the V2 read yields null or has no pT, which V2 always
        // writes. Bytes that are not valid JSON are logged and give null, but any other exception
        // reaches the caller.
        if (v2vendorModelData?.pT == null) {
            return gson.fromJson(json, VendorMetaData::class.java)
        }

        // Fields missing from the V2 object are filled with -1, "" or false by v2toVendorMetaData.
        return v2vendorModelData.v2toVendorMetaData()
    }catch (e: JsonSyntaxException) {
        TLSLog.e(TAG,"Error: ${e.message}")
        return null
    }
}

/**
 * Writing always uses the V2 names, encoded as UTF-8, which matches the decoding in
 * toVendorMetadata.
 */
fun VendorMetaData.toByteArray(): ByteArray {
    return Gson().toJson(toVendorMetaDataV2()).toByteArray()
}

/**
 * These bytes round-trip through toMultiInfoLayoutType back to the same value.
 */
fun MultiInfoTileLayoutType.toByteArray(): ByteArray {
    return this.value.toByteArray()
}

/**
 * Each long field maps one-to-one onto its short V2 key, with no defaults applied.
 */
fun VendorMetaData.toVendorMetaDataV2(): VendorMetaDataV2 {
    return VendorMetaDataV2(
        pId = this.pageId,
        pT = this.pageTitle,
        pR = this.positionRow,
        pC = this.positionColumn,
        iDT = this.isDefTitle,
        pCat = this.pageCategory
    )
}

/**
 * The receiver may be null, in which case every field takes its default: pageId and positions -1,
 * pageTitle "", isDefTitle false and pageCategory null.
 */
fun VendorMetaDataV2?.v2toVendorMetaData(): VendorMetaData {
    return VendorMetaData(
        pageId = this?.pId ?: -1,
        pageTitle = this?.pT ?: "",
        positionRow = this?.pR ?: -1,
        positionColumn = this?.pC ?: -1,
        isDefTitle = this?.iDT == true,
        pageCategory = this?.pCat
    )
}
