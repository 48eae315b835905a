/*
 * Reads every row of the place content provider into AnalyzedPlaceInfo items and stores them in
 * data_list when loadDataList is called. The query has no selection, so all rows come back.
 * Columns are looked up by name, so a missing column leaves that field at the item's default
 * instead of failing the read.
 */
package com.samsung.android.companionapps.runestone.model.inference

import android.content.Context
import com.samsung.android.companionapps.runestone.contracts.PlacePatternContract
import com.samsung.android.companionapps.runestone.model.inference.item.AnalyzedPlaceInfo

class AnalyzedPlaceList : InferenceData("analyzed_place", "1.0") {
    /**
     * Stays null until loadDataList runs; after that it is a list, which may be empty.
     */
    var data_list: ArrayList<AnalyzedPlaceInfo>? = null

    override fun loadDataList(context: Context) {
        data_list = readAnalyzedPlace(context)
    }

    /**
     * An exception during the query or the reads is printed and swallowed, so the caller gets the
     * rows collected before the failure. A null cursor yields an empty list.
     */
    private fun readAnalyzedPlace(context: Context): ArrayList<AnalyzedPlaceInfo> {
        val analyzedPlaceInfoList = ArrayList<AnalyzedPlaceInfo>()
        try {
            // use closes the cursor when the block ends, including when an exception is thrown.
            context.contentResolver.query(
                PlacePatternContract.Place.CONTENT_URI, null, null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // moveToFirst is false for an empty result, which skips the loop. The do-while
                    // reads the current row before advancing.
                    do {
                        val mAnalyzedPlace = AnalyzedPlaceInfo()
                        var columnIndex: Int = cursor.getColumnIndex("_id")
                        // Numeric columns are read only when present and non-null, so a SQL null
                        // leaves the field's default instead of being read as a number.
                        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                            mAnalyzedPlace._id = cursor.getLong(columnIndex)
                        }

                        // Unlike the numeric columns, this text column is read without an isNull
                        // check.
                        columnIndex = cursor.getColumnIndex("place_category")
                        if (columnIndex != -1) {
                            mAnalyzedPlace.place_category = cursor.getString(columnIndex)
                        }

                        columnIndex = cursor.getColumnIndex("latitude")
                        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                            mAnalyzedPlace.latitude = cursor.getDouble(columnIndex)
                        }

                        columnIndex = cursor.getColumnIndex("longitude")
                        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                            mAnalyzedPlace.longitude = cursor.getDouble(columnIndex)
                        }

                        columnIndex = cursor.getColumnIndex("confidence")
                        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                            mAnalyzedPlace.confidence = cursor.getDouble(columnIndex)
                        }

                        columnIndex = cursor.getColumnIndex("is_confident")
                        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                            mAnalyzedPlace.is_confident = cursor.getInt(columnIndex)
                        }

                        columnIndex = cursor.getColumnIndex("created_at")
                        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                            mAnalyzedPlace.created_at = cursor.getLong(columnIndex)
                        }
                        // Each row adds one item, even when every column was missing.
                        analyzedPlaceInfoList.add(mAnalyzedPlace)
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return analyzedPlaceInfoList
    }
}
