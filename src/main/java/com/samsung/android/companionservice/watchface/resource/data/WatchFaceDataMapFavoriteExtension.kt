package com.samsung.android.companionservice.watchface.resource.data

import com.google.android.gms.wearable.DataMap

internal object WatchFaceDataMapFavoriteExtension {

    /**
     * A missing key gives -1 for favoriteId, 0 for result and "" for the text fields; data has no
     * default.
     */
    fun DataMap.getFavoriteId() = getInt("favoriteId", -1)

    fun DataMap.getPackageName() = getString("packageName") ?: ""

    fun DataMap.getClassName() = getString("className") ?: ""

    fun DataMap.getResourceData() = getByteArray("data")

    fun DataMap.getFileName() = getString("fileName") ?: ""

    fun DataMap.getResult() = getInt("result", 0)
}
