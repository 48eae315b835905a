/*
 * Carries one long-range style setting: id, display text, icon, minimum, maximum, default, options
 * and current option. Gson keys equal the property names, and nothing here checks the default or
 * the current option against the bounds.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.styles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SECLongRangeUserStyleSetting(
    @SerializedName("id")
    var id: String,
    @SerializedName("displayName")
    var displayName: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("minimumValue")
    var minimumValue: Long,
    @SerializedName("maximumValue")
    var maximumValue: Long,
    @SerializedName("defaultValue")
    var defaultValue: Long,
    @SerializedName("options")
    var options: List<SECLongRangeStyleOption>,
    @SerializedName("currentOption")
    var currentOption: SECLongRangeStyleOption
) : Serializable
