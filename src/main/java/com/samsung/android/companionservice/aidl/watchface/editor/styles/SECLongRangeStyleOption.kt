package com.samsung.android.companionservice.aidl.watchface.editor.styles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A missing "value" key leaves 0, since the field compiles to a primitive long.
 */
class SECLongRangeStyleOption(
    @SerializedName("id") var id: String,
    @SerializedName("value") var value: Long // Specific long-value for the given option
): Serializable
