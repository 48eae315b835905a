/*
 * Carries one watch face download's state as Gson maps it from JSON, with each key named the same
 * as its property.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so JSON keys that are absent stay null.
 */
data class DownloadWatchFaceInfo(
    @SerializedName("productId")
    var productId: String? = null,
    @SerializedName("packageName")
    var packageName: String? = null,
    @SerializedName("productName")
    var productName: String? = null,
    @SerializedName("loadType")
    var loadType: String? = null,
    @SerializedName("stateName")
    var stateName: String? = null,
    @SerializedName("downloadedSize")
    var downloadedSize: Int? = null,
    @SerializedName("totalSize")
    var totalSize: Int? = null,
)
