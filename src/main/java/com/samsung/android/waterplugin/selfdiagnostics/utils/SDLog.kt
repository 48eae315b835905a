/*
 * Forwards self-diagnostic log calls, for method entry and exit and four message levels, to the
 * companion service reached through CompanionServiceClient's shared instance. Each call reads the
 * service afresh and does nothing when it is null. Any exception from the remote call is printed
 * and swallowed, so logging can never break the caller's flow.
 */
package com.samsung.android.waterplugin.selfdiagnostics.utils

import com.samsung.android.waterplugin.CompanionServiceClient

object SDLog {
    fun enter(className: String, methodName: String) {
        val client = CompanionServiceClient.instance
        try {
            client.companionService?.selfDiagnosticEnterLog(className, methodName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun exit(className: String, methodName: String) {
        val client = CompanionServiceClient.instance
        try {
            client.companionService?.selfDiagnosticExitLog(className, methodName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * methodName defaults to empty, so a caller who omits it must pass msg by name, as in d(TAG,
     * msg = "..."); the same holds for i, w and e.
     */
    fun d(className: String, methodName: String = "", msg: String) {
        val client = CompanionServiceClient.instance
        try {
            client.companionService?.selfDiagnosticDebugLog(className, methodName, msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun i(className: String, methodName: String = "", msg: String) {
        val client = CompanionServiceClient.instance
        try {
            client.companionService?.selfDiagnosticInfoLog(className, methodName, msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun w(className: String, methodName: String = "", msg: String) {
        val client = CompanionServiceClient.instance
        try {
            client.companionService?.selfDiagnosticWarningLog(className, methodName, msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun e(className: String, methodName: String = "", msg: String) {
        val client = CompanionServiceClient.instance
        try {
            client.companionService?.selfDiagnosticErrorLog(className, methodName, msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
