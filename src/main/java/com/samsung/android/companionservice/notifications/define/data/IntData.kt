/*
 * Wraps one mutable Int that Gson serializes under the JSON key "value".
 */
package com.samsung.android.companionservice.notifications.define.data

import com.google.gson.annotations.SerializedName

data class IntData(
    @SerializedName("value")
    var value: Int,
)
