/*
 * Serializable entry holding a URI, timestamp, optional source and string key/value map.
 */
package com.samsung.android.companionservice.settings.dataitemlogger.data

import kotlinx.serialization.Serializable

@Serializable
data class DataItemLogInfo(val uri: String, val time: MillisTime, val from: String?, val valueMap: Map<String, String>)
