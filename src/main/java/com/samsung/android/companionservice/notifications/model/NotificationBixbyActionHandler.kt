/*
 * Answers a Bixby action request about watch notification errors. executeAction checks the request
 * Bundle, and only when its serialized "params" map has category WATCH_NOTIFICATION_ERROR does it
 * build a result guide through PendingReasonChecker and hand it to the callback. A null Bundle, a
 * wrong category or a null callback gets no response at all.
 */
package com.samsung.android.companionservice.notifications.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.companionservice.notifications.bixby.PendingReasonChecker
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.sdk.bixby2.action.a_2 as ActionHandler
import com.samsung.android.sdk.bixby2.action.b as ResponseCallback

class NotificationBixbyActionHandler : ActionHandler() {

    companion object {
        const val CATEGORY = "WATCH_NOTIFICATION_ERROR"
        const val ACTION_ID = "DiagnoseTroubleShooting"
    }

    private val TAG = NotificationBixbyActionHandler::class.simpleName
    private val pendingReasonChecker = PendingReasonChecker()

    init {
        NSLog.enter(TAG, "NotificationBixbyActionHandler")
    }

    override fun executeAction(context: Context, actionId: String, params: Bundle?, callback: ResponseCallback?) {

        NSLog.i(TAG, "executeAction", "actionId : $actionId / params : $params")

        // Returning here means the callback is never invoked for requests outside this category.
        if (!isNotificationAction(params)) {
            return
        }

        if (callback != null) {
            val resultGuide = pendingReasonChecker.buildResultGuide(context)
            callback.onComplete(resultGuide)
        }
    }

    private fun isNotificationAction(params: Bundle?): Boolean {
        params ?: run {
            NSLog.w(TAG, "isNotificationAction", "PARAMS NULL")
            return false
        }

        // The safe cast turns a missing entry or a non-HashMap value into the false branch instead
        // of throwing.
        val value = params.getSerializable("params") as? HashMap<*, *> ?: run {
            NSLog.w(TAG, "isNotificationAction", "PARAMS ERROR")
            return false
        }

        // For example, a map {"category" -> "WATCH_NOTIFICATION_ERROR"} passes, while a map
        // without the key yields null and fails the equality.
        return value.containsKey("category") && value["category"] == CATEGORY
    }
}
