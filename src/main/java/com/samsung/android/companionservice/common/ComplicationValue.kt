/*
 * Thin wrappers that build one log line from string, number, boolean or exception parts and hand
 * it to a logger. Most take the logger instance or tag as a parameter; the rest call a logger
 * object directly. A few non-logging helpers compare lowercased operator-info parameters, read a
 * resource string, start a StringBuilder or show a Snackbar. Nothing here keeps state, so the
 * helpers can be called in any order.
 */
package com.samsung.android.companionservice.common

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.esim.utils.CsEsimLog
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.SgcGetOperatorInfoResponse
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.quicklaunch.QLLog
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchface.util.WFLog
import java.util.Locale

/**
 * A null suffix is appended as the text "null", following Kotlin string concatenation.
 */
fun logWfDebugText(message: String, suffix: String?, tag: String) {
    WFLog.d(tag, message + suffix)
}

fun logWfDebugFlag(prefix: String, tag: String, flag: Boolean) {
    WFLog.d(tag, prefix + flag)
}

fun logHmDebugFlag(prefix: String, flag: Boolean, log: HMLog, tag: String) {
    log.d(tag, prefix + flag)
}

/**
 * Only the parameter value is lowercased with the default locale, so expected must already be
 * lowercase to match. A null expected always gives false because lowercase never returns null.
 */
fun isParamValueEqual(param: SgcGetOperatorInfoResponse.EntitlementOptionalParam, expected: String?): Boolean {
    return param.value.lowercase(Locale.getDefault()) == expected
}

// expression is not used.
fun getResourceString(resId: Int, expression: String?, context: Context): String {
    return context.resources.getString(resId)
}

// value is only checked for null; expression is not used.
fun buildString(value: String, expression: String?, prefix: String, suffix: String?): String {
    return prefix + suffix
}

// value and other are only checked for null; the names are not used.
fun buildBuilder(value: String, valueName: String?, other: String, otherName: String?, start: String?): StringBuilder {
    return StringBuilder().append(start)
}

fun logEsimDebugInt(number: Int, prefix: String, tag: String) {
    CsEsimLog.d(tag, prefix + number)
}

/**
 * containerId must name a view in the activity's current layout, because the Snackbar is anchored
 * to that view.
 */
fun showSnackbar(activity: Activity, containerId: Int, context: Context, message: String, duration: Int) {
    Snackbar.make(context, activity.findViewById<View>(containerId), message, duration).show()
}

/**
 * The caller's builder is changed in place and keeps the appended message. A null message is
 * appended as "null" before the whole builder is logged.
 */
fun appendExceptionMessage(exception: Exception, builder: StringBuilder) {
    builder.append(exception.message)
    SubsLog.d(builder.toString())
}

fun logTlsInfoInt(prefix: String, value: Int, log: TLSLog, tag: String) {
    log.i(tag, prefix + value)
}

fun logWaInfoInt(prefix: String, value: Int, log: WALog, tag: String) {
    log.i(tag, prefix + value)
}

/**
 * Concatenation runs left to right: prefix "n=", value 3 and suffix "ms" give "n=3ms".
 */
fun logSosInfoIntSuffix(prefix: String, value: Int, suffix: String?, log: SOSLogManager, tag: String) {
    log.i(tag, prefix + value + suffix)
}

fun logWaInfoIntSuffix(prefix: String, value: Int, suffix: String?, log: WALog, tag: String) {
    log.i(tag, prefix + value + suffix)
}

/**
 * The exception is turned into text through its toString, so the line shows its class and message,
 * or "null".
 */
fun logCmWarnException(prefix: String, exception: Exception?, log: CMLog, tag: String) {
    log.w(tag, prefix + exception)
}

fun logQlInfo(prefix: String, tag: String?, log: QLLog, message: String, suffix: String) {
    log.I(message, suffix, prefix + tag)
}

fun logTipsInfo(prefix: String, tag: String?, log: TipsLog, message: String, suffix: String) {
    log.I(message, suffix, prefix + tag)
}

/**
 * message is passed as the first argument of i, and prefix plus tag as the second.
 */
fun logTlsInfo(prefix: String, tag: String?, log: TLSLog, message: String) {
    log.i(message, prefix + tag)
}

fun logWaError(prefix: String, tag: String?, log: WALog, message: String) {
    log.e(message, prefix + tag )
}

fun logEsimDebug(prefix: String, tag: String?, message: String) {
    CsEsimLog.d(message, prefix + tag )
}

fun logCmWarnTwo(prefix: String, extra: String?, tag: String?, log: CMLog, message: String) {
    log.w(message, prefix + extra + tag )
}

fun logSosInfoTwo(prefix: String, extra: String?, tag: String?, log: SOSLogManager, message: String) {
    log.i(message, prefix + extra + tag)
}

fun logWaInfoTwo(prefix: String, extra: String?, tag: String?, log: WALog, message: String) {
    log.i(message, prefix + extra + tag )
}

/**
 * The error line is written first, and then the stack trace is printed to standard error.
 */
fun logErrorWithTrace(prefix: String, extra: String?, tag: String, exception: Exception) {
    Log.e(tag, prefix + extra)
    exception.printStackTrace()
}
fun logWfDebugFour(prefix: String, extra: String?, tag: String?, message: String?, logTag: String) {
    WFLog.d(logTag, prefix + extra + tag + message )
}
fun logWfDebugFive(prefix: String, extra: String?, tag: String?, logTag: String, flag: Boolean) {
    WFLog.d( logTag, prefix + extra + tag + flag )
}

fun logEsimDebugFlag(prefix: String, tag: String, flag: Boolean) {
    CsEsimLog.d(tag, prefix + flag )
}

fun logHmInfoFlag(prefix: String, flag: Boolean, log: HMLog, tag: String) {
    log.i(tag, prefix + flag )
}

/**
 * Same rule as isParamValueEqual, applied to the parameter name: only the name side is lowercased.
 */
fun isNameEqual(param: SgcGetOperatorInfoResponse.EntitlementOptionalParam, expected: String?): Boolean {
    return param.name.lowercase(Locale.getDefault()) == expected
}
fun logWfDebugInt(prefix: String, number: Int, tag: String) {
    WFLog.d(tag, prefix + number)
}
