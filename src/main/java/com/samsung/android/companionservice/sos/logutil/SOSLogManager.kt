package com.samsung.android.companionservice.sos.logutil

import java.util.regex.Pattern

object SOSLogManager {
    private const val TAG: String = "[GW_SOS_CS]"
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    private fun getMessageWithSemiAddress(msg: String): String {
        return if (msg.isNotEmpty()) {
            val matcher = btAddressPattern.matcher(msg)
            matcher.replaceAll("##:##:##:##:")
        } else {
            msg
        }
    }

    /**
     * Log Error with custom TAG
     *
     * @param tag  Custom TAG
     * @param message Message to log for error level
     */
    fun e(tag: String, message: String) {
        android.util.Log.e(
            TAG,
            if (tag.isNotEmpty()) "[$tag] $message" else message
        )
    }

    /**
     * Log Error for secure log with custom TAG
     *
     * @param tag  Custom TAG
     * @param message Message to log for error level
     */
    fun e2(tag: String, message: String) {
        android.util.Log.e(
            TAG,
            if (tag.isNotEmpty()) "[$tag] ${getMessageWithSemiAddress(message)}" else getMessageWithSemiAddress(
                message
            )
        )
    }

    /**
     * Log Debug with custom TAG
     *
     * @param tag  Custom TAG
     * @param message Message to log for debug level
     */
    fun d(tag: String, message: String) {
        android.util.Log.d(
            TAG,
            if (tag.isNotEmpty()) "[$tag] $message" else message
        )
    }

    /**
     * Log Info with custom TAG
     *
     * @param tag  Custom TAG
     * @param message Message to log for info level
     */
    fun i(tag: String, message: String) {
        android.util.Log.i(
            TAG,
            if (tag.isNotEmpty()) "[$tag] $message" else message
        )
    }

    /**
     * Log Info for secure log with custom TAG
     *
     * @param tag  Custom TAG
     * @param message Message to log for info level
     */
    fun i2(tag: String, message: String) {
        android.util.Log.i(
            TAG,
            if (tag.isNotEmpty()) "[$tag] ${getMessageWithSemiAddress(message)}" else getMessageWithSemiAddress(
                message
            )
        )
    }
}
