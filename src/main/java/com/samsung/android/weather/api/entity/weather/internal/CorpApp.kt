/*
 * Immutable record of one app: its name, package, certificate data, key and permission levels,
 * with no defaults, so every field must be given.
 */
package com.samsung.android.weather.api.entity.weather.internal

import androidx.annotation.Keep

@Keep
data class CorpApp (
    val name: String,
    val packageName: String,
    val certiType: Int,
    val certificate: String,
    val key: Int,
    val dataPermission: Int,
    val commandPermission: Int
)
