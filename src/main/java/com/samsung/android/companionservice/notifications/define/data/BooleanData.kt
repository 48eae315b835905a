/*
 * Wraps one mutable Boolean that Gson serializes under the JSON key "value".
 */
package com.samsung.android.companionservice.notifications.define.data

import com.google.gson.annotations.SerializedName

data class BooleanData(
    @SerializedName("value")
    var value: Boolean,
)
