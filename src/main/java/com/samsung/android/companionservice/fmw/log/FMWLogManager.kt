/*
 * Writes error and info lines to the Android log under one shared tag, with the caller's tag in
 * brackets in front of each message. The e2 and i2 variants first run the message through a regex
 * that hides the leading octets of address-like text.
 */
package com.samsung.android.companionservice.fmw.log

import android.util.Log

import java.util.regex.Pattern

object FMWLogManager {
    private const val TAG = "[GW_FMW_CS]"
    private val btAddressPattern: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    // Masks the leading octets of Bluetooth addresses in log messages.
    private fun getMessageWithSemiAddress(msg: String): String {
        if (msg.length > 0) {
            // Four hex pairs, each followed by ':', '_' or '-', become "##:##:##:##:", so
            // "AA-BB-CC-DD-EE-FF" becomes "##:##:##:##:EE-FF".
            return btAddressPattern.matcher(msg).replaceAll("##:##:##:##:")
        }
        return msg
    }

    fun e(tag: String, message: String) {
        Log.e(TAG, "[" + tag + "] " + message)
    }

    fun e2(tag: String, message: String) {
        Log.e(TAG, "[" + tag + "] " + getMessageWithSemiAddress(message))
    }

    fun i(tag: String, message: String) {
        Log.i(TAG, "[" + tag + "] " + message)
    }

    fun i2(tag: String, message: String) {
        Log.i(TAG, "[" + tag + "] " + getMessageWithSemiAddress(message))
    }
}
