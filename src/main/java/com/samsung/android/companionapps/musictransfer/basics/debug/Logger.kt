package com.samsung.android.companionapps.musictransfer.basics.debug

import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

/** Private tag used to build full tag for android log */
private const val PREFIX_TAG = "SAMT-"

/** Log level verbose */
const val VERBOSE = Log.VERBOSE

/** Log level debug */
const val DEBUG = Log.DEBUG

/** Log level info */
const val INFO = Log.INFO

/** Log level warn */
const val WARN = Log.WARN

/** Log level error */
const val ERROR = Log.ERROR

/** Log level assert */
const val ASSERT = Log.ASSERT

/** Development build */
val DEV = false

/** Current application log level */
var appLogLevel = Log.VERBOSE

/** Application version cache */
var version = ""

/**
 * To is Debuggable
 *
 * @return true if current build is development build or log level is below assert
 */
fun isDebuggable() = DEV || appLogLevel < Log.ASSERT


/**
 * Create call stack string from throwable
 *
 * @return String of call stack
 */
fun Throwable.toCallStackString(): String {
    ByteArrayOutputStream().also { outStream ->
        PrintStream(outStream, true, "UTF-8").also { printStream ->
            printStackTrace(printStream)
            // The string is copied out before the streams are closed and returned.
            String(outStream.toByteArray(), StandardCharsets.UTF_8).also {
                printStream.close()
                outStream.close()
                return it
            }
        }
    }
}


/**
 * To privacy
 *
 * @return string that replaced BD address if in
 */
fun String.toPrivacy(): String {
    // Masking applies only when not debuggable, meaning DEV is off and appLogLevel is ASSERT or
    // above. Empty strings are returned unchanged.
    if (!isDebuggable() && !TextUtils.isEmpty(this)) {
        // Each of four hex pairs must be followed by ':' or '-', so only the first four octets are
        // masked: "AA:BB:CC:DD:EE:FF" becomes "##:##:##:##:EE:FF", and dash separators in the
        // masked part turn into colons.
        Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}").matcher(this).also {
            return it.replaceAll("##:##:##:##:")
        }
    }
    return this
}

/**
 * Set tag, versionEnabled and minLogLevel before the first log call, since logLevel and tagInfo
 * are fixed on first use.
 */
class Logger() {

    /** A logger with the given application tag. */
    constructor(tag: String) : this() {
        this.tag = tag
    }

    /** Application tag */
    var tag = ""

    /** Add version to log tag */
    var versionEnabled = true

    /** Prefix string */
    var preLog: String = ""
        set(value) {
            // A trailing space separates the prefix from the message, so assigning "" stores " ".
            field = "$value "
        }

    /** Effective log level of this logger */
    @Suppress("MemberVisibilityCanBePrivate")
    val logLevel: Int by lazy { computeLogLevel(this) }

    /** Full log tag with prefix and optional version */
    @Suppress("MemberVisibilityCanBePrivate")
    val tagInfo: String by lazy { computeTagInfo(this) }

    /** Upper bound of this logger's log level */
    var minLogLevel = Log.ASSERT

    /**
     * Default for the force argument, read on every call; true logs regardless of level.
     */
    var forceLog = false

    @Suppress("unused")
    fun verbose(force: Boolean = forceLog, indent: Int = 0, log: () -> String) {
        // The lambda runs only when the message will be logged. Verbose, debug and info all log at
        // info priority and differ only in threshold.
        if (DEV || logLevel <= Log.VERBOSE || force) {
            MessageLog.logInfoConcat(preLog, prependIndent(log().toPrivacy(), indent), tagInfo)
        }
    }

    fun debug(force: Boolean = forceLog, indent: Int = 0, log: () -> String) {
        if (DEV || logLevel <= Log.DEBUG || force) {
            MessageLog.logInfoConcat(preLog, prependIndent(log().toPrivacy(), indent), tagInfo)
        }
    }

    fun info(force: Boolean = forceLog, indent: Int = 0, log: () -> String) {
        if (DEV || logLevel <= Log.INFO || force) {
            MessageLog.logInfoConcat(preLog, prependIndent(log().toPrivacy(), indent), tagInfo)
        }
    }

    fun warn(force: Boolean = forceLog, indent: Int = 0, log: () -> String) {
        if (DEV || logLevel <= Log.WARN || force) {
            MessageLog.logWarn(preLog, prependIndent(log().toPrivacy(), indent), tagInfo)
        }
    }

    /**
     * Logs regardless of level or force.
     */
    fun error(indent: Int = 0, log: () -> String) {
        MessageLog.logErrorPlain(preLog, prependIndent(log().toPrivacy(), indent), tagInfo)
    }

    /*
     * Short forms the music code calls: d/logd at debug level, i/iif/iConcat at info, w at warn,
     * e/loge at error; each takes the message text or a lambda that builds it.
     */
    fun d(msg: String) = debug { msg }

    fun d(log: () -> String) = debug(log = log)

    fun logd(log: () -> String) = debug(log = log)

    fun i(msg: String) = info { msg }

    fun i(log: () -> String) = info(log = log)

    fun iif(log: () -> String) = info(log = log)

    fun iConcat(msg: String) = info { msg }

    fun info(msg: String) = info { msg }

    fun w(log: () -> String) = warn(log = log)

    fun e(msg: String) = error { msg }

    fun error(msg: String) = error { msg }

    fun e(log: () -> String) = error(log = log)

    fun loge(log: () -> String) = error(log = log)

    fun errorOrThrow(indent: Int = 0, log: () -> String) {
        if (DEV) {
            // In DEV the message is thrown raw, without indent or masking.
            throw RuntimeException(log())
        } else {
            MessageLog.logErrorPlain(preLog, prependIndent(log().toPrivacy(), indent), tagInfo)
        }
    }

    companion object {
        // The lazy fields' initializers under the names LoggerInvoker calls them by.
        /** Lazy, so minLogLevel and appLogLevel are read once on the first log call; later changes
         * are ignored. The lower, more verbose level of the two wins. */
        @JvmStatic
        fun computeLogLevel(logger: Logger): Int = minOf(appLogLevel, logger.minLogLevel)

        @JvmStatic
        fun computeTagInfo(logger: Logger): String =
            "$PREFIX_TAG${logger.tag}${if (logger.versionEnabled) "(${com.samsung.android.companionapps.musictransfer.basics.debug.version})" else ""}"

        /** A logger with the given application tag, as the device code creates it. */
        fun create(tag: String): Logger = Logger(tag)


        /**
         * Verbose log
         *
         * @param tag Application tag
         * @param force Force log output regardless logger is enabled
         * @param indent Indent configuration for multi-line string
         * @param log Lazy log generation
         */
        fun verbose(tag: String, force: Boolean = false, indent: Int = 0, log: () -> String) {
            // Uses appLogLevel directly rather than a logger's minLogLevel, and rebuilds the tag
            // per call, so version changes apply at once.
            if (DEV || appLogLevel <= Log.VERBOSE || force) {
                Log.i(buildTag(tag), prependIndent(log().toPrivacy(), indent))
            }
        }

        /**
         * Debug log
         *
         * @param tag Application tag
         * @param force Force log output regardless logger is enabled
         * @param indent Indent configuration for multi-line string
         * @param log Lazy log generation
         */
        fun debug(tag: String, force: Boolean = false, indent: Int = 0, log: () -> String) {
            if (DEV || appLogLevel <= Log.DEBUG || force) {
                Log.i(buildTag(tag), prependIndent(log().toPrivacy(), indent))
            }
        }

        /**
         * Info log
         *
         * @param tag Application tag
         * @param force Force log output regardless logger is enabled
         * @param indent Indent configuration for multi-line string
         * @param log Lazy log generation
         */
        fun info(tag: String, force: Boolean = false, indent: Int = 0, log: () -> String) {
            if (DEV || appLogLevel <= Log.INFO || force) {
                Log.i(buildTag(tag), prependIndent(log().toPrivacy(), indent))
            }
        }

        /**
         * Warn log
         *
         * @param tag Application tag
         * @param force Force log output regardless logger is enabled
         * @param indent Indent configuration for multi-line string
         * @param log Lazy log generation
         */
        fun warn(tag: String, force: Boolean = false, indent: Int = 0, log: () -> String) {
            if (DEV || appLogLevel <= Log.WARN || force) {
                Log.w(buildTag(tag), prependIndent(log().toPrivacy(), indent))
            }
        }

        /**
         * Error log
         *
         * @param tag Application tag
         * @param indent Indent configuration for multi-line string
         * @param callStack Trigger exception to print handy call stack info
         * @param log Lazy log generation
         */
        fun error(tag: String, indent: Int = 0, callStack: Boolean = false, log: () -> String) {
            // The Throwable is never thrown; it only attaches the caller's stack to the entry.
            if (callStack) Log.e(buildTag(tag), prependIndent(log().toPrivacy(), indent), Throwable())
            else Log.e(buildTag(tag), prependIndent(log().toPrivacy(), indent))
        }

        /**
         * Log performance test result
         *
         * @param msg Performance message
         */
        fun perf(msg: String) = Log.i(buildTag("Perf"), msg)

        /**
         * Build full tag by adding prefix string
         *
         * @param tag Application tag
         * @return Full tag built for android system
         */
        fun buildTag(tag: String) = "$PREFIX_TAG$tag${if (version != "") "($version)" else ""}"
    }
}
