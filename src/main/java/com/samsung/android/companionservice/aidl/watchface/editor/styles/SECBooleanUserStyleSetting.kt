/*
 * Describes a boolean style setting with its labels, an icon string, the available choices and the
 * selected choice; Gson reads and writes each one under its annotated key.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.styles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SECBooleanUserStyleSetting(
    @SerializedName("id") var id: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("description") var description: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("options") var options: List<SECBooleanStyleOption>,
    @SerializedName("currentOption") var currentOption: SECBooleanStyleOption
) : Serializable
