/*
 * Defines a serializable Room entity that stores one device's service endpoint strings, keyed by
 * device address. Every field defaults to an empty string.
 */
package com.samsung.android.companionapps.bixby.data

import androidx.room.Entity
import kotlinx.serialization.Serializable

@Serializable
@Entity(primaryKeys = ["deviceAddress"], tableName = "EndPoint")
data class EndPoint(
    val deviceAddress: String = "",
    val assistantHomeEndPoint: String = "",
    val marketPlaceEndPoint: String = "",
    val provisioningEndPoint: String = "",
    val conversationEndPoint: String = ""
)
