/*
 * Small stateless helpers for null strings, timestamp text, checking the device maker and sending
 * broadcasts limited to this app.
 */
package com.samsung.android.companionservice.notificationbridge.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import java.text.SimpleDateFormat
import java.util.Date

object CommonUtil {

    /**
     * Null을 Empty로 변경
     * @param str Null 체크할 데이터
     * @return 받아온 데이터가 Null 인 경우 Empty 로 변경 후 return
     *         그 외에는 받아온 데이터를 그대로 return
     */
    fun emptyIfNull(str: String?): String {
        return str ?: ""
    }

    fun getTimeToStringFormat(time: Long): String {
        // -1 marks a time that was never set, so it gets fixed text instead of a date near the
        // epoch.
        if(time == -1L) return "never updated"
        // A new formatter is built on each call, in the default locale and time zone, so no
        // SimpleDateFormat instance is shared between threads.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        val date = Date(time)
        return sdf.format(date)
    }

    fun isSamsungDevice(): Boolean {
        return Build.MANUFACTURER.equals(
            "SAMSUNG",
            ignoreCase = true
        )
    }

    fun sendLocalBroadcast(context: Context, intent: Intent) {
        try {
            // This changes the caller's own Intent: only this app's receivers can get it, and they
            // must also hold the named permission.
            intent.`package` = context.packageName
            context.sendBroadcast(
                intent,
                "com.samsung.android.companionservice.permission.NOTIFICATION_BRIDGE"
            )
        } catch (error: java.lang.Exception) {
            // Failures are printed and logged but never thrown to the caller.
            error.printStackTrace()
            NBLog.e("BroadcastUtils", "sendLocalBroadcast", "failed: " + error.message)
        }
    }
}
