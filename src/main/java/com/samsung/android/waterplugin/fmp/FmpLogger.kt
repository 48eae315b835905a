/*
 * Writes plugin log lines under one fixed tag, putting each message's sub-tag in brackets in front
 * of it; errors go to Log.e and info lines go through a helper.
 */
package com.samsung.android.waterplugin.fmp

import android.util.Log

import java.util.regex.Pattern

object FmpLogger {

    private const val TAG: String = "[GW_FMP_WP]"
    const val DEFAULT_LEVEL: Int = 0

    init {
        Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")
    }

    fun logError(subTag: String, message: String) {
        Log.e(TAG, "[$subTag] $message")
    }

    fun logInfo(subTag: String, message: String) {
        androidx.media3.session.legacy.a_2.C(StringBuilder("[").append(subTag).append("] "), message, TAG)
    }

}
