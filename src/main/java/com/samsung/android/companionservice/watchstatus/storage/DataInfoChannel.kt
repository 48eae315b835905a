/*
 * Holds the JSON payload of a file-list channel (content type, success flag and file names),
 * matched by serialized field names.
 */
package com.samsung.android.companionservice.watchstatus.storage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class DataInfoChannel (
    @SerializedName("type")
    val contentType: Int,
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("fileList")
    val fileList: ArrayList<String>
)
