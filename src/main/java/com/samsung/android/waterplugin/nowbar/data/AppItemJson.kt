/*
 * Gson target for one JSON list entry; appName may be absent and is then null.
 */
package com.samsung.android.waterplugin.nowbar.data

data class AppItemJson(
    val packageName: String,
    val iconText: Boolean,
    val appName: String? = null
)
