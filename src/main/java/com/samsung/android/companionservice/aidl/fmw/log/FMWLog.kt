/*
 * Writes log lines under one fixed tag, putting the caller's tag in brackets before each message.
 * e and i log the text as given. se and si first mask any address-like hex run in the message
 * before passing the pieces on.
 */
package com.samsung.android.companionservice.aidl.fmw.log

import android.util.Log

import androidx.browser.trusted.c

import java.util.regex.Pattern

object FMWLog {

    private const val TAG = "[GW_FMW_WP]"

    /**
     * Matches four hex pairs, each followed by ':', '_' or '-'. Replacement turns
     * "AA:BB:CC:DD:EE:FF" into "##:##:##:##:EE:FF".
     */
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    private fun getMessageWithSemiAddress(msg: String): String {
        var message = msg
        if (message.isNotEmpty()) {
            message = btAddressPattern.matcher(message)
                .replaceAll("##:##:##:##:")
        }
        return message
    }
    
    fun e(myTag: String, message: String) {
        Log.e(
            TAG,
            "[$myTag] $message"
        )
    }

    fun i(myTag: String, message: String) {
        Log.i(
            TAG,
            "[$myTag] $message"
        )
    }

    // It is protected for Specific feature, watch address. it doesn't logging full message
    fun se(myTag: String, message: String) {
        c.y("[", myTag, "] ", getMessageWithSemiAddress(message), TAG)
    }

    fun si(myTag: String, message: String) {
        androidx.constraintlayout.widget.a_2.z("[", myTag, "] ", getMessageWithSemiAddress(message), TAG)
    }
}
