package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo

/**
 * A container to hold Quick Command data.
 */
data class QuickCommandV2(
    val quickCommand: String,
    val commands: String,
    val bixbyLocale: String,
    val timestamp: Long,
    val timeOffset: Int,
    val uniqueId: String,
    val deviceType: String,
    val shouldRunQuickly: Boolean,
)
