/*
 * Writes log lines under one fixed tag as "class.method-msg" or "class.msg", and runs message text
 * through maskingBTAddress so address-like byte runs are hidden unless the build type is eng. The
 * d2 overloads log only on eng builds. writeUILog sends a line to the companion service when the
 * host manager has one, and logs locally otherwise.
 */
package com.samsung.android.waterplugin.notifications.log

import android.os.Build
import android.util.Log
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.uhm.framework.HostManagerConnector
import com.samsung.android.waterplugin.CompanionServiceClient
import java.util.regex.Pattern

object NULog {
    private val TAG = "Notification4Heart_UI"
    /**
     * True only on eng builds; it turns masking off and turns the d2 overloads on.
     */
    private val DEBUG = "eng" == Build.TYPE
    /**
     * Matches four two-hex-digit groups, each followed by ':', '_' or '-', for example the
     * "aa:bb:cc:dd:" prefix of "aa:bb:cc:dd:ee:ff".
     */
    private val btAddressPattern =
        Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    fun d(className: String?, methodName: String?, msg: String?) {
        // A null msg is not masked and shows as the literal text null, for example "Foo.bar-null".
        Log.i(TAG,"$className.$methodName-${if (msg != null) maskingBTAddress(msg) else null}")
    }

    fun d2(className: String?, msg: String) {
        // The message is written without masking, which only happens on eng builds, where
        // maskingBTAddress would leave it unchanged anyway.
        if (DEBUG) Log.w(TAG, "$className.eng-only : $msg")
    }

    fun e(className: String?, methodName: String?, msg: String?) {
        Log.e(TAG,"$className.$methodName-${if (msg != null) maskingBTAddress(msg) else null}")
    }

    fun i(className: String?, methodName: String?, msg: String?) {
        Log.i(TAG,"$className.$methodName-${if (msg != null) maskingBTAddress(msg) else null}")
    }

    fun v(className: String?, methodName: String?, msg: String?) {
        Log.v(TAG,"$className.$methodName-${if (msg != null) maskingBTAddress(msg) else null}")
    }

    fun w(className: String?, msg: String?) {
        Log.w(TAG,"$className.${if (msg != null) maskingBTAddress(msg) else null}")
    }

    fun d2(className: String?, methodName: String, msg: String?) {
        if (DEBUG) Log.w(TAG, "$className.eng-only : $methodName-$msg")
    }

    fun w(className: String?, methodName: String?, msg: String?) {
        Log.w(TAG,"$className.$methodName-${if (msg != null) maskingBTAddress(msg) else null}")
    }



    fun d(className: String?, msg: String?) {
        Log.i(TAG,"$className.${if (msg != null) maskingBTAddress(msg) else null}")
    }

    fun e(className: String?, msg: String?) {
        Log.e(TAG,"$className.${if (msg != null) maskingBTAddress(msg) else null}")
    }

    fun i(className: String?, msg: String?) {
        Log.i(TAG,"$className.${if (msg != null) maskingBTAddress(msg) else null}")
    }

    fun v(className: String?, msg: String?) {
        Log.v(TAG,"$className.${if (msg != null) maskingBTAddress(msg) else null}")
    }

    fun e(className: String?, msg: String?, exception: Exception?) {
        Log.e(TAG,"$className.${if (msg != null) maskingBTAddress(msg) else null}",exception)
    }

    fun w(className: String?, msg: String?, exception: Exception?) {
        Log.w(TAG,"$className.${if (msg != null) maskingBTAddress(msg) else null}", exception)
    }

    /**
     * Show BT address in engineer mode, otherwise hide BT address.
     * i.e. "aa:bb:cc:dd:" --> "##:##:##:##:"
     */
    private fun maskingBTAddress(msg: String): String {

        var targetMsg = msg

        if (!DEBUG) {
            val matcher = btAddressPattern.matcher(msg)
            // Every match becomes "##:##:##:##:" whatever its separators, so "aa_bb_cc_dd_ee_ff"
            // turns into "##:##:##:##:ee_ff".
            targetMsg = matcher.replaceAll("##:##:##:##:")
        }

        return targetMsg
    }

    fun debug(className: String?, methodName: String?, msg: String?) {
        Log.i(TAG, "$className.$methodName-${if (msg != null) maskingBTAddress(msg) else null}")
    }

    /** Info line of the notification screens that has no method name. */
    fun nuInfo(className: String?, msg: String?) {
        i(className, msg)
    }

    fun enter(className: String?, methodName: String?) {
        Log.i(TAG, "$className.$methodName->>> Enter <<<")
    }

    fun privateInfo(tag: String?, privateMsg: String?, normalMsg: String?) {
        // Either message still goes through i, so the private text is shown only on eng builds,
        // where masking is also off.
        if (!DEBUG) i(tag, normalMsg)
        else i(tag, privateMsg)
    }

    /**
     * Write UI log through the companion service, or locally when the service is not connected.
     */
    fun writeUILog(className: String, methodName: String, msg: String) {

        val manager: HostManagerConnector = CompanionServiceClient.hostManagerConnector

        try {
            // Reading companionService sits inside the try, so an exception from it or from
            // notificationLog is printed rather than thrown to the caller.
            val service: ICompanionServiceInterface? = manager.companionService

            if (service != null) {
                service.notificationLog(className, methodName, msg)
            } else {
                // With no connected service, the line goes to logcat through i, with masking
                // applied.
                i(className, methodName, msg)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
