package com.samsung.android.companionapps.bixby.data.settings

import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * A voice (speaking style) for one language; defaultProfile is "true" for the language's default.
 */
@Serializable
@Entity(primaryKeys = ["serverProfile", "serverLocale"], tableName = "BixbySpeakingStyles")
data class BixbySpeakingStyles(
    val name: String = "",
    val imageUrl: String = "",
    val previewSampleText: String = "",
    val serverProfile: String = "",
    val serverLocale: String = "",
    val defaultProfile: String = "",
    val category: String = "",
    val defaultGenderProfile: String = "",
    val gender: String = ""
)
