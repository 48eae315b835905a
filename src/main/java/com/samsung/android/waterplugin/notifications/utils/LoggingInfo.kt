/*
 * Pairs a logging id with its readable name, compared by value.
 */
package com.samsung.android.waterplugin.notifications.utils

data class LoggingInfo(val id: String, val name: String)
