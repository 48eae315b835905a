package com.samsung.android.companionservice.selfdiagnostics.utils

import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionservice.log.WMLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import java.util.regex.Pattern

/**
 * Routes self-diagnostics log calls through WMLog under one main tag and one LongLifeLogger
 * category. Most levels first mask Bluetooth-address-like fragments in the message. d writes only
 * on non-user builds, going straight to android Log and LongLifeLogger without masking.
 * privateContent prints the value itself only on non-user builds and otherwise reports just
 * whether a value is present.
 */
object SDLog {
    private val MAIN_TAG = "[SelfDiagnostics_Watch]"
    private val CATEGORY = LongLifeLogger.Category.SelfDiagnostic

    /**
     * Matches four hex byte pairs, each followed by ':', '_' or '-'; in 'AA:BB:CC:DD:EE:FF' it
     * matches 'AA:BB:CC:DD:', leaving the last two bytes visible.
     */
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    fun d(className: String, methodName: String, msg: String) {
        if (isEngBuild()) {
            // Engineering mode can see log info without security filtering BT address.
            if (TextUtils.isEmpty(methodName)) {
                logDebugLine(className, msg)
            } else {
                logDebugLine(className, "$methodName-$msg")
            }
        }
    }

    fun v(className: String, methodName: String, msg: String) {
        val message = maskingBTAddress(msg)
        WMLog.v(CATEGORY, MAIN_TAG, className, methodName, message)
    }

    fun v(className: String, msg: String) {
        val message = maskingBTAddress(msg)
        WMLog.v(CATEGORY, MAIN_TAG, className, message)
    }

    /**
     * Failures from either logger are caught and printed, so a debug line never throws to the
     * caller.
     */
    private fun logDebugLine(className: String, msg: String) {
        try {
            Log.d(MAIN_TAG, "$className.$msg")
            LongLifeLogger.addLog(CATEGORY, className + WMLog.CLASS_DELIM + msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any build that WMLog does not report as a user binary counts as engineering.
     */
    private fun isEngBuild(): Boolean {
        return !WMLog.isUserBinary()
    }

    private fun maskingBTAddress(msg: String): String {
        // The mask always uses ':' as the separator, so 'AA-BB-CC-DD-EE' becomes '##:##:##:##:EE'.
        return btAddressPattern.matcher(msg).replaceAll("##:##:##:##:")
    }

    fun e(className: String, methodName: String, msg: String) {
        val message = maskingBTAddress(msg)
        if (TextUtils.isEmpty(methodName)) {
            WMLog.e(CATEGORY, MAIN_TAG, className, message)
        } else {
            WMLog.e(CATEGORY, MAIN_TAG, className, methodName, message)
        }
    }

    fun enter(className: String, methodName: String) {
        WMLog.i(CATEGORY, MAIN_TAG, className, methodName, ">>> Enter <<<")
    }

    fun exit(className: String, methodName: String) {
        WMLog.i(CATEGORY, MAIN_TAG, className, methodName, ">>> Exit <<<")
    }

    fun i(className: String, methodName: String, msg: String) {
        val message = maskingBTAddress(msg)
        if (TextUtils.isEmpty(methodName)) {
            WMLog.i(CATEGORY, MAIN_TAG, className, message)
        } else {
            WMLog.i(CATEGORY, MAIN_TAG, className, methodName, message)
        }
    }

    /**
     * On user builds, msg 'token' with value 'x1' logs 'token has data', and with a null or empty
     * value it logs 'token is null'; either way the text still passes through i and its masking.
     */
    fun privateContent(className: String, methodName: String, msg: String, value: String?) {
        if (isEngBuild()) {
            i(className, methodName, msg + value)
        } else {
            i(
                className,
                methodName, if(!value.isNullOrEmpty()) msg.plus(" has data") else  msg.plus(" is null")
            )
        }
    }

    fun w(className: String, methodName: String, msg: String) {
        val message = maskingBTAddress(msg)
        if (TextUtils.isEmpty(methodName)) {
            WMLog.w(CATEGORY, MAIN_TAG, className, message)
        } else {
            WMLog.w(CATEGORY, MAIN_TAG, className, methodName, message)
        }
    }
}
