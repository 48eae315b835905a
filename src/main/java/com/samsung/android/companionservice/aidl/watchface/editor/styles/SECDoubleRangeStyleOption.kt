/*
 * Holds one Double value choice for a range setting, keyed by id, for Gson and Java serialization.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.styles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SECDoubleRangeStyleOption(
    @SerializedName("id") var id: String,
    @SerializedName("value") var value: Double // Specific float-value for the given option
): Serializable
