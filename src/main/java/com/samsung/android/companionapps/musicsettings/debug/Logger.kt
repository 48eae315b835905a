/*
 * Provides level-gated logging that sends messages either to android.util.Log or to MessageLog,
 * with every message passed through toPrivacy first. Companion functions take a tag for each call
 * and check the global appLogLevel. Instance methods use the logger's own tag, preLog, logLevel
 * and tagInfo. Messages arrive as lambdas, so they are built only when a call actually logs.
 * Configure tag, minLogLevel and versionEnabled before the first log call, because the lazy fields
 * freeze their values at that point.
 */
package com.samsung.android.companionapps.musicsettings.debug

import android.util.Log
import com.samsung.android.companionapps.message.common.MessageLog
import kotlin.math.min
import android.text.TextUtils
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.charset.StandardCharsets
import java.util.regex.Matcher
import java.util.regex.Pattern

class Logger {
    var tag: String = ""
    var forceLog: Boolean = false
    var minLogLevel: Int = Log.DEBUG
    var versionEnabled: Boolean = true

    // Stored with a trailing space so it can be prefixed directly to messages
    var preLog: String = ""
        set(value) {
            field = "$value "
        }

    /**
     * On first use this takes the lower of appLogLevel and minLogLevel. For example, ASSERT (7)
     * and DEBUG (3) give 3, so debug calls pass. Later changes to either value are ignored.
     */
    @PublishedApi
    internal val logLevel: Int by lazy { computeLogLevel(this) }

    @PublishedApi
    internal val tagInfo: String by lazy { computeTagInfo(this) }

    companion object {
        // The lazy fields' initializers under the names LoggerSupplier calls them by.
        @JvmStatic
        fun computeLogLevel(logger: Logger): Int = min(appLogLevel, logger.minLogLevel)

        /**
         * With tag "Foo" and versionEnabled false, this yields "WSAMU-Foo".
         */
        @JvmStatic
        fun computeTagInfo(logger: Logger): String =
            "WSAMU-${logger.tag}" + if (logger.versionEnabled) "($version)" else ""

        /**
         * Unlike tagInfo, the version is appended whenever it is non-empty, regardless of any
         * versionEnabled flag.
         */
        fun buildTag(tag: String): String {
            return "WSAMU-$tag" + if (version != "") "($version)" else ""
        }

        /**
         * The companion verbose, debug and info calls all write at info priority and differ only
         * in their threshold.
         */
        inline fun verbose(tag: String, force: Boolean = false, log: () -> String) {
            if (DEV || appLogLevel <= Log.VERBOSE || force) {
                Log.i(buildTag(tag), (log()).toPrivacy())
            }
        }

        inline fun debug(tag: String, force: Boolean = false, log: () -> String) {
            if (DEV || appLogLevel <= Log.DEBUG || force) {
                Log.i(buildTag(tag), (log()).toPrivacy())
            }
        }

        inline fun info(tag: String, force: Boolean = false, log: () -> String) {
            if (DEV || appLogLevel <= Log.INFO || force) {
                Log.i(buildTag(tag), (log()).toPrivacy())
            }
        }

        inline fun warn(tag: String, force: Boolean = false, log: () -> String) {
            if (DEV || appLogLevel <= Log.WARN || force) {
                Log.w(buildTag(tag), (log()).toPrivacy())
            }
        }

        /**
         * This is never gated by level. When callStack is true, a fresh Throwable is passed so the
         * current stack is printed alongside the message.
         */
        inline fun error(tag: String, callStack: Boolean = false, log: () -> String) {
            if (callStack) {
                Log.e(buildTag(tag), (log()).toPrivacy(), Throwable())
            } else {
                Log.e(buildTag(tag), (log()).toPrivacy())
            }
        }

        /**
         * This is neither level-gated nor masked, and it returns Log.i's result.
         */
        fun perf(msg: String): Int {
            return Log.i(buildTag("Perf"), msg)
        }
    }

    /**
     * The default force value reads forceLog at each call, so changing forceLog affects later
     * calls.
     */
    inline fun debug(force: Boolean = forceLog, log: () -> String) {
        if (DEV || logLevel <= Log.DEBUG || force) {
            Log.d(tagInfo, preLog + (log()).toPrivacy())
        }
    }

    inline fun info(force: Boolean = forceLog, log: () -> String) {
        if (DEV || logLevel <= Log.INFO || force) {
            MessageLog.logInfoConcat(preLog, (log()).toPrivacy(), tagInfo)
        }
    }

    inline fun error(log: () -> String) {
        MessageLog.logErrorPlain(preLog, (log()).toPrivacy(), tagInfo)
    }

    /**
     * In DEV builds this throws with the unmasked message instead of logging it.
     */
    inline fun errorOrThrow(log: () -> String) {
        if (DEV) {
            throw RuntimeException(log())
        } else {
            MessageLog.logErrorPlain(preLog, (log()).toPrivacy(), tagInfo)
        }
    }

    inline fun warn(force: Boolean = forceLog, log: () -> String) {
        if (DEV || logLevel <= Log.WARN || force) {
            MessageLog.logWarn(preLog, (log()).toPrivacy(), tagInfo)
        }
    }

    inline fun verbose(force: Boolean = forceLog, log: () -> String) {
        if (DEV || logLevel <= Log.VERBOSE || force) {
            Log.v(tagInfo, preLog + (log()).toPrivacy())
        }
    }
}

/**
 * These values match the android.util.Log priority constants, so they compare directly against
 * Log.DEBUG and the other priorities.
 */
const val VERBOSE = 2
const val DEBUG = 3
const val INFO = 4
const val WARN = 5
const val ERROR = 6
const val ASSERT = 7

/**
 * At the ASSERT default, companion info, warn, debug and verbose calls stay silent unless forced.
 */
var appLogLevel = ASSERT

val DEV = false

/**
 * Lowering appLogLevel below ASSERT makes this true, which also turns off toPrivacy masking.
 */
fun isDebuggable() : Boolean = DEV || appLogLevel < ASSERT

var version = ""

private const val PREFIX_TAG = "WSAMU-"

/**
 * The stack trace is printed into an in-memory autoflushing stream and then decoded as UTF-8.
 */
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

    // The pattern matches four hex pairs, each followed by ':' or '-'. For example,
    // "AA-BB-CC-DD-EE-FF" becomes "##:##:##:##:EE-FF".
    val p: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")
    val m: Matcher = p.matcher(this)

    return m.replaceAll("##:##:##:##:")
}
