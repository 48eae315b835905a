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

    fun logError(prefix: String, message: String?, tag: String) {
        SALog.e(tag, "$prefix$message")
    }

    /**
     * Throws NullPointerException at the first null, checked in the order prefix, message, tag.
     */
    fun requireNonNulls(prefix: String?, message: String?, tag: String?) {
        prefix!!
        message!!
        tag!!
    }

    fun logDebug(prefix: String, message: String?, tag: String) {
        Log.d(tag, "$prefix$message")
    }

    fun logInfo(prefix: String, message: String?, tag: String) {
        Log.i(tag, "$prefix$message")
    }

    fun createLogger(tag: String) = Logger().also {
        it.tag = tag
    }

    /**
     * Overwrites any existing value for key. The returned value is always result, never the
     * previous mapping.
     */
    fun putMapEntry(value: Int, map: HashMap<Int, Int>, key: Int, result: Int): Int? {
        map.put(key, value)
        return result
    }

    /**
     * The text is concatenated, passed through toPrivacy, and only then indented by spaces.
     */
    fun formatIndentedInt(value: Int, spaces: Int, prefix: String): String {
        return "$prefix$value"
            .toPrivacy()
            .prependIndent(spaces)
    }

    fun formatIndentedMessage(spaces: Int, prefix: String, message: String?): String {
        return "$prefix$message"
            .toPrivacy()
            .prependIndent(spaces)
    }

    fun formatIndentedFlag(spaces: Int, prefix: String, flag: Boolean): String {
        return "$prefix$flag"
            .toPrivacy()
            .prependIndent(spaces)
    }

    fun readParcelString(name: String, parcel: android.os.Parcel): String {
        // A null read from the parcel becomes the literal text "null", not an empty string. Each
        // call advances the parcel position.
        return "${parcel.readString()}"
    }

    fun concatWithBoolean(prefix: String, flag: Boolean): String {
        return "$prefix$flag"
    }

    /**
     * A null flagInt is appended as "null".
     */
    fun buildMessage(
        prefix: String, message: String, name: String, flagInt: Int?, postFix: String
    ): StringBuilder {
        return (StringBuilder(prefix)
            .append(message)
            .append(name)
            .append(flagInt)
            .append(postFix))
    }

    fun appendValues(
        builder: StringBuilder, value1: Boolean?, name: String, value2: Boolean?, postFix: String?
    ) {
        builder.append(value1)
            .append(name)
            .append(value2)
            .append(postFix)
    }

    fun logInfoWithInts(i1: Int, i2: Int, prefix: String, name: String, tag: String) {
        android.util.Log.i(tag, "$prefix$i1$name$i2")
    }

    fun logDebugInt(value: Int, prefix: String, tag: String) {
        Log.d(tag, "$prefix$value")
    }

    fun logInfoWithInt(value: Int, prefix: String, tag: String) {
        Log.i(tag, "$prefix$value")
    }

    fun logInfoFlag(prefix: String, tag: String, flag: Boolean) {
        Log.i(tag, "$prefix$flag")
    }

    fun logInfoConcat(prefix: String, message: String?, tag: String) {
        android.util.Log.i(tag, "$prefix$message")
    }

    fun logWarn(prefix: String, message: String?, tag: String) {
        android.util.Log.w(tag, "$prefix$message")
    }

    /**
     * Writes two ints, position first and then 1 or 0. A reader must consume them in the same
     * order.
     */
    fun writeBoolean(parcel: android.os.Parcel, position: Int, flag: Boolean) {
        parcel.writeInt(position)
        parcel.writeInt(if (flag) 1 else 0)
    }
    /**
     * Same layout as writeBoolean: position first, then the raw value.
     */
    fun writeInteger(parcel: android.os.Parcel, position: Int, prefix: Int) {
        parcel.writeInt(position)
        parcel.writeInt(prefix)
    }

    fun logWatchDump(prefix: String, message: String?, logger: WatchDumpLog, tag: String, final: String) {
        logger.LI(tag, final,"$prefix$message")
    }
    fun logBatteryProvider(prefix: String, message: String?, logger: BPLog, tag: String, final: String) {
        logger.LI(tag, final,"$prefix$message")
    }
    fun logHealthMonitor(prefix: String, message: String?, HMLog: HMLog, tag: String,) {
        HMLog.i(tag, "$prefix$message")
    }

    fun logWatchApps(prefix: String, message: String?, WALog: WALog, tag: String,) {
        WALog.i(tag, "$prefix$message")
    }

    fun logReminderError(prefix: String, tag: String, exception: Exception,) {
        com.samsung.android.companionapps.reminder.utils.Logger.e(tag, "$prefix$exception")
    }
    fun logErrorPlain(prefix: String, message: String, tag: String) {
        android.util.Log.e(tag, "$prefix$message")
    }
    fun logNumberSync(prefix: String, message: String, tag: String, final: String) {
        NSLog.i(tag, final, "$prefix$message")
    }
    fun logNumberSyncFlag(prefix: String, tag: String, final: String, flag: Boolean) {
        NSLog.i(tag, final, "$prefix$flag")
    }
    fun logThrowable(prefixtag: String, tag: String, message: Throwable) {
        Log.e(tag, "$prefixtag$message")
    }

    /*
     * The music code's log calls: prefix, message, tag. debug/d/info/i/log/printLog/logWithPrefix
     * write at info, warn/w/logWarning at warn, error/e/printErrorLog/logErrorConcat at error.
     */
    fun debug(prefix: String, message: String, tag: String) = android.util.Log.i(tag, "$prefix$message")

    fun d(prefix: String, message: String, tag: String) = android.util.Log.i(tag, "$prefix$message")

    fun info(prefix: String, message: String, tag: String) = android.util.Log.i(tag, "$prefix$message")

    fun i(prefix: String, message: String, tag: String) = android.util.Log.i(tag, "$prefix$message")

    fun log(prefix: String, message: String?, tag: String) = android.util.Log.i(tag, "$prefix$message")

    fun printLog(prefix: String, message: String, tag: String) = android.util.Log.i(tag, "$prefix$message")

    fun logWithPrefix(prefix: String, message: String?, tag: String) = android.util.Log.i(tag, "$prefix$message")

    fun warn(prefix: String, message: String, tag: String) = android.util.Log.w(tag, "$prefix$message")

    fun w(prefix: String, message: String, tag: String) = android.util.Log.w(tag, "$prefix$message")

    fun logWarning(prefix: String, message: String, tag: String) = android.util.Log.w(tag, "$prefix$message")

    fun error(prefix: String, message: String, tag: String) = android.util.Log.e(tag, "$prefix$message")

    fun e(prefix: String, message: String, tag: String) = android.util.Log.e(tag, "$prefix$message")

    fun printErrorLog(prefix: String, message: String, tag: String) = android.util.Log.e(tag, "$prefix$message")

    fun logErrorConcat(prefix: String, message: String, tag: String) = android.util.Log.e(tag, "$prefix$message")

    /*
     * Message builders: prefix and value joined, masked by toPrivacy, then indented.
     */
    fun appendInt(value: Int, spaces: Int, prefix: String): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    fun buildLogMessage(value: Int, spaces: Int, prefix: String): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    fun formatIndented(value: Int, spaces: Int, prefix: String): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    fun formatMessage(value: Int, spaces: Int, prefix: String): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    fun concat(spaces: Int, prefix: String, flag: Boolean): String = "$prefix$flag".toPrivacy().prependIndent(spaces)

    fun formatFlag(spaces: Int, prefix: String, flag: Boolean): String = "$prefix$flag".toPrivacy().prependIndent(spaces)

    fun formatIndentedBooleanMessage(spaces: Int, prefix: String, flag: Boolean): String =
        "$prefix$flag".toPrivacy().prependIndent(spaces)

    fun formatLog(spaces: Int, prefix: String, value: Any?): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    fun indentMessage(spaces: Int, prefix: String, value: Any?): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    fun indentedMessage(spaces: Int, prefix: String, value: Any?): String = "$prefix$value".toPrivacy().prependIndent(spaces)

    fun privacyLine(spaces: Int, prefix: String, value: Any?): String = "$prefix$value".toPrivacy().prependIndent(spaces)
}
