/*
 * Logs the outcome of SMP broadcasts and reacts to this app being replaced. Each broadcast's
 * status extras are read, its action is mapped to a short label, and one summary line is logged.
 * The stored push id is then read from SMP preferences and logged only in masked form. A
 * package-replaced broadcast also starts an app-update CommonTask on a background coroutine.
 */
package com.samsung.android.wearsmp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.util.Pair
import com.bumptech.glide.e_2
import com.google.android.gms.maps.internal.g_2
import com.samsung.android.sdk.smp.common.preference.SmpPreferences
import com.samsung.android.sdk.smp.interfaceimpl.ActionHandler
import com.samsung.android.sdk.smp.task.STask
import com.samsung.android.wearsmp.constant.SmpLog
import com.samsung.android.sdk.smp.task.CommonTask
import com.sec.ims.extensions.DimensionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventReceiver : BroadcastReceiver() {
    private val tag = "EventReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both values are needed for every later step, so a missing one ends handling after a
        // single error log.
        if (context == null || intent == null) {
            SmpLog.logError(tag, "NULL")
            return
        }

        // Missing extras fall back to the string "NULL" or to false, so the summary line always
        // has all five fields.
        val pushType = intent.getStringExtra("push_type") ?: "NULL"
        val isSuccess = intent.getBooleanExtra("is_success", false)
        val errCode = intent.getStringExtra("error_code") ?: "NULL"
        val errMsg = intent.getStringExtra("error_message") ?: "NULL"

        val action = intent.action ?: ""
        // Any action not listed here maps to an empty label but is still logged and still has its
        // token read.
        val actionTag = when(action) {
            "com.samsung.android.sdk.smp.pushTokenChanged" -> "Token changed"
            "com.samsung.android.sdk.smp.smpInitResult" -> "Init result"
            "com.samsung.android.sdk.smp.smpInitializeResult" -> "Initialize result"
            "com.samsung.android.sdk.smp.pushRegistrationResult" -> "Push register result"
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                // The coroutine is only started here, not awaited. The label "Replaced" is
                // returned at once, and the update task runs on Dispatchers.Default after that.
                CoroutineScope(Dispatchers.Default).launch {
                    e_2.h(Pair("context", context))
                    g_2.y("a", "app updated")
                    DimensionUtils.executeTask(
                        context.applicationContext,
                        CommonTask(STask.CommonAction.HANDLE_APP_UPDATE_EVENT, null)
                    )
                }
                "Replaced"
            }
            else -> ""
        }

        SmpLog.logInfo(
            tag,
            "onReceived",
            "[A:$actionTag | R:$isSuccess | EC:$errCode | EM:$errMsg | PT:$pushType]"
        )

        e_2.h(Pair("context", context))
        val smpPref = SmpPreferences.obtain(context.applicationContext)
        val lastToken = smpPref.getPid()
        g_2.y("a", "get token : ${ActionHandler.toLogString(lastToken)}")
        // The raw push token is not written to logcat
        val shownToken = if (lastToken.isNullOrEmpty()) lastToken else "****"
        // A null or empty id is printed as it is, so the log still shows whether an id is missing
        // or present.
        Log.d("SMP4_GW", tag + "-" + "Token : " + shownToken)
    }
}
