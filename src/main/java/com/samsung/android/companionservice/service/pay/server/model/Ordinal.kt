/*
 * Gson-mapped port and URL pair, both held as strings.
 */
package com.samsung.android.companionservice.service.pay.server.model

import com.google.gson.annotations.SerializedName

class Ordinal(
    @SerializedName("port") var port: String,
    @SerializedName("url") var url: String
)
