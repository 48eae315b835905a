/*
 * Encodes any serializable receiver as JSON text using the default Json settings.
 */
@file:JvmName("JsonStringKt")

package com.samsung.android.plugin.sharedlib.settings.kotlin.serialization

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

inline fun <reified T> T.toJsonString(): String = Json.encodeToString(this)
