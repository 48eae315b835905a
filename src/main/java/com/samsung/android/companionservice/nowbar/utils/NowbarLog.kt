/*
 * Routes Nowbar logging through WMLog under one fixed category and the tag "Nowbar4Heart", so
 * callers give only a class name, an optional method name, a message and sometimes an exception.
 * Every overload passes its arguments straight through. The only text it adds is the fixed marker
 * that enter writes at info level.
 */
package com.samsung.android.companionservice.nowbar.utils

import com.samsung.android.companionservice.log.WMLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

object NowbarLog {

    private const val TAG = "Nowbar4Heart"
    private val CATEGORY = LongLifeLogger.Category.Nowbar

    fun d(className: String?, methodName: String?, message: String?) {
        WMLog.d(CATEGORY, TAG, className!!, methodName!!, message!!)
    }
    fun e(className: String?, methodName: String?, message: String?) {
        WMLog.e(CATEGORY, TAG, className!!, methodName!!, message!!)
    }
    fun i(className: String?, methodName: String?, message: String?) {
        WMLog.i(CATEGORY, TAG, className!!, methodName!!, message!!)
    }
    fun v(className: String?, methodName: String?, message: String?) {
        WMLog.v(CATEGORY, TAG, className!!, methodName!!, message!!)
    }
    fun w(className: String?, message: String?) {
        // Both w forms without an exception accept a null message and log an empty string, unlike
        // d, e, i and v.
        WMLog.w(CATEGORY, TAG, className!!, message ?: "")
    }
    fun w(className: String?, methodName: String?, message: String?) {
        WMLog.w(CATEGORY, TAG, className!!, methodName!!, message ?: "")
    }
    fun w(className: String?, message: String?, ex: Exception?){
        // A null exception is replaced with an empty Exception, but the message here must still be
        // non-null.
        WMLog.w(CATEGORY, TAG, className!!, message!!, ex ?: Exception(""))
    }

    fun d(className: String?, message: String?) {
        WMLog.d(CATEGORY, TAG, className!!, message!!)
    }
    fun e(className: String?, message: String?) {
        WMLog.e(CATEGORY, TAG, className!!, message!!)
    }
    fun i(className: String?, message: String?) {
        WMLog.i(CATEGORY, TAG, className!!, message!!)
    }
    fun v(className: String?, message: String?) {
        WMLog.v(CATEGORY, TAG, className!!, message!!)
    }
    fun e(className: String?, message: String?, ex: Exception?) {
        // Here the exception must be non-null too, unlike the warning form above.
        WMLog.e(CATEGORY, TAG, className!!, message!!, ex!!)
    }

    fun enter(className: String?, methodName: String?) {
        WMLog.i(CATEGORY, TAG, className!!, methodName!!, ">>> Enter <<<")
    }
}
