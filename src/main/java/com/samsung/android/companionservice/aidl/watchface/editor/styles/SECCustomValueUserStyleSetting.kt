/*
 * Describes a custom-value style setting with its labels, icon, list of options and the chosen
 * option.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.styles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every entry in options and currentOption are SECCustomValueStyleOption, so they all serialize
 * through the same id and customValue keys.
 */
class SECCustomValueUserStyleSetting(
    @SerializedName("id") var id: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("description") var description: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("options") var options: List<SECCustomValueStyleOption>,
    @SerializedName("currentOption") var currentOption: SECCustomValueStyleOption
) : Serializable
