/*
 * Holds one complications style choice with its display text, an icon string and a screen-reader
 * label, read and written by Gson under the annotated keys.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.styles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SECComplicationsStyleOption(
    @SerializedName("id") var id: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("screenReaderName") var screenReaderName: String,
) : Serializable
