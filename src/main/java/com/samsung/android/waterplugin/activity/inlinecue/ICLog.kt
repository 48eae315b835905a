/*
 * Routes all inline-cue logging to WMLog under one fixed tag and the IC long-life logger category,
 * so every entry shares the buffer that printDump prints and subscribeDumpListener watches. Each
 * wrapper forces its nullable arguments with !!, so a null class name, method name, message or
 * exception throws NullPointerException instead of being logged.
 */
package com.samsung.android.waterplugin.activity.inlinecue

import android.util.Log
import com.samsung.android.companionservice.log.WMLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import java.io.PrintWriter

object ICLog {
    private const val TAG = "Inlinecue4Heart"
    /**
     * Shared by every call below; printDump and subscribeDumpListener only see entries logged
     * under this same category.
     */
    private val CATEGORY = LongLifeLogger.Category.IC

    fun d(className: String?, methodName: String?, msg: String?) {
        WMLog.d(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun d2(className: String?, methodName: String, msg: String?) {
        // Logs only when isUserBinary is false, at warning level, with "eng-only : " put in front
        // of the method name.
        if (!isUserBinary()) {
            WMLog.w(CATEGORY, TAG, className!!, "eng-only : $methodName", msg!!)
        }
    }

    fun e(className: String?, methodName: String?, msg: String?) {
        WMLog.e(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun i(className: String?, methodName: String?, msg: String?) {
        WMLog.i(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun v(className: String?, methodName: String?, msg: String?) {
        WMLog.v(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun w(className: String?, msg: String?) {
        WMLog.w(CATEGORY, TAG, className!!, msg!!)
    }

    fun w(className: String?, methodName: String?, msg: String?) {
        WMLog.w(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }


    fun d2(className: String?, msg: String) {
        // Same user-build check as the three-argument d2, but here the prefix goes in front of the
        // message.
        if (!isUserBinary()) {
            WMLog.w(CATEGORY, TAG, className!!, "eng-only : $msg")
        }
    }

    fun d(className: String?, msg: String?) {
        WMLog.d(CATEGORY, TAG, className!!, msg!!)
    }


    fun e(className: String?, msg: String?) {
        WMLog.e(CATEGORY, TAG, className!!, msg!!)
    }

    fun i(className: String?, msg: String?) {
        WMLog.i(CATEGORY, TAG, className!!, msg!!)
    }


    fun v(className: String?, msg: String?) {
        WMLog.v(CATEGORY, TAG, className!!, msg!!)
    }


    /**
     * The exception is forced with !! as well, so a null exception throws rather than logging just
     * the message.
     */
    fun e(className: String?, msg: String?, e: Exception?) {
        WMLog.e(CATEGORY, TAG, className!!, msg!!, e!!)
    }
    fun w(className: String?, msg: String?, e: Exception?) {
        WMLog.w(CATEGORY, TAG, className!!, msg!!, e!!)
    }
    fun isUserBinary(): Boolean {
        return WMLog.isUserBinary()
    }

    fun m(className: String?, msg: String?) {
        WMLog.m(CATEGORY, TAG, className!!, msg!!)
    }

    fun printDump(logBufferPrintWriter: PrintWriter?) {
        // Writes a plain platform log line first, so the dump request shows up even outside the
        // category buffer.
        Log.d(TAG, "printDump")
        LongLifeLogger.printBuff(CATEGORY, logBufferPrintWriter, true)
    }

    fun subscribeDumpListener(longLifeLogListener: LongLifeLogger.LongLifeLogListener?) {
        LongLifeLogger.subscribe(CATEGORY, longLifeLogListener)
    }
}
