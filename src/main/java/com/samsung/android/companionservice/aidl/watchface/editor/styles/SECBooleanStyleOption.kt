/*
 * Holds one boolean style choice, an id plus its true or false value, for Gson and Java
 * serialization.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.styles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SECBooleanStyleOption(
    @SerializedName("id") var id: String,
    @SerializedName("value") var value: Boolean
) : Serializable
