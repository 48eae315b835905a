/*
 * Bundles one push message's targeting, display text, button and visibility fields into one value.
 */
package com.samsung.android.wearsmp

data class FcmData(
    val targetPluginName: String,
    val notifyType: String,
    val minPhoneOs: String,
    val targetPluginVersion: String,
    val titleFullString: String,
    val contentFullString: String,
    val stringFormatPropertiesArray: List<String>,
    val buttonData: ButtonData,
    val cardType: String,
    val canShow: Boolean,
)
