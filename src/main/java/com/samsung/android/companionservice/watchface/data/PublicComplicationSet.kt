package com.samsung.android.companionservice.watchface.data

import com.google.gson.annotations.SerializedName

/**
 * Data Model class for public complication Data
 */
class PublicComplicationSet(
    @SerializedName("slotId")
    val slotId: Int,
    @SerializedName("component")
    val componentName: String
)
