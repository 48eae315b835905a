/*
 * Holds the fields an incoming JSON message may carry, mapped from snake_case keys by
 * @SerializedName; a key missing from the JSON leaves its field null.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.musictransfer.smartswitch.BnRData

@Keep
data class ReceiveMessageData(
    @SerializedName("list")
    val trackList: List<Track>? = null,
    @SerializedName("freeSpace")
    val freeSpace: String? = null,
    @SerializedName("location_enabled")
    val locationEnabled: Int? = null,
    @SerializedName("result_wifi_initialize")
    val wifiInitialized: Int? = null,
    @SerializedName("mac_address")
    val macAddress: String? = null,
    @SerializedName("version")
    val version: Long? = null,
    @SerializedName("backup_data")
    val backupData: BnRData? = null
)
