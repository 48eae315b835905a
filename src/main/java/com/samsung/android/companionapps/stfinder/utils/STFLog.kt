/*
 * Writes log lines to Android's Log under a shared "[STFinder]_" tag prefix after two masking
 * passes. mask hides table entries and known secret-like JSON values, and applyPatterns then hides
 * the start of Bluetooth-style addresses outside eng builds. logWrite instead passes the message
 * as given to LongLifeLogger under the STF category. A null message is logged as the NO_LOG text.
 */
package com.samsung.android.companionapps.stfinder.utils

import android.text.TextUtils
import android.util.Log

import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.util.regex.Pattern

object STFLog {
    private val CATEGORY: LongLifeLogger.Category = LongLifeLogger.Category.STF
    private const val MAIN_TAG = "[STFinder]_"
    private const val NO_LOG = "No Log Present"
    /**
     * Matches four hex pairs, each followed by ':' or '-', so in AA:BB:CC:DD:EE:FF only
     * AA:BB:CC:DD: is replaced, leaving EE:FF; '-' separators come out as ':'.
     */
    private val BT_ADDRESS_PATTERN: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")

    // Hides the leading bytes of Bluetooth addresses outside of eng builds
    private fun applyPatterns(msg: String?): String? {
        if (!SharedCommonUtils.isEngBuild() && !TextUtils.isEmpty(msg)) {
            return BT_ADDRESS_PATTERN.matcher(msg).replaceAll("##:##:##:##:")
        }
        return msg
    }

    @JvmStatic
    fun e(className: String, msg: String?) {
            var newMsg = msg
            if (newMsg != null) newMsg = newMsg?.let { mask(it) }
            Log.e(MAIN_TAG + className, applyPatterns(newMsg) ?: NO_LOG)
    }

    @JvmStatic
    fun i(className: String, msg: String?) {
            var newMsg = msg
            if (newMsg != null) newMsg = newMsg?.let { mask(it) }
            Log.i(MAIN_TAG + className, applyPatterns(newMsg) ?: NO_LOG)
    }

    @JvmStatic
    fun w(className: String, msg: String?) {
            var newMsg = msg
            if (newMsg != null) newMsg = newMsg?.let { mask(it) }
            Log.w(MAIN_TAG + className, applyPatterns(newMsg) ?: NO_LOG)
    }

    @JvmStatic
    fun logWrite(className: String, msg: String?) {
        if (TextUtils.isEmpty(msg)) {
            // Empty or null messages are not added to the long-life log, and an error goes to
            // Logcat instead.
            e(className, "Does not have String to to write in the file buffer")
        } else {
            // Unlike e, i and w, this path applies neither mask nor applyPatterns.
            LongLifeLogger.addLog(CATEGORY, "$className# $msg")
        }
    }

    // Masks table entries, IMEI, iv, secretKey, fmmToken and interval values in a log message
    @JvmStatic
    fun mask (logMessage: String): String{
        var logMessage2 = logMessage

        // Matches a JSON "table" array of quoted strings such as "table":["a","b"]; group 2 is the
        // list of entries and group 5 the closing bracket.
        var maskScenario = "(\"table\":\\[)((\".*?\")(,\".*?\")*)(])"
        var matcher = Pattern.compile(maskScenario).matcher(logMessage2)
        // Same pattern for JSON embedded as an escaped string, where each quote appears as a
        // backslash followed by a quote.
        val maskScenario1 = "(\\\\\"table\\\\\":\\[)((\\\\\".*?\\\\\")(,\\\\\".*?\\\\\")*)(])"
        val matcher1 = Pattern.compile(maskScenario1).matcher(logMessage2)
        // The escaped pattern is used only when the plain one finds nothing in the message.
        if (!matcher.find()) {
            maskScenario = maskScenario1
            matcher = matcher1
        }
        // reset is needed because the plain matcher has already advanced past its first match
        // during the check above.
        matcher.reset()
        if (matcher.find()) {

            // Each piece keeps its quotes, so maskString counts them among the six kept
            // characters: "AB12CD34EF" (12 characters with quotes) becomes "#####D34EF".
            val bleAddresses = matcher.group(2)!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (tableEntry in bleAddresses.indices) {
                    bleAddresses[tableEntry] = maskString(bleAddresses[tableEntry])
            }
            val bleAddress = bleAddresses.joinToString(",")
            // Groups 1 and 5 restore the opening text and the closing bracket around the masked
            // entries.
            logMessage2 = maskScenario.toRegex().replace(logMessage2, "$1$bleAddress$5")
        }

        // The greedy \d* backtracks to leave four digits for group 3, so IMEI:123456789 becomes
        // IMEI:####6789.
        logMessage2 = "(IMEI:)(\\d*)(\\d{4})".toRegex().replace(logMessage2, "$1####$3")
        // Group 2 covers exactly 18 base64 characters, which become ####, and group 3 keeps the
        // four characters that follow; anything after those stays as it was.
        logMessage2 = "(\"iv\":\")([+/A-Za-z0-9]){18}(.{4})".toRegex().replace(logMessage2, "$1####$3")
        logMessage2 = "(\\\\\"iv\\\\\":\\\\\")([+/A-Za-z0-9]){18}(.{4})".toRegex().replace(logMessage2, "$1####$3")
        logMessage2 = "(\"secretKey\":\")([+/A-Za-z0-9]){18}(.{4})".toRegex().replace(logMessage2, "$1####$3")
        logMessage2 = "(\\\\\"secretKey\\\\\":\\\\\")([+/A-Za-z0-9]){18}(.{4})".toRegex().replace(logMessage2, "$1####$3")
        // Keeps only the last four lowercase alphanumerics before a ':', so a token with no ':'
        // after its characters is not matched.
        logMessage2 = "(\"fmmToken\":\")([0-9a-z]*)([0-9a-z]{4}:)".toRegex().replace(logMessage2, "$1####$3")
        logMessage2 = "(\\\\\"fmmToken\\\\\":\\\\\")([0-9a-z]*)([0-9a-z]{4}:)".toRegex().replace(logMessage2, "$1####$3")
        // Matches any key ending in Interval and keeps its last two digits, so "scanInterval":3600
        // becomes "scanInterval":####00.
        logMessage2 = "(Interval\":)(\\d*)(\\d{2})".toRegex().replace(logMessage2, "$1####$3")
        logMessage2 = "(Interval\\\\\":)(\\d*)(\\d{2})".toRegex().replace(logMessage2, "$1####$3")

        return logMessage2
    }

    // Replaces letters, digits, '+' and '/' with '#' except in the last six characters
    private fun maskString(value: String): String {
        // A value of exactly six characters gets an empty masked part and comes back unchanged,
        // and shorter values skip masking entirely.
        if (value.length > 5) {
            return value.substring(0, value.length - 6).replace("[A-Za-z0-9+/]".toRegex(), "#") + value.substring(value.length - 6)
        }
        return value
    }
}
