package com.samsung.android.rubin.sdk.module.generalcollection.model

/** One log sent to the real-time collection: its collection id, data, time and time zone. */
data class SingleCollectionLog(
    val collectionId: String,
    val cd: Map<String, String>,
    val time: Long,
    val timezone: String
)
