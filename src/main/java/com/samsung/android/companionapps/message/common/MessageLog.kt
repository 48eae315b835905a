/*
 * Static helpers, exposed to Java through @JvmStatic, join a prefix with a value by string
 * template. The result either goes to one of several loggers or is formatted for dump output.
 * Because the joining is a template, a null message or value becomes the text "null" rather than
 * failing. Helpers that share a body differ only in parameter order, so callers must match the
 * order of the one they call. Two helpers write pairs of ints to a Parcel, and one reads a string
 * from a Parcel.
 */
package com.samsung.android.companionapps.message.common

import android.os.Parcel

import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import com.samsung.android.companionservice.batteryprovider.BPLog
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.numbersync.common.NSLog

import java.util.HashMap

object MessageLog {

    /**
     * Sends to SALog rather than to android.util.Log.
     */
    @JvmStatic
    fun logError(prefix: String, message: String?, tag: String) {
        SALog.e(tag, "$prefix$message")
    }

    /**
     * Each !! throws NullPointerException on the first null it meets, checked in the order prefix,
     * message, tag. With no null, the call has no effect.
     */
    @JvmStatic
    fun requireNonNulls(prefix: String?, message: String?, tag: String?) {
        prefix!!
        message!!
        tag!!
    }

    /**
     * Log here is the imported companionservice Log, not android.util.Log, so these calls follow
     * that class's handling.
     */
    @JvmStatic
    fun logDebug(prefix: String, message: String?, tag: String) {
        Log.d(tag, "$prefix$message")
    }

    @JvmStatic
    fun logInfo(prefix: String, message: String?, tag: String) {
        Log.i(tag, "$prefix$message")
    }

    /**
     * Makes a fresh Logger on each call and sets its tag before returning it.
     */
    @JvmStatic
    fun createLogger(tag: String) = Logger().also {
        it.tag = tag
    }

    /**
     * Stores value under key, replacing any earlier mapping, and returns result unchanged whatever
     * the map held.
     */
    @JvmStatic
    fun putMapEntry(value: Int, map: HashMap<Int, Int>, key: Int, result: Int): Int? {
        map.put(key, value)
        return result
    }

    /**
     * The order is fixed: prefix and value are joined, toPrivacy runs on the whole text, then
     * prependIndent(spaces) applies to its output.
     */
    @JvmStatic
    fun formatIndentedInt(value: Int, spaces: Int, prefix: String): String {
        return "$prefix$value"
            .toPrivacy()
            .prependIndent(spaces)
    }

    @JvmStatic
    fun formatIndentedMessage(spaces: Int, prefix: String, message: String?): String {
        return "$prefix$message"
            .toPrivacy()
            .prependIndent(spaces)
    }

    @JvmStatic
    fun formatIndentedFlag(spaces: Int, prefix: String, flag: Boolean): String {
        return "$prefix$flag"
            .toPrivacy()
            .prependIndent(spaces)
    }

    /**
     * Reads the next string at the parcel's current position and advances it; a null read becomes
     * the text "null".
     */
    @JvmStatic
    fun readParcelString(name: String, parcel: android.os.Parcel): String {
        return "${parcel.readString()}"
    }

    @JvmStatic
    fun concatWithBoolean(prefix: String, flag: Boolean): String {
        return "$prefix$flag"
    }

    /**
     * StringBuilder.append on a null Int? appends "null". The builder is returned so callers can
     * keep appending.
     */
    @JvmStatic
    fun buildMessage(
        prefix: String, message: String, name: String, flagInt: Int?, postFix: String
    ): StringBuilder {
        return (StringBuilder(prefix)
            .append(message)
            .append(name)
            .append(flagInt)
            .append(postFix))
    }

    /**
     * Appends to the caller's builder in place; null Booleans and a null postFix append as "null".
     */
    @JvmStatic
    fun appendValues(
        builder: StringBuilder, value1: Boolean?, name: String, value2: Boolean?, postFix: String?
    ) {
        builder.append(value1)
            .append(name)
            .append(value2)
            .append(postFix)
    }

    /**
     * Goes straight to android.util.Log. For example, prefix "page ", value1 3, name " of " and
     * value2 5 log "page 3 of 5".
     */
    @JvmStatic
    fun logInfoWithInts(value1: Int, value2: Int, prefix: String, name: String, tag: String) {
        android.util.Log.i(tag, "$prefix$value1$name$value2")
    }

    @JvmStatic
    fun logDebugInt(value: Int, prefix: String, tag: String) {
        Log.d(tag, "$prefix$value")
    }

    @JvmStatic
    fun logInfoWithInt(value: Int, prefix: String, tag: String) {
        Log.i(tag, "$prefix$value")
    }

    @JvmStatic
    fun logInfoFlag(prefix: String, tag: String, flag: Boolean) {
        Log.i(tag, "$prefix$flag")
    }

    @JvmStatic
    fun logInfoConcat(prefix: String, message: String?, tag: String) {
        android.util.Log.i(tag, "$prefix$message")
    }

    @JvmStatic
    fun logWarn(prefix: String, message: String?, tag: String) {
        android.util.Log.w(tag, "$prefix$message")
    }

    /**
     * Writes position, then 1 or 0, as two ints; a reader must take them back in that same order.
     */
    @JvmStatic
    fun writeBoolean(parcel: android.os.Parcel, position: Int, flag: Boolean) {
        parcel.writeInt(position)
        parcel.writeInt(if (flag) 1 else 0)
    }
    /**
     * Uses the same layout as writeBoolean: position first, then the int passed as prefix.
     */
    @JvmStatic
    fun writeInteger(parcel: android.os.Parcel, position: Int, prefix: Int) {
        parcel.writeInt(position)
        parcel.writeInt(prefix)
    }

    /**
     * tag and final go to LI ahead of the joined text.
     */
    @JvmStatic
    fun logWatchDump(prefix: String, message: String?, logger: WatchDumpLog, tag: String, final: String) {
        logger.LI(tag, final,"$prefix$message")
    }
    @JvmStatic
    fun logBatteryProvider(prefix: String, message: String?, logger: BPLog, tag: String, final: String) {
        logger.LI(tag, final,"$prefix$message")
    }
    /**
     * The parameter named HMLog shadows the imported class, so i is called on the passed instance.
     */
    @JvmStatic
    fun logHealthMonitor(prefix: String, message: String?, HMLog: HMLog, tag: String,) {
        HMLog.i(tag, "$prefix$message")
    }

    @JvmStatic
    fun logWatchApps(prefix: String, message: String?, WALog: WALog, tag: String,) {
        WALog.i(tag, "$prefix$message")
    }

    /**
     * Uses the reminder utils Logger by its full name, not the imported musictransfer Logger. Only
     * the exception's string form is logged.
     */
    @JvmStatic
    fun logReminderError(prefix: String, tag: String, exception: Exception,) {
        com.samsung.android.companionapps.reminder.utils.Logger.e(tag, "$prefix$exception")
    }
    @JvmStatic
    fun logErrorPlain(prefix: String, message: String, tag: String) {
        android.util.Log.e(tag, "$prefix$message")
    }
    /**
     * NSLog.i is called on the class with tag and final placed before the joined text.
     */
    @JvmStatic
    fun logNumberSync(prefix: String, message: String?, tag: String, final: String) {
        NSLog.i(tag, final, "$prefix$message")
    }
    @JvmStatic
    fun logNumberSyncFlag(prefix: String, tag: String, final: String, flag: Boolean) {
        NSLog.i(tag, final, "$prefix$flag")
    }
    /**
     * Only the throwable's string form goes into the message. No Throwable is passed as a separate
     * argument, so no stack trace is attached.
     */
    @JvmStatic
    fun logThrowable(prefixtag: String, tag: String, message: Throwable) {
        Log.e(tag, "$prefixtag$message")
    }

    @JvmStatic
    fun logException(prefix: String, tag: String, e: Exception) {
        Log.e(tag, "$prefix$e")
    }

    @JvmStatic
    fun logWithValue(prefix: String, value: String?, tag: String) {
        Log.i(tag, "$prefix$value")
    }

    /*
     * The music code's log calls: prefix, message, tag. debug/d/info/i/log/printLog/logWithPrefix
     * write at info, warn/w/logWarning at warn, error/e/printErrorLog/logErrorConcat at error.
     */
    @JvmStatic
    fun debug(prefix: String, message: String, tag: String) = android.util.Log.i(tag, "$prefix$message")

    /**
     * Returns the int result of android.util.Log.i, as do the other expression-bodied log helpers
     * below.
     */
    @JvmStatic
    fun d(prefix: String, message: String, tag: String) = android.util.Log.i(tag, "$prefix$message")

    @JvmStatic
    fun info(prefix: String, message: String, tag: String) = android.util.Log.i(tag, "$prefix$message")

    @JvmStatic
    fun i(prefix: String, message: String, tag: String) = android.util.Log.i(tag, "$prefix$message")

    @JvmStatic
    fun log(prefix: String, message: String?, tag: String) = android.util.Log.i(tag, "$prefix$message")

    @JvmStatic
    fun printLog(prefix: String, message: String, tag: String) = android.util.Log.i(tag, "$prefix$message")

    @JvmStatic
    fun logWithPrefix(prefix: String, message: String?, tag: String) = android.util.Log.i(tag, "$prefix$message")

    @JvmStatic
    fun warn(prefix: String, message: String, tag: String) = android.util.Log.w(tag, "$prefix$message")

    @JvmStatic
    fun w(prefix: String, message: String, tag: String) = android.util.Log.w(tag, "$prefix$message")

    @JvmStatic
    fun logWarning(prefix: String, message: String, tag: String) = android.util.Log.w(tag, "$prefix$message")

    @JvmStatic
    fun error(prefix: String, message: String, tag: String) = android.util.Log.e(tag, "$prefix$message")

    @JvmStatic
    fun e(prefix: String, message: String, tag: String) = android.util.Log.e(tag, "$prefix$message")

    @JvmStatic
    fun printErrorLog(prefix: String, message: String, tag: String) = android.util.Log.e(tag, "$prefix$message")

    @JvmStatic
    fun logErrorConcat(prefix: String, message: String, tag: String) = android.util.Log.e(tag, "$prefix$message")

    /*
     * Message builders: prefix and value joined, masked by toPrivacy, then indented.
     */
    @JvmStatic
    fun appendInt(value: Int, spaces: Int, prefix: String): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    /**
     * Gives the same text as formatIndentedInt and appendInt for the same arguments; here they
     * come in value, spaces, prefix order.
     */
    @JvmStatic
    fun buildLogMessage(value: Int, spaces: Int, prefix: String): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    @JvmStatic
    fun formatIndented(value: Int, spaces: Int, prefix: String): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    @JvmStatic
    fun formatMessage(value: Int, spaces: Int, prefix: String): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    /**
     * Gives the same output as formatIndentedFlag, with arguments in spaces, prefix, flag order.
     */
    @JvmStatic
    fun concat(spaces: Int, prefix: String, flag: Boolean): String = "$prefix$flag".toPrivacy().prependIndent(spaces)

    @JvmStatic
    fun formatFlag(spaces: Int, prefix: String, flag: Boolean): String = "$prefix$flag".toPrivacy().prependIndent(spaces)

    @JvmStatic
    fun formatIndentedBooleanMessage(spaces: Int, prefix: String, flag: Boolean): String =
        "$prefix$flag".toPrivacy().prependIndent(spaces)

    /**
     * Takes any value; its toString, or "null", is joined before toPrivacy runs.
     */
    @JvmStatic
    fun formatLog(spaces: Int, prefix: String, value: Any?): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    @JvmStatic
    fun indentMessage(spaces: Int, prefix: String, value: Any?): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    @JvmStatic
    fun indentedMessage(spaces: Int, prefix: String, value: Any?): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    @JvmStatic
    fun privacyLine(spaces: Int, prefix: String, value: Any?): String = "$prefix$value".toPrivacy().prependIndent(spaces)
}
