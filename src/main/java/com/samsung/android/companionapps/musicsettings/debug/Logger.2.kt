package com.samsung.android.companionapps.musicsettings.debug

import android.text.TextUtils
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.charset.StandardCharsets
import java.util.regex.Matcher
import java.util.regex.Pattern

const val VERBOSE = 2
const val DEBUG = 3
const val INFO = 4
const val WARN = 5
const val ERROR = 6
const val ASSERT = 7

var appLogLevel = ASSERT

val DEV = false

/**
 * False at the default ASSERT level; setting DEV or lowering appLogLevel below ASSERT makes
 * toPrivacy return text unmasked.
 */
fun isDebuggable() : Boolean = DEV || appLogLevel < ASSERT

var version = ""

private const val PREFIX_TAG = "WSAMU-"

fun Throwable.toCallStackString(): String {
    val oStream = ByteArrayOutputStream()
    val pw = PrintStream(oStream, true, "UTF-8")
    printStackTrace(pw)
    val bytes = oStream.toByteArray()
    val callStack = String(bytes, StandardCharsets.UTF_8)
    pw.close()
    oStream.close()
    return callStack
}

// Masks the first four octets of MAC-like addresses unless debugging is enabled
fun String.toPrivacy(): String {
    if (isDebuggable() || TextUtils.isEmpty(this)) {
        return this
    }

    val p: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")
    val m: Matcher = p.matcher(this)

    // Example: "AA-BB-CC-DD-EE-FF" becomes "##:##:##:##:EE-FF", so dashes in the masked part turn
    // into colons.
    return m.replaceAll("##:##:##:##:")
}
