/*
 * Describes a Double range style setting: its labels and icon, the lower and upper bounds, the
 * default, the listed options and the current option.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.styles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fields are only stored: no step clamps defaultValue or any option value to lie between
 * minimumValue and maximumValue, so a value of 1.5 with bounds 0.0 and 1.0 is kept as given.
 */
class SECDoubleRangeUserStyleSetting(
    @SerializedName("id") var id: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("description") var description: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("minimumValue") var minimumValue: Double,
    @SerializedName("maximumValue") var maximumValue: Double,
    @SerializedName("defaultValue") var defaultValue: Double,
    @SerializedName("options") var options: List<SECDoubleRangeStyleOption>,
    @SerializedName("currentOption") var currentOption: SECDoubleRangeStyleOption
): Serializable
