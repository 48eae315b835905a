/*
 * Gson maps one sampler entry from the JSON keys Preview, Index and version; only version can be
 * reassigned.
 */
package com.samsung.android.waterplugin.watchface.sampler.data

import com.google.gson.annotations.SerializedName

data class SamplerInfo(
    @SerializedName("Preview")
    val preview: String,
    @SerializedName("Index")
    val index: Int,
    @SerializedName("version")
    var version: String
)
