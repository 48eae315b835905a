/*
 * Describes a complications style setting: its labels and icon, the list of choices and the chosen
 * one.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.styles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nothing here checks that currentOption is one of the entries in options; both are stored exactly
 * as given.
 */
class SECComplicationsUserStyleSetting(
    @SerializedName("id") var id: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("description") var description: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("options") var options: List<SECComplicationsStyleOption>,
    @SerializedName("currentOption") var currentOption: SECComplicationsStyleOption
): Serializable
