/*
 * Loads the confidently analyzed Wi-Fi entries from the place provider into data_list as WifiInfo
 * items of ssid, bssid and place category. The selection limits the query to rows whose
 * is_confident equals 1.
 */
package com.samsung.android.companionapps.runestone.model.inference

import android.content.Context
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.contracts.PlacePatternContract
import com.samsung.android.companionapps.runestone.model.inference.item.WifiInfo

class AnalyzedWifiList : InferenceData("analyzed_wifi", "1.0") {
    /**
     * Null until loadDataList runs.
     */
    var data_list: ArrayList<WifiInfo>? = null

    override fun loadDataList(context: Context) {
        data_list = readAnalyzedWifi(context)
    }

    private fun readAnalyzedWifi(context: Context): ArrayList<WifiInfo> {
        val analyzedWifiInfoList = ArrayList<WifiInfo>()
        try {
            context.contentResolver.query(
                PlacePatternContract.Wifi.CONTENT_URI,
                null,
                "is_confident= ?",
                arrayOf("1"),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        // getColumnIndexOrThrow throws if a column is absent, which ends the whole
                        // read through the catch; rows gathered before that are kept.
                        val ssid = cursor.getString(cursor.getColumnIndexOrThrow("ssid"))
                        val bssid = cursor.getString(cursor.getColumnIndexOrThrow("bssid"))
                        val category =
                            cursor.getString(cursor.getColumnIndexOrThrow("place_category"))
                        val analyzedWifi = WifiInfo(ssid, bssid, category)
                        analyzedWifiInfoList.add(analyzedWifi)
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so the list returned is empty if the query itself
            // failed.
            RSLog.e("readAnalyzedWifi", "Exception = ${e.message}")
        }
        return analyzedWifiInfoList
    }
}
