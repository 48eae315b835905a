/*
 * Turns backup and restore status data into values a caller can use. It averages per-item
 * percentages from a JSON array, builds a JSON request message from separate fields, and formats a
 * timestamp as a locale-dependent date and time string. The methods share no state. TAG is used
 * only to log the built request.
 */
package com.samsung.android.companionservice.backuprestore.utils

import android.content.Context
import android.text.format.DateFormat
import android.util.Log

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupItem

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BNRConverter {
    private val TAG = " [BackupRestore] [BNRConverter]"
    /**
     * Parses data as a JSON array and adds up each object's "percentage" through a BackupItem. A
     * malformed array or a non-object entry throws JSONException out of the method, because
     * getJSONObject is outside the try. A missing or non-integer "percentage" is only printed.
     */
    fun getCurrentProgressPercentage(data: String?): Int {
        val jsonArray = JSONArray(data)
        val arrayLen: Int = jsonArray.length()
        var currentProgressPercent = 0
        for (i in 0 until arrayLen) {
            val `object`: JSONObject = jsonArray.getJSONObject(i)
            val item: BackupItem = BackupItem()
            try {
                item.percentage = `object`.getInt("percentage")
                currentProgressPercent += item.percentage
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Integer division, so the average truncates: [50, 75] gives 62. Entries without
        // "percentage" are skipped above but still counted here, so [50, missing, 100] gives 150/3
        // = 50. An empty array gives 0.
        if (arrayLen > 0) {
            currentProgressPercent /= arrayLen
        }
        return currentProgressPercent
    }

    /**
     * Copies each argument into a new JSON object under its own key. deviceId is stored under
     * "nodeId", so readers must use that key. The whole object, including data, is written to the
     * info log.
     */
    fun getMessageRequestObject(
        msgId: String,
        msgType: Int,
        deviceId: String,
        requestId: String,
        result: Int,
        reason: Int,
        data: JSONArray
    ): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("msgId", msgId)
        jsonObject.put("msgType", msgType)
        jsonObject.put("nodeId", deviceId)
        jsonObject.put("requestId", requestId)
        jsonObject.put("result", result)
        jsonObject.put("reason", reason)
        jsonObject.put("data", data)
        Log.i(TAG, "Current jsonObject: $jsonObject")
        return jsonObject
    }


    // Korean and Chinese locales use a fixed year-first date pattern; others use the system date format
    fun getStringTime(context: Context, time: Long): String {
        val dataDate = Date(time)

        var oldDateFormat: SimpleDateFormat? = null;
        // The locale is matched by its toString form, such as "ko_KR" or "zh_CN", so the checks
        // below depend on the language and country codes joined by an underscore.
        val locale = context.resources.configuration.locale
        oldDateFormat = if (locale.toString().equals("ko_KR", ignoreCase = true) ||
            locale.toString().startsWith("zh", ignoreCase = true)
        ) {
            SimpleDateFormat("yyyy/MM/dd", locale)
        } else {
            // Other locales return here. The result joins the system date format with a time
            // pattern: "HH:mm" in 24-hour mode, "ah:mm" for ja_JP, or "h:mm a" for the rest.
            return android.text.format.DateFormat.getDateFormat(context)
                .format(dataDate) + " " + SimpleDateFormat(
                if (DateFormat.is24HourFormat(context)) "HH:mm" else if (locale.toString()
                        .equals("ko_KR", ignoreCase = true)
                ) "a h:mm" else if (locale.toString()
                        .equals("ja_JP", ignoreCase = true)
                ) "ah:mm" else "h:mm a", locale
            ).format(
                dataDate
            )
        }
        val newDateFormat = SimpleDateFormat(
            if (DateFormat.is24HourFormat(context)) "HH:mm" else if (locale.toString()
                    .equals("ko_KR", ignoreCase = true)
            ) "a h:mm" else if (locale.toString()
                    .equals("ja_JP", ignoreCase = true)
            ) "ah:mm" else "h:mm a", locale
        )
        // Only Korean and Chinese locales reach this line. For example, ko_KR in 12-hour mode
        // gives "yyyy/MM/dd", one space, then "a h:mm".
        return oldDateFormat.format(dataDate) + " " + newDateFormat.format(dataDate)
    }
}
