/*
 * Sends the notification module's log calls to WMLog under one tag and the NS_AM long-life
 * category. There are variants for each level, an enter marker, eng-only messages and
 * privacy-masked values. Most methods assert their nullable arguments with !!, so a null class,
 * method or message throws NullPointerException instead of logging.
 */
package com.samsung.android.companionservice.notifications.utils.log

import android.os.Build
import android.util.Log
import com.samsung.android.companionservice.log.WMLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

object NSLog {
    private val TAG = "Notification4Heart_AM"
    private val CATEGORY = LongLifeLogger.Category.NS_AM
    /**
     * True only when the build type is exactly "eng". It gates privateInfo, while d2 and p use
     * isEngBuild, which asks WMLog instead.
     */
    private val DEBUG = "eng" == Build.TYPE

    fun enter(className: String?, methodName: String?) {
        WMLog.i(CATEGORY, TAG, className!!, methodName!!, ">>> Enter <<<")
    }

    fun w(className: String?, methodName: String?, msg: String?) {
        // The warning variants alone turn a null message into an empty string rather than
        // throwing.
        WMLog.w(CATEGORY, TAG, className!!, methodName!!, msg ?: "")
    }

    fun w(className: String?, msg: String?) {
        WMLog.w(CATEGORY, TAG, className!!, msg ?: "")
    }

    fun w(className: String?, msg: String?, ex: Exception?) {
        // A null exception becomes an empty Exception, but a null msg still throws.
        WMLog.w(CATEGORY, TAG, className!!, msg!!, ex ?: Exception(""))
    }

    fun i(className: String?, methodName: String?, msg: String?) {
        WMLog.i(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun i(className: String?, msg: String?) {
        WMLog.i(CATEGORY, TAG, className!!, msg!!)
    }

    fun e(className: String?, methodName: String?, msg: String?) {
        WMLog.e(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun e(className: String?, msg: String?) {
        WMLog.e(CATEGORY, TAG, className!!, msg!!)
    }

    fun d(className: String?, methodName: String?, msg: String?) {
        WMLog.d(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun d(className: String?, msg: String?) {
        WMLog.d(CATEGORY, TAG, className!!, msg!!)
    }

    fun v(className: String?, methodName: String?, msg: String?) {
        WMLog.v(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun v(className: String?, msg: String?) {
        WMLog.v(CATEGORY, TAG, className!!, msg!!)
    }

    fun e(className: String?, msg: String?, ex: Exception?) {
        WMLog.e(CATEGORY, TAG, className!!, msg!!, ex!!)
    }

    private fun isEngBuild(): Boolean {
        return !WMLog.isUserBinary()
    }

    /**
     * Logged at warning level with the method name prefixed by "eng-only : ". A user binary writes
     * nothing.
     */
    fun d2(className: String?, methodName: String, msg: String?) {
        if (isEngBuild()) {
            WMLog.w(
                CATEGORY, TAG, className!!, "eng-only : $methodName", msg!!
            )
        }
    }

    fun d2(className: String?, msg: String) {
        if (isEngBuild()) {
            WMLog.w(CATEGORY, TAG, className!!, "eng-only : $msg")
        }
    }


    fun debug(className: String?, methodName: String?, msg: String?) {
        WMLog.i(CATEGORY, TAG, className!!, methodName!!, msg!!)
    }

    fun m(className: String?, msg: String?) {
        WMLog.m(CATEGORY, TAG, className!!, msg!!)
    }

    /**
     * On a user binary the content is dropped, so p("A", "token", "x") logs only "A.token is
     * privacy". Otherwise the content is written too, to logcat at error level.
     */
    fun p(className: String, title: String, content: String) {
        if (!isEngBuild()) {
            Log.d(TAG, "$className.$title is privacy")
            LongLifeLogger.addLog(CATEGORY, "[$className]$title is privacy")
        } else {
            Log.e(TAG, className + ". eng-only : " + title + " " + content)
            LongLifeLogger.addLog(CATEGORY, "[$className] - $title $content")
        }
    }

    fun privateInfo(tag: String?, privateLog: String?, log: String?) {
        // privateLog is used on eng builds and log otherwise; whichever is chosen must be
        // non-null, or i throws.
        i(tag, if(DEBUG) privateLog else log)
    }

    fun subscribeDumpListener(listener: LongLifeLogger.LongLifeLogListener?) {
        LongLifeLogger.subscribe(CATEGORY, listener)
    }


    /**
     * Writes only to the long-life log, under NS_UI instead of NS_AM, and bypasses WMLog and
     * logcat.
     */
    fun writeUILog(className: String, methodName: String, msg: String) {
        LongLifeLogger.addLog(
            LongLifeLogger.Category.NS_UI, "$className.$methodName: $msg"
        )
    }
}
