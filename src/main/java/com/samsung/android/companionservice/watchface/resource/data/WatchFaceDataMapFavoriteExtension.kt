/*
 * Reads favorite-related fields from a Wearable DataMap. A missing favorite id becomes -1, a
 * missing result becomes 0 and a missing text field becomes an empty string, while the resource
 * byte data is returned as the DataMap gives it.
 */
package com.samsung.android.companionservice.watchface.resource.data

import com.google.android.gms.wearable.DataMap

internal object WatchFaceDataMapFavoriteExtension {

    fun getFavoriteId(dataMap: DataMap) = dataMap.getInt("favoriteId", -1)

    fun getPackageName(dataMap: DataMap) = dataMap.getString("packageName") ?: ""

    fun getClassName(dataMap: DataMap) = dataMap.getString("className") ?: ""

    fun getResourceData(dataMap: DataMap) = dataMap.getByteArray("data")

    fun getFileName(dataMap: DataMap) = dataMap.getString("fileName") ?: ""

    fun getResult(dataMap: DataMap) = dataMap.getInt("result", 0)
}
