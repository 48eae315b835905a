/*
 * Writes info and error logs under one shared tag, prefixing the caller's tag; the i2 and e2
 * variants first mask address-like hex pairs.
 */
package com.samsung.android.companionservice.fmp.managers.log

import android.util.Log
import java.util.regex.Pattern

object FMPLogManager {
    private const val TAG = "[GW_FMP_CS]"
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:\\-_]){4}")

    private fun getMessageWithSemiAddress(msg: String): String {
        var message = msg
        if (message.isNotEmpty()) {
            // Each group of four hex pairs, each followed by a colon, dash or underscore, is
            // replaced, so 12-34-56-78-9A-BC becomes ##:##:##:##:9A-BC.
            message = btAddressPattern.matcher(message).replaceAll("##:##:##:##:")
        }
        return message
    }

    fun i(tag: String, message: String){
        Log.i(TAG, "[$tag] $message")
    }

    fun i2(tag: String, message: String){
        Log.i(TAG, "[$tag] ${getMessageWithSemiAddress(message)}")
    }

    fun e(tag: String, message: String){
        Log.e(TAG, "[$tag] $message")
    }

    fun e2(tag: String, message: String){
        Log.e(TAG, "[$tag] ${getMessageWithSemiAddress(message)}")
    }
}
