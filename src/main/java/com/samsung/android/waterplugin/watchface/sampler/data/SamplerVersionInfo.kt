/*
 * Gson-mapped record of a sampler set, keyed by PackageName, ClassName and Language, carrying its
 * SamplerInfo entries.
 */
package com.samsung.android.waterplugin.watchface.sampler.data

import com.google.gson.annotations.SerializedName

/**
 * Callers that build it in Kotlin without the last three fields get an empty list, resourceVersion
 * 0 and defaultItemIndex -1.
 */
data class SamplerVersionInfo(
    @SerializedName("PackageName")
    var packageName: String,
    @SerializedName("ClassName")
    var className: String,
    @SerializedName("Language")
    var currentLanguage: String,
    @SerializedName("SamplerInfoList")
    val samplerInfoList: ArrayList<SamplerInfo> = arrayListOf(),
    @SerializedName("ResourceVersion")
    var resourceVersion: Int = 0,
    @SerializedName("DefaultItemIndex")
    var defaultItemIndex: Int = -1
)
