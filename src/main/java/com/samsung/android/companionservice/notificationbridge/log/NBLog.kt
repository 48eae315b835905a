/*
 * Routes the notification bridge's log calls to WPLog under one fixed tag and the NS_BRIDGE
 * category, so its messages share one long-life log stream. Each nullable argument is
 * force-unwrapped, so passing null throws NullPointerException instead of logging. The d2 and p
 * variants gate their content on isEngBuild, which is true when WPLog.isUserBinary is false.
 * privateInfo instead checks that Build.TYPE is "eng", and the two checks need not agree.
 */
package com.samsung.android.companionservice.notificationbridge.log

import android.os.Build
import android.util.Log

internal object NBLog {
    private const val TAG = "Notification4Heart_NB"
    /**
     * Evaluated once, when the object is first loaded; only privateInfo reads it.
     */
    private val DEBUG = "eng" == Build.TYPE

    fun v(className: String?, msg: String?) {
        WPLog.v(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, msg!!)
    }

    fun v(className: String?, methodName: String?, msg: String?) {
        WPLog.v(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, methodName!!, msg!!)
    }

    fun d(className: String?, msg: String?) {
        WPLog.d(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, msg!!)
    }

    fun d(className: String?, methodName: String?, msg: String?) {
        WPLog.d(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, methodName!!, msg!!)
    }

    /**
     * Writes at error level rather than debug, prefixed with eng-only, and is dropped entirely on
     * user binaries.
     */
    fun d2(className: String?, msg: String) {
        if (isEngBuild()) {
            WPLog.e(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, "eng-only : $msg")
        }
    }

    fun d2(className: String?, methodName: String, msg: String?) {
        if (isEngBuild()) {
            WPLog.e(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, "eng-only : $methodName", msg!!)
        }
    }

    fun i(className: String?, msg: String?) {
        WPLog.i(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, msg!!)
    }

    fun i(className: String?, methodName: String?, msg: String?) {
        WPLog.i(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, methodName!!, msg!!)
    }

    fun w(className: String?, msg: String?) {
        WPLog.w(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, msg!!)
    }

    fun w(className: String?, methodName: String?, msg: String?) {
        WPLog.w(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, methodName!!, msg!!)
    }

    fun w(className: String?, msg: String?, e: Exception?) {
        WPLog.w(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, msg!!, e!!)
    }

    fun e(className: String?, msg: String?) {
        WPLog.e(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, msg!!)
    }

    fun e(className: String?, methodName: String?, msg: String?) {
        WPLog.e(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, methodName!!, msg!!)
    }

    fun e(className: String?, msg: String?, e: Exception?) {
        WPLog.e(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, msg!!, e!!)
    }

    fun enter(className: String?, methodName: String?) {
        WPLog.i(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, methodName!!, ">>> Enter <<<")
    }

    fun m(className: String?, msg: String?) {
        WPLog.m(LongLifeLogger.Category.NS_BRIDGE, TAG, className!!, msg!!)
    }

    /**
     * Delegates to the i overload, so a null tag, or a null message chosen by the flag, throws.
     */
    fun privateInfo(tag: String?, privateMsg: String?, normalMsg: String?) {
        i(tag, if (DEBUG) privateMsg else normalMsg)
    }

    /**
     * On non-eng builds only the title reaches logcat and the long-life log; content is not
     * written in that branch, so it may carry sensitive text.
     */
    fun p(className: String, title: String, content: String) {
        if (!isEngBuild()) {
            Log.d(TAG, "$className.$title is privacy")
            LongLifeLogger.addLog(
                LongLifeLogger.Category.NS_BRIDGE,
                "[$className]$title is privacy"
            )
        } else {
            Log.e(TAG, "$className. eng-only : $title $content")
            LongLifeLogger.addLog(
                LongLifeLogger.Category.NS_BRIDGE,
                "[$className] - $title $content"
            )
        }
    }

    /**
     * Registers the listener for NS_BRIDGE only, and a null listener is passed through unchanged.
     */
    fun subscribeDumpListener(dumpListener: LongLifeLogger.LongLifeLogListener?) {
        LongLifeLogger.subscribe(LongLifeLogger.Category.NS_BRIDGE, dumpListener)
    }

    private fun isEngBuild(): Boolean {
        return !WPLog.isUserBinary
    }
}
