/*
 * Holds a server's IP and port, both kept as strings from the JSON.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerInfoData(
    @SerializedName("server_ip")
    val serverIp: String,
    @SerializedName("server_port")
    val serverPort: String
)
