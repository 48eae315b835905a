package com.samsung.android.companionapps.bixby.data.settings

import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * A language the watch's assistant supports.
 */
@Serializable
@Entity(primaryKeys = ["languageCode"], tableName = "BixbyLanguage")
data class BixbyLanguage(
    val languageCode: String = "",
    val languageType: String = "",
    val displayName: String = ""
)
