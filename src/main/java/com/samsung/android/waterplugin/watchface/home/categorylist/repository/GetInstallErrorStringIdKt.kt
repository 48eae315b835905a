/*
 * Maps an install error text to a string resource id for display.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.repository

import com.samsung.android.heartplugin.R

fun String.getStringId(): Int {
    val errorStringIdMap = mapOf(
        "INITIALIZE_FAILED" to R.string.network_or_server_error,
        "ALREADY_INSTALLED" to R.string.already_installed_error,
        "NEED_TO_ACCOUNT_LOGIN_WEAR_DEVICE" to R.string.need_to_account_login_wear_device_error,
        "INSUFFICIENT_SPACE_TO_DOWNLOAD" to R.string.insufficient_space_to_download_error,
        "DOWNLOAD_FAILED" to R.string.download_failed_error,
        "DETAIL_SERVER_FAILED" to R.string.detail_server_failed_error,
        "INSTALL_FAILED" to R.string.install_failed_error
    )
    // mapOf keeps insertion order, so the first listed key found as a substring wins; for example,
    // "X DOWNLOAD_FAILED" gives download_failed_error, while no match or an empty string falls
    // back to network_or_server_error.
    return errorStringIdMap.entries.find { this.contains(it.key) }?.value
        ?: R.string.network_or_server_error
}
