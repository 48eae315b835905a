/*
 * Holds one list style choice with its display text, an icon string and a screen-reader label,
 * read and written by Gson under the annotated JSON keys.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.styles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SECListStyleOption(
    @SerializedName("id") var id: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("screenReaderName") var screenReaderName: String
): Serializable
