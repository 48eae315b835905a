/*
 * Pairs an option id with a free-form customValue string, read and written by Gson under the
 * annotated keys.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.styles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SECCustomValueStyleOption(
    @SerializedName("id") var id: String,
    @SerializedName("customValue") var customValue: String,
): Serializable
