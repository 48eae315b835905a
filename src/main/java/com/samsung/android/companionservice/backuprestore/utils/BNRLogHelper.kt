/*
 * Masks identifiers before they reach the log. It can mask the first four two-hex-digit groups of
 * an address, mask all but the last four characters of a string, or log only whether a value is
 * empty.
 */
package com.samsung.android.companionservice.backuprestore.utils

import android.text.TextUtils
import android.util.Log

import java.util.regex.Matcher
import java.util.regex.Pattern

class BNRLogHelper {
    fun getMaskedBTAddress(deviceId: String?): String? {
        // Each run of four groups separated by ':', '-' or '_' becomes "##:##:##:##:", so
        // "AA-BB-CC-DD-EE-FF" logs as "##:##:##:##:EE-FF". Null or empty input is returned
        // unchanged.
        val p: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:\\-_]){4}")
        var maskedAddr = deviceId
        if (!TextUtils.isEmpty(deviceId)) {
            val m: Matcher = p.matcher(deviceId)
            maskedAddr = m.replaceAll("##:##:##:##:")
        }
        return maskedAddr
    }

    fun getMaskedString(str: String): String {
        val clearLast = 4
        val strLen = str.length
        if (strLen < 4) return str
        val maskedLength = strLen - clearLast
        val mask = StringBuilder(maskedLength)
        for (i in 0 until maskedLength) {
            mask.append("#")
        }
        // For example, "123456" becomes "##3456".
        return str.replaceRange(startIndex = 0, endIndex = strLen - clearLast, replacement = mask.toString())
    }

    fun printSensitiveLog(tag: String, title: String?, key: String?, value: String?) {
        if (TextUtils.isEmpty(value)) Log.i(tag, "$title - $key is null or empty.") else Log.i(
            tag,
            "$title - $key is not null or empty."
        )
    }
}
