/*
 * Describes a list style setting with its labels, an icon, the selectable SECListStyleOption
 * entries and the current entry.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.styles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a var, so both the setting and its chosen option can be changed after
 * construction.
 */
class SECListUserStyleSetting(
    @SerializedName("id") var id: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("description") var description: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("options") var options: List<SECListStyleOption>,
    @SerializedName("currentOption") var currentOption: SECListStyleOption
): Serializable
