/*
 * Loads the reference place table from a content provider into ReferencePlaceInfo objects, one per
 * row, each built from seven named columns. loadDataList stores the result in data_list, replacing
 * any earlier list.
 */
package com.samsung.android.companionapps.runestone.model.inference

import android.content.Context
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.contracts.PlacePatternContract
import com.samsung.android.companionapps.runestone.model.inference.item.ReferencePlaceInfo

class ReferencePlaceList : InferenceData("reference_place", "1.0") {
    /**
     * Null until loadDataList runs; then a list, which is empty if the query failed or returned
     * nothing.
     */
    var data_list: ArrayList<ReferencePlaceInfo>? = null

    private fun readReferencePlace(context: Context): ArrayList<ReferencePlaceInfo> {
        val infoList = ArrayList<ReferencePlaceInfo>()
        try {
            // use closes the cursor on both normal exit and exception, so no finally block is
            // needed; a null cursor skips reading.
            context.contentResolver.query(
                PlacePatternContract.ReferencePlace.CONTENT_URI,
                null, null, null, null
            ).use { cursor ->
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                            // absent, and the catch below then stops reading. A missing column
                            // therefore yields only the rows read before it, which on the first
                            // row means an empty list.
                            val place_category =
                                cursor.getString(cursor.getColumnIndexOrThrow("place_category"))
                            val latitude =
                                cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                            val longitude =
                                cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
                            val bluetooth_name =
                                cursor.getString(cursor.getColumnIndexOrThrow("bluetooth_name"))
                            val bluetooth_address =
                                cursor.getString(cursor.getColumnIndexOrThrow("bluetooth_address"))
                            val wifi_name =
                                cursor.getString(cursor.getColumnIndexOrThrow("wifi_name"))
                            val wifi_bssid =
                                cursor.getString(cursor.getColumnIndexOrThrow("wifi_bssid"))
                            infoList.add(
                                ReferencePlaceInfo(
                                    place_category,
                                    latitude,
                                    longitude,
                                    bluetooth_name,
                                    bluetooth_address,
                                    wifi_name,
                                    wifi_bssid
                                )
                            )
                        } while (cursor.moveToNext())
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed; the caller receives whatever was collected.
            RSLog.e("readReferencePlace", "Exception = " + e.message)
        }
        return infoList
    }

    override fun loadDataList(context: Context) {
        data_list = readReferencePlace(context)
    }
}
