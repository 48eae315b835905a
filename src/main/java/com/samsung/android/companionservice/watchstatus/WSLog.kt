/*
 * Gives each subclass a logging front end that prefixes tags with its own TAG and sends messages
 * to the Log wrapper at one of five levels. Lowercase overloads take one tag, and uppercase ones
 * join className and methodName as "className.methodName". Overloads starting with l or L also
 * write the same text to LongLifeLogger under a caller-chosen Category, after the regular Log
 * call. Overloads with a mask argument first pass the message through
 * WatchStatusUtility.maskString. Every path then hides address-like octets with btAddressPattern,
 * and a null message produces no output at all.
 */
package com.samsung.android.companionservice.watchstatus

import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger.Category
import java.util.regex.Pattern

abstract class WSLog {
    /**
     * Each regular Log tag is built from this prefix, for example TAG "[WatchStatus]" with tag
     * "Sync" gives "[WatchStatus]:Sync".
     */
    abstract val TAG: String

    open fun d(tag: String, msg: String?) = log(WSLogType.DEBUG, "$TAG:$tag", msg)
    open fun e(tag: String, msg: String?) = log(WSLogType.ERROR, "$TAG:$tag", msg)
    open fun i(tag: String, msg: String?) = log(WSLogType.INFO, "$TAG:$tag", msg)
    /**
     * Log is written first and LongLifeLogger second; a failure in the long-life write is caught
     * inside logToLongLifeLogger, so the Log line is already out and the caller sees no exception.
     */
    open fun ld(tag: String, msg: String?, category: Category) {
        log(WSLogType.DEBUG, "$TAG:$tag", msg)
        logToLongLifeLogger(category, "$TAG:$tag", msg)
    }

    open fun le(tag: String, msg: String?, category: Category) {
        log(WSLogType.ERROR, "$TAG:$tag", msg)
        logToLongLifeLogger(category, "$TAG:$tag", msg)
    }
    open fun li(tag: String, msg: String?, category: Category) {
        log(WSLogType.INFO, "$TAG:$tag", msg)
        logToLongLifeLogger(category, "$TAG:$tag", msg)
    }
    open fun lw(tag: String, msg: String?, category: Category) {
        log(WSLogType.WARNING, "$TAG:$tag", msg)
        logToLongLifeLogger(category, "$TAG:$tag", msg)
    }
    open fun w(tag: String, msg: String?) = log(WSLogType.WARNING, "$TAG:$tag", msg)

    /**
     * The raw message goes through WatchStatusUtility.maskString, and its result is still scanned
     * by log() for address octets before output.
     */
    open fun d(tag: String, msg: String?, mask: String) = log(WSLogType.DEBUG, "$TAG:$tag", WatchStatusUtility.maskString(msg, mask))
    open fun e(tag: String, msg: String?, mask: String) = log(WSLogType.ERROR, "$TAG:$tag", WatchStatusUtility.maskString(msg, mask))
    open fun i(tag: String, msg: String?, mask: String) = log(WSLogType.INFO, "$TAG:$tag", WatchStatusUtility.maskString(msg, mask))
    open fun w(tag: String, msg: String?, mask: String) = log(WSLogType.WARNING, "$TAG:$tag", WatchStatusUtility.maskString(msg, mask))

    /**
     * A null methodName is rendered by the string template as "null", so className "Foo" gives the
     * tag "[WatchStatus]:Foo.null" in a subclass whose TAG is "[WatchStatus]".
     */
    open fun D(className: String, methodName: String?, msg: String?) = log(WSLogType.DEBUG, "$TAG:$className.$methodName", msg)
    open fun E(className: String, methodName: String?, msg: String?) = log(WSLogType.ERROR, "$TAG:$className.$methodName", msg)
    open fun I(className: String, methodName: String?, msg: String?) = log(WSLogType.INFO, "$TAG:$className.$methodName", msg)
    open fun LD(className: String, methodName: String?, msg: String?, category: Category) {
        log(WSLogType.DEBUG, "$TAG:$className.$methodName", msg)
        logToLongLifeLogger(category, "$TAG:$className.$methodName", msg)
    }

    open fun LE(className: String, methodName: String?, msg: String?, category: Category) {
        log(WSLogType.ERROR, "$TAG:$className.$methodName", msg)
        logToLongLifeLogger(category, "$TAG:$className.$methodName", msg)
    }

    open fun LI(className: String, methodName: String?, msg: String?, category: Category) {
        log(WSLogType.INFO, "$TAG:$className.$methodName", msg)
        logToLongLifeLogger(category, "$TAG:$className.$methodName", msg)
    }

    open fun LW(className: String, methodName: String?, msg: String?, category: Category) {
        log(WSLogType.WARNING, "$TAG:$className.$methodName", msg)
        logToLongLifeLogger(category, "$TAG:$className.$methodName", msg)
    }

    open fun W(className: String, methodName: String?, msg: String?) = log(WSLogType.WARNING, "$TAG:$className.$methodName", msg)
    /**
     * This is the one verbose entry point; it has no mask overload and no long-life counterpart.
     */
    open fun V(className: String, methodName: String?, msg: String?) = log(WSLogType.VERBOSE, "$TAG:$className.$methodName", msg)

    open fun D(className: String, methodName: String?, msg: String?, mask: String) =
        log(WSLogType.DEBUG, "$TAG:$className.$methodName", WatchStatusUtility.maskString(msg, mask))

    open fun E(className: String, methodName: String?, msg: String?, mask: String) =
        log(WSLogType.ERROR, "$TAG:$className.$methodName", WatchStatusUtility.maskString(msg, mask))

    open fun I(className: String, methodName: String?, msg: String?, mask: String) =
        log(WSLogType.INFO, "$TAG:$className.$methodName", WatchStatusUtility.maskString(msg, mask))

    open fun W(className: String, methodName: String?, msg: String?, mask: String) =
        log(WSLogType.WARNING, "$TAG:$className.$methodName", WatchStatusUtility.maskString(msg, mask))

    /**
     * maskString runs once, and the same result feeds both sinks, so Log and LongLifeLogger
     * receive identical text.
     */
    open fun ld(tag: String, msg: String?, category: Category, mask: String) {
        val maskedString = WatchStatusUtility.maskString(msg, mask)
        log(WSLogType.DEBUG, "$TAG:$tag", maskedString)
        logToLongLifeLogger(category, "$TAG:$tag", maskedString)
    }

    open fun le(tag: String, msg: String?, category: Category, mask: String) {
        val maskedString = WatchStatusUtility.maskString(msg, mask)
        log(WSLogType.ERROR, "$TAG:$tag", maskedString)
        logToLongLifeLogger(category, "$TAG:$tag", maskedString)
    }

    open fun li(tag: String, msg: String?, category: Category, mask: String) {
        val maskedString = WatchStatusUtility.maskString(msg, mask)
        log(WSLogType.INFO, "$TAG:$tag", maskedString)
        logToLongLifeLogger(category, "$TAG:$tag", maskedString)
    }

    open fun lw(tag: String, msg: String?, category: Category, mask: String) {
        val maskedString = WatchStatusUtility.maskString(msg, mask)
        log(WSLogType.WARNING, "$TAG:$tag", maskedString)
        logToLongLifeLogger(category, "$TAG:$tag", maskedString)
    }

    open fun LD(className: String, methodName: String?, msg: String?, category: Category, mask: String) {
        val maskedString = WatchStatusUtility.maskString(msg, mask)
        log(WSLogType.DEBUG, "$TAG:$className.$methodName", maskedString)
        logToLongLifeLogger(category, "$TAG:$className.$methodName", maskedString)
    }

    open fun LE(className: String, methodName: String?, msg: String?, category: Category, mask: String) {
        val maskedString = WatchStatusUtility.maskString(msg, mask)
        log(WSLogType.ERROR, "$TAG:$className.$methodName", maskedString)
        logToLongLifeLogger(category, "$TAG:$className.$methodName", maskedString)
    }

    open fun LI(className: String, methodName: String?, msg: String?, category: Category, mask: String) {
        val maskedString = WatchStatusUtility.maskString(msg, mask)
        log(WSLogType.INFO, "$TAG:$className.$methodName", maskedString)
        logToLongLifeLogger(category, "$TAG:$className.$methodName", maskedString)
    }

    open fun LW(className: String, methodName: String?, msg: String?, category: Category, mask: String) {
        val maskedString = WatchStatusUtility.maskString(msg, mask)
        log(WSLogType.WARNING, "$TAG:$className.$methodName", maskedString)
        logToLongLifeLogger(category, "$TAG:$className.$methodName", maskedString)
    }

    /**
     * Returns with no output for a null message. An empty message skips the regex. Otherwise each
     * match is rewritten, so "peer AA:BB:CC:DD:EE:FF" becomes "peer ##:##:##:##:##:FF", and
     * "AA-BB-CC-DD-EE-FF" also becomes "##:##:##:##:##:FF" because the replacement always uses
     * colons.
     */
    private fun log(logType: WSLogType, tag: String, message: String?) {
        if (message == null) return

        val maskedString = if(message.isNotEmpty()) btAddressPattern.matcher(message).replaceAll(BT_ADDRESS_PATTERN_REPLACE) else message
        when (logType) {
            WSLogType.INFO -> {
                Log.i(tag, maskedString)
            }
            WSLogType.DEBUG -> {
                Log.d(tag, maskedString)
            }
            WSLogType.WARNING -> {
                Log.w(tag, maskedString)
            }
            WSLogType.ERROR -> {
                Log.e(tag, maskedString)
            }
            WSLogType.VERBOSE -> {
                Log.v(tag, maskedString)
            }
        }
    }

    /**
     * The tag is joined to the message as "tag@message" before masking, so tag
     * "[WatchStatus]:Foo.bar" with message "ok" is stored as "[WatchStatus]:Foo.bar@ok", and
     * octets in either part are hidden.
     */
    private fun logToLongLifeLogger(category: Category, tag: String, message: String?) {
        if (message == null) return
        try {
            val logMsg = "$tag@$message"
            val maskedString = if(logMsg.isNotEmpty()) btAddressPattern.matcher(logMsg).replaceAll(BT_ADDRESS_PATTERN_REPLACE) else logMsg
            LongLifeLogger.addLog(category, maskedString)
        } catch (e: Exception) {
            Log.i(TAG, "logToLongLifeLogger() error " + e.message)
            e.printStackTrace()
        }
    }

    // Matches the first five octets of a Bluetooth address so they can be hidden in logs
    val btAddressPattern: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){5}")
    /**
     * Contains no "$" or backslash, so replaceAll inserts it literally. A longer hex run keeps its
     * tail, for example "00:11:22:33:44:55:66" becomes "##:##:##:##:##:55:66".
     */
    val BT_ADDRESS_PATTERN_REPLACE = "##:##:##:##:##:"
}
