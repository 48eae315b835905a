package com.samsung.android.companionservice.common

import android.app.Activity
import android.util.Log
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.SgcGetOperatorInfoResponse
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.watchapps.common.WALog

/**
 * Small shared helpers that build a log line from its parts and hand it to the logger named at
 * the call (android.util.Log when none is named); the text parts are joined in the order the
 * line reads, the tag argument aside. Also the checks on entitlement optional params and a
 * snackbar shortcut.
 */
object LogHelper {
    private const val TAG = "LogHelper"

    @JvmStatic
    fun logException(e: Throwable?, builder: StringBuilder) {
        Log.e(TAG, builder.append(e?.message).toString())
    }

    @JvmStatic
    fun logError(e: Throwable?, builder: StringBuilder) {
        Log.e(TAG, builder.append(e?.message).toString())
    }

    @JvmStatic
    fun appendMessageAndLog(e: Throwable?, builder: StringBuilder) {
        Log.e(TAG, builder.append(e?.message).toString())
    }

    @JvmStatic
    fun buildMessage(tag: String?, tagName: String?, message: String?, value: Any?): String = "" + message + value

    @JvmStatic
    fun hasParamName(param: SgcGetOperatorInfoResponse.EntitlementOptionalParam, name: String): Boolean =
        name.equals(param.name, ignoreCase = true)

    @JvmStatic
    fun hasParamValue(param: SgcGetOperatorInfoResponse.EntitlementOptionalParam, value: String): Boolean =
        value.equals(param.value, ignoreCase = true)

    @JvmStatic
    fun matchesName(param: SgcGetOperatorInfoResponse.EntitlementOptionalParam, name: String): Boolean =
        name.equals(param.name, ignoreCase = true)

    @JvmStatic
    fun matchesValue(param: SgcGetOperatorInfoResponse.EntitlementOptionalParam, value: String): Boolean =
        value.equals(param.value, ignoreCase = true)

    @JvmStatic
    fun showSnackbar(activity: Activity?, viewId: Int, anchor: View?, message: String, duration: Int) {
        val view = activity?.findViewById<View>(viewId) ?: return
        Snackbar.make(view, message, duration).setAnchorView(anchor).show()
    }

    @JvmStatic
    fun d(p0: Any?, p1: Any?, p2: String?) {
        Log.d(p2, "" + p1 + p0)
    }

    @JvmStatic
    fun debugBoolean(p0: Any?, p1: String?, p2: Any?) {
        Log.d(p1, "" + p0 + p2)
    }

    @JvmStatic
    fun debugString(p0: Any?, p1: Any?, p2: String?) {
        Log.d(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun debugStrings(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: String?) {
        Log.d(p4, "" + p0 + p1 + p2 + p3)
    }

    @JvmStatic
    fun i(p0: Any?, p1: Any?, p2: Any?, p3: SOSLogManager, p4: String?) {
        SOSLogManager.i(p4 ?: "", "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun infoWithInt(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p1 + p0)
    }

    @JvmStatic
    fun j(p0: Any?, p1: Any?, p2: Any?, p3: WALog, p4: String?) {
        WALog.i(p4, "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun log(p0: Any?, p1: Any?, p2: Any?, p3: SOSLogManager, p4: String?) {
        SOSLogManager.i(p4 ?: "", "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logLabeledValue(p0: Any?, p1: Any?, p2: TipsLog, p3: String, p4: String?) {
        p2.I(p3, p4, "" + p0 + p1)
    }

    @JvmStatic
    fun log(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logBoolValue(p0: Any?, p1: String?, p2: Any?) {
        Log.i(p1, "" + p0 + p2)
    }

    @JvmStatic
    fun logBoolean(p0: Any?, p1: Any?, p2: HMLog, p3: String?) {
        HMLog.i(p3, "" + p0 + p1)
    }

    @JvmStatic
    fun logBoolean(p0: Any?, p1: String?, p2: Any?) {
        Log.i(p1, "" + p0 + p2)
    }

    @JvmStatic
    fun logBooleanValue(p0: Any?, p1: Any?, p2: HMLog, p3: String?) {
        HMLog.i(p3, "" + p0 + p1)
    }

    @JvmStatic
    fun logBooleanValue(p0: Any?, p1: String?, p2: Any?) {
        Log.i(p1, "" + p0 + p2)
    }

    @JvmStatic
    fun logConcat(p0: Any?, p1: Any?, p2: Any?, p3: SOSLogManager, p4: String?) {
        SOSLogManager.i(p4 ?: "", "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logConcat(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logConcat(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: String?) {
        Log.i(p4, "" + p0 + p1 + p2 + p3)
    }

    @JvmStatic
    fun logConcat(p0: Any?, p1: Any?, p2: TLSLog, p3: String?) {
        TLSLog.i(p3 ?: "", "" + p0 + p1)
    }

    @JvmStatic
    fun logConcatWithBoolean(p0: Any?, p1: Any?, p2: Any?, p3: String?, p4: Any?) {
        Log.i(p3, "" + p0 + p1 + p2 + p4)
    }

    @JvmStatic
    fun logCount(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p1 + p0)
    }

    @JvmStatic
    fun logDebug(p0: Any?, p1: Any?, p2: String?) {
        Log.d(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logDebugResult(p0: Any?, p1: Any?, p2: Any?, p3: String?, p4: Any?) {
        Log.d(p3, "" + p0 + p1 + p2 + p4)
    }

    @JvmStatic
    fun logException(p0: Any?, p1: Any?, p2: WALog, p3: String?) {
        WALog.e(p3 ?: "", "" + p0 + p1)
    }

    @JvmStatic
    fun logException(p0: Any?, p1: Any?, p2: TLSLog, p3: String?) {
        TLSLog.e(p3 ?: "", "" + p0 + p1)
    }

    @JvmStatic
    fun logException(p0: Any?, p1: Any?, p2: CMLog, p3: String?) {
        CMLog.e(p3, "" + p0 + p1)
    }

    @JvmStatic
    fun logFlag(p0: Any?, p1: String?, p2: Any?) {
        Log.i(p1, "" + p0 + p2)
    }

    @JvmStatic
    fun logFourParts(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: String?) {
        Log.i(p4, "" + p0 + p1 + p2 + p3)
    }

    @JvmStatic
    fun logInt(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p1 + p0)
    }

    @JvmStatic
    fun logIntValue(p0: Any?, p1: Any?, p2: Any?, p3: WALog, p4: String?) {
        WALog.i(p4, "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logIntValue(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p1 + p0)
    }

    @JvmStatic
    fun logIntWithPrefix(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p1 + p0)
    }

    @JvmStatic
    fun logIntWithSuffix(p0: Any?, p1: Any?, p2: Any?, p3: WALog, p4: String?) {
        WALog.i(p4, "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logJoined(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: String?) {
        Log.i(p4, "" + p0 + p1 + p2 + p3)
    }

    @JvmStatic
    fun logJoined(p0: Any?, p1: Any?, p2: Any?, p3: SOSLogManager, p4: String?) {
        SOSLogManager.i(p4 ?: "", "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logJoined(p0: Any?, p1: Any?, p2: Any?, p3: CMLog, p4: String?) {
        CMLog.i(p4, "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logJoinedInt(p0: Any?, p1: Any?, p2: Any?, p3: SOSLogManager, p4: String?) {
        SOSLogManager.i(p4 ?: "", "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logJsonMessage(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logMessage(p0: Any?, p1: Any?, p2: WALog, p3: String?) {
        WALog.i(p3, "" + p0 + p1)
    }

    @JvmStatic
    fun logPair(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logPartsWithFlag(p0: Any?, p1: Any?, p2: Any?, p3: String?, p4: Any?) {
        Log.i(p3, "" + p0 + p1 + p2 + p4)
    }

    @JvmStatic
    fun logPathWithFlag(p0: Any?, p1: Any?, p2: Any?, p3: String?, p4: Any?) {
        Log.i(p3, "" + p0 + p1 + p2 + p4)
    }

    @JvmStatic
    fun logResult(p0: Any?, p1: Any?, p2: Any?, p3: String?, p4: Any?) {
        Log.i(p3, "" + p0 + p1 + p2 + p4)
    }

    @JvmStatic
    fun logSenderCheck(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: String?) {
        Log.i(p4, "" + p0 + p1 + p2 + p3)
    }

    @JvmStatic
    fun logStatus(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logStatusWithFlag(p0: Any?, p1: Any?, p2: Any?, p3: String?, p4: Any?) {
        Log.i(p3, "" + p0 + p1 + p2 + p4)
    }

    @JvmStatic
    fun logString(p0: Any?, p1: Any?, p2: Any?, p3: WALog, p4: String?) {
        WALog.i(p4, "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logString(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logStringValue(p0: Any?, p1: Any?, p2: Any?, p3: WALog, p4: String?) {
        WALog.i(p4, "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logStringValue(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logText(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logTwoPairs(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: String?) {
        Log.i(p4, "" + p0 + p1 + p2 + p3)
    }

    @JvmStatic
    fun logTwoParts(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logValue(p0: Any?, p1: Any?, p2: Any?, p3: WALog, p4: String?) {
        WALog.i(p4, "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logValue(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logValues(p0: Any?, p1: Any?, p2: Any?, p3: String?, p4: Any?) {
        Log.i(p3, "" + p0 + p1 + p2 + p4)
    }

    @JvmStatic
    fun logVerbose(p0: Any?, p1: Any?, p2: Any?, p3: String?, p4: Any?) {
        Log.v(p3, "" + p0 + p1 + p2 + p4)
    }

    @JvmStatic
    fun logWithBoolean(p0: Any?, p1: String?, p2: Any?) {
        Log.i(p1, "" + p0 + p2)
    }

    @JvmStatic
    fun logWithBoolean(p0: Any?, p1: Any?, p2: Any?, p3: String?, p4: Any?) {
        Log.i(p3, "" + p0 + p1 + p2 + p4)
    }

    @JvmStatic
    fun logWithCode(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p1 + p0)
    }

    @JvmStatic
    fun logWithCount(p0: Any?, p1: Any?, p2: WALog, p3: String?) {
        WALog.i(p3, "" + p0 + p1)
    }

    @JvmStatic
    fun logWithCount(p0: Any?, p1: Any?, p2: TLSLog, p3: String?) {
        TLSLog.i(p3 ?: "", "" + p0 + p1)
    }

    @JvmStatic
    fun logWithDetail(p0: Any?, p1: Any?, p2: WALog, p3: String?) {
        WALog.i(p3, "" + p0 + p1)
    }

    @JvmStatic
    fun logWithFlag(p0: Any?, p1: Any?, p2: HMLog, p3: String?) {
        HMLog.i(p3, "" + p0 + p1)
    }

    @JvmStatic
    fun logWithFlag(p0: Any?, p1: String?, p2: Any?) {
        Log.i(p1, "" + p0 + p2)
    }

    @JvmStatic
    fun logWithFlagValue(p0: Any?, p1: Any?, p2: HMLog, p3: String?) {
        HMLog.i(p3, "" + p0 + p1)
    }

    @JvmStatic
    fun logWithFourParts(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: String?) {
        Log.i(p4, "" + p0 + p1 + p2 + p3)
    }

    @JvmStatic
    fun logWithNumberAndSuffix(p0: Any?, p1: Any?, p2: Any?, p3: WALog, p4: String?) {
        WALog.i(p4, "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logWithPrefix(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logWithPrefix(p0: Any?, p1: Any?, p2: TLSLog, p3: String?) {
        TLSLog.i(p3 ?: "", "" + p0 + p1)
    }

    @JvmStatic
    fun logWithResult(p0: Any?, p1: String?, p2: Any?) {
        Log.i(p1, "" + p0 + p2)
    }

    @JvmStatic
    fun logWithSuffix(p0: Any?, p1: Any?, p2: Any?, p3: WALog, p4: String?) {
        WALog.i(p4, "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logWithTag(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logWithThreePartsAndFlag(p0: Any?, p1: Any?, p2: Any?, p3: String?, p4: Any?) {
        Log.i(p3, "" + p0 + p1 + p2 + p4)
    }

    @JvmStatic
    fun logWithTwoParts(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logWithValue(p0: Any?, p1: Any?, p2: WALog, p3: String?) {
        WALog.i(p3, "" + p0 + p1)
    }

    @JvmStatic
    fun logWithValue(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun logWithValueAndSuffix(p0: Any?, p1: Any?, p2: Any?, p3: WALog, p4: String?) {
        WALog.i(p4, "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun logWithValues(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: String?) {
        Log.i(p4, "" + p0 + p1 + p2 + p3)
    }

    @JvmStatic
    fun logWrapped(p0: Any?, p1: Any?, p2: Any?, p3: WALog, p4: String?) {
        WALog.i(p4, "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun o(p0: Any?, p1: Any?, p2: WALog, p3: String?) {
        WALog.i(p3, "" + p0 + p1)
    }

    @JvmStatic
    fun p(p0: Any?, p1: Any?, p2: String?) {
        Log.i(p2, "" + p0 + p1)
    }

    @JvmStatic
    fun r(p0: Any?, p1: Any?, p2: Any?, p3: SOSLogManager, p4: String?) {
        SOSLogManager.i(p4 ?: "", "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun s(p0: Any?, p1: Any?, p2: Any?, p3: WALog, p4: String?) {
        WALog.i(p4, "" + p0 + p1 + p2)
    }

    @JvmStatic
    fun v(p0: Any?, p1: String?, p2: Any?) {
        Log.v(p1, "" + p0 + p2)
    }

    @JvmStatic
    fun w(p0: Any?, p1: String?, p2: Any?) {
        Log.w(p1, "" + p0 + p2)
    }

    @JvmStatic
    fun warn(p0: Any?, p1: Any?, p2: String?) {
        Log.w(p2, "" + p0 + p1)
    }
}
