/*
 * Builds the reply Intent for a Request by echoing its URI, id and package, then adding the result
 * value, the error message and, when present, the device's details.
 */
package com.samsung.android.companionservice.settings.intentprovider.data

import android.content.Intent

class Response constructor(
    val request: Request,
    val responsePackageName: String,
    val deviceInfo: DeviceInfo? = null,
    val value: Any? = null,
    val errorMsg: String? = null
) {

    val requestId: Int
        get() = request.id

    val requestPackageName: String? get() = request.packageName
    val uri: String get() = request.uri

    /**
     * Only String, Int and Boolean values are written; any other type, including null, adds no
     * result_value extra.
     */
    private fun putExtra(intent: Intent, value: Any?) {
        when (value) {
            is String -> intent.putExtra("result_value", value)
            is Int -> intent.putExtra("result_value", value)
            is Boolean -> intent.putExtra("result_value", value)
        }
    }

    fun toIntent(): Intent {
        val intent = Intent("com.samsung.wearable.watchplugin.ACTION_GET_ACTIVATED_WATCH_SETTING_RESULT")
            .setPackage(requestPackageName)
            .putExtra("request_data_uri", uri)
            .putExtra("request_id", requestId)
            .putExtra("result_package_name", responsePackageName)
            .putExtra("result_error_message", errorMsg)
        // Device extras are applied last, on the same Intent object that is returned.
        putExtra(intent, value)
        deviceInfo?.applyTo(intent)
        return intent
    }
}
