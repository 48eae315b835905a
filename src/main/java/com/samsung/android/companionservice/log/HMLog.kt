/*
 * Logs under TAG and the HM category. The message methods turn null class, method or message
 * strings into empty strings with orEmpty before passing them to WMLog. d2 writes output only on
 * non-user builds. subscribeDumpListener and printDump pass the same HM category to LongLifeLogger
 * that DLog uses.
 */
package com.samsung.android.companionservice.log

import android.os.Build
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import java.io.PrintWriter

/**
 * Logger wrapping [WMLog] with a fixed tag and category.
 */
object HMLog {
    private const val TAG = "CompanionService4Heart"
    private val CATEGORY = LongLifeLogger.Category.HM

    fun v(className: String?, methodName: String?, msg: String?) {
        WMLog.v(CATEGORY, TAG, className.orEmpty(), methodName.orEmpty(), msg.orEmpty())
    }

    fun v(className: String?, msg: String?) {
        WMLog.v(CATEGORY, TAG, className.orEmpty(), msg.orEmpty())
    }

    fun i(className: String?, methodName: String?, msg: String?) {
        WMLog.i(CATEGORY, TAG, className.orEmpty(), methodName.orEmpty(), msg.orEmpty())
    }

    fun i(className: String?, msg: String?) {
        WMLog.i(CATEGORY, TAG, className.orEmpty(), msg.orEmpty())
    }

    fun d(className: String?, methodName: String?, msg: String?) {
        WMLog.d(CATEGORY, TAG, className.orEmpty(), methodName.orEmpty(), msg.orEmpty())
    }

    fun d(className: String?, msg: String?) {
        WMLog.d(CATEGORY, TAG, className.orEmpty(), msg.orEmpty())
    }

    /**
     * This trace runs only on eng and userdebug builds. It is skipped when Build.TYPE is "user";
     * otherwise it logs at warn level with "eng-only : " prefixed to the method name, so
     * methodName "sync" becomes "eng-only : sync".
     */
    fun d2(className: String?, methodName: String, msg: String?) {
        if (!isUserBinary()) {
            WMLog.w(CATEGORY, TAG, className.orEmpty(), "eng-only : $methodName", msg.orEmpty())
        }
    }

    /**
     * Uses the same build check, but here the prefix goes on the message itself; msg is non-null,
     * so no orEmpty is needed.
     */
    fun d2(className: String?, msg: String) {
        if (!isUserBinary()) {
            WMLog.w(CATEGORY, TAG, className.orEmpty(), "eng-only : $msg")
        }
    }

    fun m(className: String?, msg: String?) {
        WMLog.m(CATEGORY, TAG, className.orEmpty(),msg.orEmpty())
    }

    fun e(className: String?, methodName: String?, msg: String?) {
        WMLog.e(CATEGORY, TAG, className.orEmpty(), methodName.orEmpty(), msg.orEmpty())
    }

    fun e(className: String?, msg: String?) {
        WMLog.e(CATEGORY, TAG, className.orEmpty(), msg.orEmpty())
    }

    fun w(className: String?, msg: String?) {
        WMLog.w(CATEGORY, TAG, className.orEmpty(), msg.orEmpty())
    }

    fun w(className: String?, methodName: String?, msg: String?) {
        WMLog.w(CATEGORY, TAG, className.orEmpty(), methodName.orEmpty(), msg.orEmpty())
    }

    fun subscribeDumpListener(dumpListener : LongLifeLogger.LongLifeLogListener?) {
        LongLifeLogger.subscribe(CATEGORY, dumpListener)
    }

    /**
     * Print the Long Life Logger buffer to a given `PrintWriter`.
     */
    fun printDump(writer: PrintWriter?) {
        android.util.Log.d(TAG,"printDump")
        LongLifeLogger.printBuff(CATEGORY, writer,true)
    }

    /**
     * Only the exact type "user" counts; "userdebug" and "eng" builds return false, which turns on
     * d2 output.
     */
    fun isUserBinary(): Boolean = Build.TYPE == "user"
}
