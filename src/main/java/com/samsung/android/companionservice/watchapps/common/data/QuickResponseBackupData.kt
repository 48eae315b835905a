package com.samsung.android.companionservice.watchapps.common.data

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem
import com.samsung.android.companionservice.aidl.watchapps.QuickResponseSettings

/**
 * The quick-response backup, written and read with Gson as watch_quick_response.json: the message
 * templates, the emoji responses and the settings. A part that was not backed up is null, and the
 * restore then leaves that part as it is.
 */
data class QuickResponseBackupData(
    @SerializedName("quickResponseList")
    var quickResponseList: List<QuickMessageItem>?,
    @SerializedName("emojiResponseList")
    var emojiResponseList: List<String>?,
    @SerializedName("settings")
    var settings: QuickResponseSettings?,
)
