/*
 * Pairs an analytics id with its readable name for the SA log senders.
 */
package com.samsung.android.waterplugin.dashboard.util

data class LoggingInfo(
    val id: String,
    val name: String
)
