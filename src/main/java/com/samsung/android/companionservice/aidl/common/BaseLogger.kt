/*
 * Sends error and info messages to the Android log under the subclass's shared tag, each prefixed
 * by this instance's tag in brackets; the e2 and i2 variants mask address-like text first.
 */
package com.samsung.android.companionservice.aidl.common

import android.util.Log
import java.util.regex.Pattern

abstract class BaseLogger(val myTag: String) {
    abstract val globalTag: String

    /**
     * Separators may be mixed, but the output always uses colons, so AA-BB-CC-DD-EE-FF becomes
     * ##:##:##:##:EE-FF.
     */
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    // Masks the first four octets of Bluetooth addresses in the message
    private fun getMessageWithSemiAddress(msg: String) =
        if (msg.isNotEmpty()) {
            btAddressPattern.matcher(msg).replaceAll("##:##:##:##:")
        } else msg

    fun e(message: String) {
        Log.e(globalTag, "[$myTag] $message")
    }

    fun e2(message: String) {
        Log.e(globalTag, "[$myTag] ${getMessageWithSemiAddress(message)}")
    }

    fun i(message: String) {
        Log.i(globalTag, "[$myTag] $message")
    }

    fun i2(message: String) {
        Log.i(globalTag, "[$myTag] ${getMessageWithSemiAddress(message)}")
    }
}
